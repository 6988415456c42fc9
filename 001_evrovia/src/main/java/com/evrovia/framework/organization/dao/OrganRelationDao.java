/*
 * Declares queries over relations between organization nodes. They look up relations by node, by
 * relation type code, by child node with a name, and by node plus relation code, and a filtered,
 * sorted page query is offered. Some methods return the relation rows and others the nodes on the
 * far side. Some results come as arrays and others as lists.
 */
package com.evrovia.framework.organization.dao;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganRelation;

import java.util.List;
import java.util.Map;

public interface OrganRelationDao extends GenericRepository<OrganRelation> {

	OrganRelation[] getAllOrganRelationsByOrganNode(String nodeId);

	OrganRelation[] getRelationsByTypeCode(String typeCode);

	List<OrganRelation> getAllRelationsByChildNode(String nodeId, String name);

	Page<OrganRelation> findByNameWithPage(Map<String, Object> filter, Map<String, String> sortMap, Integer pageNo,
			Integer pageSize);

	OrganRelation[] getAllOrganRelOrganByOrganNode(String nodeId);

	List<OrganRelation> getAllOrganRelationsByOrganNodeAnOrganType(String id, String organRelationCode);

	List<OrganNode> getAllChildOrganNodeByOrganNodeAnOrganType(String id, String organRelationCode);

	List<OrganNode> getParentOrganNodeByOrganNodeAnOrganType(String id, String organRelationCode);
}
