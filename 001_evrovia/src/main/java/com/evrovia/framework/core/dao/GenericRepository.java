/*
 * Declares the persistence contract for entities of type T: saving, updating, merging, deleting,
 * refreshing and loading by id. It also covers querying by named query, HQL, SQL, DetachedCriteria
 * or Predicate filters, and calling stored functions and procedures. Many operations come in
 * overloads that target T, an explicit entity Class, or an entity name string. Most finders also
 * have a paged form that takes pageNo and pageSize and returns a Page instead of a List.
 */
package com.evrovia.framework.core.dao;

import com.evrovia.framework.core.bo.GenericEntity;
import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.bo.Sorts;
import com.evrovia.framework.core.dao.support.Predicate;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.core.storeprocedure.SpParameters;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.DetachedCriteria;

/**
 * T is bound to GenericEntity, and the Class-taking overloads bound their own S the same way, so
 * one repository can also act on entity types other than T.
 */
public interface GenericRepository<T extends GenericEntity> {
    /**
     * Exposes T as a runtime Class object, which the generic parameter alone does not provide at
     * run time.
     */
    public Class<T> getEntityClass();

    // ========保存数据操作============================
    public Serializable save(T entity);

    /**
     * Returns a Serializable, the same type that get and load accept as an id.
     */
    public <S extends GenericEntity> Serializable save(Class<S> entityClass, S entity);

    /**
     * The entity-name forms take a plain Object, so the compiler checks no GenericEntity bound for
     * them.
     */
    public Serializable save(String entityName, Object entity);

    public void persist(T entity);

    public <S extends GenericEntity> void persist(Class<S> entityClass, S entity);

    public void persist(String entityName, Object entity);

    public void saveOrUpdate(T entity);

    public void saveOrUpdate(String entityName, Object entity);

    public void update(T entity);

    public <S extends GenericEntity> void update(Class<S> entityClass, S entity);

    public void update(String entityName, Object entity);

    public T merge(T entity);

    public <S extends GenericEntity> S merge(Class<S> entityClass, S entity);

    public Object merge(String entityName, Object entity);

    public void delete(T entity);

    public <S extends GenericEntity> void delete(Class<S> entityClass, S entity);

    public void delete(String entityName, Object entity);

    public void refresh(T entity);

    public <S extends GenericEntity> void refresh(Class<S> entityClass, S entity);

    public void refresh(String entityName, Object entity);

    /**
     * Accepts any Iterable, not only a Collection, and returns a List of Serializable, the same
     * type that save returns.
     */
    public List<Serializable> saveAll(Iterable<T> entities);

    public <S extends GenericEntity> List<Serializable> saveAll(Class<S> entityClass, Iterable<S> entities);

    public List<Serializable> saveAllInBatch(Iterable<T> entities);

    // ========加载查询操作============================
    public T get(Serializable id);

    public <S extends GenericEntity> S get(Class<S> entityClass, Serializable id);

    public Object get(String entityName, Serializable id);

    public T load(Serializable id);

    /**
     * The lazy property names are varargs, so a call may pass none, and the array is then empty.
     */
    public T loadWithLazy(Serializable id, String... lazyProperties);

    public <S extends GenericEntity> S load(Class<S> entityClass, Serializable id);

    public <S extends GenericEntity> S loadWithLazy(Class<S> entityClass, Serializable id, String... lazyProperties);

    public Object load(String entityName, Serializable id);

    public List<T> findAll();

    /**
     * Query parameters are passed as a List of QueryParameter objects rather than as positional
     * values or a Map.
     */
    public List<T> findByQueryName(String queryName, List<QueryParameter> params);

    public Page<T> findByQueryName(String queryName, List<QueryParameter> params, Integer pageNo, Integer pageSize);

    public <S extends GenericEntity> List<S> findByQueryName(String queryName, List<QueryParameter> params,
            Class<S> resultClass);

    public <S extends GenericEntity> Page<S> findByQueryName(String queryName, List<QueryParameter> params,
            Integer pageNo, Integer pageSize, Class<S> resultClass);

    public List<T> findByHQL(String hql, List<QueryParameter> params);

    /**
     * With ignoreRemoved true the "removed" check is skipped.
     */
    public List<T> findByHQL(String hql, List<QueryParameter> params, Boolean ignoreRemoved);

    /**
     * Unlike the other findByHQL forms, its result class is unbounded, so rows may map to any
     * type, not only a GenericEntity.
     */
    public <S> List<S> findByHqlInAnyResult(String hql, List<QueryParameter> params, Class<S> resultClass);

    public List<T> findByLike(Map<String, Object> conditions);

    public Page<T> findByHQL(String hql, List<QueryParameter> params, Integer pageNo, Integer pageSize);

    public <S extends GenericEntity> List<S> findByHQL(String hql, List<QueryParameter> params, Class<S> resultClass);

    public <S extends GenericEntity> List<S> findByHQL(String hql, List<QueryParameter> params, Class<S> resultClass,
            Boolean ignoreRemoved);

    public <S extends GenericEntity> Page<S> findByHQL(String hql, List<QueryParameter> params, Integer pageNo,
            Integer pageSize, Class<S> resultClass);

    public List<T> findBySQL(String sql, List<QueryParameter> params);

    public Page<T> findBySQL(String sql, List<QueryParameter> params, Integer pageNo, Integer pageSize);

    public <S extends GenericEntity> List<S> findBySQL(String sql, List<QueryParameter> params, Class<S> resultClass);

    public <S extends GenericEntity> Page<S> findBySQL(String sql, List<QueryParameter> params, Integer pageNo,
            Integer pageSize, Class<S> resultClass);

    /**
     * Its result class is unbounded, like findByHqlInAnyResult, unlike the other paged findBySQL
     * form, whose S must extend GenericEntity.
     */
    public <S> Page<S> findBySQLWithTranferClass(String sql, List<QueryParameter> params, Integer pageNo,
            Integer pageSize, Class<S> resultClass);

    public List<T> findByCriteria(DetachedCriteria criteria);

    public Page<T> findByCriteria(DetachedCriteria criteria, Integer pageNo, Integer pageSize);

    public <S extends GenericEntity> List<S> findByCriteria(DetachedCriteria criteria, Class<S> resultClass);

    public <S extends GenericEntity> Page<S> findByCriteria(DetachedCriteria criteria, Integer pageNo, Integer pageSize,
            Class<S> resultClass);

    public List<T> findByFilter(List<Predicate> filters);

    public Page<T> findByFilter(List<Predicate> filters, Integer pageNo, Integer pageSize);

    /**
     * The Sorts forms add ordering to the Predicate filters; the filter-only forms take no
     * ordering argument.
     */
    public List<T> findByFilter(List<Predicate> filters, Sorts sorts);

    public Page<T> findByFilter(List<Predicate> filters, Sorts sorts, Integer pageNo, Integer pageSize);

    /**
     * Returns one T for a property and value, where the other finders return a List or a Page.
     */
    public T findUniqueBy(String propertyName, Object value);

    public <S extends GenericEntity> S findUniqueBy(String propertyName, Object value, Class<S> entityClass);

    /**
     * Ids are Strings here, while get and load take a Serializable id.
     */
    public List<T> findAll(List<String> ids);

    public <S extends GenericEntity> List<S> findAll(List<String> ids, Class<S> entityClass);

    // ========存储过程工具============================
    public <S> S executeStoreFunction(String functionName, Class<S> returnType);

    /**
     * The stored routine methods repeat three signatures from AbstractJdbcDAO; the SpSupportBean
     * overload is not declared here.
     */
    public void executeStoreProcedure(String procedureName);

    public Object[] executeStoreProcedure(String procedureName, SpParameters spParameters, Object... args);

}
