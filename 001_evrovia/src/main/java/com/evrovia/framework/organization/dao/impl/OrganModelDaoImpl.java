/*
 * Repository for OrganModel rows, which place one node in one tree. It adds a query that finds the
 * default role attached to a node's placement in a given tree.
 */
package com.evrovia.framework.organization.dao.impl;

import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.organization.bo.OrganModel;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganTree;
import com.evrovia.framework.organization.dao.OrganModelDao;
import com.evrovia.framework.security.bo.SecurityRole;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class OrganModelDaoImpl extends GenericRepositoryImpl<OrganModel> implements OrganModelDao {

	@Override
	public Class<OrganModel> getEntityClass() {
		return OrganModel.class;
	}

	@Override
	public SecurityRole loadDefaultRoleWithOrgan(OrganNode node, OrganTree tree) {
		// Joins the model row's roles and keeps roles of type SecurityRole.DEFAULT_ROLE, skipping
		// removed model rows and removed roles.
		List<SecurityRole> roles = findByHqlInAnyResult(
				"select r from OrganModel m join m.roles r where m.organNode = :node and m.organTree = :tree"
						+ " and r.type = :type and m.removed = false and r.removed = false",
				QueryParameter.params("node", node, "tree", tree, "type", SecurityRole.DEFAULT_ROLE),
				SecurityRole.class);
		// With several matches the first row is taken, and the query has no order by, so which
		// role that is is not fixed.
		return roles.isEmpty() ? null : roles.get(0);
	}
}
