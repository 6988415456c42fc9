package com.evrovia.framework.security.dao;

import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.security.bo.SecurityUser;

/**
 * 用户DAO
 */
public interface UserDAO extends GenericRepository<SecurityUser> {
}
