/*
 * Adds no members of its own and offers AbstractHibernateDAO's operations under this type name.
 */
package com.evrovia.framework.core.dao;

public interface GenericDAO<T> extends AbstractHibernateDAO<T> {
}
