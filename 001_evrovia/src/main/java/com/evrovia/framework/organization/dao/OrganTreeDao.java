/*
 * Repository for OrganTree entities with only the generic operations.
 */
package com.evrovia.framework.organization.dao;

import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.organization.bo.OrganTree;

public interface OrganTreeDao extends GenericRepository<OrganTree> {
}
