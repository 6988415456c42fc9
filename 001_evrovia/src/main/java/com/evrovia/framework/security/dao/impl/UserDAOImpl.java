/*
 * Binds the generic repository to SecurityUser. ACLServiceImpl loads users through it, and
 * RoleServiceImpl runs its role HQL through it.
 */
package com.evrovia.framework.security.dao.impl;

import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.dao.UserDAO;

import org.springframework.stereotype.Repository;

@Repository
public class UserDAOImpl extends GenericRepositoryImpl<SecurityUser> implements UserDAO {

	@Override
	public Class<SecurityUser> getEntityClass() {
		return SecurityUser.class;
	}
}
