/*
 * Repository for node types. It adds a full listing, a filtered and sorted page query, and single
 * lookups by type code and by organ id.
 */
package com.evrovia.framework.organization.dao;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.organization.bo.OrganNodeType;

import java.util.List;
import java.util.Map;

public interface OrganNodeTypeDao extends GenericRepository<OrganNodeType> {

	List<OrganNodeType> getAllOrganNodeTypesWithTop();

	Page<OrganNodeType> findByNameWithPage(Map<String, Object> filter, Map<String, String> sortMap, Integer pageNo,
			Integer pageSize);

	OrganNodeType getorganTypeByCode(String code);

	OrganNodeType getOraganTypeByOrganID(String organId);
}
