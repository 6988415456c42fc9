package com.evrovia.framework.core.extendproperty.dao.impl;

import com.evrovia.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.evrovia.framework.core.extendproperty.bo.ExtendPropertyConfig;
import com.evrovia.framework.core.extendproperty.dao.ExtendPropertyConfigDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ExtendPropertyConfigDaoImpl extends AbstractHibernateDAOImpl<ExtendPropertyConfig>
		implements ExtendPropertyConfigDao {

	public ExtendPropertyConfigDaoImpl() {
		super(ExtendPropertyConfig.class);
	}

	/**
	 * Returns null when the class has no configuration.
	 */
	@Override
	public ExtendPropertyConfig getExtendPropertyConfigByClass(String className) {
		List<?> list = getHibernateTemplate().findByNamedParam(
				"from ExtendPropertyConfig c where c.className = :className and c.removed = false", "className", className);
		return list.isEmpty() ? null : (ExtendPropertyConfig) list.get(0);
	}

	@Override
	public List<ExtendPropertyConfig> getAllExtendPropertyConfig() {
		return findAll();
	}
}
