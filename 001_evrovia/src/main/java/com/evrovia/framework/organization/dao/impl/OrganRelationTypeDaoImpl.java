/*
 * Looks up OrganRelationType entities by code and pages through them by name using the generic
 * repository's HQL helpers. Both queries skip removed types, and the code lookup returns null when
 * nothing matches.
 */
package com.evrovia.framework.organization.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.organization.bo.OrganRelationType;
import com.evrovia.framework.organization.dao.OrganRelationTypeDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OrganRelationTypeDaoImpl extends GenericRepositoryImpl<OrganRelationType> implements OrganRelationTypeDao {
	@Override
	public Class<OrganRelationType> getEntityClass() {
		return OrganRelationType.class;
	}

	@Override
	public OrganRelationType getOrganRelationTypeByCode(String code) {
		String hql = "from OrganRelationType relationType where relationType.code=:code and relationType.removed=false";
		List<QueryParameter> params = new ArrayList<QueryParameter>();
		params.add(new QueryParameter("code", code));
		List<OrganRelationType> relationType = findByHQL(hql, params);
		// When several live types share a code, the first row returned is used.
		return relationType != null && relationType.size() > 0 ? relationType.get(0) : null;
	}

	@Override
	public Page<OrganRelationType> findByNameWithPage(Map<String, Object> filter,
			final Map<String, String> sortMap, Integer pageNo, Integer pageSize) {
		StringBuffer qryHql = new StringBuffer();
		if (filter == null) {
			filter = new HashMap<String, Object>();
		}
		// Removed types are always left out; this filter has no key for including them.
		qryHql.append(" from OrganRelationType rt where rt.removed=false ");
		String nameValue = (String) filter.get("name");
		// A null or empty name turns into the pattern "%%", so every live type is paged.
		if (nameValue == null || nameValue.equalsIgnoreCase("")) {
			nameValue = "";
		}
		List<QueryParameter> args = new ArrayList<QueryParameter>();
		qryHql.append(" and name like :name ");
		args.add(new QueryParameter("name", "%" + nameValue + "%"));
		return findByHQL(qryHql.toString(), args, pageNo, pageSize);
	}
}
