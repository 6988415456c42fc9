/*
 * Data-access contract for SystemMessage entities using only generic repository operations.
 */
package com.evrovia.framework.resource.dao;

import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.resource.bo.SystemMessage;

public interface SystemMessageRepository extends GenericRepository<SystemMessage> {

}
