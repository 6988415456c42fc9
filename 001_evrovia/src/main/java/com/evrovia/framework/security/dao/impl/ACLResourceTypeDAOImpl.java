/*
 * Serves ACL resource types and the operations of a given type. Both operation methods run the
 * same HQL, which keeps the non-removed operations of that type ordered by code; one returns a
 * page and the other the full list. Type searches turn a condition map into equality predicates
 * and an order map into sorts.
 */
package com.evrovia.framework.security.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.bo.Sorts;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.Predicate;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.security.bo.ACLOperation;
import com.evrovia.framework.security.bo.ACLResourceType;
import com.evrovia.framework.security.dao.ACLResourceTypeDAO;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class ACLResourceTypeDAOImpl extends GenericRepositoryImpl<ACLResourceType> implements ACLResourceTypeDAO {

	/**
	 * The :type parameter must be bound to the ACLResourceType entity, and typeParameter builds
	 * that single binding.
	 */
	private static final String OPERATIONS_HQL = "from ACLOperation o where o.aclResourceType = :type and o.removed = false order by o.code";

	@Override
	public Class<ACLResourceType> getEntityClass() {
		return ACLResourceType.class;
	}

	@Override
	public Page<ACLOperation> getOperationsByPage(ACLResourceType resourceType, Integer pageNo, Integer pageSize) {
		return findByHQL(OPERATIONS_HQL, typeParameter(resourceType), pageNo, pageSize, ACLOperation.class);
	}

	@Override
	public List<ACLOperation> getOperations(ACLResourceType resourceType) {
		return findByHQL(OPERATIONS_HQL, typeParameter(resourceType), ACLOperation.class);
	}

	/**
	 * Each condition must equal its property; orders map a property to ASC or DESC.
	 */
	@Override
	public Page<ACLResourceType> findResourceTypesByPage(Map<String, Object> mapConditions,
			Map<String, String> mapOrders, Integer pageNo, Integer pageSize) {
		// For example, conditions {code=ORG} with orders {name=ASC} select code = ORG ordered by
		// name ascending, paged by pageNo and pageSize.
		return findByFilter(Predicate.create(mapConditions, Predicate.Operator.EQ), Sorts.create(mapOrders), pageNo,
				pageSize);
	}

	/**
	 * Returns an immutable one-element list, so callers cannot add parameters to it.
	 */
	private static List<QueryParameter> typeParameter(ACLResourceType resourceType) {
		return Collections.singletonList(new QueryParameter("type", resourceType));
	}
}
