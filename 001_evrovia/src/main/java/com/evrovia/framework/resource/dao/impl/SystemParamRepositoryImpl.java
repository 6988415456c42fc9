/*
 * Spring repository for SystemParam entities relying entirely on generic repository behaviour.
 */
package com.evrovia.framework.resource.dao.impl;

import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.resource.bo.SystemParam;
import com.evrovia.framework.resource.dao.SystemParamRepository;

import org.springframework.stereotype.Repository;

@Repository
public class SystemParamRepositoryImpl extends
		GenericRepositoryImpl<SystemParam> implements SystemParamRepository {

	/**
	 * Names the entity class the inherited operations work on.
	 */
	@Override
	public Class<SystemParam> getEntityClass() {
		return SystemParam.class;
	}

}
