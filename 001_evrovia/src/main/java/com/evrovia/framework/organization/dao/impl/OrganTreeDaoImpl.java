/*
 * Repository for OrganTree entities. It only names the entity class so the generic repository
 * operations work on OrganTree.
 */
package com.evrovia.framework.organization.dao.impl;

import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.organization.bo.OrganTree;
import com.evrovia.framework.organization.dao.OrganTreeDao;

import org.springframework.stereotype.Repository;

@Repository
public class OrganTreeDaoImpl extends GenericRepositoryImpl<OrganTree> implements OrganTreeDao {

	@Override
	public Class<OrganTree> getEntityClass() {
		return OrganTree.class;
	}
}
