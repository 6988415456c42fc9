/*
 * Gives the generic repository AppNode as its entity class, so the inherited queries work on
 * AppNode rows.
 */
package com.evrovia.framework.resource.dao.impl;

import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.resource.bo.AppNode;
import com.evrovia.framework.resource.dao.AppNodeRepository;

import org.springframework.stereotype.Repository;

@Repository
public class AppNodeRepositoryImpl extends GenericRepositoryImpl<AppNode> implements AppNodeRepository {

	@Override
	public Class<AppNode> getEntityClass() {
		return AppNode.class;
	}
}
