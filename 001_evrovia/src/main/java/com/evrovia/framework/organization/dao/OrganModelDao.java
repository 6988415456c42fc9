/*
 * Repository for OrganModel rows, which place a node in a tree, plus a lookup of the node's
 * default role within one tree.
 */
package com.evrovia.framework.organization.dao;

import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.organization.bo.OrganModel;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganTree;
import com.evrovia.framework.security.bo.SecurityRole;

public interface OrganModelDao extends GenericRepository<OrganModel> {

	/**
	 * 节点在组织树中的默认角色（类型D），不存在时返回null
	 */
	SecurityRole loadDefaultRoleWithOrgan(OrganNode node, OrganTree tree);
}
