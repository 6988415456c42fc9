/*
 * Registers six properties beans named database, bpm, hibernate, mvc, system and shiro, each
 * loaded from its own file under config/ on the classpath, plus the application's MessageSource.
 * Other configuration classes read single keys from these beans through SpEL such as
 * #{system['task.executor.core.pool.size']}, so the bean names here must match those expressions.
 * A missing file is only logged: the factory is returned with no location and yields empty
 * Properties, so every key read from it resolves to null instead of stopping startup. The
 * component scan pulls in the other @Configuration classes of this package.
 */
package com.evrovia.config;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.PropertiesFactoryBean;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

@Configuration
@ComponentScan(basePackages = {"com.evrovia.config"}, includeFilters = {
        @ComponentScan.Filter(value = Configuration.class),
})
public class ApplicationConfiguration {

    private static Logger logger = LoggerFactory.getLogger(ApplicationConfiguration.class);

    // The factory methods are static, so Spring can call them without first creating this
    // configuration instance. The Redis settings read their values from this bean through
    // #{database[...]} expressions.
    @Bean(name = "database")
    public static PropertiesFactoryBean database() {
        PropertiesFactoryBean pfb = new PropertiesFactoryBean();
        Resource resource = new ClassPathResource("config/smartDatabaseConfig.properties");
        // Checking for the file first keeps a missing file from raising an error when the factory
        // loads, but every later lookup against this bean then silently receives null.
        if (resource.exists()) {
            pfb.setLocation(resource);
        }else{
            logger.error("找不到smartDatabaseConfig.properties文件");
        }
        return pfb;
    }

    @Bean(name = "bpm")
    public static PropertiesFactoryBean bpm() {
        PropertiesFactoryBean pfb = new PropertiesFactoryBean();
        Resource resource = new ClassPathResource("config/smartBpmConfig.properties");
        if (resource.exists()) {
            pfb.setLocation(resource);
        }else{
            logger.error("找不到smartBpmConfig.properties文件");
        }
        return pfb;
    }

    @Bean(name = "hibernate")
    public static PropertiesFactoryBean hibernate() {
        PropertiesFactoryBean pfb = new PropertiesFactoryBean();
        Resource resource = new ClassPathResource("config/smartHibernateConfig.properties");
        if (resource.exists()) {
            pfb.setLocation(resource);
        }else{
            logger.error("找不到smartHibernateConfig.properties文件");
        }
        return pfb;
    }

    @Bean(name = "mvc")
    public static PropertiesFactoryBean mvc() {
        PropertiesFactoryBean pfb = new PropertiesFactoryBean();
        Resource resource = new ClassPathResource("config/smartMvcConfig.properties");
        if (resource.exists()) {
            pfb.setLocation(resource);
        }else{
            logger.error("找不到smartMvcConfig.properties文件");
        }
        return pfb;
    }

    // Supplies the task executor sizes and the list of method names to log. The executor code
    // skips any key that resolves to null.
    @Bean(name = "system")
    public static PropertiesFactoryBean system() {
        PropertiesFactoryBean pfb = new PropertiesFactoryBean();
        Resource resource = new ClassPathResource("config/smartSystemConfig.properties");
        if (resource.exists()) {
            pfb.setLocation(resource);
        }else{
            logger.error("找不到smartSystemConfig.properties文件");
        }
        return pfb;
    }

    /**
     * shiro权限参数配置
     */
    @Bean(name = "shiro")
    public static PropertiesFactoryBean shiroParams() {
        PropertiesFactoryBean pfb = new PropertiesFactoryBean();
        Resource resource = new ClassPathResource("config/smartShiroConfig.properties");
        if (resource.exists()) {
            pfb.setLocation(resource);
        }else{
            logger.error("找不到smartShiroConfig.properties文件");
        }
        return pfb;
    }

    /**
     * 国际化消息配置
     * 默认优先查找classpath:i18n/message，不存在则查找classpath:i18n/error，
     * 不存在则查找i18n/warn，不存在则查找classpath:i18n/success
     */
    @Bean
    public MessageSource messageSource() {
        // Because the code is used as the default message, a lookup for an unknown key never
        // throws NoSuchMessageException. It returns the key itself, so a mistyped message code
        // appears as that raw code in the output.
        ReloadableResourceBundleMessageSource messageSource
                = new ReloadableResourceBundleMessageSource();
        messageSource.setCacheSeconds(-1); //重新加载国际化文件时间，单位s，-1表示不会重新加载
        messageSource.setUseCodeAsDefaultMessage(true); // 找不到消息时以message code作为默认消息
        messageSource.setDefaultEncoding(StandardCharsets.UTF_8.name());
        // When a code is defined in several bundles, the first basename in this order that defines
        // it wins.
        messageSource.setBasenames(
                "classpath:i18n/message",      // 国际化消息文件classpath下i18n/message
                "classpath:i18n/error",        // 国际化消息文件classpath下i18n/error
                "classpath:i18n/warn",         // 国际化消息文件classpath下i18n/warn
                "classpath:i18n/success");     // 国际化消息文件classpath下i18n/success

        return messageSource;
    }
}
