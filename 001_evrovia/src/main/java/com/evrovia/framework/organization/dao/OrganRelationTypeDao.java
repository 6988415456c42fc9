/*
 * Repository for organization relation types, with a lookup by code and a filtered, sorted page
 * query.
 */
package com.evrovia.framework.organization.dao;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.organization.bo.OrganRelationType;

import java.util.Map;

public interface OrganRelationTypeDao extends GenericRepository<OrganRelationType> {

	OrganRelationType getOrganRelationTypeByCode(String code);

	Page<OrganRelationType> findByNameWithPage(Map<String, Object> filter, Map<String, String> sortMap,
			Integer pageNo, Integer pageSize);
}
