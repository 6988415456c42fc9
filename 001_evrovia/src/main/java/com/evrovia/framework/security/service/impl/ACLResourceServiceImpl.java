/*
 * Implements the resource-type lookups with inherited generic methods: findUniqueBy for code and
 * name, get for ids, and findByFilter with a null filter for the full list.
 */
package com.evrovia.framework.security.service.impl;

import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.security.bo.ACLOperation;
import com.evrovia.framework.security.bo.ACLResourceType;
import com.evrovia.framework.security.service.ACLResourceService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ACLResourceServiceImpl extends GenericServiceImpl<ACLResourceType> implements ACLResourceService {

	@Override
	public ACLResourceType[] getAllResourceTypes() {
		List<ACLResourceType> types = findByFilter(null);
		return types.toArray(new ACLResourceType[types.size()]);
	}

	@Override
	public ACLResourceType getResourceTypeByCode(String code) {
		return findUniqueBy("code", code);
	}

	@Override
	public ACLResourceType getResourceTypeByName(String name) {
		return findUniqueBy("name", name);
	}

	@Override
	public ACLResourceType loadResourceTypeById(String id) {
		return get(id);
	}

	@Override
	public ACLOperation loadOperationById(String id) {
		// Operations have no service of their own here, so the get overload that takes a class
		// loads them through this type service.
		return get(ACLOperation.class, id);
	}
}
