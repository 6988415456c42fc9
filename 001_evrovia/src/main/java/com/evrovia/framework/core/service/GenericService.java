/*
 * Declares the generic persistence contract for entities of type T: writes, reads, four query
 * families and stored procedure calls. Many operations come in up to three shapes. One is bound to
 * T, one takes an explicit Class for another GenericEntity subtype S, and one names the entity
 * class by String and takes a plain Object. Most query families pair a List result with a Page
 * result that adds offset and limit. The interface fixes only signatures; transactions and error
 * handling belong to implementations.
 */
package com.evrovia.framework.core.service;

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
 * T is bounded by GenericEntity, so every typed overload works only on entity subclasses.
 */
public interface GenericService<T extends GenericEntity> {

    // 对象操作

    //保存

    Serializable save(T po);
    <S extends GenericEntity> Serializable save(Class<S> poClass, S po);

    /**
     * The class is given by name and the object as Object, so a mismatch between the two cannot be
     * caught at compile time.
     */
    Serializable save(String poClassName, Object po);

    //持久化
    void persist(T po);
    <S extends GenericEntity> void persist(Class<S> poClass, S po);

    /**
     * Unlike save, persist hands back no Serializable result.
     */
    void persist(String poClassName, Object po);


    /**
     * 保存/更新
     * @param po
     */
    void saveOrUpdate(T po);

    /**
     * 保存/更新PO
     * @param poClassName
     * @param po
     * @see #save(String, Object)
     * @see #update(String, Object)
     */
    void saveOrUpdate(String poClassName, Object po);

    /**
     * 更新PO
     * @param po
     */
    void update(T po);

    <S extends GenericEntity> void update(Class<S> poClass, S po);

    /**
     * 更新PO
     * @param poClassName
     * @param po
     * @see #update(GenericEntity)
     */
    void update(String poClassName, Object po);


    /**
     * 合并PO
     * @param po
     * @return
     */
    T merge(T po);

    /**
     * 合并PO
     * @param poClass
     * @param po
     * @see #merge(GenericEntity)
     * @return
     */
    <S extends GenericEntity> S merge(Class<S> poClass, S po);

    /**
     * 合并PO
     * @param poClassName
     * @param po
     * @see #merge(GenericEntity)
     * @return
     */
    Object merge(String poClassName, Object po);

    /**
     * 删除PO
     * @param po
     */
    void delete(T po);

    <S extends GenericEntity> void delete(Class<S> poClass, S po);

     /**
     * 删除PO
     * @param poClassName
     * @param po
     * @see #delete(GenericEntity)
     */
    void delete(String poClassName, Object po);

    /**
     * 刷新PO
     * @param po
     */
    void refresh(T po);

    /**
     * 刷新PO
     * @param poClass
     * @param po
     * @see #refresh(GenericEntity)
     */
    <S extends GenericEntity> void refresh(Class<S> poClass, S po);

    /**
     * 刷新PO
     * @param poClassName
     * @param po
     * @see #refresh(GenericEntity)
     */
    void refresh(String poClassName, Object po);


    /**
     * 批量保存新对象
     * @param pos
     * @return
     */
    List<Serializable> saveAll(Iterable<T> pos);

    /**
     * 批量保存新对象
     * @param poClass
     * @param pos
     * @see #saveAll(Iterable)
     * @return
     */
    <S extends GenericEntity> List<Serializable> saveAll(Class<S> poClass, Iterable<S> pos);

    /**
     * 批量保存新对象
     * @param pos
     * @return
     */
    List<Serializable> saveAllInBatch(Iterable<T> pos);

    // load get

    /**
     * @param id
     * @return
     */
    T get(final Serializable id);

    <S extends GenericEntity> S get(Class<S> poClass, final Serializable id);

    /**
     * Untyped counterpart of get: the caller must cast the Object result to the class named by
     * poClassName.
     */
    Object get(String poClassName, final Serializable id);

    /**
     * load takes the same id argument as get; how the two differ is decided by the implementation,
     * not by this contract.
     */
    T load(final Serializable id);

    /**
     * lazies are passed as varargs, so a call that names none still compiles.
     */
    T loadWithLazy(final Serializable id, String... lazies);

    <S extends GenericEntity> S load(Class<S> poClass, final Serializable id);

    <S extends GenericEntity> S loadWithLazy(Class<S> poClass, final Serializable id, String... lazies);

    /**
     * Like the untyped get, this returns Object, and the caller must cast it.
     */
    Object load(String poClassName, final Serializable id);

    // find
    List<T> findByQueryName(final String queryName, List<QueryParameter> parameters);
    /**
     * offset and limit are boxed Integers, so callers may pass null; what null means is left to
     * the implementation.
     */
    Page<T> findByQueryName(final String queryName, List<QueryParameter> parameters, final Integer offset, final Integer limit);
    <S extends GenericEntity> List<S> findByQueryName(final String queryName, List<QueryParameter> parameters, final Class<S> poClass);
    <S extends GenericEntity> Page<S> findByQueryName(final String queryName, List<QueryParameter> parameters, final Integer offset, final Integer limit,  final Class<S> poClass);

    /**
     * The query string arrives with a separate list of QueryParameter values instead of values
     * written into the text.
     */
    List<T> findByHQL(final String hql, List<QueryParameter> parameters);

    Page<T> findByHQL(final String hql, List<QueryParameter> parameters, final Integer offset, final Integer limit);

    <S extends GenericEntity> List<S> findByHQL(final String hql, List<QueryParameter> parameters, final Class<S> poClass);

    <S extends GenericEntity> Page<S> findByHQL(final String hql, List<QueryParameter> parameters, final Integer offset, final Integer limit, final Class<S> poClass);


    /**
     * Same four shapes as the HQL family but takes an SQL string; the overloads with poClass type
     * their results as S.
     */
    List<T> findBySQL(final String sql, List<QueryParameter> parameters);

    Page<T> findBySQL(final String sql, List<QueryParameter> parameters, final Integer offset, final Integer limit);

    <S extends GenericEntity> List<S> findBySQL(final String sql, List<QueryParameter> parameters, final Class<S> poClass);

    <S extends GenericEntity> Page<S> findBySQL(final String sql, List<QueryParameter> parameters, final Integer offset, final Integer limit, final Class<S> poClass);

    /**
     * A Hibernate DetachedCriteria is built without a session, so callers can assemble it outside
     * the service and pass it in.
     */
    List<T> findByCriteria(final DetachedCriteria detachedCriteria);
    Page<T> findByCriteria(final DetachedCriteria detachedCriteria, final Integer offset, final Integer limit);
    <S extends GenericEntity> List<S> findByCriteria(final DetachedCriteria detachedCriteria, final Class<S> poClass);
    <S extends GenericEntity> Page<S> findByCriteria(final DetachedCriteria detachedCriteria, final Integer offset, final Integer limit,  final Class<S> poClass);

    /**
     * The Predicate list is the filter; the overloads below add paging, a Sorts order, or both.
     */
    List<T> findByFilter(List<Predicate> predicates);
    Page<T> findByFilter(List<Predicate> predicates, final Integer offset, final Integer limit);
    List<T> findByFilter(List<Predicate> predicates, Sorts sorts);
    Page<T> findByFilter(List<Predicate> predicates, Sorts sorts, final Integer offset, final Integer limit);

    /**
     * Filter and sort conditions come as String-keyed maps here, and this form exists only with
     * paging.
     */
    Page<T> findByFilter(Map<String, Object> filterConditions, Map<String, String> sortConditions, final Integer offset, final Integer limit);

    /**
     * Returns a single T, not a list, for one property name and value.
     */
    T findUniqueBy(String propertyName, Object value);
    <S extends GenericEntity> S findUniqueBy(String propertyName, Object value, Class<S> poClass);

    /**
     * ids are Strings here, while get and load take Serializable ids.
     */
    List<T> findAll(List<String> ids);
    <S extends GenericEntity> List<S> findAll(List<String> ids, Class<S> poClass);

    // call storeprocedure

	/**
	 * 执行数据库 Function
	 * @param spStoreFunction
	 */	
	public <S> S executeStoreFunction(final String spStoreFunction, Class<S> returnType);
	
    /**
     * 执行存储过程(不需要输入输出回调处理)
     * @param spProcedure
     */
    public void executeStoreProcedure(String spProcedure);
    
	/**
	 * 执行存储过程
	 * @param spProcedure	 存储过程名或SQL 
	 * @param outParameters	 spProcedure 中需要的OUT 类型参数
	 * @param inParameters	 spProcedure 中需要的非 OUT 类型参数
	 * @return
	 */
    public Object[] executeStoreProcedure(String spProcedure, SpParameters outParameters,Object... inParameters);
}
