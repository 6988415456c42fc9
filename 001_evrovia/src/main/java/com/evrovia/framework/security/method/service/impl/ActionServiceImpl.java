/*
 * Serves action resources by sending plain listing to the DAO and paged filtering to the inherited
 * findByFilter. The AOP argument lookup combines two sources: the action resource found by name
 * through the DAO, and the resource type named ACTION from the ACL resource service. Both
 * collaborators are injected by Spring autowiring and can also be replaced through the setters.
 */
package com.evrovia.framework.security.method.service.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.resource.connector.service.impl.GenericResourceServiceImpl;
import com.evrovia.framework.security.method.bo.ActionResource;
import com.evrovia.framework.security.method.dao.ActionResourceDAO;
import com.evrovia.framework.security.method.service.ActionService;
import com.evrovia.framework.security.service.ACLResourceService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName: ActionServiceImpl
 * @Description: ActionServiceImpl
 */
@Service
public class ActionServiceImpl extends
        GenericResourceServiceImpl<ActionResource> implements ActionService {

    @Autowired
    private ActionResourceDAO actionResourceDAO;
    @Autowired
    private ACLResourceService aclResourceService;

    /**
     * @param actionResourceDAO
     *            the actionResourceDAO to set
     */
    public void setActionResourceDAO(ActionResourceDAO actionResourceDAO) {
        this.actionResourceDAO = actionResourceDAO;
    }

    /**
     * @param aclResourceService
     *            the aclResourceService to set
     */
    public void setAclResourceService(ACLResourceService aclResourceService) {
        this.aclResourceService = aclResourceService;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.evrovia.framework.resource.connector.service.impl.GenericResourceServiceImpl#
     *      getResource()
     */

    @Override
    public List<ActionResource> getResource() {
        return actionResourceDAO.findAll();
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.evrovia.framework.resource.connector.service.impl.GenericResourceServiceImpl#
     *      getResource(java.util.Map, java.util.Map, java.lang.Integer,
     *      java.lang.Integer)
     */

    @Override
    public Page<ActionResource> getResource(Map<String, Object> filter,
            Map<String, String> sort, Integer pageNo, Integer pageSize) {
        // Filtering, sorting and paging are handled entirely by the inherited findByFilter; this
        // override only routes the resource-service signature to it.
        return this.findByFilter(filter, sort, pageNo, pageSize);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.evrovia.framework.security.method.service.ActionService#getAOPArgsByActionClassName
     *      (java.lang.String)
     */

    @Override
    public String[] getAOPArgsByActionClassName(String actionClassName) {
        // Slot 0 holds the action resource id and slot 1 holds the ACTION resource type id. Slot 0
        // stays null when no non-removed resource has the given name, so callers must check it.
        String[] args = new String[2];
        ActionResource actionReource = actionResourceDAO
                .loadByName(actionClassName);
        if (actionReource != null) {
            args[0] = actionReource.getResourceId();
        }
        // Filled whether or not the resource was found, so slot 1 is set even when slot 0 is null.
        args[1] = aclResourceService.getResourceTypeByName("ACTION").getId();
        return args;
    }
}
