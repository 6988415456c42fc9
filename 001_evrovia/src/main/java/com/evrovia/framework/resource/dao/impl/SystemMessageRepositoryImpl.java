/*
 * Spring repository for SystemMessage entities relying entirely on generic repository behaviour.
 */
package com.evrovia.framework.resource.dao.impl;

import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.resource.bo.SystemMessage;
import com.evrovia.framework.resource.dao.SystemMessageRepository;

import org.springframework.stereotype.Repository;

@Repository
public class SystemMessageRepositoryImpl extends
		GenericRepositoryImpl<SystemMessage> implements SystemMessageRepository {

	/**
	 * Names the entity class the inherited operations work on.
	 */
	@Override
	public Class<SystemMessage> getEntityClass() {
		return SystemMessage.class;
	}

}
