/*
 * Generic Hibernate data-access base: a subclass names its entity type through getEntityClass(),
 * and every operation then runs on the current Session of the Spring-injected SessionFactory.
 * Writes delegate directly to Session methods. Reads come through HQL, named queries, native SQL,
 * Criteria and Predicate lists. Paged variants count matching rows first, then fetch one window
 * and wrap it in a Page. Soft deletion shows in two ways: most text queries are rejected unless
 * they mention "removed", and Criteria-built reads add removed = false themselves. Named
 * parameters are bound in one shared helper.
 */
package com.evrovia.framework.core.dao.impl;

import com.evrovia.framework.core.bo.GenericEntity;
import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.bo.Sort;
import com.evrovia.framework.core.bo.Sorts;
import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.core.dao.support.HqlUtils;
import com.evrovia.framework.core.dao.support.Predicate;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.core.exception.DAOException;
import com.evrovia.framework.core.storeprocedure.SpParameters;
import com.evrovia.framework.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.internal.CriteriaImpl;
import org.hibernate.procedure.ProcedureCall;
import org.hibernate.procedure.ProcedureOutputs;
import org.hibernate.transform.Transformers;
import org.hibernate.type.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.orm.hibernate5.support.HibernateDaoSupport;
import org.springframework.util.Assert;

/**
 * HQL,SQL查询；分页查询；Criteria查询。
 */
@SuppressWarnings("unchecked")
public abstract class GenericRepositoryImpl<T extends GenericEntity> extends HibernateDaoSupport
        implements GenericRepository<T> {

    Logger logger = LoggerFactory.getLogger(GenericRepositoryImpl.class);
    /**
     * Read with a Spring expression from the "database" bean's property map; saveAllInBatch
     * divides by it, so it must be set and positive before that method is used.
     */
    @Value("#{database['smart.repository.batch.number']}")
    public Integer batchNumber;
    /**
     * Target class for every overload that takes no class argument; the constructors fill it,
     * though those overloads call getEntityClass() again rather than reading this field.
     */
    protected Class<T> entityClass;

    /**
     * Calls the abstract getEntityClass() while the superclass is still being built, before
     * subclass field initializers run, so an override must return a constant or class literal, not
     * a subclass field.
     */
    public GenericRepositoryImpl() {
        entityClass = getEntityClass();
    }

    public GenericRepositoryImpl(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    /**
     * Supplies the entity type that the class-less overloads pass to Session and Criteria calls.
     */
    public abstract Class<T> getEntityClass();

    /**
     * Injects the factory into HibernateDaoSupport; currentSession(), used by every method here,
     * reads it and needs a session bound to the current context, as a Spring-managed transaction
     * provides.
     */
    @Autowired
    public void setDefaultSessionFactory(SessionFactory sessionFactory) {
        super.setSessionFactory(sessionFactory);
    }

    /*****
     * CRUD操作	 *
     */

    public Serializable save(T entity) {
        // Returns the identifier Hibernate generated or assigned for the newly saved entity.
        return currentSession().save(entity);
    }

    /**
     * The entity name is the class's fully qualified name, which selects the mapping explicitly
     * instead of inferring it from the object's runtime class.
     */
    public <S extends GenericEntity> Serializable save(Class<S> thisClass, S object) {
        return currentSession().save(thisClass.getName(), object);
    }

    public Serializable save(String entityName, Object entity) {
        return currentSession().save(entityName, entity);
    }

    public void persist(T object) {
        currentSession().persist(object);
    }

    public <S extends GenericEntity> void persist(Class<S> thisClass, S object) {
        currentSession().persist(thisClass.getName(), object);
    }

    public void persist(String entityName, Object object) {
        currentSession().persist(entityName, object);
    }

    public void saveOrUpdate(T object) {
        currentSession().saveOrUpdate(object);
    }

    public void saveOrUpdate(String entityName, Object object) {
        currentSession().saveOrUpdate(entityName, object);
    }

    public void update(T object) {
        currentSession().update(object);
    }

    public <S extends GenericEntity> void update(Class<S> thisClass, S object) {
        currentSession().update(thisClass.getName(), object);
    }

    public void update(String entityName, Object object) {
        currentSession().update(entityName, object);
    }

    /**
     * Returns the managed copy; the argument itself stays detached, so callers must go on with the
     * returned instance.
     */
    public T merge(T object) {
        return (T) currentSession().merge(object);
    }

    public <S extends GenericEntity> S merge(Class<S> thisClass, S object) {
        return (S) currentSession().merge(thisClass.getName(), object);
    }

    public Object merge(String entityName, Object object) {
        return currentSession().merge(entityName, object);
    }

    public void delete(T object) {
        currentSession().delete(object);
    }

    public <S extends GenericEntity> void delete(Class<S> thisClass, S object) {
        currentSession().delete(thisClass.getName(), object);
    }

    public void delete(String entityName, Object object) {
        currentSession().delete(entityName, object);
    }

    /**
     * Saves only entities whose id is blank, treating a filled id as already persisted; nulls are
     * skipped. The returned list holds identifiers in iteration order and can be shorter than the
     * input.
     */
    public List<Serializable> saveAll(Iterable<T> entities) {
        List<Serializable> serializables = new ArrayList<Serializable>();
        for (T entity : entities) {
            if (entity != null && StringUtils.isBlank(entity.getId())) {
                serializables.add(save(entity));
            }
        }
        return serializables;
    }

    /**
     * Same skip rules as saveAll, with each save naming the mapping by thisClass.
     */
    public <S extends GenericEntity> List<Serializable> saveAll(Class<S> thisClass, Iterable<S> entities) {
        List<Serializable> serializables = new ArrayList<Serializable>();
        for (S entity : entities) {
            if (entity != null && StringUtils.isBlank(entity.getId())) {
                serializables.add(save(thisClass, entity));
            }
        }
        return serializables;
    }

    /**
     * 分批插入，按批次刷新并清空会话
     */
    public List<Serializable> saveAllInBatch(Iterable<T> entities) {
        // Flushes and clears the session periodically so the first-level cache does not grow with
        // the whole input, and commits once at the end.
        List<Serializable> serializables = new ArrayList<Serializable>();
        Session session = currentSession();
        // Opens its own transaction on the current session and commits it after the loop, so this
        // method controls the transaction boundary itself rather than joining one the caller
        // holds.
        session.beginTransaction();
        // Counts every element, including nulls and skipped ones, so batches are measured in input
        // positions, not in saved rows.
        Integer index = 0;
        for (T entity : entities) {
            if (entity != null && StringUtils.isBlank(entity.getId())) {
                serializables.add(save(entity));
            }
            // The test runs before increment, so it fires at index 0 too; with batchNumber 50 the
            // flush happens after the 1st, 51st, 101st element and so on, and clear() detaches
            // everything saved so far.
            if (index % batchNumber == 0) {
                session.flush();
                session.clear();
            }
            index++;
        }
        session.getTransaction().commit();
        return serializables;
    }


    public void refresh(T object) {
        currentSession().refresh(object);
    }

    public <S extends GenericEntity> void refresh(Class<S> thisClass, S object) {
        currentSession().refresh(thisClass.getName(), object);
    }

    public void refresh(String entityName, Object object) {
        currentSession().refresh(entityName, object);
    }

    /**
     * Returns null when no row has this id, unlike load, which hands back a proxy.
     */
    public T get(Serializable id) {
        return (T) currentSession().get(getEntityClass(), id);
    }

    public <S extends GenericEntity> S get(Class<S> thisClass, Serializable id) {
        return (S) currentSession().get(thisClass, id);
    }

    public Object get(String entityName, Serializable id) {
        return currentSession().get(entityName, id);
    }

    /**
     * Hibernate returns an uninitialized proxy here; a missing row surfaces only when the proxy is
     * first touched.
     */
    public T load(Serializable id) {
        return (T) currentSession().load(getEntityClass(), id);
    }

    /**
     * Loads the proxy, then walks each named property through a BeanWrapper and forces Hibernate
     * to initialize it, so the returned object can be used after the session closes. For a
     * collection value each element is initialized, which also fills the collection itself.
     */
    public T loadWithLazy(Serializable id, String... propertyNames) {
        T object = load(id);
        if (object == null) {
            throw new DAOException("用主键[" + id + "]查询对象[" + getEntityClass().getName() + "]不存在！");
        }
        BeanWrapper beanWrapper = new BeanWrapperImpl(object);
        // Property names follow BeanWrapper path syntax; a bad name raises a Spring
        // BeansException, which is not wrapped here and propagates as is.
        for (Integer i = 0; i < propertyNames.length; i++) {
            try {
                Object result = beanWrapper.getPropertyValue(propertyNames[i]);
                // Non-collection values, including null, go to Hibernate.initialize directly.
                if (Collection.class.isInstance(result) && (result != null)) {
                    Collection<Object> c = (Collection<Object>) result;
                    Iterator<Object> it = c.iterator();
                    while (it.hasNext()) {
                        Hibernate.initialize(it.next());
                    }
                } else {
                    Hibernate.initialize(result);
                }
            } catch (org.hibernate.HibernateException e) {
                // Only Hibernate failures during initialization are turned into DAOException, with
                // the cause kept.
                throw new DAOException("以主键[" + id + "]不能够完成对象[" + id + "]的懒加载工作！", e);
            }
        }
        return object;
    }

    public <S extends GenericEntity> S load(Class<S> thisClass, Serializable id) {
        return (S) currentSession().load(thisClass, id);
    }

    /**
     * Same initialization walk as the entity-class version, but loading the proxy for thisClass.
     */
    public <S extends GenericEntity> S loadWithLazy(Class<S> thisClass, Serializable id, String... propertyNames) {
        S object = load(thisClass, id);
        if (object == null) {
            throw new DAOException("用主键[" + id + "]查询对象[" + getEntityClass().getName() + "]不存在！");
        }
        BeanWrapper beanWrapper = new BeanWrapperImpl(object);
        for (Integer i = 0; i < propertyNames.length; i++) {
            try {
                Object result = beanWrapper.getPropertyValue(propertyNames[i]);
                if (Collection.class.isInstance(result) && (result != null)) {
                    Collection<Object> c = (Collection<Object>) result;
                    Iterator<Object> it = c.iterator();
                    while (it.hasNext()) {
                        Hibernate.initialize(it.next());
                    }
                } else {
                    Hibernate.initialize(result);
                }
            } catch (org.hibernate.HibernateException e) {
                throw new DAOException("以主键[" + id + "]不能够完成对象[" + id + "]的懒加载工作！", e);
            }
        }
        return object;
    }

    public Object load(String entityName, Serializable id) {
        return currentSession().load(entityName, id);
    }


    /**
     * Plain Criteria on the entity class with no soft-delete filter, so removed rows come back
     * too.
     */
    public List<T> findAll() {
        Criteria criteria = currentSession().createCriteria(getEntityClass());
        return criteria.list();
    }
    /******
     * HQL,SQL查询
     */

    public List<T> findByQueryName(String queryName, List<QueryParameter> params) {
        return findByQueryName(queryName, params, getEntityClass());
    }

    public Page<T> findByQueryName(String queryName, List<QueryParameter> params, Integer pageNumber, Integer pageSize) {
        return findByQueryName(queryName, params, pageNumber, pageSize, getEntityClass());
    }

    /**
     * Looks up a query declared by name in the mapping metadata; resultClass only fixes the
     * generic return type and is not used by the query.
     */
    public <S extends GenericEntity> List<S> findByQueryName(String queryName, List<QueryParameter> params, Class<S> resultClass) {
        Assert.notNull(queryName, "查询语句不能为空！");
        Query query = this.currentSession().getNamedQuery(queryName);
        // Guard shared with the other text-query methods: the query text must contain the
        // substring "removed", otherwise DAOException is thrown before any binding.
        if (!removeProperty(query.getQueryString())) {
            throw new DAOException("查询语句中为设置删除属性！");
        }
        setQueryParameters(query, params);
        return query.list();
    }

    /**
     * Paged named query: checks the soft-delete marker, counts with a derived count query, returns
     * an empty Page when nothing matches, and otherwise fetches the requested window.
     */
    public <S extends GenericEntity> Page<S> findByQueryName(String queryName, List<QueryParameter> params, Integer pageNumber, Integer pageSize, Class<S> resultClassr) {
        Query query = this.currentSession().getNamedQuery(queryName);
        if (!removeProperty(query.getQueryString())) {
            throw new DAOException("查询语句中为设置删除属性！");
        }
        // HqlUtils derives the count statement from the named query's text, and countByHQL binds
        // the same params to it, so every parameter must also appear in the count form.
        String countHql = HqlUtils.getCountHql(query.getQueryString());
        Integer totalCount = countByHQL(countHql, params);
        // An empty Page is returned without running the data query when the count is zero.
        if (totalCount < 1) {
            return new Page<S>();
        }
        setQueryParameters(query, params);
        // Page numbers below 1 are clamped, so 0 or -3 both fetch the first page.
        if (pageNumber < 1) {
            pageNumber = 1;
        }
        // setFirstResult is zero-based, so subtracting one treats startIndex as one-based: if it
        // comes back as 21, rows are taken from offset 20.
        Integer startIndex = Page.getStartOfAnyPage(pageNumber, pageSize);
        List<S> list = query.setFirstResult(startIndex - 1).setMaxResults(pageSize).list();
        Integer avaCount = (list == null) ? 0 : list.size();
        return new Page<S>(startIndex, avaCount, totalCount, pageSize, list);
    }


    public List<T> findByHQL(String hql, List<QueryParameter> params) {
        return findByHQL(hql, params, getEntityClass());
    }


    public List<T> findByHQL(String hql, List<QueryParameter> params, Boolean ignoreRemoved) {
        return findByHQL(hql, params, getEntityClass(), ignoreRemoved);
    }


    /**
     * Like findByHQL but the result type is unrestricted, for scalar or projection queries; the
     * "removed" text guard still applies.
     */
    public <S> List<S> findByHqlInAnyResult(String hql, List<QueryParameter> params, Class<S> resultClass) {
        Assert.notNull(hql, "查询语句不能为空！");
        if (!removeProperty(hql)) {
            throw new DAOException("查询语句中为设置删除属性！");
        }
        Query query = currentSession().createQuery(hql);
        setQueryParameters(query, params);
        return query.list();
    }


    /**
     * Each entry becomes a LIKE with MatchMode.ANYWHERE, so {"name": "ab"} matches any name
     * containing "ab". Unknown top-level property names throw DAOException instead of being
     * skipped.
     */
    public List<T> findByLike(Map<String, Object> filter) {
        Criteria criteria = currentSession().createCriteria(getEntityClass());
        Iterator<String> iter = filter.keySet().iterator();
        while (iter.hasNext()) {
            String name = iter.next();
            if (!filterProperty(name)) {
                throw new DAOException("Could not resolve property:" + name);
            }
            // The value is cast to String, so a non-string filter value fails with
            // ClassCastException; no removed = false restriction is added here.
            criteria.add(Restrictions.like(name, (String) filter.get(name), MatchMode.ANYWHERE));
        }
        return criteria.list();
    }


    public Page<T> findByHQL(String hql, List<QueryParameter> params, Integer pageNumber, Integer pageSize) {
        return findByHQL(hql, params, pageNumber, pageSize, getEntityClass());
    }


    /**
     * When ignoreRemoved is true the "removed" text guard is skipped, letting queries over
     * soft-deleted rows through.
     */
    public <S extends GenericEntity> List<S> findByHQL(String hql, List<QueryParameter> params, Class<S> resultClass, Boolean ignoreRemoved) {
        Assert.notNull(hql, "查询语句不能为空！");
        if (!ignoreRemoved) {
            if (!removeProperty(hql)) {
                throw new DAOException("查询语句中为设置删除属性！");
            }
        }
        Query query = currentSession().createQuery(hql);
        setQueryParameters(query, params);
        return query.list();
    }


    /**
     * Delegates with ignoreRemoved false, so the text guard always applies.
     */
    public <S extends GenericEntity> List<S> findByHQL(String hql, List<QueryParameter> params, Class<S> resultClass) {
        return findByHQL(hql, params, resultClass, false);
    }


    /**
     * Same count-then-window flow as the paged named query, with the count statement derived from
     * the given HQL.
     */
    public <S extends GenericEntity> Page<S> findByHQL(String hql, List<QueryParameter> params, Integer pageNumber, Integer pageSize, Class<S> resultClass) {
        Assert.notNull(hql, "查询语句不能为空！");
        if (!removeProperty(hql)) {
            throw new DAOException("查询语句中为设置删除属性！");
        }
        Query query = currentSession().createQuery(hql);
        String countHql = HqlUtils.getCountHql(hql);
        Integer totalCount = countByHQL(countHql, params);
        if (totalCount < 1) {
            return new Page<S>();
        }
        setQueryParameters(query, params);
        if (pageNumber < 1) {
            pageNumber = 1;
        }
        Integer startIndex = Page.getStartOfAnyPage(pageNumber, pageSize);
        List<S> list = query.setFirstResult(startIndex - 1).setMaxResults(pageSize).list();
        Integer avaCount = (list == null) ? 0 : list.size();
        return new Page<S>(startIndex, avaCount, totalCount, pageSize, list);
    }


    public List<T> findBySQL(String sql, List<QueryParameter> params) {
        return findBySQL(sql, params, getEntityClass());
    }


    public Page<T> findBySQL(String sql, List<QueryParameter> params, Integer pageNumber, Integer pageSize) {
        return findBySQL(sql, params, pageNumber, pageSize, getEntityClass());
    }


    /**
     * addEntity maps each result row onto resultClass, so the selected columns must cover that
     * entity's mapped columns.
     */
    public <S extends GenericEntity> List<S> findBySQL(String sql, List<QueryParameter> params, Class<S> resultClass) {
        Assert.notNull(sql, "查询语句不能为空！");
        if (!removeProperty(sql)) {
            throw new DAOException("查询语句中为设置删除属性！");
        }
        SQLQuery query = currentSession().createSQLQuery(sql).addEntity(resultClass);
        setQueryParameters(query, params);
        return query.list();
    }


    /**
     * Native SQL paging: the count statement is derived by HqlUtils from the SQL text and run
     * through countBySQL; this variant does not apply the "removed" text guard.
     */
    public <S extends GenericEntity> Page<S> findBySQL(String sql, List<QueryParameter> params, Integer pageNumber, Integer pageSize, Class<S> resultClass) {
        Assert.notNull(sql, "查询语句不能为空！");
        SQLQuery query = currentSession().createSQLQuery(sql).addEntity(resultClass);
        String countHql = HqlUtils.getCountHql(sql);
        Integer totalCount = countBySQL(countHql, params);
        if (totalCount < 1) {
            return new Page<S>();
        }
        setQueryParameters(query, params);
        if (pageNumber < 1) {
            pageNumber = 1;
        }
        Integer startIndex = Page.getStartOfAnyPage(pageNumber, pageSize);
        List<S> list = query.setFirstResult(startIndex - 1).setMaxResults(pageSize).list();
        Integer avaCount = (list == null) ? 0 : list.size();
        return new Page<S>(startIndex, avaCount, totalCount, pageSize, list);
    }


    /**
     * Column aliases in the SQL must match property names of resultClass for aliasToBean. The
     * derived count goes through countBySQL.
     */
    public <S> Page<S> findBySQLWithTranferClass(String sql, List<QueryParameter> params, Integer pageNumber, Integer pageSize, Class<S> resultClass) {
        Assert.notNull(sql, "查询语句不能为空！");
        SQLQuery query = currentSession().createSQLQuery(sql);
        query.setResultTransformer(Transformers.aliasToBean(resultClass));
        String countHql = HqlUtils.getCountHql(sql);
        Integer totalCount = countBySQL(countHql, params);
        if (totalCount < 1) {
            return new Page<S>();
        }
        setQueryParameters(query, params);
        if (pageNumber < 1) {
            pageNumber = 1;
        }
        Integer startIndex = Page.getStartOfAnyPage(pageNumber, pageSize);
        List<S> list = query.setFirstResult(startIndex - 1).setMaxResults(pageSize).list();
        Integer avaCount = (list == null) ? 0 : list.size();
        return new Page<S>(startIndex, avaCount, totalCount, pageSize, list);
    }

    /*****
     * Criteria查询	 *
     */

    public List<T> findByCriteria(DetachedCriteria detachedCriteria) {
        return findByCriteria(detachedCriteria, getEntityClass());
    }


    public Page<T> findByCriteria(DetachedCriteria detachedCriteria, Integer pageNumber, Integer pageSize) {
        return findByCriteria(detachedCriteria, pageNumber, pageSize, getEntityClass());
    }


    /**
     * Binds the detached criteria to the current session; thisClass only sets the return type, the
     * criteria's own root class decides what is queried.
     */
    public <S extends GenericEntity> List<S> findByCriteria(DetachedCriteria detachedCriteria, Class<S> thisClass) {
        Criteria criteria = detachedCriteria.getExecutableCriteria(this.currentSession());
        return criteria.list();
    }

    /**
     * Counts first, then pages. The existing projection is saved, replaced by rowCount for the
     * count, and put back; the orderings are taken out for the count and put back for the page.
     * Setting a projection also switches the result transformer, so with no original projection
     * ROOT_ENTITY is set again to get entities rather than raw rows.
     */
    public <S extends GenericEntity> Page<S> findByCriteria(DetachedCriteria detachedCriteria, Integer pageNumber, Integer pageSize, Class<S> thisClass) {
        if (pageNumber < 1) {
            pageNumber = 1;
        }
        Integer startIndex = Page.getStartOfAnyPage(pageNumber, pageSize);
        // The cast to CriteriaImpl gives access to the projection and order list, which the public
        // Criteria interface does not expose.
        Criteria criteria = detachedCriteria.getExecutableCriteria(this.currentSession());
        CriteriaImpl criteriaImpl = (CriteriaImpl) criteria;
        Projection projection = criteriaImpl.getProjection();
        List<CriteriaImpl.OrderEntry> orderings = new ArrayList<CriteriaImpl.OrderEntry>();
        // The loop's update clause removes each ordering from the criteria right after copying it,
        // leaving the criteria order-free for the count.
        for (Iterator<CriteriaImpl.OrderEntry> it = criteriaImpl.iterateOrderings(); it.hasNext(); it.remove()) {
            orderings.add(it.next());
        }
        // Unlike the HQL and SQL paths, the data query still runs when the count is zero, giving a
        // Page with an empty list.
        Integer totalCount = ((Long) criteria.setProjection(Projections.rowCount()).uniqueResult()).intValue();
        criteria.setProjection(projection);
        for (CriteriaImpl.OrderEntry ordering : orderings) {
            ordering.getCriteria().addOrder(ordering.getOrder());
        }
        if (projection == null) {
            criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
        }
        List<S> list = criteria.setFirstResult(startIndex - 1).setMaxResults(pageSize).list();
        Integer avaCount = (list == null) ? 0 : list.size();
        return new Page<S>(startIndex, avaCount, totalCount, pageSize, list);
    }

    /***
     * Predicate条件查询
     */

    public List<T> findByFilter(List<Predicate> filter) {
        return findByFilter(filter, null);
    }


    public Page<T> findByFilter(List<Predicate> filter, Integer pageNumber,
                                Integer pageSize) {
        return findByFilter(filter, null, pageNumber, pageSize);
    }


    /**
     * Builds a Criteria from Predicate objects, then adds removed = false and the requested
     * sorting. A null filter list means no extra conditions.
     */
    public List<T> findByFilter(List<Predicate> filter, Sorts sorts) {
        Criteria criteria = this.currentSession().createCriteria(getEntityClass());
        if (filter != null) {
            for (Predicate predicate : filter) {
                if (predicate != null) {
                    // Predicates whose top-level property cannot be read on the entity are logged
                    // and skipped instead of failing the call.
                    if (filterProperty(predicate.getPropertyName())) {
                        predicate.toCriterion(criteria);
                    } else {
                        logger.error("参数[" + predicate.getPropertyName() + "]在对象中不存在！");
                    }
                }
            }
        }
        // Soft-deleted rows are always excluded here, whatever the predicates say.
        criteria.add(Restrictions.eq("removed", false));
        orderBy(criteria, sorts);
        return criteria.list();
    }


    /**
     * Paged version of the Predicate query: same predicate handling and removed = false
     * restriction, then a row count and a window fetch on one Criteria.
     */
    public Page<T> findByFilter(List<Predicate> filter, Sorts sorts,
                                Integer pageNumber, Integer pageSize) {
        Criteria criteria = this.currentSession().createCriteria(getEntityClass());
        for (Predicate predicate : filter) {
            if (predicate != null) {
                if (filterProperty(predicate.getPropertyName())) {
                    predicate.toCriterion(criteria);
                } else {
                    logger.error("参数[" + predicate.getPropertyName() + "]在对象中不存在！");
                }
            }
        }
        criteria.add(Restrictions.eq("removed", false));
        // Clearing the projection and restoring ROOT_ENTITY after the rowCount projection makes
        // the same Criteria return entities again; the ordering is added only after counting.
        criteria.setProjection(null);
        criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
        if (pageNumber < 1) {
            pageNumber = 1;
        }
        Integer startIndex = Page.getStartOfAnyPage(pageNumber, pageSize);
        Integer totalCount = ((Long) criteria.setProjection(Projections.rowCount()).uniqueResult()).intValue();
        criteria.setProjection(null);
        criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
        orderBy(criteria, sorts);
        List<T> list = criteria.setFirstResult(startIndex - 1).setMaxResults(pageSize).list();
        Integer avaCount = (list == null) ? 0 : list.size();
        return new Page<T>(startIndex, avaCount, totalCount, pageSize, list);
    }

    public T findUniqueBy(String name, Object value) {
        return findUniqueBy(name, value, getEntityClass());
    }


    /**
     * Equality on one property plus removed = false; returns null when nothing matches, and
     * uniqueResult fails if more than one live row matches.
     */
    public <S extends GenericEntity> S findUniqueBy(String name, Object value, Class<S> thisClass) {
        Criteria criteria = currentSession().createCriteria(thisClass);
        criteria.add(Restrictions.eq(name, value));
        criteria.add(Restrictions.eq("removed", false));
        return (S) criteria.uniqueResult();
    }

    /****
     * 存储过程查询
     */

    public <S> S executeStoreFunction(String functionName, Class<S> resultType) {
        // Runs a stored procedure by name and returns its output parameter named "UUID", cast to
        // resultType.
        ProcedureCall procedureCall = currentSession().createStoredProcedureCall(functionName);
        ProcedureOutputs procedureOutputs = procedureCall.getOutputs();
        return (S) procedureOutputs.getOutputParameterValue("UUID");
    }


    /**
     * Executes the procedure via getOutputs() and ignores any results it produces.
     */
    public void executeStoreProcedure(String storeProcedureName) {
        ProcedureCall procedureCall = currentSession().createStoredProcedureCall(storeProcedureName);
        procedureCall.getOutputs();
    }

    @Override
    public Object[] executeStoreProcedure(String name, SpParameters parameters, Object... inValues) {
        return null;
    }

    /*****
     * 辅助方法	 *
     */

    static void setQueryParameters(Query query, List<? extends QueryParameter> params) {
        // Binds named parameters only; a null list binds nothing, and each parameter must have a
        // name.
        if (params != null) {
            for (QueryParameter param : params) {
                String name = param.getName();
                Object value = param.getValue();
                Type type = param.getType();
                Assert.notNull(name, "查询参数定位符名称不能为空！");
                // Without an explicit type Hibernate infers one from the value; a Collection value
                // is bound as a list, as needed for IN (:name) clauses.
                if (type == null) {
                    if (Collection.class.isInstance(value)) {
                        query.setParameterList(name, (Collection<?>) value);
                    } else {
                        query.setParameter(name, value);
                    }
                } else {
                    if (Collection.class.isInstance(value)) {
                        query.setParameterList(name, (Collection<?>) value, type);
                    } else {
                        query.setParameter(name, value, type);
                    }
                }
            }
        }
    }

    /**
     * Expects a count statement: uniqueResult must be a Long, as HQL count() gives; Hibernate
     * errors are wrapped in DAOException.
     */
    public Integer countByHQL(String hql, List<QueryParameter> params) {
        try {
            Query query = currentSession().createQuery(hql);
            setQueryParameters(query, params);
            return ((Long) query.uniqueResult()).intValue();
        } catch (HibernateException ex) {
            throw new DAOException(ex);
        }
    }

    public Integer countBySQL(String sql, List<QueryParameter> params) {
        try {
            SQLQuery query = currentSession().createSQLQuery(sql);
            setQueryParameters(query, params);
            // Oracle answers a BigDecimal, other databases a Long or BigInteger. A null result
            // throws NullPointerException.
            return ((Number) query.uniqueResult()).intValue();
        } catch (HibernateException ex) {
            throw new DAOException(ex);
        }
    }

    /**
     * Adds one ascending or descending Order per Sort in iteration order, so the first Sort is the
     * primary key of the ordering; null sorts adds nothing.
     */
    protected void orderBy(Criteria criteria, Sorts sorts) {
        if (sorts != null) {
            Iterator<Sort> itr = sorts.iterator();
            while (itr.hasNext()) {
                Sort sort = itr.next();
                criteria.addOrder(sort.isAsc() ? Order.asc(sort.getName()) : Order.desc(sort.getName()));
            }
        }
    }

    /**
     * Checks a property name by reading it through a BeanWrapper on a fresh entity instance, which
     * needs an accessible no-argument constructor. Any exception, including a failed
     * instantiation, yields false and is logged.
     */
    private Boolean filterProperty(String name) {
        try {
            // Dotted paths such as "dept.name" are not checked at all and always count as valid.
            if (StringUtils.indexOf(name, ".") < 0) {// "." 为分隔符
                BeanWrapper bw = new BeanWrapperImpl(getEntityClass().newInstance());// 获取相同的类型
                bw.getPropertyValue(name);
            }
        } catch (Exception e) {
            logger.error("不能解析属性:" + name, e);
            return false;
        }
        return true;
    }

    /**
     * Only a substring check: any occurrence of "removed", even inside another word or a comment,
     * satisfies it; a null string gives false through StringUtils.
     */
    private Boolean removeProperty(String queryString) {
        if (StringUtils.contains(queryString, "removed")) {
            return true;
        }
        return false;
    }

    @Override
    public List<T> findAll(List<String> ids) {
        return findAll(ids, getEntityClass());
    }

    /**
     * Fetches the live rows whose id is in the list; the raw-List cast only adapts the generic
     * type, since findByCriteria returns whatever thisClass's criteria yields.
     */
    @Override
    public <S extends GenericEntity> List<S> findAll(List<String> ids, Class<S> thisClass) {
        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(thisClass);
        detachedCriteria.add(Restrictions.in("id", ids));
        detachedCriteria.add(Restrictions.eq("removed", false));
        return (List<S>) (List) findByCriteria(detachedCriteria);
    }
}
