/*
 * Builds the persistence stack for a Spring container: a Druid connection pool or a JNDI lookup, a
 * Hibernate SessionFactory on top of it, a Hibernate transaction manager, and a transaction
 * interceptor that an auto-proxy creator applies to service and manager beans. Settings arrive as
 * public fields injected from two map-like beans named database and hibernate, and the bean
 * methods read them only after injection. Because the class is a @Configuration, a call from one
 * @Bean method to another returns the container's single instance rather than a new object. For
 * example, sessionFactory() calling druidDataSource() gets the shared pool. Transaction rules are
 * chosen by method name pattern, and Druid statistics wrap the same proxied calls.
 */
package com.evrovia.config;

import com.alibaba.druid.filter.Filter;
import com.alibaba.druid.filter.stat.StatFilter;
import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.support.spring.stat.DruidStatInterceptor;
import com.alibaba.druid.wall.WallConfig;
import com.alibaba.druid.wall.WallFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.autoproxy.BeanNameAutoProxyCreator;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.dao.annotation.PersistenceExceptionTranslationPostProcessor;
import org.springframework.jdbc.datasource.lookup.JndiDataSourceLookup;
import org.springframework.orm.hibernate5.HibernateTemplate;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.transaction.interceptor.DefaultTransactionAttribute;
import org.springframework.transaction.interceptor.NameMatchTransactionAttributeSource;
import org.springframework.transaction.interceptor.TransactionAttribute;
import org.springframework.transaction.interceptor.TransactionAttributeSource;
import org.springframework.transaction.interceptor.TransactionInterceptor;

/**
 * Java配置数据持久库，为Business层中需要使用事务的Bean提供事务代理.
 */
@Configuration
@EnableTransactionManagement
public class RepositoryConfiguration {

    //	私有日志变量
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Values come from a bean named database through SpEL map indexing, and Spring converts each
     * string it finds to the field's type. This flag is unboxed in druidDataSource(), so if the
     * key resolves to null that method fails with a NullPointerException.
     */
    @Value("#{database['smart.jndi.enabled']}")
    public Boolean isJNDIDatabase;

    @Value("#{database['smart.jndi.name']}")
    public String jndiName;

    @Value("#{database['smart.datasource.name']}")
    public String dataSourceName;

    @Value("#{database['smart.datasource.url']}")
    public String jdbcUrl;

    @Value("#{database['smart.datasource.username']}")
    public String username;

    @Value("#{database['smart.datasource.password']}")
    public String password;

    /**
     * These pool sizing and tuning values go to primitive-typed Druid setters in the non-JNDI
     * branch, so any of them that resolves to null fails with a NullPointerException through
     * unboxing when the pool is built.
     */
    @Value("#{database['smart.datasource.initialSize']}")
    public Integer initialSize;

    @Value("#{database['smart.datasource.maxActive']}")
    public Integer maxActive;

    @Value("#{database['smart.datasource.maxWait']}")
    public Long maxWait;

    @Value("#{database['smart.datasource.poolPreparedStatements']}")
    public Boolean poolPreparedStatements;

    @Value("#{database['smart.datasource.maxPoolPreparedStatementPerConnectionSize']}")
    public Integer maxPoolPreparedStatementPerConnectionSize;

    @Value("#{database['smart.datasource.validationQuery']}")
    public String validationQuery;

    @Value("#{database['smart.datasource.validationQueryTimeout']}")
    public Integer validationQueryTimeout;

    @Value("#{database['smart.datasource.testOnBorrow']}")
    public Boolean testOnBorrow;

    @Value("#{database['smart.datasource.testOnReturn']}")
    public Boolean testOnReturn;

    @Value("#{database['smart.datasource.testWhileIdle']}")
    public Boolean testWhileIdle;

    @Value("#{database['smart.datasource.keepAlive']}")
    public Boolean keepAlive;

    @Value("#{database['smart.datasource.timeBetweenEvictionRunsMillis']}")
    public Integer timeBetweenEvictionRunsMillis;

    @Value("#{database['smart.datasource.minEvictableIdleTimeMillis']}")
    public Integer minEvictableIdleTimeMillis;

    /**
     * A comma-separated value such as stat,wall is converted into the array {"stat", "wall"}, and
     * each entry selects a filter in druidDataSource(). If this array is null, the loop there
     * throws a NullPointerException.
     */
    @Value("#{database['smart.datasource.filters']}")
    public String[] filters;

    /**
     * Hibernate settings come from a separate bean named hibernate. sessionFactory() copies each
     * of them into a java.util.Properties, which rejects null values, so every key here must
     * resolve to a value or startup fails.
     */
    @Value("#{hibernate['hibernate.dialect']}")
    public String hibernateDialect;

    @Value("#{hibernate['hibernate.show_sql']}")
    public Boolean hibernateShowSql;

    @Value("#{hibernate['hibernate.format_sql']}")
    public Boolean hibernateFormatSql;

    @Value("#{hibernate['hibernate.generate_statistics']}")
    public Boolean generateStatistics;

    @Value("#{hibernate['hibernate.hbm2ddl.auto']}")
    public String hbm2ddlAuto;

    @Value("#{hibernate['hibernate.query.substitutions']}")
    public String querySubstitutions;

    @Value("#{hibernate['hibernate.cache.use_second_level_cache']}")
    public Boolean cacheUseSecondLevelCache;

    @Value("#{hibernate['hibernate.cache.region.factory_class']}")
    public String cacheRegionFactoryClass;

    @Value("#{hibernate['hibernate.current_session_context_class']}")
    public String currentSessionContextClass;

    @Value("#{hibernate['hibernate.cache.use_query_cache']}")
    public Boolean cacheUseQueryCache;

    @Value("#{hibernate['hibernate.jdbc.fetch_size']}")
    public Integer fetchSize;

    @Value("#{hibernate['hibernate.jdbc.batch_size']}")
    public Integer batchSize;

    @Value("#{hibernate['hibernate.packages.scan']}")
    public String hibernatePackagesToScan;

    /**
     * 配置Druid数据库链接池防火墙的WallConfig
     */
    @Bean
    public WallConfig wallConfig() {
        // The firewall loads its rule files from this classpath directory.
        WallConfig wc = new WallConfig();
        wc.setDir("META-INF/druid/wall/oracle");
        return wc;
    }

    /**
     * 配置Druid数据库链接池安全的WallFilter
     */
    @Bean
    public WallFilter wallFilter() {
        WallFilter wf = new WallFilter();
        // The firewall parses SQL as the oracle dialect. wallConfig() returns the container's
        // single WallConfig, because @Configuration routes inter-bean calls through the container.
        wf.setDbType("oracle");
        wf.setConfig(wallConfig());
        return wf;
    }

    /**
     * 配置Druid数据库链接池监控的StatFilter
     */
    @Bean
    public StatFilter statFilter() {
        StatFilter sf = new StatFilter();
        sf.setDbType("dm");
        // Statements that take longer than 2000 ms count as slow. With logging switched on below,
        // a 2500 ms query is logged as slow and a 1500 ms query is not.
        sf.setSlowSqlMillis(2000);
        // 是否输出慢SQL日志
        sf.setLogSlowSql(true);
        return sf;
    }

    /**
     * 配置并初始化Druid数据库链接池
     *
     * @return 数据源
     */
    @Bean(initMethod = "init", destroyMethod = "close")
    public DataSource druidDataSource() {
        // The JNDI branch returns the container-provided DataSource and skips every pool setting
        // below, including the filters. A failed lookup throws DataSourceLookupFailureException,
        // which stops startup.
        if (isJNDIDatabase) {
            logger.debug("JNDI数据源名称：" + jndiName);
            JndiDataSourceLookup dataSourceLookup = new JndiDataSourceLookup();
            return dataSourceLookup.getDataSource(jndiName);
        } else {
            // Otherwise a Druid pool is built from the injected values. The container calls init
            // after this method returns and calls close on shutdown, as the @Bean annotation
            // declares.
            DruidDataSource dataSource = new DruidDataSource();
            dataSource.setName(dataSourceName);
            dataSource.setUrl(jdbcUrl);
            dataSource.setUsername(username);
            dataSource.setPassword(password);

            dataSource.setInitialSize(initialSize);
            dataSource.setMaxActive(maxActive);
            dataSource.setMaxWait(maxWait);

            dataSource.setPoolPreparedStatements(poolPreparedStatements);
            dataSource.setMaxPoolPreparedStatementPerConnectionSize(maxPoolPreparedStatementPerConnectionSize);

            // The validation query runs at the points chosen by the testOnBorrow, testOnReturn and
            // testWhileIdle flags, and validationQueryTimeout limits how long each check may take.
            dataSource.setValidationQuery(validationQuery);
            dataSource.setValidationQueryTimeout(validationQueryTimeout);
            dataSource.setTestOnBorrow(testOnBorrow);
            dataSource.setTestOnReturn(testOnReturn);
            dataSource.setTestWhileIdle(testWhileIdle);
            dataSource.setKeepAlive(keepAlive);

            // The eviction task runs every timeBetweenEvictionRunsMillis and treats connections
            // idle longer than minEvictableIdleTimeMillis as eligible for closing. For example,
            // 60000 and 300000 would check once a minute for connections idle over five minutes.
            dataSource.setTimeBetweenEvictionRunsMillis(timeBetweenEvictionRunsMillis);
            dataSource.setMinEvictableIdleTimeMillis(minEvictableIdleTimeMillis);

            // 配置监控统计拦截的filters
            List<Filter> proxyFilters = new ArrayList<>();

            // Each configured name maps to one filter bean: stat adds the StatFilter, wall adds
            // the WallFilter, and any other name is dropped without a log line. For {"wall",
            // "stat"} the list becomes [WallFilter, StatFilter], which keeps the configured order.
            // A name listed twice adds the same singleton twice.
            for (String filter : filters) {
                switch (filter) {
                    case "stat":
                        logger.info("添加数据源监控！");
                        proxyFilters.add(statFilter());
                        break;
                    case "wall":
                        logger.info("添加数据源防火墙！");
                        proxyFilters.add(wallFilter());
                        break;
                    default:
                        break;
                }
            }
            // The pool receives these container-managed instances, so the dialect, slow-SQL
            // threshold and rule directory set in the methods above are the ones in effect.
            dataSource.setProxyFilters(proxyFilters);
            return dataSource;
        }
    }

    /**
     * 配置Hibernate的SessionFactory
     */
    @Bean(name = "sessionFactory")
    public SessionFactory sessionFactory() {
        LocalSessionFactoryBean lsfb = new LocalSessionFactoryBean();
        // druidDataSource() returns the container's single pool here, so Hibernate shares
        // connections with every other user of that bean.
        lsfb.setDataSource(druidDataSource());
        // Values keep their converted types, such as Boolean and Integer, in this Properties
        // object. Properties inherits Hashtable's put, which throws NullPointerException for a
        // null value, so a missing setting fails here and never falls back to a Hibernate default.
        Properties hibernateProperties = new Properties();
        hibernateProperties.put("hibernate.dialect", hibernateDialect);
        hibernateProperties.put("hibernate.show_sql", hibernateShowSql);
        hibernateProperties.put("hibernate.format_sql", hibernateFormatSql);
        hibernateProperties.put("hibernate.generate_statistics", generateStatistics);
        hibernateProperties.put("hibernate.hbm2ddl.auto", hbm2ddlAuto);
        hibernateProperties.put("hibernate.query.substitutions", querySubstitutions);

        hibernateProperties.put("hibernate.cache.use_second_level_cache", cacheUseSecondLevelCache);
        hibernateProperties.put("hibernate.cache.region.factory_class", cacheRegionFactoryClass);
        hibernateProperties.put("hibernate.current_session_context_class", currentSessionContextClass);
        hibernateProperties.put("hibernate.cache.use_query_cache", cacheUseQueryCache);

        hibernateProperties.put("hibernate.jdbc.fetch_size", fetchSize);
        hibernateProperties.put("hibernate.jdbc.batch_size", batchSize);

        lsfb.setHibernateProperties(hibernateProperties);
        lsfb.setPackagesToScan(hibernatePackagesToScan);
        try {
            // The factory bean is not registered with the container, so it is built here by hand.
            // An IOException aborts startup like any other exception.
            lsfb.afterPropertiesSet();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // getObject returns the SessionFactory that afterPropertiesSet just created; before that
        // step it would return null, so the two calls must stay in this order.
        return lsfb.getObject();
    }

    /**
     * 配置Hibernate自带事务管理
     *
     * @return 事务接口的实现类
     */
    @Bean(name = "transactionManager")
    public HibernateTransactionManager transactionManager() {
        HibernateTransactionManager hibernateTransactionManager = new HibernateTransactionManager();
        hibernateTransactionManager.setSessionFactory(sessionFactory());
        // Allowing nested transactions lets a PROPAGATION_NESTED attribute run inside an outer
        // transaction using JDBC savepoints. The name map below uses only REQUIRED and SUPPORTS.
        hibernateTransactionManager.setNestedTransactionAllowed(true);
        // afterPropertiesSet checks that a SessionFactory was supplied. Because sessionFactory()
        // returns the shared singleton, this manager and hibernateTemplate() work on the same
        // factory.
        hibernateTransactionManager.afterPropertiesSet();
        return hibernateTransactionManager;
    }

    /**
     * 配置TransactionInterceptor，设置使用的事务属性和事务管理器
     *
     * @return TransactionInterceptor实例
     */
    @Bean(name = "transactionInterceptor")
    public TransactionInterceptor transactionInterceptor() {
        TransactionInterceptor transactionInterceptor = new TransactionInterceptor();
        // 配置事务属性接口，这里的实现类是NameMatchTransactionAttributeSource类
        // 这个实现完成按方法名匹配事务属性的功能。
        transactionInterceptor.setTransactionAttributeSources(transactionAttributeSources());
        // 将前面配置的HibernateTransactionManager注入TransactionInterceptor
        // 这样TransactionInterceptor才能为具体事务处理提供实行事务处理的PlatformTransactionManager
        transactionInterceptor.setTransactionManager(transactionManager());
        // For each proxied call, the interceptor looks up the attribute that matches the method
        // and then begins, joins, commits or rolls back through the manager. Under
        // DefaultTransactionAttribute's rules, a RuntimeException or Error rolls back, while a
        // checked exception still commits.
        return transactionInterceptor;
    }

    // 配置事务属性的实例化
    private TransactionAttributeSource[] transactionAttributeSources() {
        // Builds one NameMatchTransactionAttributeSource, which maps method name patterns to
        // attributes, and returns it as a one-element array for setTransactionAttributeSources.
        List<TransactionAttributeSource> transactionAttributeSourceList = new ArrayList<>();
        // Lookup first tries an exact key, then checks every pattern that matches by simple
        // case-sensitive * wildcards and keeps the longest one. For getUserInMemory, the patterns
        // get*InMemory, get* and * all match, and get*InMemory wins, giving a read-write REQUIRED
        // transaction. saveOrder picks save*.
        NameMatchTransactionAttributeSource nameSource = new NameMatchTransactionAttributeSource();
        Map<String, TransactionAttribute> nameMap = new HashMap<>();

        // Each pattern gets its own attribute object. REQUIRED joins the caller's transaction or
        // starts a new one, and readOnly false marks the call as one that writes.
        DefaultTransactionAttribute attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("save*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("create*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("add*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("insert*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("remove*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("delete*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("clear*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("update*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("open*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("put*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("start*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("stop*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("resume*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("suspend*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("terminate*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("commit*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        // recommitOrder matches only recommit*, because commit* requires the name to start with
        // commit.
        nameMap.put("recommit*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("refresh*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("complete*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("accept*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("archive*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("enable*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("disable*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("forward*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("reject*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("withdraw*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("work*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("gather*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("skip*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("activate*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        // Matching is case-sensitive, so the capital A matters here: deactivateUser matches no
        // pattern but * and runs read-only under SUPPORTS.
        nameMap.put("deActivate*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("execute*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("accredit*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        // active* and activate* do not overlap: activateUser starts with activa, not active, so
        // only activate* matches it.
        nameMap.put("active*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("revoke*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("compensate*", attribute);

        // *InMemory结尾的查询方法使用读写事务，区别于下面的只读查询
        attribute = new DefaultTransactionAttribute();
        // These patterns win over get*, query*, select*, find* and load* only because they are
        // longer. On a tie in length, the winner would depend on HashMap iteration order.
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("get*InMemory", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("query*InMemory", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("select*InMemory", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("find*InMemory", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_REQUIRED);
        attribute.setReadOnly(false);
        nameMap.put("load*InMemory", attribute);

        attribute = new DefaultTransactionAttribute();
        // SUPPORTS joins a transaction if one is already active and otherwise runs without one.
        // readOnly true marks these calls as ones that do not write.
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_SUPPORTS);
        attribute.setReadOnly(true);
        nameMap.put("get*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_SUPPORTS);
        attribute.setReadOnly(true);
        nameMap.put("query*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_SUPPORTS);
        attribute.setReadOnly(true);
        nameMap.put("select*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_SUPPORTS);
        attribute.setReadOnly(true);
        nameMap.put("find**", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_SUPPORTS);
        attribute.setReadOnly(true);
        nameMap.put("load*", attribute);

        attribute = new DefaultTransactionAttribute();
        attribute.setPropagationBehavior(TransactionAttribute.PROPAGATION_SUPPORTS);
        attribute.setReadOnly(true);
        // The catch-all * has length 1, so any longer matching pattern wins over it. A method that
        // matches nothing else, such as countOrders, gets this read-only SUPPORTS attribute, and
        // no new transaction is started for it.
        nameMap.put("*", attribute);


        nameSource.setNameMap(nameMap);
        transactionAttributeSourceList.add(nameSource);

        return transactionAttributeSourceList.toArray(new TransactionAttributeSource[transactionAttributeSourceList.size()]);
    }

    /**
     * 配置Druid数据库链接池的DruidStatInterceptor
     * */
    @Bean(name = "druidStatInterceptor")
    public DruidStatInterceptor druidStatInterceptor() {
        // DruidStatInterceptor records call counts and timings for each intercepted method for
        // Druid's Spring monitoring. transactionAutoProxyCreator() refers to it by bean name.
        return new DruidStatInterceptor();
    }
    /**
     * 配置Spring的AOP功能，给Business层对象自动生成代理，对方法进行事务性质的增强
     * @return 返回自动代理生成器
     */
    @Bean
    public BeanNameAutoProxyCreator transactionAutoProxyCreator() {
        // 生成一个声明性事务这样的BeanPostProcessor（后处理）
        // 通过BeanPostProcessor的操作，来享受IoC容器为Bean配置后处理完成之后的事件回调
        BeanNameAutoProxyCreator beanNameAutoProxyCreator = new BeanNameAutoProxyCreator();
        // 这里是设置只对Bean名称以ServiceImpl或以ManagerImpl结尾的Bean有效，是通配符
        beanNameAutoProxyCreator.setBeanNames("*ServiceImpl", "*ManagerImpl");
        // 为事务管理对象注入拦截器
        beanNameAutoProxyCreator.setInterceptorNames("transactionInterceptor", "druidStatInterceptor");
        // Interceptors apply in the listed order, so transactionInterceptor is the outer one and
        // druidStatInterceptor runs inside the transaction, timing the method without its commit.
        // Matching is by bean name only, so a bean whose name does not end in ServiceImpl or
        // ManagerImpl gets no proxy from this creator.
        return beanNameAutoProxyCreator;
    }

    /**
     * 为持久层异常提供转译.
     * 在标注了@Repository的的bean中才起作用
     */
    @Bean
    public PersistenceExceptionTranslationPostProcessor persistenceExceptionTranslationPostProcessor() {
        // Wraps each @Repository bean in a proxy that turns native persistence exceptions into
        // Spring's DataAccessException hierarchy, using the PersistenceExceptionTranslator beans
        // found in the container.
        return new PersistenceExceptionTranslationPostProcessor();
    }


    /**
     * 配置HibernateTemplate
     */
    @Bean(name = "hibernateTemplate")
    public HibernateTemplate hibernateTemplate() {
        // The template receives the same singleton SessionFactory as transactionManager(), so its
        // operations use the session that the manager binds for a transaction started by the
        // interceptor.
        HibernateTemplate hibernateTemplate = new HibernateTemplate();
        hibernateTemplate.setSessionFactory(sessionFactory());
        return hibernateTemplate;
    }

}
