/*
 * Basic persistence operations for entity type T; save returns the generated key, of whatever type
 * the entity maps.
 */
package com.evrovia.framework.core.dao;

import java.io.Serializable;
import java.util.List;

/**
 * 基于HibernateTemplate的DAO接口，实体主键可为任意类型
 */
public interface AbstractHibernateDAO<T> {

	public Serializable save(T entity);

	public void delete(T entity);

	public void deleteById(Serializable id);

	public List<T> findAll();
}
