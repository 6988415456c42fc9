/*
 * Repository for organization tree types, with a lookup by code and a paged search by name.
 */
package com.evrovia.framework.organization.dao;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.organization.bo.OrganTreeType;

public interface OrganTreeTypeDao extends GenericRepository<OrganTreeType> {

	OrganTreeType loadByCode(String code);

	Page<OrganTreeType> findByLikeNameWithPage(String name, Integer pageNo, Integer pageSize);
}
