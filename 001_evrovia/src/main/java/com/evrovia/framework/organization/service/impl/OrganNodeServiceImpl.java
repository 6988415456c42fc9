/*
 * Answers the node service's queries with HQL through the generic service. It turns lists into
 * arrays where the interface asks for them, so array results are empty, not null, when nothing
 * matches.
 */
package com.evrovia.framework.organization.service.impl;

import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganTree;
import com.evrovia.framework.organization.service.OrganNodeService;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class OrganNodeServiceImpl extends GenericServiceImpl<OrganNode> implements OrganNodeService {

	@Override
	public OrganNode[] getOrganNodesByUserId(String userId) {
		// Only the node's own removed flag is checked, so nodes in any tree or in none are
		// returned.
		List<OrganNode> nodes = findByHQL("select n from OrganNode n join n.users u where u.id = :userId and n.removed = false",
				QueryParameter.params("userId", userId));
		return nodes.toArray(new OrganNode[nodes.size()]);
	}

	@Override
	public OrganNode[] getOrganNodesByAdminUserAndTree(SecurityUser user, OrganTree tree) {
		// Matches the node's adminUser through non-removed model rows in the tree, so a node
		// appears once per matching row.
		List<OrganNode> nodes = findByHQL("select m.organNode from OrganModel m where m.organNode.adminUser = :user"
				+ " and m.organTree = :tree and m.removed = false",
				QueryParameter.params("user", user, "tree", tree));
		return nodes.toArray(new OrganNode[nodes.size()]);
	}

	@Override
	public List<OrganNode> getOrgaNodeByUserIdAndTreeId(String userId, String treeId) {
		// Unlike getOrganNodesByUserId, the removed flag checked here is the model row's, not the
		// node's.
		return findByHQL("select n from OrganModel m join m.organNode n join n.users u where u.id = :userId"
				+ " and m.organTree.id = :treeId and m.removed = false",
				QueryParameter.params("userId", userId, "treeId", treeId));
	}

	@Override
	public OrganNode loadOrganNodeById(String id) {
		// Delegates to the generic get by id.
		return get(id);
	}
}
