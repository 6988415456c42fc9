/*
 * Data-access contract for CustomResource entities that adds lookups by ACL resource type: the
 * full list, a single match by code and type, and a paged list.
 */
package com.evrovia.framework.resource.dao;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.resource.bo.CustomResource;
import com.evrovia.framework.security.bo.ACLResourceType;

import java.util.List;

public interface CustomResourceDAO extends GenericRepository<CustomResource> {
	List<CustomResource> getResourcesByType(ACLResourceType resourceType);
	CustomResource getResourceByCodeAndType(String code, ACLResourceType resourceType);
	Page<CustomResource> getResourcesByTypeByPage(ACLResourceType resourceType, Integer pageNo, Integer pageSize);
}
