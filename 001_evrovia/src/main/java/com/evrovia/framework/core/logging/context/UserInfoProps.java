/*
 * Spring bean named userInfoPropsBean that holds the default mapping, in which each of the four
 * log fields reads the same-named property of the session user object. Replace the props to read
 * other property paths.
 */
package com.evrovia.framework.core.logging.context;

import java.util.Properties;

import org.springframework.stereotype.Component;

/**
 * 用户信息配置属性表
 */
@Component("userInfoPropsBean")
public class UserInfoProps {
    private Properties props;

    public UserInfoProps() {
        Properties props = new Properties();
        props.put("userId", "userId");
        props.put("userName", "userName");
        props.put("loginDate", "loginDate");
        props.put("operDate", "operDate");
        this.setProps(props);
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

}
