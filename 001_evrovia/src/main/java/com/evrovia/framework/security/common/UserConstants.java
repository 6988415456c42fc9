/*
 * Holds shared user-related constants and three static converters that turn stored codes into
 * display labels. Each code constant has a paired display constant, and each converter compares
 * its argument against the codes and returns the matching label. Every converter returns an empty
 * string for a null or unrecognized code instead of throwing, so callers can show the result
 * directly. Authentication type codes are copied from SecurityUser, so they follow whatever values
 * that class defines.
 */
package com.evrovia.framework.security.common;

import com.evrovia.framework.security.bo.SecurityUser;

/**
 * Codes within one group must stay distinct, because each converter checks them in order and the
 * first match wins.
 */
public class UserConstants {

    /**
     * 描述：临时帐户的展示名
     */
    public static final String DISPLAYS_USERTYPE_ENTITY_ACCOUNTER = "临时帐户";

    /**
     * 描述：普通帐户的展示名
     */
    public static final String DISPLAYS_USERTYPE_VIRTUAL_ACCOUNTER = "普通帐户";

    /**
     * 描述：临时帐户的Code
     */
    public static final Integer CODE_USERTYPE_ENTITY_ACCOUNTER = 1;
    /**
     * 描述：普通帐户的Code
     */
    public static final Integer CODE_USERTYPE_VIRTUAL_ACCOUNTER = 0;
    /**
     * 描述：验证登录名是否为空的国际化资源key
     */
    public static final String EXCEPTION_LONGINNAME_NULL = "user.loginname.null";

    /**
     * 描述：发送邮件失败的国际化资源key
     */
    public static final String EXCEPTION_SENDMAIL_NULL = "user.sendmail.null";
    /**
     * 描述：用户认证类型 -- CODE -- 普通用户名密码认证
     */
    public static final int CODE_AUTHENTICTYPE_PASSWORD = SecurityUser.USERNAME_PASSWORD_AUTHENTICATION;
    /**
     * 描述：用户认证类型 -- CODE -- CA认证
     */
    public static final int CODE_AUTHENTICTYPE_CA = SecurityUser.CA_AUTHENTICATION;
    /**
     * 描述：用户认证类型名称 --  普通用户名密码认证
     */
    public static final String DISPLAYS_AUTHENTICTYPE_PASSWORD = "普通认证";
    /**
     * 描述：用户认证类型名称 --  CA认证
     */
    public static final String DISPLAYS_AUTHENTICTYPE_CA = "CA认证";
    /**
     * 描述：性别代码 --  男
     */
    public static final int CODE_SEX_MALE = 1;
    /**
     * 描述：性别代码 --  女
     */
    public static final int CODE_SEX_FEMALE = 0;
    /**
     * 描述：性别名称 --  男
     */
    public static final String DISPLAYS_SEX_MALE = "男";
    /**
     * 描述：性别名称 --  女
     */
    public static final String DISPLAYS_SEX_FEMALE = "女";

    /**
     * 描述：用户类中，用户所在用户组的属性字段
     */
    public static final String SECURITY_USER_FIELD_GROUPS = "groups";

    /**
     * 描述：超级管理员 -- “个人维护” -- 维护
     */
    public static final String ADMIN_MAINTENANCE_ACTION_MAINTENANCE = "1";
    /**
     * 描述：超级管理员  -- “个人维护” -- 审核
     */
    public static final String ADMIN_MAINTENANCE_ACTION_AUDIT = "2";
    /**
     * 描述：超级管理员  -- “个人维护” -- 锁定
     */
    public static final String ADMIN_MAINTENANCE_ACTION_LOCK = "3";
    /**
     * 描述：超级管理员  -- “个人维护” -- 解锁
     */
    public static final String ADMIN_MAINTENANCE_ACTION_UNLOCK = "4";
    /**
     * 描述：超级管理员  -- “个人维护” -- 注销
     */
    public static final String ADMIN_MAINTENANCE_ACTION_LOGOUT = "5";
    /**
     * 描述：“个人维护”功能的国际化资源key
     */
    public static final String ADMIN_MAINTENANCE_ACTION_NAME = "admin.maintence.action.name";


    /**
     * 描述：将用户类型的代码转化为用户类型的文字显示
     *
     * @param userType 用户类型
     * @return 用户类型文字显示
     */
    public static String convertUserTypeToStr(Integer userType) {
        // Empty string is the default result for null and for any code other than 1 or 0.
        String userTypeStr = "";
        if (userType != null) {
            // Compares intValue() on both sides because == between two Integer objects compares
            // references, which can fail for equal values outside the Integer cache; example: 1
            // gives DISPLAYS_USERTYPE_ENTITY_ACCOUNTER, 0 gives
            // DISPLAYS_USERTYPE_VIRTUAL_ACCOUNTER, 2 falls through to empty.
            if (userType.intValue() == UserConstants.CODE_USERTYPE_ENTITY_ACCOUNTER.intValue()) {
                userTypeStr = UserConstants.DISPLAYS_USERTYPE_ENTITY_ACCOUNTER;
            } else if (userType.intValue() == UserConstants.CODE_USERTYPE_VIRTUAL_ACCOUNTER.intValue()) {
                userTypeStr = UserConstants.DISPLAYS_USERTYPE_VIRTUAL_ACCOUNTER;
            }
        }
        return userTypeStr;
    }

    /**
     * 描述：转换登录认证类型的代码转化为登录认证类型的文字显示
     *
     * @param authenticType 登录认证类型
     * @return 登录认证类型文字显示
     */
    public static String convertAuthenticTypeToStr(Integer authenticType) {
        String authenticTypeStr = "";
        // The null check must come first, since the comparisons below unbox authenticType to int
        // and would throw NullPointerException on null.
        if (authenticType != null) {
            // Here == compares an Integer with an int constant, so Java unboxes it and compares
            // numeric values; a code matching neither SecurityUser constant leaves the empty
            // string.
            if (authenticType == UserConstants.CODE_AUTHENTICTYPE_PASSWORD) {
                authenticTypeStr = UserConstants.DISPLAYS_AUTHENTICTYPE_PASSWORD;
            } else if (authenticType == UserConstants.CODE_AUTHENTICTYPE_CA) {
                authenticTypeStr = UserConstants.DISPLAYS_AUTHENTICTYPE_CA;
            }
        }

        return authenticTypeStr;
    }

    /**
     * 描述：性别代码转文字
     *
     * @param sex 性别代码
     * @return 性别文字
     */
    public static String convertSexToString(Integer sex) {
        String sexStr = "";
        // Guards the unboxing done by the == comparisons below, which would throw on null.
        if (sex != null) {
            // Example: sex 1 gives DISPLAYS_SEX_MALE, 0 gives DISPLAYS_SEX_FEMALE, and any other
            // value such as 2 returns empty.
            if (sex == UserConstants.CODE_SEX_MALE) {
                sexStr = UserConstants.DISPLAYS_SEX_MALE;
            } else if (sex == UserConstants.CODE_SEX_FEMALE) {
                sexStr = UserConstants.DISPLAYS_SEX_FEMALE;
            }
        }
        return sexStr;

    }
}
