package com.evrovia.framework.organization.service;

import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.organization.bo.OrganTree;

/**
 * 组织树
 */
public interface OrganTreeService extends GenericService<OrganTree> {

	/**
	 * 没有时返回null
	 */
	OrganTree getOrganTreeByCode(String code);
}
