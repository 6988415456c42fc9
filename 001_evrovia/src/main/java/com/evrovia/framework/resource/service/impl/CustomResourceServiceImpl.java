/*
 * Validates custom resources and stores them through a CustomResourceDAO, on top of the generic
 * service inherited from GenericServiceImpl. Adding and updating reject null input and any
 * code-and-type pair already held by another record. Adding also requires a type whose catalog is
 * 3. Lookups and paging pass straight to the DAO.
 */
package com.evrovia.framework.resource.service.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.resource.bo.CustomResource;
import com.evrovia.framework.resource.dao.CustomResourceDAO;
import com.evrovia.framework.resource.exception.ResourceException;
import com.evrovia.framework.resource.service.CustomResourceService;
import com.evrovia.framework.security.bo.ACLResourceType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomResourceServiceImpl extends GenericServiceImpl<CustomResource> implements CustomResourceService {


	@Autowired
	private CustomResourceDAO customResourceDAO;

	public void setCustomResourceDAO(CustomResourceDAO customResourceDAO) {
		this.customResourceDAO = customResourceDAO;
	}
	
	@Override
	public void addNewResource(CustomResource resource) {
		if (resource == null) {
			throw new ResourceException(ResourceException.CUSTOM_RESOURCE_NULL);
		}
		// The type is checked here before the next step reads its catalog.
		if (resource.getType() == null) {
			throw new ResourceException(ResourceException.RESOURCE_TYPE_NULL);
		}
		// catalog 3 is the dynamic resource catalog
		if(resource.getType().getCatalog() != 3) {
			throw new ResourceException(ResourceException.RESOURCE_TYPE_NOTMATCH);
		}
		// Uniqueness covers code and type together, so the same code may appear under different
		// types.
		if (getResourceByCodeAndType(resource.getCode(), resource.getType()) != null) {
			throw new ResourceException(ResourceException.CUSTOM_RESOURCE_EXISTED);
		}
		this.customResourceDAO.save(resource);
	}

	@Override
	public CustomResource getResourceByCodeAndType(String code,
			ACLResourceType resourceType) {
		
		// A null result means no record has this pair; both add and update rely on that to detect
		// duplicates.
		return this.customResourceDAO.getResourceByCodeAndType(code, resourceType);
	}

	@Override
	public CustomResource[] getResourcesByType(ACLResourceType resourceType) {
		List<CustomResource> result = this.customResourceDAO.getResourcesByType(resourceType);
		// Copies the list into an array sized to fit, so an empty list gives an empty array.
		return result.toArray(new CustomResource[result.size()]);
	}
	
	@Override
	public void removeResource(CustomResource resource) {
		if (resource == null) {
			throw new ResourceException(ResourceException.CUSTOM_RESOURCE_NULL);
		}
		// Removes through the inherited delete rather than through customResourceDAO.
		delete(resource);
	}
	
	@Override
	public void updateResource(CustomResource resource) {
		if (resource == null) {
			throw new ResourceException(ResourceException.CUSTOM_RESOURCE_NULL);
		}
		CustomResource customResource = getResourceByCodeAndType(resource.getCode(),
				resource.getType());
		// A match with the same id is the record being updated, so keeping its own code and type
		// passes. For example, id 5 taking a code and type held by id 7 fails.
		if (customResource != null && !customResource.getId().equals(resource.getId())) {
			throw new ResourceException(ResourceException.CUSTOM_RESOURCE_EXISTED);
		}
		// Unlike addNewResource, no catalog check is made before writing.
		this.customResourceDAO.merge(resource);
	}

	@Override
	public Page<CustomResource> getResourcesByTypeByPage(ACLResourceType resourceType, Integer pageNo,
			Integer pageSize) {
		return this.customResourceDAO.getResourcesByTypeByPage(resourceType,pageNo,pageSize);
	}
}
