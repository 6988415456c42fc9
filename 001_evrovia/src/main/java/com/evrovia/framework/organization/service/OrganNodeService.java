/*
 * Declares node lookups on top of the generic service. It finds the nodes a user belongs to, the
 * nodes a user administers in one tree, a user's nodes within one tree, and loads a node by id.
 */
package com.evrovia.framework.organization.service;

import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganTree;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.List;

/**
 * 组织节点
 */
public interface OrganNodeService extends GenericService<OrganNode> {

	/**
	 * 用户所在的组织节点，没有时为空数组
	 */
	OrganNode[] getOrganNodesByUserId(String userId);

	/**
	 * 组织树中由该用户管理的节点，没有时为空数组
	 */
	OrganNode[] getOrganNodesByAdminUserAndTree(SecurityUser user, OrganTree tree);

	/**
	 * 用户在组织树中所在的节点
	 */
	List<OrganNode> getOrgaNodeByUserIdAndTreeId(String userId, String treeId);

	/**
	 * Loads one node by its primary key.
	 */
	OrganNode loadOrganNodeById(String id);
}
