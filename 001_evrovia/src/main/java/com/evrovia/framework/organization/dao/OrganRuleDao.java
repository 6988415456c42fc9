/*
 * Repository for organization rules, adding a paged query of the rules that belong to one tree
 * type.
 */
package com.evrovia.framework.organization.dao;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.organization.bo.OrganRule;
import com.evrovia.framework.organization.bo.OrganTreeType;

public interface OrganRuleDao extends GenericRepository<OrganRule> {

	/**
	 * 组织树类型的规则，分页
	 */
	Page<OrganRule> findRulesByTreeTypeWithPage(OrganTreeType organTreeType, Integer pageNo, Integer pageSize);
}
