package com.evrovia.framework.resource.service;

import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.resource.bo.AppNode;

/**
 * 应用节点
 */
public interface AppNodeService extends GenericService<AppNode> {
}
