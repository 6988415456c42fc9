/*
 * Reads OrganRelation links between organisation nodes, each with a parent node, a child node and
 * a relation type. Most queries go through HibernateTemplate with positional parameters, while the
 * paged search uses the generic repository's named-parameter helper. Every query skips relations
 * marked removed. A node is matched on either side of a relation, or on one side only when a
 * direction is wanted.
 */
package com.evrovia.framework.organization.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganRelation;
import com.evrovia.framework.organization.dao.OrganRelationDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OrganRelationDaoImpl extends GenericRepositoryImpl<OrganRelation> implements OrganRelationDao {
	
	@Override
	public Class<OrganRelation> getEntityClass() {
		return OrganRelation.class;
	}

	@Override
	public OrganRelation[] getAllOrganRelationsByOrganNode(String nodeId) {
		// The node id is bound twice, once for each placeholder, so relations where the node is
		// the child and relations where it is the parent both come back.
		String hql = "from OrganRelation rel  where (rel.childNode.id=? or rel.parentNode.id=?) and rel.removed=false";
		List<OrganRelation> list = (List<OrganRelation>) getHibernateTemplate().find(hql, new Object[] { nodeId, nodeId });
		// The array is sized to the list, so a node with no relations gives an empty array, not
		// null.
		return list.toArray(new OrganRelation[list.size()]);
	}

	@Override
	public OrganRelation[] getRelationsByTypeCode(String typeCode) {
		String hql = "from OrganRelation rel  where rel.organRelationType.code=? and rel.removed=false";
		// Matches on the code of the related relation type, not on the relation's own fields.
		List<OrganRelation> list = (List<OrganRelation>) getHibernateTemplate().find(hql, new Object[] { typeCode });
		return list.toArray(new OrganRelation[list.size()]);
	}

	@Override
	public List<OrganRelation> getAllRelationsByChildNode(String nodeId, String name) {
		// The name must match exactly, unlike the like search in findByNameWithPage.
		String hql =  "from OrganRelation rel  where rel.childNode.id=? and rel.name=? and rel.removed=false";
		return (List<OrganRelation>) getHibernateTemplate().find(hql, new Object[] { nodeId,name });
	}
	
	@Override
	public Page<OrganRelation> findByNameWithPage(Map<String, Object> filter,
			final Map<String, String> sortMap, Integer pageNo, Integer pageSize) {
		StringBuffer qryHql = new StringBuffer();
		if (filter == null) {
			filter = new HashMap<String, Object>();
		}
		// Removed relations are always excluded here; this filter has no key for including them.
		qryHql.append("from OrganRelation rel where removed=false ");
		String nameValue = (String) filter.get("name");
		if (nameValue == null || nameValue.equalsIgnoreCase("")) {
			nameValue = "";
		}
		List<QueryParameter> args = new ArrayList<QueryParameter>();
		qryHql.append(" and name like :name ");
		// An empty name gives "%%", so every live relation is paged.
		args.add(new QueryParameter("name", "%" + nameValue + "%"));
		return findByHQL(qryHql.toString(), args, pageNo, pageSize);
	}

	@Override
	public OrganRelation[] getAllOrganRelOrganByOrganNode(String nodeId) {
		// Runs the same condition as getAllOrganRelationsByOrganNode under another alias, with the
		// id again bound to both placeholders.
		String hql = "from OrganRelation m  where (m.childNode.id=? or m.parentNode.id=?) and m.removed=false";
		List<OrganRelation> list = (List<OrganRelation>) getHibernateTemplate().find(hql, new Object[] { nodeId, nodeId });
		return list.toArray(new OrganRelation[list.size()]);
	}

	@Override
	public List<OrganRelation> getAllOrganRelationsByOrganNodeAnOrganType(String id, String organRelationCode) {
		// The id fills the first two placeholders and the type code fills the third.
		String hql = "from OrganRelation m  where (m.childNode.id=? or m.parentNode.id=?) and m.organRelationType.code=? and m.removed=false";
		return (List<OrganRelation>) getHibernateTemplate().find(hql, new Object[] { id, id, organRelationCode });
	}

	@Override
	public List<OrganNode> getAllChildOrganNodeByOrganNodeAnOrganType(String id, String organRelationCode) {
		// Without distinct, a child linked to the same parent by two relations of this type
		// appears twice in the result.
		String hql = "select m.childNode from OrganRelation m  where m.parentNode.id=? and m.organRelationType.code=? and m.removed=false";
		return (List<OrganNode>) getHibernateTemplate().find(hql, new Object[] { id, organRelationCode });
	}

	@Override
	public List<OrganNode> getParentOrganNodeByOrganNodeAnOrganType(String id, String organRelationCode) {
		// This is the mirror of the child lookup: the node is matched as the child, and the
		// parents are returned.
		String hql = "select m.parentNode from OrganRelation m  where m.childNode.id=? and m.organRelationType.code=? and m.removed=false";
		return (List<OrganNode>) getHibernateTemplate().find(hql, new Object[] { id, organRelationCode });
	}
}
