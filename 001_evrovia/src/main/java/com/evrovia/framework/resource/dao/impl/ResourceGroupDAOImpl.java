/*
 * Spring repository for ResourceGroup entities that adds a paged query by ACL resource type on top
 * of the generic repository's HQL support.
 */
package com.evrovia.framework.resource.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.resource.bo.ResourceGroup;
import com.evrovia.framework.resource.dao.ResourceGroupDAO;
import com.evrovia.framework.security.bo.ACLResourceType;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ResourceGroupDAOImpl extends
		GenericRepositoryImpl<ResourceGroup> implements ResourceGroupDAO {

	@Override
	public Class<ResourceGroup> getEntityClass() {
		return ResourceGroup.class;
	}

	@Override
	public Page<ResourceGroup> getResourceGroupsByTypeByPage(ACLResourceType resourceType, Integer pageNo, Integer pageSize) {
		// Groups flagged removed are excluded, and ordering by id keeps page contents consistent
		// across calls. Paging itself is done by findByHQL with the given pageNo and pageSize.
		String qryHql = "select resourceGroup from ResourceGroup resourceGroup where resourceGroup.type =:type and removed = false order by resourceGroup.id";
		List<QueryParameter> args = new ArrayList<QueryParameter>();
		args.add(new QueryParameter("type", resourceType));
		return this.findByHQL(qryHql, args, pageNo, pageSize);
	}

}
