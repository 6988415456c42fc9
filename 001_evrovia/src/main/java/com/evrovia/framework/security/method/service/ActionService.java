/*
 * Extends the generic resource service for action resources with a lookup that returns a string
 * array for an action class name.
 */
package com.evrovia.framework.security.method.service;

import com.evrovia.framework.resource.connector.service.ResourceService;
import com.evrovia.framework.security.method.bo.ActionResource;

/**
 * @ClassName: ActionService
 * @Description: 动作service
 */
public interface ActionService extends
        ResourceService<ActionResource> {

    String[] getAOPArgsByActionClassName(String actionClassName);
}
