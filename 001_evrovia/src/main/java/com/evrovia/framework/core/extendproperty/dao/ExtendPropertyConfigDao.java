/*
 * Declares lookups for extension property configuration records on top of the generic Hibernate
 * DAO: one record by class name string, or every record.
 */
package com.evrovia.framework.core.extendproperty.dao;

import com.evrovia.framework.core.dao.AbstractHibernateDAO;
import com.evrovia.framework.core.extendproperty.bo.ExtendPropertyConfig;

import java.util.List;

public interface ExtendPropertyConfigDao extends AbstractHibernateDAO<ExtendPropertyConfig> {
	
	public ExtendPropertyConfig getExtendPropertyConfigByClass(String className);

	public List<ExtendPropertyConfig> getAllExtendPropertyConfig();
}
