/*
 * Serves custom resources. It lists the codes of resource types whose catalog is 3. Given such a
 * code, it resolves the code to its ACLResourceType through ACLResourceService and then asks
 * CustomResourceService for that type's resources. Both services are injected by field, with
 * setters also offered for wiring by hand.
 */
package com.evrovia.framework.resource.connector.provider.impl;

import com.evrovia.framework.resource.bo.CustomResource;
import com.evrovia.framework.resource.connector.provider.CustomResourceProvider;
import com.evrovia.framework.resource.service.CustomResourceService;
import com.evrovia.framework.security.bo.ACLResourceType;
import com.evrovia.framework.security.service.ACLResourceService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 自定义资源类型数据提供者实现
 * 
 */
@Service
public class CustomResourceProviderImpl implements CustomResourceProvider {
	@Autowired
	private CustomResourceService customResourceService;

	@Autowired
	private ACLResourceService aclResourceService;

	public void setCustomResourceService(CustomResourceService customResourceService) {
		this.customResourceService = customResourceService;
	}

	public void setAclResourceService(ACLResourceService aclResourceService) {
		this.aclResourceService = aclResourceService;
	}

	@Override
	public CustomResource[] getResourceByType(String resourceType) {
		// The code is turned into the type object first because CustomResourceService looks
		// resources up by type, not by code.
		ACLResourceType type = aclResourceService.getResourceTypeByCode(resourceType);
		return customResourceService.getResourcesByType(type);
	}

	@Override
	public String[] getResourceTypes() {
		List<String> result = new ArrayList<String>();
		ACLResourceType[] types = aclResourceService.getAllResourceTypes();
		for (int i = 0; i < types.length; i++) {
			// Catalog 3 marks the types this provider serves. Catalog 2 belongs to the dynamic
			// provider and catalog 1 to the general one. Codes are collected, the form getResourceByType takes.
			if (types[i].getCatalog() == 3) {
				result.add(types[i].getCode());
			}
		}
		// The array is sized to the match count, so it is empty, never null, when no type has
		// catalog 3.
		return result.toArray(new String[result.size()]);
	}

	@Override
	public CustomResource[] getResourceByTypeAndCustomTypeCode(String resourceType,
			String customResourceType) {
		return null;
	}

}
