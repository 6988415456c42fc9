/*
 * Declares a repository for UserExtendProperty with only the operations inherited from
 * GenericRepository.
 */
package com.evrovia.framework.security.dao;

import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.security.bo.UserExtendProperty;

public interface UserExtendPropertyDAO extends GenericRepository<UserExtendProperty> {
}
