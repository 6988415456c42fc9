/*
 * Carries the current user for log records. A web layer puts any user object on a thread-local,
 * and getCurrentSessionUser maps it through the configured property names into a new SessionUser
 * with userId, userName and two dates. The Spring context is kept statically so the static lookup
 * can fetch the mapping bean. This bean must therefore be initialised by Spring before
 * getCurrentSessionUser is called.
 */
package com.evrovia.framework.core.logging.context;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 从当前会话中获取当前用户（可自定义）
 */
@Component("logSessionUser")
public final class SessionUser implements ApplicationContextAware {
    private String userId;

    private String userName;

    private Date loginDate;

    private Date operDate;

    /**
     * Static so that getCurrentSessionUser, a static method, can reach the bean holding the
     * property mapping.
     */
    private static ApplicationContext applicationContext;

    /**
     * 使用线程本地变量，供WEB控制层塞入当前用户信息，此处需要注意的是，该用户可以是任意的Object对象
     */
    private static final ThreadLocal<Object> SESSION = new ThreadLocal<Object>();

    /**
     * @param applicationContext the applicationContext to set
     */
    public void setApplicationContext(ApplicationContext applicationContext) {
        SessionUser.applicationContext = applicationContext;
    }

    public Date getLoginDate() {
        // An unset date reads as the time of the first call and is then kept, so repeated reads
        // return the same value.
        if (this.loginDate == null) {
            this.loginDate = new Date();
        }
        return this.loginDate;
    }

    public Date getOperDate() {
        if (this.operDate == null) {
            this.operDate = new Date();
        }
        return this.operDate;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * 设置当前会话用户，供数据日志使用，并且可以根据实际情况，对用户信息进行包装
     *
     * @param user
     */
    public static void setCurrentSessionUser(Object user) {
        // A null argument clears the user set on this thread.
        if (user != null) {
            SESSION.set(user);
        } else {
            SESSION.remove();
        }
    }

    /**
     * 获取当前会话用户信息
     *
     * @return
     */
    public static SessionUser getCurrentSessionUser() {
        // The mapping bean's properties are read again on every call, so properties replaced
        // through its setter apply to the next lookup.
        UserInfoProps userProps = (UserInfoProps) applicationContext.getBean("userInfoPropsBean");

        UserInfoMapping mapping = new UserInfoMapping();

        mapping.setProps(userProps.getProps());

        Object sourceUserObj = SESSION.get();

        if (sourceUserObj == null) {
            return null;
        }
        mapping.setSourceUserObj(sourceUserObj);
        SessionUser user = new SessionUser();
        // Copying calls the mapping's getters, which read the values out of the thread's user
        // object at this moment rather than at setCurrentSessionUser time.
        BeanUtils.copyProperties(mapping, user);
        return user;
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
