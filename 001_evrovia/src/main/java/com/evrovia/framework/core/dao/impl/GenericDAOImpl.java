/*
 * Binds the Hibernate-based DAO base to GenericDAO and passes the entity class to the superclass.
 */
package com.evrovia.framework.core.dao.impl;

import com.evrovia.framework.core.dao.GenericDAO;

import org.springframework.stereotype.Repository;

/**
 * @param <T>
 *            based Entity Type
 */
@Repository
public abstract class GenericDAOImpl<T> extends AbstractHibernateDAOImpl<T>
		implements GenericDAO<T> {
	public GenericDAOImpl(Class<T> entityClass) {
		super(entityClass);
	}

}
