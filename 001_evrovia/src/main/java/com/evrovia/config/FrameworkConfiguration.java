package com.evrovia.config;

import javax.sql.DataSource;

import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.Oracle10gDialect;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.PriorityOrdered;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.stereotype.Controller;

/**
 * 注册框架的服务、DAO、提供者与监听器，启用缓存，并提供JDBC DAO使用的方言.
 * The stubs package holds the stand-ins for outside programs (see README).
 */
@Configuration
@EnableCaching
@ComponentScan(basePackages = { "com.evrovia.framework", "stubs" }, excludeFilters = {
		@ComponentScan.Filter(value = Controller.class) })
public class FrameworkConfiguration {

	/**
	 * One EhCache manager (ehcache.xml) behind the Spring caches, EHCacheProviderImpl and Shiro.
	 */
	@Bean
	public EhCacheManagerFactoryBean ehCacheManagerFactory() {
		EhCacheManagerFactoryBean factory = new EhCacheManagerFactoryBean();
		factory.setConfigLocation(new ClassPathResource("ehcache.xml"));
		// contexts started in one JVM (as the tests do) share the manager of this name
		factory.setCacheManagerName("evrovia");
		factory.setAcceptExisting(true);
		return factory;
	}

	@Bean
	public EhCacheCacheManager cacheManager(net.sf.ehcache.CacheManager ehCacheManager) {
		return new EhCacheCacheManager(ehCacheManager);
	}

	/**
	 * AbstractJdbcDAOImpl pages, reads sequences and the database time in the Oracle/DM form the
	 * code targets; the H2 stand-in runs in Oracle mode.
	 */
	@Bean
	public Dialect defaultDialect() {
		return new Oracle10gDialect();
	}

	/**
	 * Runs db/seed.sql once the session factory has brought the schema up to date, before any
	 * service reads data at start-up.
	 */
	@Bean
	public static DatabaseSeeder databaseSeeder() {
		return new DatabaseSeeder();
	}

	static class DatabaseSeeder implements BeanPostProcessor, PriorityOrdered, BeanFactoryAware {

		private BeanFactory beanFactory;

		@Override
		public void setBeanFactory(BeanFactory beanFactory) {
			this.beanFactory = beanFactory;
		}

		@Override
		public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
			ClassPathResource seed = new ClassPathResource("db/seed.sql");
			if ("sessionFactory".equals(beanName) && seed.exists()) {
				ResourceDatabasePopulator populator = new ResourceDatabasePopulator(seed);
				populator.setSqlScriptEncoding("UTF-8");
				populator.execute(beanFactory.getBean("druidDataSource", DataSource.class));
			}
			return bean;
		}

		@Override
		public int getOrder() {
			return Ordered.HIGHEST_PRECEDENCE;
		}
	}
}
