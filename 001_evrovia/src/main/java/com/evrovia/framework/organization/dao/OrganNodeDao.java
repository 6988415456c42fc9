/*
 * Declares node lookups by type code, by user, by code and by position in a tree. The position
 * comes from OrganModel rows and relations from OrganRelation. Array-returning methods differ on
 * empty results: some give an empty array and others null, so callers must follow each method's
 * note. Methods that take a tree id limit their answer to that tree.
 */
package com.evrovia.framework.organization.dao;

import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.List;

/**
 * 组织节点DAO. The place of a node in a tree (its parent) comes from OrganModel.
 */
public interface OrganNodeDao extends GenericRepository<OrganNode> {

	/**
	 * 某类型的全部节点，没有时为空数组
	 */
	OrganNode[] getOrganNodesByTypeCode(String typeCode);

	/**
	 * 用户所在的某类型节点，没有时返回null
	 */
	OrganNode[] getUserOrganNodesByTypeCode(SecurityUser user, String typeCode);

	/**
	 * 节点的某类型上级节点，由近及远，没有时返回null
	 */
	OrganNode[] getAllParentNodesByTypeCode(OrganNode node, String typeCode);

	/**
	 * 节点的某类型下级节点，没有时为空数组
	 */
	OrganNode[] getAllSubNodesByTypeCode(OrganNode node, String typeCode);

	/**
	 * 用户所在岗位的上级部门，每行为[SecurityUser, OrganNode]
	 */
	List<Object[]> getDepartmentForSecurityUser(List<String> userIds);

	/**
	 * Looks up the single node with this code, so it relies on node codes being unique.
	 */
	OrganNode getOrganNodeByCode(String code);

	/**
	 * 节点在组织树中类型属于nodeTypeCodes的上级节点，由近及远
	 */
	List<OrganNode> getSuperOrganNodeForOrganNode(String nodeId, List<String> nodeTypeCodes, String treeId);

	/**
	 * 经由relationTypeCodes关系的下级节点，depth层以内，且在组织树中
	 */
	List<OrganNode> getJuniorOrganNodeForOrganNodeInRelation(String nodeId, List<String> relationTypeCodes,
			String treeId, int depth);

	/**
	 * Returns the nodes whose model row in the tree has no parent, in the rows' orders sequence.
	 */
	List<OrganNode> getOrganRootNodes(String treeId);

	/**
	 * 组织树中代码为parentNodeCode的节点的子节点
	 */
	List<OrganNode> getOrganChildrenNodes(String parentNodeCode, String treeId);

	/**
	 * 组织树中名称包含organNodeName的部门节点
	 */
	List<OrganNode> queryAvailabledDepartmentOrganNode(String organTreeId, String organNodeName);

	/**
	 * 代码为treeCode的组织树中名称包含keyword的非根节点，每行为[上级节点, 节点]
	 */
	List<OrganNode[]> queryAvailabledOrganNodeStructure(String treeCode, String keyword);
}
