/*
 * Applies a logging advice, run before each call, to beans whose names end in ServiceImpl or
 * ManagerImpl, limited to the method names listed under log.before.method.invoke.method.names in
 * the system properties. The advisor bean wraps the advice together with that name list. The
 * auto-proxy creator refers to the advisor by its bean name.
 */
package com.evrovia.config;

import com.evrovia.framework.core.logging.advice.LogBeforeMethodInvoke;
import com.evrovia.framework.core.logging.context.LogProvider;

import javax.annotation.Resource;

import org.springframework.aop.framework.autoproxy.BeanNameAutoProxyCreator;
import org.springframework.aop.support.NameMatchMethodPointcutAdvisor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
public class LogConfiguration {
    /**
     * A comma-separated property value is converted into this array. Entries may use the simple *
     * wildcards that NameMatchMethodPointcut supports, such as save*.
     */
    @Value("#{system['log.before.method.invoke.method.names']}")
    private String[] logBeforeMethodInvokeMethodNames;

    /**
     * Injected by bean name, so a bean called logProxyProvider must exist. Resolved lazily: this
     * class declares a BeanPostProcessor, and an eager lookup would build the log service before
     * the transaction proxies exist.
     */
    @Lazy
    @Resource(name = "logProxyProvider")
    private LogProvider proxyProvider;

    @Bean(value = "logBeforeMethodInvokeAdvisor")
    public NameMatchMethodPointcutAdvisor logBeforeMethodInvokeAdvisor() {
        LogBeforeMethodInvoke methodInvoke = new LogBeforeMethodInvoke();
        // The field holds the lazy proxy at this point, so the real log provider is looked up only
        // when a logged method first runs.
        methodInvoke.setProxyProvider(proxyProvider);
        NameMatchMethodPointcutAdvisor advisor = new NameMatchMethodPointcutAdvisor(methodInvoke);
        advisor.setMappedNames(logBeforeMethodInvokeMethodNames);
        return advisor;
    }

    @Bean
    public BeanNameAutoProxyCreator logAutoProxyCreator() {
        BeanNameAutoProxyCreator beanNameAutoProxyCreator = new BeanNameAutoProxyCreator();
        // Matching is by bean name, so renaming an implementation bean can drop it from logging.
        // The interceptor string below must equal the advisor's bean name.
        beanNameAutoProxyCreator.setBeanNames("*ServiceImpl", "*ManagerImpl" );
        beanNameAutoProxyCreator.setInterceptorNames("logBeforeMethodInvokeAdvisor");
        return beanNameAutoProxyCreator;
    }

    /**
     * 需要添加日志代理的方法
     * @param logBeforeMethodInvokeMethodNames
     */
    public void setLogBeforeMethodInvokeMethodNames(String[] logBeforeMethodInvokeMethodNames) {
        // Assigning this after the advisor bean exists does not change that advisor, because the
        // advisor was given the array reference when its bean method ran.
        this.logBeforeMethodInvokeMethodNames = logBeforeMethodInvokeMethodNames;
    }

    /**
     * 提供日志代理（将日志封装成Entity）
     * @param proxyProvider
     */
    public void setProxyProvider(LogProvider proxyProvider) {
        this.proxyProvider = proxyProvider;
    }

}
