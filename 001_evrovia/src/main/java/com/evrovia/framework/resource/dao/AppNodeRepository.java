/*
 * Declares the repository contract for AppNode entities and adds nothing to the generic one.
 */
package com.evrovia.framework.resource.dao;

import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.resource.bo.AppNode;

public interface AppNodeRepository extends GenericRepository<AppNode> {
}
