/*
 * Spring repository that answers CustomResource lookups with HQL run through the generic
 * repository's findByHQL. The resource type, and the code where needed, are bound as named
 * parameters. Every query skips rows flagged removed and orders by id, so lists and pages come
 * back in a stable order.
 */
package com.evrovia.framework.resource.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.resource.bo.CustomResource;
import com.evrovia.framework.resource.dao.CustomResourceDAO;
import com.evrovia.framework.security.bo.ACLResourceType;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class CustomResourceDAOImpl extends
		GenericRepositoryImpl<CustomResource> implements CustomResourceDAO {

	/**
	 * Tells the generic repository which entity class its inherited operations work on.
	 */
	@Override
	public Class<CustomResource> getEntityClass() {
		return CustomResource.class;
	}

	@Override
	public List<CustomResource> getResourcesByType(ACLResourceType resourceType) {
		String hql = "from CustomResource customResource where customResource.type = :type and removed = false order by customResource.id";
		List<QueryParameter> args = new ArrayList<QueryParameter>();
		args.add(new QueryParameter("type", resourceType));
		return this.findByHQL(hql, args);
	}

	@Override
	public CustomResource getResourceByCodeAndType(String code, ACLResourceType resourceType) {
		// Several live rows could share a code and type; ordering by id makes the lowest-id row
		// the one returned.
		String hql = "select customResource from CustomResource customResource where customResource.type =:type and customResource.code =:code and removed = false order by customResource.id";
		List<QueryParameter> args = new ArrayList<QueryParameter>();
		args.add(new QueryParameter("type", resourceType));
		args.add(new QueryParameter("code", code));
		List<CustomResource> result = this.findByHQL(hql, args);
		// When nothing matches, the result is null rather than an exception.
		if(!result.isEmpty()) {
			return result.get(0);
		}
		return null;
	}

	@Override
	public Page<CustomResource> getResourcesByTypeByPage(
			ACLResourceType resourceType, Integer pageNo, Integer pageSize) {
		String qryHql = "select customResource from CustomResource customResource where customResource.type =:type and removed = false order by customResource.id";
		List<QueryParameter> args = new ArrayList<QueryParameter>();
		args.add(new QueryParameter("type", resourceType));
		// pageNo and pageSize go unchanged to the paged findByHQL overload, which does the paging.
		return this.findByHQL(qryHql, args, pageNo, pageSize);
	}
}
