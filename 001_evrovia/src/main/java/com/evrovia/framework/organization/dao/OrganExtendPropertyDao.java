/*
 * Repository for OrganExtendProperty entities that adds nothing to the generic repository
 * operations.
 */
package com.evrovia.framework.organization.dao;

import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.organization.bo.OrganExtendProperty;

public interface OrganExtendPropertyDao extends GenericRepository<OrganExtendProperty> {
}
