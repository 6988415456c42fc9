/*
 * Declares resource-type lookups by code, name or id, a full listing, and the loading of one ACL
 * operation by id, all on top of the generic service.
 */
package com.evrovia.framework.security.service;

import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.security.bo.ACLOperation;
import com.evrovia.framework.security.bo.ACLResourceType;

/**
 * 资源类型与操作
 */
public interface ACLResourceService extends GenericService<ACLResourceType> {

	public ACLResourceType[] getAllResourceTypes();

	public ACLResourceType getResourceTypeByCode(String code);

	public ACLResourceType getResourceTypeByName(String name);

	public ACLResourceType loadResourceTypeById(String id);

	public ACLOperation loadOperationById(String id);
}
