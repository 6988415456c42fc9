/*
 * Connects Shiro to the application's user and resource services. Authentication looks up a user
 * by login name and gives Shiro a Principal along with the stored password. Authorization turns
 * the user's granted resource codes into string permissions and caches them in the session.
 * isPermitted extends Shiro's check with a small expression syntax of or, and, and a leading not.
 * The nested Principal is the serializable identity built at login, carrying the user's id, login
 * name, display name and the token's app code; its id later keys the resource lookup.
 */
package com.evrovia.framework.shiro;

import com.evrovia.framework.console.bo.FrameWorkResource;
import com.evrovia.framework.console.service.FrameWorkService;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.service.UserService;
import com.evrovia.framework.shiro.token.UsernamePasswordToken;
import com.evrovia.framework.util.SecurityUtils;
import com.evrovia.framework.util.StringUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.util.ByteSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class SystemAuthorizingRealm extends AuthorizingRealm {

    private static Logger      logger              = LoggerFactory.getLogger(SystemAuthorizingRealm.class);

    /** 
     * OR运算符 
     */
    private static final String OR_OPERATOR         = " or ";

    /** 
     * AND运算符 
     */
    private static final String AND_OPERATOR        = " and ";

    /** 
     * NOT运算符 
     */
    private static final String NOT_OPERATOR        = "not ";

    /**
     * Used only by doGetAuthenticationInfo to load the user for the submitted login name.
     */
    @Autowired
    private UserService         userService;

    /**
     * Supplies the resource records whose codes become permission strings.
     */
    @Autowired
    FrameWorkService            frameWorkService;

    /**
     * 属性描述：用户权限放到SESSION里面的KEY
     */
    private static final String OPERATION_PERMISSION = "OPERATION_PERMISSION";

    /** (non-Javadoc)
     * @see org.apache.shiro.realm.AuthorizingRealm#doGetAuthorizationInfo(org.apache.shiro.subject.PrincipalCollection)
     */
    @Override
    protected AuthorizationInfo doGetAuthorizationInfo( PrincipalCollection principals ) {
        // Taken from the utility class rather than the principals argument; its id selects the
        // resources loaded below.
        Principal currentUserInfo = SecurityUtils.getPrincipal();
        logger.debug("进入用户授权信息加载~~~");

        // 1、从session中取出授权信息
        Set<String> stringPermissions = (Set<String>) SecurityUtils.getSession().getAttribute(OPERATION_PERMISSION);

        // A cached non-empty set is returned as is, so resources granted after the first load stay
        // unseen while that session attribute holds. An empty cached set does not pass this check,
        // so it falls through and queries the service again.
        if (stringPermissions != null && !stringPermissions.isEmpty()) {
            SimpleAuthorizationInfo authorizationInfo = new SimpleAuthorizationInfo();
            authorizationInfo.setStringPermissions(stringPermissions);
            return authorizationInfo;
        }
        // 2、从数据库获取授权信息
        FrameWorkResource[] authResources = frameWorkService.getAuthResourceByUserId(String.valueOf(currentUserInfo
            .getId()));
        stringPermissions = new HashSet<String>();

        if (authResources == null || authResources.length <= 0) {
            // The empty set is still stored, but because the check above needs a non-empty set,
            // users with no resources reach the service on every call.
            SecurityUtils.getSession().setAttribute(OPERATION_PERMISSION, stringPermissions);
            return new SimpleAuthorizationInfo();
        }
        SimpleAuthorizationInfo authorizationInfo = new SimpleAuthorizationInfo();
        for (FrameWorkResource resource : authResources) {
            // Each resource code becomes one permission string; duplicate codes collapse into a
            // single entry in the set.
            stringPermissions.add(resource.getCode());
        }
        authorizationInfo.setStringPermissions(stringPermissions);
        // The same set instance backs both the returned info and the session cache.
        SecurityUtils.getSession().setAttribute(OPERATION_PERMISSION, stringPermissions);
        return authorizationInfo;
    }

    /**
     * 验证登录
     * @see org.apache.shiro.realm.AuthenticatingRealm#doGetAuthenticationInfo(org.apache.shiro.authc.AuthenticationToken)
     */
    @Override
    protected AuthenticationInfo doGetAuthenticationInfo( AuthenticationToken token ) throws AuthenticationException {
        logger.info("进入用户认证信息处理");
        // The cast assumes the application's own token type, which also carries the app code
        // recorded in the Principal.
        UsernamePasswordToken sysToken = (UsernamePasswordToken) token;
        SecurityUser sysUser = userService.getUserByLoginName(sysToken.getUsername());

        // A missing user makes Shiro report an unknown account before any password comparison.
        if (sysUser == null) {
            throw new UnknownAccountException("您所输入的用户名不存在！");
        }

        // The admin account gets no credentials salt, while every other account passes its login
        // name bytes as salt. The two kinds of account are therefore matched against their stored
        // passwords with different salt input.
        if (StringUtils.equals(sysUser.getLoginName(), "admin")) {
            return new SimpleAuthenticationInfo(new Principal(sysUser, sysToken.getAppCode()), sysUser.getPassword(),
                getName());
        }
        return new SimpleAuthenticationInfo(new Principal(sysUser, sysToken.getAppCode()), sysUser.getPassword(),
            ByteSource.Util.bytes(sysUser.getLoginName()), getName());
    }

    /**
     * 授权用户信息
     * @see org.apache.shiro.realm.AuthorizingRealm#isPermitted(org.apache.shiro.subject.PrincipalCollection, java.lang.String)
     */
    @Override
    public boolean isPermitted( PrincipalCollection principalCollection, String permission ) {
        // Only one operator kind is applied per expression: or is tested before and, and each
        // piece then goes through the not check alone. Example: 'a:view or not a:edit' splits into
        // 'a:view' and 'not a:edit', and is true if the user has a:view or lacks a:edit.
        String[] perms = null;
        // 不支持小括号
        if (permission.contains(OR_OPERATOR)) {
            perms = permission.split(OR_OPERATOR);
            for (String orPermission : perms) {
                if (isPermittedWithNotOperator(principalCollection, orPermission)) {
                    return true;
                }
            }
            return false;
        } else if (permission.contains(AND_OPERATOR)) {
            // For and, the first failing piece returns false at once; 'x and y' needs both.
            perms = permission.split(AND_OPERATOR);
            for (String andPermission : perms) {
                if (!isPermittedWithNotOperator(principalCollection, andPermission)) {
                    return false;
                }
            }
            return true;
        } else {
            return isPermittedWithNotOperator(principalCollection, permission);
        }
    }

    private boolean isPermittedWithNotOperator( PrincipalCollection principalCollection, String permission ) {
        // The prefix has no leading space, so it matches only at the very start of a piece. For
        // 'not b', four characters are stripped and Shiro's ordinary check for 'b' is negated.
        if (permission.startsWith(NOT_OPERATOR)) {
            return !super.isPermitted(principalCollection, permission.substring(NOT_OPERATOR.length()));
        } else {
            return super.isPermitted(principalCollection, permission);
        }
    }

    /**
     * 当前登录用户信息
     */
    public static class Principal implements Serializable {

        private static final long serialVersionUID = -5417216249384329255L;
        /**
         * 属性描述：用户ID
         */
        private String            id;
        /**
         * 属性描述：登录名
         */
        protected String          loginName;
        /**
         * 属性描述：名字
         */
        protected String          name;

        /**
         * 属性描述：应用标识
         */
        private String            appCode;

        /**
         * Copies fields from the user at login; the user must be non-null, which
         * doGetAuthenticationInfo ensures before calling this.
         */
        public Principal(SecurityUser user, String appCode) {
            this.id = user.getId();
            this.loginName = user.getLoginName();
            this.name = user.getName();
            this.appCode = appCode;
        }

        public String getId() {
            return id;
        }

        public void setId( String id ) {
            this.id = id;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName( String loginName ) {
            this.loginName = loginName;
        }

        public String getName() {
            return name;
        }

        public void setName( String name ) {
            this.name = name;
        }

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode( String appCode ) {
            this.appCode = appCode;
        }

        /**
         * Reads the current session id on each call rather than storing it; any exception yields
         * an empty string.
         */
        public String getSessionid() {
            try {
                return (String) SecurityUtils.getSession().getId();
            } catch (Exception e) {
                return "";
            }
        }

    }
}
