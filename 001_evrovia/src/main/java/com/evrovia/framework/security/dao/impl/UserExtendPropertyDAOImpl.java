package com.evrovia.framework.security.dao.impl;

import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.security.bo.UserExtendProperty;
import com.evrovia.framework.security.dao.UserExtendPropertyDAO;

import org.springframework.stereotype.Repository;

@Repository
public class UserExtendPropertyDAOImpl extends GenericRepositoryImpl<UserExtendProperty> implements UserExtendPropertyDAO {

	@Override
	public Class<UserExtendProperty> getEntityClass() {
		return UserExtendProperty.class;
	}
}
