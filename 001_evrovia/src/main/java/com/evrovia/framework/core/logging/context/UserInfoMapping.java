/*
 * Adapts an arbitrary user object to the four fields a log entry needs. The properties map each
 * field name (userId, userName, loginDate, operDate) to a property path on the source object. Each
 * getter reads that path through commons-beanutils, caches the result in its field and returns it.
 * Without a source object every getter returns null, and without properties the getters return
 * whatever was set directly. SessionUser sets the props and source object first, then copies the
 * values out through the getters.
 */
package com.evrovia.framework.core.logging.context;

import java.util.Date;
import java.util.Properties;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 用户信息获取映射类（可将复杂的用户信息，映射为一般的获取内容）
 */
public class UserInfoMapping {
    /**
     * 属性配置
     */
    private Properties props;

    private String userId;

    private String userName;

    private Date loginDate;

    private Date operDate;

    private Object sourceUserObj;

    /**
     * @return the loginDate
     */
    public Date getLoginDate() {
        Object userObj = this.sourceUserObj;
        if (userObj == null) {
            return null;
        }
        if (this.props == null) {
            return this.loginDate;
        }
        // A key absent from the properties leaves the stored value in place. A Long is taken as
        // epoch milliseconds, so 0L becomes the epoch start. A Date is used as is. A null or any
        // other type keeps the previous loginDate.
        if (this.props.containsKey("loginDate")) {
            Object dtObj = this.getPropertyValue(userObj,
                    this.props.getProperty("loginDate"));
            if (dtObj != null && Long.class.isInstance(dtObj)) {
                this.loginDate = new Date(((Long) dtObj).longValue());
            }
            if (dtObj != null && Date.class.isInstance(dtObj)) {
                this.loginDate = (Date) dtObj;
            }
        }
        return this.loginDate;
    }

    /**
     * @return the operDate
     */
    public Date getOperDate() {
        Object userObj = this.sourceUserObj;
        if (userObj == null) {
            return null;
        }
        if (this.props == null) {
            return this.operDate;
        }
        // Same conversion as loginDate: Long milliseconds or a Date replace the field, and
        // anything else keeps the earlier operDate.
        if (this.props.containsKey("operDate")) {
            Object dtObj = this
                    .getPropertyValue(userObj, this.props.getProperty("operDate"));
            if (dtObj != null && Long.class.isInstance(dtObj)) {
                this.operDate = new Date(((Long) dtObj).longValue());
            }
            if (dtObj != null && Date.class.isInstance(dtObj)) {
                this.operDate = (Date) dtObj;
            }
        }
        return this.operDate;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        Object userObj = this.sourceUserObj;
        if (userObj == null) {
            return null;
        }
        if (this.props == null) {
            return this.userId;
        }
        if (this.props.containsKey("userId")) {
            // Unlike the dates, a missing or unreadable property stores null here, replacing any
            // earlier userId. A non-String value raises ClassCastException.
            this.userId = (String) this.getPropertyValue(userObj, this.props.getProperty("userId"));
        }
        return this.userId;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        Object userObj = this.sourceUserObj;
        if (userObj == null) {
            return null;
        }
        if (this.props == null) {
            return this.userName;
        }
        if (this.props.containsKey("userName")) {
            // Same rule as userId: an unreadable path yields null, which replaces the stored name.
            this.userName = (String) this.getPropertyValue(userObj, this.props
                    .getProperty("userName"));
        }
        return this.userName;
    }

    /**
     * @return the props
     */
    public Properties getProps() {
        return this.props;
    }

    /**
     * @param props the props to set
     */
    public void setProps(Properties props) {
        this.props = props;
    }

    /**
     * 通过反射获取用户对象属性值
     *
     * @param owner
     * @param field
     * @return
     */
    private Object getPropertyValue(Object owner, String field) {
        Object result = null;
        try {
            // The field may be a nested path such as "profile.name". Any lookup failure, including
            // a missing property, is swallowed and yields null.
            result = PropertyUtils.getProperty(owner, field);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * @param sourceUserObj the sourceUserObj to set
     */
    public void setSourceUserObj(Object sourceUserObj) {
        this.sourceUserObj = sourceUserObj;
    }

    /**
     * @param loginDate the loginDate to set
     */
    public void setLoginDate(Date loginDate) {
        this.loginDate = loginDate;
    }

    /**
     * @param operDate the operDate to set
     */
    public void setOperDate(Date operDate) {
        this.operDate = operDate;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

}
