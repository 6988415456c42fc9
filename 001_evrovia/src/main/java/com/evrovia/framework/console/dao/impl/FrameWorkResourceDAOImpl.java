/*
 * Implements the tree queries with Hibernate Criteria on the current session. Both list queries
 * keep only rows whose removed flag is false, so soft-removed nodes are hidden. The existence
 * check reuses the children query, so it ignores removed children too.
 */
package com.evrovia.framework.console.dao.impl;

import com.evrovia.framework.console.bo.FrameWorkResource;
import com.evrovia.framework.console.dao.FrameWorkResourceDAO;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class FrameWorkResourceDAOImpl extends GenericRepositoryImpl<FrameWorkResource> implements FrameWorkResourceDAO {

	/**
	 * Tells the generic repository which entity its inherited queries target.
	 */
	@Override
	public Class<FrameWorkResource> getEntityClass() {
		return FrameWorkResource.class;
	}

	@Override
	public List<FrameWorkResource> getChildResourcesByParentResource(FrameWorkResource parentResource) {
		Criteria criteria = this.currentSession().createCriteria(this.getEntityClass());
		criteria.add(Restrictions.eq("parentResource", parentResource));
		criteria.add(Restrictions.eq("removed", false));
		return criteria.list();
	}

	@Override
	public List<FrameWorkResource> getTopResources() {
		Criteria criteria = this.currentSession().createCriteria(this.getEntityClass());
		// Roots are nodes whose parent reference is null.
		criteria.add(Restrictions.isNull("parentResource"));
		criteria.add(Restrictions.eq("removed", false));
		return criteria.list();
	}

	@Override
	public boolean isExistChildrenResourceByParentResource(FrameWorkResource parentResource) {
		List<FrameWorkResource> children = this.getChildResourcesByParentResource(parentResource);
		// A null list and an empty list both mean that no live child exists.
		return !(children == null || children.isEmpty());
	}

}
