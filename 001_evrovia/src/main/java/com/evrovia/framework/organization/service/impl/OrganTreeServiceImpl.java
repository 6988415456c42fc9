/*
 * Service for organization trees that adds a lookup by tree code.
 */
package com.evrovia.framework.organization.service.impl;

import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.organization.bo.OrganTree;
import com.evrovia.framework.organization.service.OrganTreeService;

import org.springframework.stereotype.Service;

@Service
public class OrganTreeServiceImpl extends GenericServiceImpl<OrganTree> implements OrganTreeService {

	@Override
	public OrganTree getOrganTreeByCode(String code) {
		// Relies on tree codes being unique and returns findUniqueBy's result unchanged.
		return findUniqueBy("code", code);
	}
}
