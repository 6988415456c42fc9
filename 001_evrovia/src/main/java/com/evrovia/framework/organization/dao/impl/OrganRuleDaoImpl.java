/*
 * Repository for OrganRule entities that adds a paged query for the non-removed rules of one tree
 * type, sorted by rule code.
 */
package com.evrovia.framework.organization.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.organization.bo.OrganRule;
import com.evrovia.framework.organization.bo.OrganTreeType;
import com.evrovia.framework.organization.dao.OrganRuleDao;

import java.util.Collections;

import org.springframework.stereotype.Repository;

@Repository
public class OrganRuleDaoImpl extends GenericRepositoryImpl<OrganRule> implements OrganRuleDao {

	@Override
	public Class<OrganRule> getEntityClass() {
		return OrganRule.class;
	}

	@Override
	public Page<OrganRule> findRulesByTreeTypeWithPage(OrganTreeType organTreeType, Integer pageNo, Integer pageSize) {
		// Uses the paged findByHQL overload with one named parameter. pageNo and pageSize pass
		// straight through, so their numbering is the generic repository's.
		return findByHQL("from OrganRule rule where rule.organTreeType = :treeType and rule.removed = false order by rule.code",
				Collections.singletonList(new QueryParameter("treeType", organTreeType)), pageNo, pageSize);
	}
}
