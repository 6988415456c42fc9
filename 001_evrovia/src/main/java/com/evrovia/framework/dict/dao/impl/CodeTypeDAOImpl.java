/*
 * Dictionary type queries built on GenericRepositoryImpl: a search by name substring, a lookup by
 * code, and a paged search with an optional name filter and sorting.
 */
package com.evrovia.framework.dict.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.bo.Sorts;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.Predicate;
import com.evrovia.framework.dict.bo.CodeType;
import com.evrovia.framework.dict.dao.CodeTypeDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class CodeTypeDAOImpl extends GenericRepositoryImpl<CodeType> implements CodeTypeDAO {

	/**
	 * Supplies the entity class that the inherited generic finders query.
	 */
	@Override
	public Class<CodeType> getEntityClass() {
		return CodeType.class;
	}

	/**
	 * 名称包含name的字典类型
	 */
	@Override
	public List<CodeType> findCodeTypeByName(String name) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CodeType.class);
		// ANYWHERE matches the name as a substring, so "unit" finds "Measure unit".
		criteria.add(Restrictions.like("name", name, MatchMode.ANYWHERE));
		// Keeps only types whose removed flag is false; the property maps to REMOVED, stored as Y
		// or N.
		criteria.add(Restrictions.eq("removed", false));
		return findByCriteria(criteria);
	}

	/**
	 * 不存在时返回null
	 */
	@Override
	public CodeType getCodeType(String code) {
		return findUniqueBy("code", code);
	}

	/**
	 * searchParams may hold "name", matched as a substring; sortParams map a property to ASC or
	 * DESC.
	 */
	@Override
	public Page<CodeType> findCodeTypeByPageAndName(final Map<String, Object> searchParams,
			final Map<String, String> sortParams, int pageNo, int pageSize) {
		List<Predicate> filters = new ArrayList<Predicate>();
		if (searchParams != null && searchParams.get("name") != null) {
			filters.add(new Predicate("name", Predicate.Operator.LIKE, searchParams.get("name"), null));
		}
		// Missing sortParams give an empty Sorts. An absent or null name leaves the filter list
		// empty, so no name condition is added.
		return findByFilter(filters, sortParams == null ? new Sorts() : Sorts.create(sortParams), pageNo, pageSize);
	}
}
