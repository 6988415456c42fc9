/*
 * Sets up Shiro security for the web app from the "mvc" and "shiro" property sources, which supply
 * the session store, cookie, timeouts, login URLs and URL filter chains. The redis flag picks one
 * cache manager, backed by Redis or by EhCache. The realm, the session repository, the kickout
 * filter and the security manager all share it. The session manager takes the repository and
 * cookie, and the validation scheduler attaches itself to that manager. The security manager
 * combines the realm and the session manager, and shiroFilter builds the URL chains and named
 * filters on top of it. Calls between @Bean methods return the container's single instance through
 * Spring's configuration proxy, but the unannotated helpers build a new object on every call.
 */
package com.evrovia.config;

import com.evrovia.framework.shiro.ShiroFilterFactoryBean;
import com.evrovia.framework.shiro.SystemAuthorizingRealm;
import com.evrovia.framework.shiro.cache.JedisCacheManager;
import com.evrovia.framework.shiro.filter.FormAuthenticationFilter;
import com.evrovia.framework.shiro.filter.KickoutSessionFilter;
import com.evrovia.framework.shiro.filter.OncePerRequestFilter;
import com.evrovia.framework.shiro.filter.SystemLogoutFilter;
import com.evrovia.framework.shiro.session.CacheSessionRepository;
import com.evrovia.framework.shiro.session.IdGen;
import com.evrovia.framework.shiro.session.JedisSessionRepository;
import com.evrovia.framework.shiro.session.SessionManager;
import com.evrovia.framework.util.StringUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.Filter;

import org.apache.shiro.authc.credential.HashedCredentialsMatcher;
import org.apache.shiro.cache.CacheManager;
import org.apache.shiro.cache.ehcache.EhCacheManager;
import org.apache.shiro.crypto.hash.Sha1Hash;
import org.apache.shiro.session.mgt.ExecutorServiceSessionValidationScheduler;
import org.apache.shiro.session.mgt.eis.SessionDAO;
import org.apache.shiro.spring.LifecycleBeanPostProcessor;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.apache.shiro.web.servlet.SimpleCookie;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.autoproxy.DefaultAdvisorAutoProxyCreator;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;

@Configuration
public class ShiroConfiguration {
	private Logger logger = LoggerFactory.getLogger(getClass());
	@Value("#{mvc['mvc.web.view.prefix']}")
	public String webViewPrefix;
	@Value("#{mvc['mvc.web.view.suffix']}")
	public String webViewSuffix;
	@Value("#{mvc['mvc.static.resource.files']}")
	public String[] staticResourcesFiles;
	@Value("#{shiro['smart.session.update.flag']}")
	public String updateSessionFlag;
	@Value("#{shiro['smart.session.cookie.name']}")
	public String smartSessionCookieName;
	@Value("#{shiro['smart.global.session.timeout']}")
	public Long globalSessionTimeout;
	@Value("#{shiro['smart.session.validation.interval']}")
	public Long sessionValidationInterval;
	@Value("#{shiro['smart.filter.chain.definitions']}")
	public String[] filterChainDefinitions;
	@Value("#{shiro['smart.active.session.cache.name']}")
	public String activeSessionsCacheName;
	@Value("#{shiro['smart.filter.success.url']}")
	public String successUrl;
	@Value("#{shiro['smart.filter.login.url']}")
	public String loginUrl;
	@Value("#{shiro['smart.filter.unauthorized.url']}")
	public String unauthorizedUrl;
	/**
	 * Both sessionCacheManager and sessionReposity read this one flag, so the cache backend and
	 * the session repository always agree on Redis versus EhCache.
	 */
	@Value("#{shiro['smart.shiro.session.redis']}")
	private Boolean sesssionRedis;
	@Value("#{shiro['smart.shiro.max.session']}")
	private Integer maxSession;
	
	@Autowired
	IdGen idGen;
	@Autowired
	EhCacheCacheManager cacheManager;
	@Autowired
	JedisCacheManager jedisCacheManager;
	@Bean
	public SystemLogoutFilter systemLogoutFilter() {
		return new SystemLogoutFilter();
	}
	 
	@Bean
	public FormAuthenticationFilter formAuthenticationFilter() {
		return new FormAuthenticationFilter(loginUrl);
	}
	 
	@Bean
	public KickoutSessionFilter kickoutSessionFilter(SessionManager sessionManager,
			CacheManager sessionCacheManager) {
		KickoutSessionFilter ks = new KickoutSessionFilter();
		ks.setKickoutUrl(loginUrl);
		ks.setCacheManager(sessionCacheManager, activeSessionsCacheName);
		ks.setSessionManager(sessionManager);
		ks.setKickoutAfter(false);
		ks.setMaxSession(maxSession);
		return ks;
	}
	
	/**
	 * Not a bean, so every call returns a new filter. The only caller is shiroFilter, which
	 * registers it under "once".
	 */
	public OncePerRequestFilter oncePerRequestFilter() {
		return new OncePerRequestFilter();
	}
	@Bean
	public CacheManager sessionCacheManager() {
		if (sesssionRedis)
			return jedisCacheManager;
		else {
			// Shiro's caches go into the same EhCache instance that Spring manages, not into a
			// second one.
			EhCacheManager cm = new EhCacheManager();
			cm.setCacheManager(cacheManager.getCacheManager());
			return cm;
		}
	}
	 
	public SimpleCookie sessionCookie() {
		SimpleCookie sc = new SimpleCookie();
		sc.setName(smartSessionCookieName);
		// HttpOnly keeps the session id cookie out of reach of page scripts.
		sc.setHttpOnly(true);
		return sc;
	}
	 
	public HashedCredentialsMatcher sha1Matcher() {
		HashedCredentialsMatcher hcm = new HashedCredentialsMatcher();
		hcm.setHashAlgorithmName(Sha1Hash.ALGORITHM_NAME);
		// Stored passwords are compared as the hex string of their SHA-1 digest, so credentials
		// stored in another encoding would never match.
		hcm.setStoredCredentialsHexEncoded(true);
		return hcm;
	}
	 
	@Bean
	public SystemAuthorizingRealm systemAuthorizingRealm(CacheManager sessionCacheManager) {
		SystemAuthorizingRealm sar = new SystemAuthorizingRealm();
		sar.setCredentialsMatcher(sha1Matcher());
		// Realm caching goes through the shared session cache manager, so with the Redis flag on
		// its entries go to the same backend as the sessions.
		sar.setCachingEnabled(true);
		sar.setCacheManager(sessionCacheManager);
		return sar;
	}
	 
	@Bean
	public SessionManager sessionManager(CacheManager sessionCacheManager) {
		SessionManager sm = new SessionManager();
		// This call goes through the configuration proxy and gets the container's SessionDAO
		// singleton, not a second repository.
		sm.setSessionDAO(sessionReposity(sessionCacheManager));
		sm.setGlobalSessionTimeout(globalSessionTimeout);
		sm.setSessionIdCookieEnabled(true);
		sm.setSessionValidationSchedulerEnabled(true);
		sm.setSessionIdCookie(sessionCookie());
		return sm;
	}
	 
	@Bean
	public ExecutorServiceSessionValidationScheduler sessionValidationScheduler(SessionManager sessionManager) {
		ExecutorServiceSessionValidationScheduler vs = new ExecutorServiceSessionValidationScheduler();
		vs.setInterval(sessionValidationInterval);
		vs.setSessionManager(sessionManager);
		// The link runs both ways: the scheduler holds the manager it validates, and the manager
		// holds the scheduler. Shiro reads the interval as milliseconds.
		sessionManager.setSessionValidationScheduler(vs);
		return vs;
	}
	 
	@Bean
	public SessionDAO sessionReposity(CacheManager sessionCacheManager) {
		// The Redis branch needs no cache manager or cache name. The cache branch keeps active
		// sessions in the cache named by activeSessionsCacheName, the same name the kickout filter
		// is given.
		if (sesssionRedis) {
			JedisSessionRepository jsr = new JedisSessionRepository();
			jsr.setSessionIdGenerator(idGen);
			jsr.setWebViewPrefix(webViewPrefix);
			jsr.setWebViewSuffix(webViewSuffix);
			jsr.setStaticFiles(staticResourcesFiles);
			jsr.setUpdateSessionFlag(updateSessionFlag);

			return jsr;
		} else {
			CacheSessionRepository csr = new CacheSessionRepository();
			csr.setSessionIdGenerator(idGen);
			csr.setCacheManager(sessionCacheManager);
			csr.setActiveSessionsCacheName(activeSessionsCacheName);
			csr.setWebViewPrefix(webViewPrefix);
			csr.setWebViewSuffix(webViewSuffix);
			csr.setStaticFiles(staticResourcesFiles);
			csr.setUpdateSessionFlag(updateSessionFlag);
			return csr;
		}
	}
	
	@Bean
	public DefaultWebSecurityManager securityManager(SessionManager sessionManager,
			CacheManager sessionCacheManager) {
		DefaultWebSecurityManager dsm = new DefaultWebSecurityManager();
		// Same realm bean that Spring registers, reached through the proxy with the shared cache
		// manager.
		dsm.setRealm(systemAuthorizingRealm(sessionCacheManager));
		dsm.setSessionManager(sessionManager);
		dsm.setCacheManager(sessionCacheManager);
		return dsm;
	}
	
	@Bean
	public ShiroFilterFactoryBean shiroFilter(org.apache.shiro.mgt.SecurityManager securityManager,SessionManager sessionManager,CacheManager sessionCacheManager) {
		ShiroFilterFactoryBean sffb = new ShiroFilterFactoryBean();
		sffb.setSecurityManager(securityManager);
		Map<String, String> filterChainDefinitionMap = new LinkedHashMap<String, String>();
		// each definition is "url=filters", with "&&" standing for the "," between filters
		for (String filterChainDefinition : filterChainDefinitions) {
			// Each definition must contain "=". For example, "/login=authc&&kickout" splits into
			// "/login" and "authc&&kickout", which is stored as "/login" with the value
			// "authc,kickout".
			String[] filterChain = StringUtils.split(filterChainDefinition, "=");
			String filter = filterChain[1];
			filter = StringUtils.replaceAll(filter, "&&", ",");
			if (logger.isDebugEnabled()) {
				logger.debug("SHIRO拦截地址：" + filterChain[0] + "=" + filter);
			}
			filterChainDefinitionMap.put(filterChain[0], filter);
		}
		sffb.setFilterChainDefinitionMap(filterChainDefinitionMap);
		Map<String, Filter> filters = new HashMap<String, Filter>();		
		// These keys are the names the chain definitions refer to. Kickout gets the container's
		// filter bean, built with the same session manager and cache manager as the security
		// manager.
		filters.put("authc", formAuthenticationFilter());
		filters.put("logout", systemLogoutFilter());
		filters.put("kickout", kickoutSessionFilter(sessionManager, sessionCacheManager));
		filters.put("once", oncePerRequestFilter());
		sffb.setFilters(filters);
		sffb.setSuccessUrl(successUrl);
		sffb.setLoginUrl(loginUrl);
		sffb.setUnauthorizedUrl(unauthorizedUrl);
		return sffb;
	}
	 
	@Bean(name = "lifecycleBeanPostProcessor")
	public static LifecycleBeanPostProcessor lifecycleBeanPostProcessor() {
		return new LifecycleBeanPostProcessor();
	}
	 
	@Bean
	@DependsOn("lifecycleBeanPostProcessor")
	public DefaultAdvisorAutoProxyCreator defaultAdvisorAutoProxyCreator() {
		DefaultAdvisorAutoProxyCreator defaultAdvisorAutoProxyCreator = new DefaultAdvisorAutoProxyCreator();
		defaultAdvisorAutoProxyCreator.setProxyTargetClass(true);
		// only advisors named "defaultAdvisorAutoProxyCreator.*": the business log advisor belongs
		// to logAutoProxyCreator and must not reach every bean with a matching method name
		defaultAdvisorAutoProxyCreator.setUsePrefix(true);
		return defaultAdvisorAutoProxyCreator;
	}
}
