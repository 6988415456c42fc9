/*
 * Exposes the generic service operations for AppNode as a Spring service bean and adds no methods
 * of its own.
 */
package com.evrovia.framework.resource.service.impl;

import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.resource.bo.AppNode;
import com.evrovia.framework.resource.service.AppNodeService;

import org.springframework.stereotype.Service;

@Service
public class AppNodeServiceImpl extends GenericServiceImpl<AppNode> implements AppNodeService {
}
