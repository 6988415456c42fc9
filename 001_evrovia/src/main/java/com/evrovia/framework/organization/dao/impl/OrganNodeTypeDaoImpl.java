/*
 * Queries OrganNodeType entities through the inherited repository's HQL helpers, plus one query
 * run directly on the current Hibernate session. Removed types are left out unless the paged
 * search's filter asks for them. The lookups by code and by organisation node return a single type
 * or null.
 */
package com.evrovia.framework.organization.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.organization.bo.OrganNodeType;
import com.evrovia.framework.organization.dao.OrganNodeTypeDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository
public class OrganNodeTypeDaoImpl extends GenericRepositoryImpl<OrganNodeType> implements OrganNodeTypeDao {

	@Override
	public Class<OrganNodeType> getEntityClass() {
		return OrganNodeType.class;
	}

	@Override
	public List<OrganNodeType> getAllOrganNodeTypesWithTop() {
		// top=1 keeps only types flagged as top-level.
		String hql = "from OrganNodeType orgType where orgType.top=1 and orgType.removed=false";
		return findByHQL(hql, null);
	}

	@Override
	public Page<OrganNodeType> findByNameWithPage(Map<String, Object> filter,
			final Map<String, String> sortMap, Integer pageNo, Integer pageSize) {

		StringBuffer qryHql = new StringBuffer();
		if (filter == null) {
			filter = new HashMap<String, Object>();
		}
		// Without a "removed" key only live types are listed; with one, "1=1" keeps the where
		// clause valid so that the removed condition can be appended later with "and".
		qryHql.append("from OrganNodeType orgType where " + (filter.get("removed") == null ? "removed=false " : "1=1 "));

		String nameValue = (String) filter.get("name");
		// A null or empty name becomes the pattern "%%", which matches every name, so the name
		// condition is always present.
		if (nameValue == null || nameValue.equalsIgnoreCase("")) {
			nameValue = "";
		}
		List<QueryParameter> args = new ArrayList<QueryParameter>();
		qryHql.append(" and name like :name ");
		args.add(new QueryParameter("name", "%" + nameValue + "%"));
		if (filter.get("removed") != null) {
			// For example, Boolean.TRUE, "true", " TRUE " or Integer 1 select removed types, while
			// "yes" or false select live ones.
			qryHql.append(" and removed=" + (isRemovedFlag(filter.get("removed")) ? "true" : "false"));
		}
		return findByHQL(qryHql.toString(), args, pageNo, pageSize);
	}

	private static boolean isRemovedFlag(Object value) {
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		}
		String text = String.valueOf(value).trim();
		return "true".equalsIgnoreCase(text) || "1".equals(text);
	}

	@Override
	public OrganNodeType getorganTypeByCode(String code) {
		StringBuffer qryHql = new StringBuffer();
		qryHql.append("from OrganNodeType orgType where removed=false and orgType.code=:code");

		List<QueryParameter> args = new ArrayList<QueryParameter>();
		args.add(new QueryParameter("code", code));
		List<OrganNodeType> result = findByHQL(qryHql.toString(), args);
		// When several live types share a code, the first row returned wins.
		return result != null && result.size() > 0 ? result.get(0) : null;
	}

	@Override
	public OrganNodeType getOraganTypeByOrganID(String organId) {
		String hql = "select cs.organNodeType from  OrganNode cs  where  cs.id =:id and cs.removed = false";
		// uniqueResult returns null when the node is missing or removed, and throws if more than
		// one row matches.
		Query query = this.currentSession().createQuery(hql);
		query.setString("id", organId);
		return (OrganNodeType) query.uniqueResult();
	}
}
