/*
 * Base service for entities of type T that fills audit fields and then hands every persistence and
 * query call to the injected GenericRepository. The write methods that take T or a Class fill
 * creator and create time on insert-like calls, and last operator and last operate time on
 * update-like calls. The user name comes from getOperator and the time from the current clock.
 * Variants addressed by entity name pass straight through with no stamping. Deletes are soft: they
 * set the removed flag and then go through the matching update, while load, query and
 * stored-procedure methods return the repository's result unchanged.
 */
package com.evrovia.framework.core.service.impl;

import com.evrovia.framework.core.bo.GenericEntity;
import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.bo.Sorts;
import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.core.dao.support.Predicate;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.core.storeprocedure.SpParameters;
import com.evrovia.framework.util.SecurityUtils;
import com.evrovia.framework.util.StringUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.DetachedCriteria;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * A concrete subclass binds T, and every T-typed method then reads and writes T through
 * genericRepository; the Class-taking overloads let the same service handle other GenericEntity
 * types.
 */
public abstract class GenericServiceImpl<T extends GenericEntity> implements GenericService<T> {

	/**
	 * Package-private and filled by field injection; every delegating method below, including
	 * those a subclass inherits, goes through this one repository instance.
	 */
	@Autowired
	GenericRepository<T> genericRepository;
	Logger logger = LoggerFactory.getLogger(GenericServiceImpl.class);

	/**
	 * Gives the principal's login name for audit fields, or the literal "default" when that name
	 * is blank or when reading the principal throws any exception. It never propagates an error,
	 * so stamping cannot abort a write. Being protected, a subclass may override it, which changes
	 * every stamp set in this class.
	 */
	protected String getOperator() {
		try {
			String loginName = SecurityUtils.getPrincipal().getLoginName();
			if (!StringUtils.isBlank(loginName)) {
				return loginName;
			} else {
				return "default";
			}
		} catch (Exception ex) {
			return "default";
		}
	}

	/**
	 * 保存实例
	 * 
	 * @param entity
	 * @return 返回该实例的主键
	 */
	@Override
	public Serializable save(T entity) {
		// Unlike the other creating methods, a creator already set by the caller is kept and only
		// a blank one is replaced; create time is overwritten every time.
		if (StringUtils.isBlank(entity.getCreater())) {
			entity.setCreater(getOperator());
		}
		entity.setCreateTime(Calendar.getInstance().getTime());
		return genericRepository.save(entity);
	}

	/**
	 * Overwrites creator and create time even when they are already set, then saves under the
	 * given class rather than T.
	 */
	@Override
	public <S extends GenericEntity> Serializable save(Class<S> thisClass, S entity) {
		entity.setCreater(getOperator());
		entity.setCreateTime(Calendar.getInstance().getTime());
		return genericRepository.save(thisClass, entity);
	}

	/**
	 * No audit fields are set on saves by entity name, because the object is only known as Object
	 * here.
	 */
	@Override
	public Serializable save(String entityName, Object object) {
		return genericRepository.save(entityName, object);
	}

	/**
	 * 持久化 entity。
	 */
	@Override
	public void persist(T object) {
		// Creator and create time are overwritten unconditionally before persisting, the same as
		// the class-based save.
		object.setCreater(getOperator());
		object.setCreateTime(Calendar.getInstance().getTime());
		genericRepository.persist(object);
	}

	@Override
	public <S extends GenericEntity> void persist(Class<S> thisClass, S object) {
		object.setCreater(getOperator());
		object.setCreateTime(Calendar.getInstance().getTime());
		genericRepository.persist(thisClass, object);
	}

	@Override
	public void persist(String entityName, Object object) {
		// Like the other entity-name variants, this passes the object through with no stamping.
		genericRepository.persist(entityName, object);
	}

	
	/**
	 * 此方法只适用对单表操作的实例，如果实例关联到其它实例，请结合事务操作
	 * 
	 * @param object
	 *            如果实例存在，将更新该实例，否则，保存该实例
	 */
	@Override
	public void saveOrUpdate(T object) {
		// A blank id marks a new row, which gets creator and create time; any other id is treated
		// as existing and gets last operator and last operate time, and the create fields are not
		// touched here. For example, id "" has its creator stamped, while id "42" has its
		// lastOperator stamped.
		if (StringUtils.isBlank(object.getId())) {
			object.setCreater(getOperator());
			object.setCreateTime(Calendar.getInstance().getTime());
		} else {
			object.setLastOperator(getOperator());
			object.setLastOperateTime(Calendar.getInstance().getTime());
		}
		genericRepository.saveOrUpdate(object);
	}

	@Override
	public void saveOrUpdate(String entityName, Object object) {
		genericRepository.saveOrUpdate(entityName, object);
	}

	/**
	 * 更新持久化类
	 * 
	 * @param object
	 *            若该类的ID为null，将会抛出异常
	 */
	@Override
	public void update(T object) {
		// delete(T) relies on this stamping, so a soft delete also records the operator and time
		// of removal.
		object.setLastOperator(getOperator());
		object.setLastOperateTime(Calendar.getInstance().getTime());
		genericRepository.update(object);
	}

	@Override
	public <S extends GenericEntity> void update(Class<S> thisClass, S object) {
		object.setLastOperator(getOperator());
		object.setLastOperateTime(Calendar.getInstance().getTime());
		genericRepository.update(thisClass, object);
	}

	@Override
	public void update(String entityName, Object object) {
		genericRepository.update(entityName, object);
	}

	@Override
	public T merge(T object) {
		// The argument is stamped before merging, and the value returned is whatever the
		// repository's merge returns.
		object.setLastOperator(getOperator());
		object.setLastOperateTime(Calendar.getInstance().getTime());
		return genericRepository.merge(object);
	}

	@Override
	public <S extends GenericEntity> S merge(Class<S> thisClass, S object) {
		object.setLastOperator(getOperator());
		object.setLastOperateTime(Calendar.getInstance().getTime());
		return genericRepository.merge(thisClass, object);
	}

	@Override
	public Object merge(String entityName, Object object) {
		return genericRepository.merge(entityName, object);
	}

	/**
	 * 如果要查询有限的实例，请设置过滤器(filter)，这样映射的实体不会被返回
	 * 
	 * 这不是物理删除，不会将持久化在数据库中的实例真正删除，它将设置指定实例(entity)的过滤字段，如 removed
	 * 在实体上增加过滤属性
	 * 
	 * private boolean removed;
	 * 
	 * @param object
	 */
	@Override
	public void delete(T object) {
		// The flag is written through update(T) rather than the repository directly, so the
		// last-operator stamps are applied as on any update.
		object.setRemoved(true);
		update(object);
	}

	@Override
	public <S extends GenericEntity> void delete(Class<S> thisClass, S object) {
		// This is the same soft delete as above for an entity of another class, stamped through
		// update(Class, S).
		object.setRemoved(true);
		update(thisClass, object);
	}

	/**
	 * The object must be a GenericEntity, or the cast throws ClassCastException. The update by
	 * entity name that follows sets no audit fields, so this soft delete records no operator.
	 */
	@Override
	public void delete(String entityName, Object object) {
		((GenericEntity) object).setRemoved(true);
		update(entityName, object);
	}

	/**
	 * 从数据库重新刷新实例
	 * 
	 * @param object
	 */
	@Override
	public void refresh(T object) {
		// This is a plain delegation with no stamping, unlike the write methods above.
		genericRepository.refresh(object);
	}

	@Override
	public <S extends GenericEntity> void refresh(Class<S> thisClass, S object) {
		genericRepository.refresh(thisClass, object);
	}

	@Override
	public void refresh(String entityName, Object object) {
		genericRepository.refresh(entityName, object);
	}

	/**
	 * 保存所有的实例，如果实例存在，则更新
	 * 
	 * @param entities
	 */
	@Override
	public List<Serializable> saveAll(Iterable<T> entities) {
		// The entities are iterated here and then handed to the repository, so the Iterable must
		// support being iterated more than once. Each entity gets its own Calendar reading, so
		// create times within one call can differ by milliseconds. Unlike save(T), an existing
		// creator is overwritten.
		for (T entity : entities) {
			entity.setCreater(this.getOperator());
			entity.setCreateTime(Calendar.getInstance().getTime());
		}
		return genericRepository.saveAll(entities);
	}

	@Override
	public <S extends GenericEntity> List<Serializable> saveAll(Class<S> thisClass, Iterable<S> entities) {
		// This follows the same rules as saveAll(Iterable): two passes over the entities, a
		// timestamp per entity, and the creator overwritten.
		for (S entity : entities) {
			entity.setCreater(this.getOperator());
			entity.setCreateTime(Calendar.getInstance().getTime());
		}
		return genericRepository.saveAll(thisClass, entities);
	}

	/**
	 * 保存实例
	 * 
	 * @param entities
	 */
	@Override
	public List<Serializable> saveAllInBatch(Iterable<T> entities) {
		// This uses the same stamping loop as saveAll, including the need to iterate twice, before
		// the repository's batch save.
		for (T entity : entities) {
			entity.setCreater(this.getOperator());
			entity.setCreateTime(Calendar.getInstance().getTime());
		}
		return genericRepository.saveAllInBatch(entities);
	}

	/**
	 * 从数据库中加载T的实例,其关联的集合将进行懒加载（lazy），它可以安全使用，
	 * 在从本地缓存或代理调用集合时可能会抛出 LazyInitializationException 异常。 如果乐观锁启用，将会检查 version
	 * 字段的一致性
	 * 
	 * 如果T是抽象类，找不到指定实例，将返回 null， 如果T被映射的实体不存在，将抛出异常 ServiceException
	 * 
	 * @param id
	 * @return
	 */
	@Override
	public T get(final Serializable id) {
		// No removed-flag check is made here, so whether soft-deleted rows come back depends
		// entirely on the repository.
		return genericRepository.get(id);
	}

	@Override
	public <S extends GenericEntity> S get(Class<S> thisClass, Serializable id) {
		return genericRepository.get(thisClass, id);
	}

	@Override
	public Object get(String entityName, Serializable id) {
		return genericRepository.get(entityName, id);
	}

	/**
	 * 该方法效果和 get 一样，如果它找不到指定实例，将抛出异常 ServiceException
	 * 
	 * @param id
	 * @return
	 */
	@Override
	public T load(Serializable id) {
		return genericRepository.load(id);
	}
	
	/**
	 * @param id 根对象ID  
	 * @param propertyNames 根对象中需要加载的延迟加载集合属性，可传多个，传属性名称即可
	 * @return
	 */
	@Override
	public T loadWithLazy(Serializable id, String... propertyNames) {
		// The property names are forwarded as given, and nothing here checks that they name lazy
		// collections on T.
		return genericRepository.loadWithLazy(id, propertyNames);
	}

	
	@Override
	public <S extends GenericEntity> S load(Class<S> thisClass, Serializable id) {
		return genericRepository.load(thisClass, id);
	}
	
	@Override
	public <S extends GenericEntity> S loadWithLazy(Class<S> thisClass, Serializable id, String... propertyNames) {
		return genericRepository.loadWithLazy(thisClass, id, propertyNames);
	}
	
	
	@Override
	public Object load(String entityName, Serializable id) {
		return genericRepository.load(entityName, id);
	}
	
	
	/*
	 * MySQL命名参数必须与SQL中:后出现的字符配套，否则会出现问题
	 * <query name="findDemoByFullName">
	 * 
	 * <![CDATA[from em_demo where china_name = :fullname]]></query>
	 *
	 *
	 * @param fullname
	 * query参数中字段可以通过 :paramName 的形式引用，也可以通过 QueryParameter 对象引用
	 * 例：query.setString("fullname","李%") 或者 query.setParameter("fullname", "李%");
	 *
	 * 1.系统对 QueryParameter 对象做了扩展，可以通过传递 QueryParameter[] 对象数组，实现向命名
	 * 参数传值功能
	 * 2.必须人为在 query 中标示开始位置@sql@和结束位置@\sql@
	 * 
	 * 如 <query name="accounts.usingNamedQuery">
	 *       <![CDATA[from Account a where a.id <:accountId and a.personName=:name order by a.id desc]]>
	 *    </query>
	 * 根据以上语句，新建如下一对QueryParameter对象：
	 *        QueryParameter param1 =new QueryParameter("accountId",Boolean.class,2);
	 *        QueryParameter param2 =new QueryParameter("name",String.class,name);
	 *    
	 *    程序会自动在处理时将 param1 和 param2 的值动态绑定到accountId和name上面。
	 *    
	 */
	@Override
	public List<T> findByQueryName(String queryName, List<QueryParameter> params) {
		// The query name and parameter list are forwarded unchanged, and all parameter binding
		// happens in the repository.
		return genericRepository.findByQueryName(queryName, params);
	}

	@Override
	public Page<T> findByQueryName(String queryName, List<QueryParameter> params, Integer pageNumber, Integer pageSize) {
		// pageNumber and pageSize are boxed Integers passed on unchecked, so null values reach the
		// repository as they are.
		return genericRepository.findByQueryName(queryName, params, pageNumber, pageSize);
	}
	

	@Override
	public <S extends GenericEntity> List<S> findByQueryName(String queryName, List<QueryParameter> params, Class<S> resultClass) {
		return genericRepository.findByQueryName(queryName, params, resultClass);
	}

	@Override
	public <S extends GenericEntity> Page<S> findByQueryName(String queryName, List<QueryParameter> params, Integer pageNumber, Integer pageSize, Class<S> resultClass) {
		return genericRepository.findByQueryName(queryName, params, pageNumber, pageSize, resultClass);
	}

	/**
	 * HQL is Hibernate Query Language，也就是Hibernate提供自己的查询语言。 HQL语句写法类似于普通SQL语句。
	 * 
	 * 但是可以使用自然的面向对象的术语.别名,和属性名. PO的变量名(别名)和PO实体类名是大小写敏感的。但是HQL的关键字不是--大小写不敏感。
	 * 
	 * 设置参数的方法
	 *（1）同JDBC采用?占位符传入参数 例如: query.setString(0,value0);   query.setString(1,value1);
	 * 
	 *（2）命名参数 例如在hql中起一个别名 ( :username)  query.setParameter("username",username);
	 * 
	 * @param hql
	 * @param params
	 */
	@Override
	public List<T> findByHQL(String hql, List<QueryParameter> params) {
		// The HQL string and parameters are forwarded verbatim, and this service adds no
		// restriction on the removed flag.
		return genericRepository.findByHQL(hql, params);
	}

	@Override
	public Page<T> findByHQL(String hql, List<QueryParameter> params, Integer pageNumber, Integer pageSize) {
		return genericRepository.findByHQL(hql, params, pageNumber, pageSize);
	}

	@Override
	public <S extends GenericEntity> List<S> findByHQL(String hql, List<QueryParameter> params, Class<S> resultClass) {
		return genericRepository.findByHQL(hql, params, resultClass);
	}

	@Override
	public <S extends GenericEntity> Page<S> findByHQL(String hql, List<QueryParameter> params, Integer pageNumber, Integer pageSize, Class<S> resultClass) {
		return genericRepository.findByHQL(hql, params, pageNumber, pageSize, resultClass);
	}

	@Override
	public List<T> findBySQL(String sql, List<QueryParameter> params) {
		// Native SQL is forwarded verbatim, like the HQL variants.
		return genericRepository.findBySQL(sql, params);
	}

	/**
	 * 可以用原生的 SQL 进行查询，但不推荐使用
	 * 
	 * @param sql
	 *            如果实例中映射的 sql 文件名为：persist.demo ， sql 语句应该写为
	 * 
	 *             <pre>
	 *             &lt;query name="persist.demo"&gt;
	 *                 &lt;![CDATA[
	 *                     SQL语句
	 *                 ]]&gt;
	 *             &lt;/query&gt;
	 *             调用：findBySql("persist.demo");
	 * 
	 *             使用占位符
	 *             
	 *             &lt;query name="persist.demo"&gt;
	 *                 &lt;![CDATA[
	 *                     select * from csc_security_question where id in (?,?)
	 *                 ]]&gt;
	 *             &lt;/query&gt;
	 * 
	 *             调用：findByName("persist.demo","819d010c-5eb1-4e12-900b-928600cdca67",
	 *                     "819d010c-5eb1-4e12-900b-928600cdca68");
	 *             </pre>
	 * @param pageNumber
	 * @param pageSize
	 */
	@Override
	public Page<T> findBySQL(String sql, List<QueryParameter> params, Integer pageNumber, Integer pageSize) {
		return genericRepository.findBySQL(sql, params, pageNumber, pageSize);
	}

	@Override
	public <S extends GenericEntity> List<S> findBySQL(String sql, List<QueryParameter> params, Class<S> resultClass) {
		return genericRepository.findBySQL(sql, params, resultClass);
	}

	@Override
	public <S extends GenericEntity> Page<S> findBySQL(String sql, List<QueryParameter> params, Integer pageNumber, Integer pageSize, Class<S> resultClass) {
		return genericRepository.findBySQL(sql, params, pageNumber, pageSize, resultClass);
	}

	@Override
	public List<T> findByCriteria(DetachedCriteria detachedCriteria) {
		// The DetachedCriteria is handed over as the caller built it, with no added restriction.
		return genericRepository.findByCriteria(detachedCriteria);
	}

	@Override
	public Page<T> findByCriteria(DetachedCriteria detachedCriteria, Integer pageNumber, Integer pageSize) {
		return genericRepository.findByCriteria(detachedCriteria, pageNumber, pageSize);
	}

	@Override
	public <S extends GenericEntity> List<S> findByCriteria(DetachedCriteria detachedCriteria, Class<S> thisClass) {
		return genericRepository.findByCriteria(detachedCriteria, thisClass);
	}

	@Override
	public <S extends GenericEntity> Page<S> findByCriteria(DetachedCriteria detachedCriteria, Integer pageNumber, Integer pageSize, Class<S> thisClass) {
		return genericRepository.findByCriteria(detachedCriteria, pageNumber, pageSize, thisClass);
	}


	
	
	
	/******************************************* 基于ORM结构的查询(findByFilter相关的方法) ********************************************************/
	@Override
	public List<T> findByFilter(List<Predicate> filters) {
		// All the list-based filter variants delegate directly, and the map-based overload below
		// funnels into the sorted, paged one.
		return genericRepository.findByFilter(filters);
	}
	
	@Override
	public Page<T> findByFilter(List<Predicate> filters, Integer pageNumber, Integer pageSize) {
		return genericRepository.findByFilter(filters, pageNumber, pageSize);
	}

	/**
	 * 动态SQL 类似于使用 HQL 进行动态查询，不推荐使用
	 */
	@Override
	public List<T> findByFilter(List<Predicate> filters, Sorts sorts) {
		return genericRepository.findByFilter(filters, sorts);
	}
	
	@Override
	public Page<T> findByFilter(List<Predicate> filters, Sorts sorts, Integer pageNumber, Integer pageSize) {
		return genericRepository.findByFilter(filters, sorts, pageNumber, pageSize);
	}
	
	@Override
	public Page<T> findByFilter(Map<String,Object> filter,Map<String,String> sort,
			Integer pageNo,
			Integer pageSize){
		// Every entry of the filter map is turned into a predicate with Predicate.Operator.EQ, so
		// this overload can express only equality conditions.
		List<Predicate> predicates = Predicate.create(filter, Predicate.Operator.EQ);
		Sorts sorts = Sorts.create(sort);
		// This goes through this.findByFilter, so a subclass that overrides the four-argument
		// variant also changes this overload.
		return findByFilter(predicates,sorts,pageNo,pageSize);
	}
	
	
	/**
	 * 根据属性查询唯一实例
	 * 
	 * @param name
	 *            由 propertyNames 定义的分隔符分割的逗号，例如 A.id:B.prop
	 * @param value
	 * @return
	 */
	@Override
	public T findUniqueBy(String name, Object value) {
		// How zero or several matches are handled is left to the repository.
		return genericRepository.findUniqueBy(name, value);

	}

	/**
	 * 使用主键批量查询实例
	 * 
	 * @param ids
	 * @return
	 */
	@Override
	public List<T> findAll(List<String> ids) {
		// The ids are strings here, while get and load accept any Serializable.
		return genericRepository.findAll(ids);
	}

	/**
	 * 使用主键批量查询指定类型的实例
	 * 
	 * @param <S>
	 * @param ids
	 * @param thisClass
	 * @return
	 */
	@Override
	public <S extends GenericEntity> List<S> findAll(List<String> ids, Class<S> thisClass) {
		return genericRepository.findAll(ids, thisClass);
	}

	@Override
	public <S extends GenericEntity> S findUniqueBy(String name, Object value, Class<S> thisClass) {
		return genericRepository.findUniqueBy(name, value, thisClass);
	}

	/**
	 * <pre>
	 * 数据库 Oracle
	 * 例：执行s_all_csc_products返回一个字符串结果
	 * &lt;sql name="pro.execute"&gt;
	 *     &lt;![CDATA[{? = call s_all_csc_products()}]]&gt;
	 * &lt;/sql&gt;
	 * 调用：String name = spService.executeStoreFunction("pro.execute", String.class);
	 * </pre>
	 * 
	 * @param functionName
	 *            要执行的存储函数名称
	 * @param resultType
	 *            存储函数返回的结果类型的class
	 * @return
	 */
	@Override
	public <S> S executeStoreFunction(String functionName, Class<S> resultType) {
		// The function is resolved and run by the repository, and no audit stamping or other
		// processing happens here.
		return genericRepository.executeStoreFunction(functionName, resultType);
	}

	@Override
	public void executeStoreProcedure(String storeProcedureName) {
		genericRepository.executeStoreProcedure(storeProcedureName);
	}

	/**
	 * <pre>
	 * 执行存在类似参数列表为(IN integer， OUT double)的存储过程,例：
	 * &lt;sql name="demo.sum"&gt;
	 *     &lt;![CDATA[{call sum(?,?)}]]&gt;
	 * &lt;/sql&gt;
	 * 
	 * SpParameters parameters = new SpParameters();
	 * parameters.addIn(int.class, "sum.a", "int名称", "注释","默认参数");
	 * parameters.addInOut(double.class, "sum.b",
	 *         "double名称","注释", "默认参数");
	 * Object[] rets = spService.executeStoreProcedure("demo.sum", parameters,"int的值");
	 *        
	 * </pre>
	 * 
	 * @param storeProcedureName
	 *            要执行的SQL语句或存储过程的名称
	 * @param parameters
	 *            参数列表
	 * @param inValues
	 *            传入值，需要注意顺序
	 * @return 返回存储过程返回的OUT参数
	 */
	@Override
	public Object[] executeStoreProcedure(String storeProcedureName, SpParameters parameters, Object... inValues) {
		// inValues are forwarded as one varargs array in the order given, and the returned
		// Object[] comes straight from the repository.
		return genericRepository.executeStoreProcedure(storeProcedureName, parameters, inValues);
	}


}
