/*
 * Service contract for CustomResource entities: add, update and remove, plus lookups by ACL
 * resource type as an array or a page, and by code together with type.
 */
package com.evrovia.framework.resource.service;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.resource.bo.CustomResource;
import com.evrovia.framework.security.bo.ACLResourceType;

public interface CustomResourceService extends GenericService<CustomResource> {
	public void addNewResource(CustomResource resource);

	public void updateResource(CustomResource resource);

	public void removeResource(CustomResource resource);
	
	/**
	 * Returns an array, while the DAO's matching lookup returns a List.
	 */
	public CustomResource[] getResourcesByType(ACLResourceType resourceType);
	
	public Page<CustomResource> getResourcesByTypeByPage(ACLResourceType resourceType, Integer pageNo, Integer pageSize);

	public CustomResource getResourceByCodeAndType(String code, ACLResourceType resourceType);
}
