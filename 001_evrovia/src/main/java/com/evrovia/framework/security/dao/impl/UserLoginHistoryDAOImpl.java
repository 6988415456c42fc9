package com.evrovia.framework.security.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.bo.Sorts;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.Predicate;
import com.evrovia.framework.security.bo.UserLoginHistory;
import com.evrovia.framework.security.dao.UserLoginHistoryDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UserLoginHistoryDAOImpl extends GenericRepositoryImpl<UserLoginHistory> implements UserLoginHistoryDAO {

	@Override
	public Class<UserLoginHistory> getEntityClass() {
		return UserLoginHistory.class;
	}

	@Override
	public List<UserLoginHistory> findUserLogins(Map<String, Object> conditions) {
		return findByFilter(toFilters(conditions), latestFirst());
	}

	@Override
	public Page<UserLoginHistory> findUserLoginsByPage(Map<String, Object> mapConditions, Integer pageNo,
			Integer pageSize) {
		return findByFilter(toFilters(mapConditions), latestFirst(), pageNo, pageSize);
	}

	/**
	 * Each condition must equal its property, e.g. userId or success.
	 */
	private static List<Predicate> toFilters(Map<String, Object> conditions) {
		List<Predicate> filters = new ArrayList<Predicate>();
		for (Map.Entry<String, Object> entry : conditions.entrySet()) {
			filters.add(new Predicate(entry.getKey(), Predicate.Operator.EQ, entry.getValue(), null));
		}
		return filters;
	}

	private static Sorts latestFirst() {
		Sorts sorts = new Sorts();
		sorts.add("loginTime", false);
		return sorts;
	}
}
