/*
 * Looks up OrganTreeType entities by code, and pages through them by a partial name, using the
 * generic repository's HQL helpers. Removed tree types are excluded from both queries.
 */
package com.evrovia.framework.organization.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.organization.bo.OrganTreeType;
import com.evrovia.framework.organization.dao.OrganTreeTypeDao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class OrganTreeTypeDaoImpl extends GenericRepositoryImpl<OrganTreeType> implements OrganTreeTypeDao {
	@Override
	public Class<OrganTreeType> getEntityClass() {
		return OrganTreeType.class;
	}

	/*
	 * @see
	 * com.evrovia.framework.organization.dao.OrganTreeTypeDao#loadByCode(java.lang.String)
	 */
	@Override
	public OrganTreeType loadByCode(String code) {
		String hql = "from OrganTreeType treeType where treeType.code=:code and treeType.removed=false";
		List<QueryParameter> params = new ArrayList<QueryParameter>();
		params.add(new QueryParameter("code", code));
		List<OrganTreeType> res = findByHQL(hql, params);
		// Null when no live tree type has the code; when several share it, the first row returned
		// wins.
		return res != null && res.size() > 0 ? res.get(0) : null;
	}

	/*
	 * @see
	 * com.evrovia.framework.organization.dao.OrganTreeTypeDao#findByLikeNameWithPage(java.lang
	 * .String, java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public Page<OrganTreeType> findByLikeNameWithPage(String name, Integer pageNo, Integer pageSize) {
		StringBuffer qryHql = new StringBuffer();
		qryHql.append("from OrganTreeType treeType where treeType.removed=false ");

		// A null or empty name becomes "%%", which matches every name, so the query always keeps
		// its name condition.
		if (name == null || name.equalsIgnoreCase("")) {
			name = "";
		}
		List<QueryParameter> args = new ArrayList<QueryParameter>();
		qryHql.append(" and name like :name ");
		args.add(new QueryParameter("name", "%" + name + "%"));
		// The name is wrapped in % on both sides, so "dept" also finds "Main department".
		return findByHQL(qryHql.toString(), args, pageNo, pageSize);
	}
}
