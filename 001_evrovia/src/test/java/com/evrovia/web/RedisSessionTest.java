/*
 * Starts a web context in which the Shiro session of a logged-in user is kept in Redis, then
 * checks that the session id from the EVROVIA_SESSION cookie appears in the
 * shiro-activeSessionCache map after login and is gone after logout. The nested configuration
 * supplies the shiro properties bean, which loads the config file and sets
 * smart.shiro.session.redis to true over it.
 */
package com.evrovia.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.evrovia.framework.core.test.AbstractTest;
import com.evrovia.framework.redis.connector.RedisConnector;

import java.util.Properties;

import javax.servlet.Filter;
import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.config.PropertiesFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * W7: with smart.shiro.session.redis=true the sessions of logged-in users are kept in Redis.
 */
@WebAppConfiguration
@ContextConfiguration(classes = RedisSessionTest.RedisSessions.class)
public class RedisSessionTest extends AbstractTest {

	@Configuration
	static class RedisSessions {
		@Bean(name = "shiro")
		public static PropertiesFactoryBean shiroParams() {
			PropertiesFactoryBean shiro = new PropertiesFactoryBean();
			shiro.setLocation(new ClassPathResource("config/smartShiroConfig.properties"));
			Properties redis = new Properties();
			redis.setProperty("smart.shiro.session.redis", "true");
			shiro.setProperties(redis);
			// With local override the property set here wins over the value in the file; without
			// it, the file's value would win.
			shiro.setLocalOverride(true);
			return shiro;
		}
	}

	@Autowired
	private WebApplicationContext context;

	@Autowired
	@Qualifier("shiroFilter")
	private Filter shiroFilter;

	@Test
	public void loggedInSessionsLiveInRedis() throws Exception {
		// Adding the shiroFilter puts Shiro's login, logout and session handling in front of the
		// controllers.
		MockMvc mvc = MockMvcBuilders.webAppContextSetup(context).addFilters(shiroFilter).build();
		Cookie session = mvc.perform(post("/login").param("loginName", "demo").param("password", "demo123"))
				.andExpect(redirectedUrl("/success")).andReturn().getResponse().getCookie("EVROVIA_SESSION");
		// The cookie value is the session id, which serves as the key in Redis.
		assertTrue(RedisConnector.getObjectMap("shiro-activeSessionCache").containsKey(session.getValue()));
		mvc.perform(get("/logout").cookie(session)).andExpect(redirectedUrl("/"));
		assertFalse(RedisConnector.getObjectMap("shiro-activeSessionCache").containsKey(session.getValue()));
		// The ended session no longer authenticates, so the request is sent to the login page.
		mvc.perform(get("/success").cookie(session)).andExpect(redirectedUrl("/login"));
	}
}
