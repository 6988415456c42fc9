/*
 * Service contract for managing resource groups. It covers adding, updating and removing groups,
 * and loading a group by id or code. It lists all groups or those of one ACL resource type, pages
 * through them by filter and ordering maps or by type, and tests whether a resource code belongs
 * to a group.
 */
package com.evrovia.framework.resource.service;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.resource.bo.ResourceGroup;
import com.evrovia.framework.security.bo.ACLResourceType;

import java.util.Map;

public interface ResourceGroupService extends GenericService<ResourceGroup> {

	public ResourceGroup[] getAllResource(ResourceGroup resourceGroup);
	
	public ResourceGroup loadResourceGroupById(String resourceGroupId);
	
	public void addResourceGroup(ResourceGroup resourceGroup);
	
	public void removeResourceGroup(ResourceGroup resourceGroup);
	
	public void updateResourceGroup(ResourceGroup resourceGroup);
	
	public ResourceGroup[] getAllResourceGroups();

	/**
	 * Paged query taking filter and ordering maps, a page number and a page size.
	 */
	public Page<ResourceGroup> getResourceGroupsByPage(Map<String, Object> where, Map<String, String> orderby,
			Integer pageNum, Integer pageSize);

	public ResourceGroup getResourceGroupByCode(String resourceCode);

	public ResourceGroup[] getResourceGroupByType(ACLResourceType resourceType);
	
	/**
	 * Checks membership by resource code string against the given group, not by resource object.
	 */
	public boolean isResourceInGroup(String resourceCode,ResourceGroup resourceGroup);

	public Page<ResourceGroup> getResourceGroupsByTypeByPage(ACLResourceType resourceType, Integer pageNum, Integer pageSize);
}
