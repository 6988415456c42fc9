/*
 * Binds the generic repository to OrganExtendProperty, so each inherited lookup and save works on
 * that entity, whose type getEntityClass supplies.
 */
package com.evrovia.framework.organization.dao.impl;

import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.organization.bo.OrganExtendProperty;
import com.evrovia.framework.organization.dao.OrganExtendPropertyDao;

import org.springframework.stereotype.Repository;

@Repository
public class OrganExtendPropertyDaoImpl extends GenericRepositoryImpl<OrganExtendProperty>
		implements OrganExtendPropertyDao {

	@Override
	public Class<OrganExtendProperty> getEntityClass() {
		
		return OrganExtendProperty.class;
	}

}
