/*
 * Data-access contract for ResourceGroup entities that adds one paged lookup by ACL resource type.
 */
package com.evrovia.framework.resource.dao;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.resource.bo.ResourceGroup;
import com.evrovia.framework.security.bo.ACLResourceType;

public interface ResourceGroupDAO extends GenericRepository<ResourceGroup> {
	Page<ResourceGroup> getResourceGroupsByTypeByPage(ACLResourceType resourceType, Integer pageNo, Integer pageSize);
}
