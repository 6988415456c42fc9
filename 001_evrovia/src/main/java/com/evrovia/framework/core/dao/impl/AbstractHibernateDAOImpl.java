/*
 * Implements the basic operations on Spring's HibernateTemplate, bound to the single injected
 * SessionFactory, and adds a paged HQL query for subclasses. The entity class comes from the
 * constructor or from an override of getEntityClass, and deleteById and findAll depend on it.
 */
package com.evrovia.framework.core.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.bo.Sorts;
import com.evrovia.framework.core.bo.hibernate.HqlParameter;
import com.evrovia.framework.core.dao.AbstractHibernateDAO;
import com.evrovia.framework.core.dao.support.HqlUtils;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate5.support.HibernateDaoSupport;

/**
 * 基于HibernateTemplate的DAO基类，使用sessionFactory
 */
@SuppressWarnings("unchecked")
public abstract class AbstractHibernateDAOImpl<T> extends HibernateDaoSupport implements AbstractHibernateDAO<T> {

	private Class<T> entityClass;

	public AbstractHibernateDAOImpl() {
	}

	public AbstractHibernateDAOImpl(Class<T> entityClass) {
		this.entityClass = entityClass;
	}

	protected Class<T> getEntityClass() {
		return entityClass;
	}

	@Autowired
	public void setDefaultSessionFactory(SessionFactory sessionFactory) {
		super.setSessionFactory(sessionFactory);
	}

	@Override
	public Serializable save(T entity) {
		return getHibernateTemplate().save(entity);
	}

	@Override
	public void delete(T entity) {
		getHibernateTemplate().delete(entity);
	}

	/**
	 * An id with no row is ignored.
	 */
	@Override
	public void deleteById(Serializable id) {
		T entity = getHibernateTemplate().get(getEntityClass(), id);
		if (entity != null) {
			delete(entity);
		}
	}

	@Override
	public List<T> findAll() {
		return getHibernateTemplate().loadAll(getEntityClass());
	}

	/**
	 * 分页查询: pageNo starts at 1; sorts, when given, are appended as an order by.
	 */
	protected Page<T> findByHQLWithPage(final String hql, final List<HqlParameter> params, int pageNo,
			final int pageSize, Sorts sorts) {
		// The count query uses the unsorted hql, because the order by is appended only to the row
		// query.
		final String queryString = sorts == null ? hql : hql + sorts.toOrderString(null, null, true);
		// A pageNo below 1 is treated as 1. pageNo 2 with pageSize 20 gives start 21, and
		// setFirstResult(20) below then skips 20 rows.
		final int start = Page.getStartOfAnyPage(pageNo < 1 ? 1 : pageNo, pageSize);
		return getHibernateTemplate().execute(session -> {
			Query count = session.createQuery(HqlUtils.getCountHql(hql));
			Query query = session.createQuery(queryString);
			GenericRepositoryImpl.setQueryParameters(count, params);
			GenericRepositoryImpl.setQueryParameters(query, params);
			// HQL returns count(*) as a Long, which is narrowed to int for Page.
			int total = ((Long) count.uniqueResult()).intValue();
			// currentPageSize is the number of rows fetched, so a last page of 5 rows with
			// pageSize 20 records 5.
			List<T> list = query.setFirstResult(start - 1).setMaxResults(pageSize).list();
			return new Page<T>(start, list.size(), total, pageSize, list);
		});
	}
}
