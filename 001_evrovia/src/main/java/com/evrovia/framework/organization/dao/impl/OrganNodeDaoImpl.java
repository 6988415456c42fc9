/*
 * Answers node queries with HQL over OrganNode, OrganModel and OrganRelation. An OrganModel row
 * links a node to its parent within a tree, and only rows with removed = false count. Upward walks
 * go through getParents, which follows one parent per step. Downward walks run breadth-first over
 * the same parent links or, for relations, level by level up to a depth. Each walk keeps a visited
 * set of ids, so a cycle in the data ends the loop. Array results pass through toArray or
 * nullIfEmpty, which decide whether an empty answer is an empty array or null.
 */
package com.evrovia.framework.organization.dao.impl;

import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.constants.OrganConstants;
import com.evrovia.framework.organization.dao.OrganNodeDao;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Repository;

@Repository
public class OrganNodeDaoImpl extends GenericRepositoryImpl<OrganNode> implements OrganNodeDao {

	/**
	 * Matches every non-removed model row of the node in any tree, so a node placed in several
	 * trees can yield several parents; getParents keeps only the first.
	 */
	private static final String PARENT_HQL = "select m.parentNode from OrganModel m where m.organNode = :node and m.removed = false";

	/**
	 * Has no tree condition, so children are gathered from every tree the node is placed in.
	 */
	private static final String CHILDREN_HQL = "select m.organNode from OrganModel m where m.parentNode = :node and m.removed = false";

	@Override
	public Class<OrganNode> getEntityClass() {
		return OrganNode.class;
	}


	/**
	 * Sizes the array to the list, so an empty list gives an empty array, never null.
	 */
	private static OrganNode[] toArray(List<OrganNode> nodes) {
		return nodes.toArray(new OrganNode[nodes.size()]);
	}

	/**
	 * Gives null for an empty list, matching the methods whose contract promises null when nothing
	 * matches.
	 */
	private static OrganNode[] nullIfEmpty(List<OrganNode> nodes) {
		return nodes.isEmpty() ? null : toArray(nodes);
	}

	/**
	 * A node without a type never matches. typeCode must not be null, since equals is called on
	 * it.
	 */
	private static boolean isOfType(OrganNode node, String typeCode) {
		return node.getOrganNodeType() != null && typeCode.equals(node.getOrganNodeType().getCode());
	}

	/**
	 * 上级节点，由近及远；treeId为null时取任一组织树中的上级
	 */
	private List<OrganNode> getParents(OrganNode node, String treeId) {
		List<OrganNode> result = new ArrayList<OrganNode>();
		Set<String> visited = new HashSet<String>();
		// The tree condition is appended only when treeId is given, and the treeId parameter is
		// added under the same test, so text and parameters stay in step.
		String hql = treeId == null ? PARENT_HQL : PARENT_HQL + " and m.organTree.id = :treeId";
		// Stops when no parent is found or when visited.add rejects an id already seen. Example:
		// A's parent is B and B's parent is A. From A the result is [B, A], and the walk ends when
		// A comes up again.
		for (OrganNode current = node; current != null && visited.add(current.getId());) {
			List<QueryParameter> params = QueryParameter.params("node", current);
			if (treeId != null) {
				params.add(new QueryParameter("treeId", treeId));
			}
			List<OrganNode> parents = findByHqlInAnyResult(hql, params, OrganNode.class);
			// Only the first parent is followed. PARENT_HQL has no order by, so with several
			// parents the path taken is not fixed.
			current = parents.isEmpty() ? null : parents.get(0);
			if (current != null) {
				result.add(current);
			}
		}
		return result;
	}

	@Override
	public OrganNode[] getOrganNodesByTypeCode(String typeCode) {
		// Returns the non-removed nodes of the type, ordered by code, or an empty array when none
		// match.
		return toArray(findByHQL("from OrganNode n where n.organNodeType.code = :code and n.removed = false order by n.code",
				QueryParameter.params("code", typeCode)));
	}

	@Override
	public OrganNode[] getUserOrganNodesByTypeCode(SecurityUser user, String typeCode) {
		// Calls user.getId(), so user must not be null. It returns null, not an empty array, when
		// the user has no node of this type.
		return nullIfEmpty(findByHqlInAnyResult("select n from OrganNode n join n.users u where u.id = :userId"
				+ " and n.organNodeType.code = :code and n.removed = false order by n.code",
				QueryParameter.params("userId", user.getId(), "code", typeCode), OrganNode.class));
	}

	@Override
	public OrganNode[] getAllParentNodesByTypeCode(OrganNode node, String typeCode) {
		List<OrganNode> result = new ArrayList<OrganNode>();
		// Walks parents in any tree and keeps those of the type, nearest first. Example: post →
		// dept1 → company → dept2 with d_dept gives [dept1, dept2].
		for (OrganNode parent : getParents(node, null)) {
			if (isOfType(parent, typeCode)) {
				result.add(parent);
			}
		}
		return nullIfEmpty(result);
	}

	@Override
	public OrganNode[] getAllSubNodesByTypeCode(OrganNode node, String typeCode) {
		List<OrganNode> result = new ArrayList<OrganNode>();
		Set<String> visited = new HashSet<String>();
		LinkedList<OrganNode> queue = new LinkedList<OrganNode>();
		queue.add(node);
		while (!queue.isEmpty()) {
			// Each poll runs one children query, so the number of queries is one plus the number
			// of distinct descendants reached.
			for (OrganNode child : findByHqlInAnyResult(CHILDREN_HQL, QueryParameter.params("node", queue.poll()),
					OrganNode.class)) {
				// A child reached by a second path is skipped, so the result has no duplicates and
				// cycles end.
				if (visited.add(child.getId())) {
					queue.add(child);
					if (isOfType(child, typeCode)) {
						result.add(child);
					}
				}
			}
		}
		return toArray(result);
	}

	@Override
	public List<Object[]> getDepartmentForSecurityUser(List<String> userIds) {
		// Each row is [SecurityUser, parent department]. It comes from a position node of the user
		// whose non-removed model row has a department as parent. There is no tree condition, so
		// one user can yield a row per position and per tree.
		return findByHqlInAnyResult("select u, m.parentNode from SecurityUser u join u.organNodes n, OrganModel m"
				+ " where m.organNode = n and u.id in (:userIds) and n.organNodeType.code = :position"
				+ " and m.parentNode.organNodeType.code = :department and m.removed = false",
				QueryParameter.params("userIds", userIds, "position", OrganConstants.getPositionTypeCode(), "department",
						OrganConstants.getDepartmentTypeCode()),
				Object[].class);
	}

	@Override
	public OrganNode getOrganNodeByCode(String code) {
		// Delegates to the generic single-result lookup on the code property.
		return findUniqueBy("code", code);
	}

	@Override
	public List<OrganNode> getSuperOrganNodeForOrganNode(String nodeId, List<String> nodeTypeCodes, String treeId) {
		List<OrganNode> result = new ArrayList<OrganNode>();
		// get(nodeId) loads the start node. A null treeId lets the walk cross any tree. Parents
		// are kept when their type code is in nodeTypeCodes, nearest first.
		for (OrganNode parent : getParents(get(nodeId), treeId)) {
			if (parent.getOrganNodeType() != null && nodeTypeCodes.contains(parent.getOrganNodeType().getCode())) {
				result.add(parent);
			}
		}
		return result;
	}

	@Override
	public List<OrganNode> getJuniorOrganNodeForOrganNodeInRelation(String nodeId, List<String> relationTypeCodes,
			String treeId, int depth) {
		List<OrganNode> result = new ArrayList<OrganNode>();
		Set<String> visited = new HashSet<String>();
		// Ids of the current level, starting with the given node, which is never itself added
		// unless a relation leads back to it.
		List<String> level = new ArrayList<String>();
		level.add(nodeId);
		// Runs one query per level, so at most depth queries. A depth of 0 or less returns an
		// empty list. Example: depth 2 returns children and grandchildren through the given
		// relation types.
		for (int i = 0; i < depth && !level.isEmpty(); i++) {
			// Follows only non-removed relations whose type code is in codes, and keeps a child
			// only if it has a non-removed model row in the given tree.
			List<OrganNode> juniors = findByHqlInAnyResult("select r.childNode from OrganRelation r"
					+ " where r.parentNode.id in (:nodeIds) and r.organRelationType.code in (:codes) and r.removed = false"
					+ " and exists (select m.id from OrganModel m where m.organNode = r.childNode and m.organTree.id = :treeId and m.removed = false)",
					QueryParameter.params("nodeIds", level, "codes", relationTypeCodes, "treeId", treeId),
					OrganNode.class);
			level = new ArrayList<String>();
			for (OrganNode junior : juniors) {
				// Nodes reached at an earlier level are dropped, so each node appears once, at its
				// shallowest depth.
				if (visited.add(junior.getId())) {
					result.add(junior);
					level.add(junior.getId());
				}
			}
		}
		return result;
	}

	@Override
	public List<OrganNode> getOrganRootNodes(String treeId) {
		return findByHqlInAnyResult("select m.organNode from OrganModel m where m.organTree.id = :treeId"
				+ " and m.parentNode is null and m.removed = false order by m.orders", QueryParameter.params("treeId", treeId),
				OrganNode.class);
	}

	@Override
	public List<OrganNode> getOrganChildrenNodes(String parentNodeCode, String treeId) {
		// The parent is matched by code, not id, so the answer relies on codes being unique within
		// the tree.
		return findByHqlInAnyResult("select m.organNode from OrganModel m where m.organTree.id = :treeId"
				+ " and m.parentNode.code = :parentCode and m.removed = false order by m.orders",
				QueryParameter.params("treeId", treeId, "parentCode", parentNodeCode), OrganNode.class);
	}

	@Override
	public List<OrganNode> queryAvailabledDepartmentOrganNode(String organTreeId, String organNodeName) {
		// Limited to department-type nodes of the tree whose name matches the pattern built by
		// QueryParameter.like from organNodeName.
		return findByHqlInAnyResult("select m.organNode from OrganModel m where m.organTree.id = :treeId"
				+ " and m.organNode.organNodeType.code = :code and m.organNode.name like :name and m.removed = false order by m.orders",
				QueryParameter.params("treeId", organTreeId, "code", OrganConstants.getDepartmentTypeCode(), "name",
						QueryParameter.like(organNodeName)),
				OrganNode.class);
	}

	@Override
	public List<OrganNode[]> queryAvailabledOrganNodeStructure(String treeCode, String keyword) {
		// The tree is chosen by code, not id, and root rows are left out by parentNode is not
		// null.
		List<Object[]> rows = findByHqlInAnyResult("select m.parentNode, m.organNode from OrganModel m"
				+ " where m.organTree.code = :treeCode and m.parentNode is not null and m.organNode.name like :keyword"
				+ " and m.removed = false order by m.orders",
				QueryParameter.params("treeCode", treeCode, "keyword", QueryParameter.like(keyword)), Object[].class);
		List<OrganNode[]> result = new ArrayList<OrganNode[]>();
		for (Object[] row : rows) {
			// Copies each untyped row into a two-element array, [parent, node], following the
			// order of the select.
			result.add(new OrganNode[] { (OrganNode) row[0], (OrganNode) row[1] });
		}
		return result;
	}
}
