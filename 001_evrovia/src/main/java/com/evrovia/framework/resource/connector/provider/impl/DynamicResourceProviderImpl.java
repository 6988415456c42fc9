/*
 * Serves resource groups as dynamic resources. It lists the codes of resource types with catalog
 * 2, resolves a code to its ACLResourceType to fetch that type's groups, and tests membership
 * through ResourceGroupService. getGroupsByResource chains these, keeping each group of a type
 * that contains the given resource.
 */
package com.evrovia.framework.resource.connector.provider.impl;

import com.evrovia.framework.resource.bo.ResourceGroup;
import com.evrovia.framework.resource.connector.provider.DynamicResourceProvider;
import com.evrovia.framework.resource.service.ResourceGroupService;
import com.evrovia.framework.security.bo.ACLResourceType;
import com.evrovia.framework.security.service.ACLResourceService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 动态配置资源类型数据提供者实现
 * 
 * 
 */
@Service
public class DynamicResourceProviderImpl implements DynamicResourceProvider {
	@Autowired
	private ResourceGroupService resourceGroupService;

	@Autowired
	private ACLResourceService aclResourceService;

	public void setResourceGroupService(ResourceGroupService resourceGroupService) {
		this.resourceGroupService = resourceGroupService;
	}

	public void setAclResourceService(ACLResourceService aclResourceService) {
		this.aclResourceService = aclResourceService;
	}

	@Override
	public boolean isResourceInGroup(String resourceId, ResourceGroup resourceGroup) {
		return resourceGroupService.isResourceInGroup(resourceId, resourceGroup);
	}

	@Override
	public ResourceGroup[] getResourceByType(String resourceType) {
		ACLResourceType type = aclResourceService.getResourceTypeByCode(resourceType);
		return resourceGroupService.getResourceGroupByType(type);
	}

	@Override
	public String[] getResourceTypes() {
		List<String> result = new ArrayList<String>();
		ACLResourceType[] types = aclResourceService.getAllResourceTypes();
		for (int i = 0; i < types.length; i++) {
			if (types[i].getCatalog() == 2) {
				result.add(types[i].getCode());
			}
		}
		return result.toArray(new String[result.size()]);
	}

	@Override
	public ResourceGroup[] getGroupsByResource(String resourceId, ACLResourceType resourceType) {
		List<ResourceGroup> result = new ArrayList<ResourceGroup>();
		// Reads the code of resourceType, so it must be non-null; getResourceByType then resolves
		// the code back to a type.
		ResourceGroup[] resourceGroups = getResourceByType(resourceType.getCode());
		for (int i = 0; i < resourceGroups.length; i++) {
			// Runs one membership check per group, in the order the service returns them; for
			// groups A, B and C with the resource in A and C, the result is [A, C].
			if (isResourceInGroup(resourceId, resourceGroups[i])) {
				result.add(resourceGroups[i]);
			}
		}
		return result.toArray(new ResourceGroup[result.size()]);
	}
}
