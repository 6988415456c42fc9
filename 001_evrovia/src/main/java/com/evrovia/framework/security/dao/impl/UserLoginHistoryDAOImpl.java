/*
 * Queries login history by equality conditions, either as a full list or as a page, and applies
 * the same latestFirst ordering on loginTime to both.
 */
package com.evrovia.framework.security.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.bo.Sorts;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.Predicate;
import com.evrovia.framework.security.bo.UserLoginHistory;
import com.evrovia.framework.security.dao.UserLoginHistoryDAO;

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
		// Each map entry becomes an equality predicate on the property of that name.
		return findByFilter(Predicate.create(conditions, Predicate.Operator.EQ), latestFirst());
	}

	@Override
	public Page<UserLoginHistory> findUserLoginsByPage(Map<String, Object> mapConditions, Integer pageNo,
			Integer pageSize) {
		return findByFilter(Predicate.create(mapConditions, Predicate.Operator.EQ), latestFirst(), pageNo, pageSize);
	}

	/**
	 * Builds a new Sorts on each call with one key, loginTime, and false as its flag, so queries
	 * never share a Sorts instance.
	 */
	private static Sorts latestFirst() {
		Sorts sorts = new Sorts();
		sorts.add("loginTime", false);
		return sorts;
	}
}
