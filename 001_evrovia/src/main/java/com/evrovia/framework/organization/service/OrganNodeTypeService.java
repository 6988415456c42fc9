/*
 * Declares node type management on top of GenericService: adding, updating and removing a type,
 * looking one up by code or by id, listing all types (with a variant that includes the top level),
 * and paging types filtered by name.
 */
package com.evrovia.framework.organization.service;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.organization.bo.OrganNodeType;

import java.util.List;

/**
 * Description: 节点类型管理业务接口类；
  *
 */

public interface OrganNodeTypeService extends GenericService<OrganNodeType> {
    void addOrganNodeType(OrganNodeType organNodeType);

    Page<OrganNodeType> findByNameWithPage(String name, Integer page, Integer pageSize);

    void updateOrganNodeType(OrganNodeType organNodeType);

    void removeOrganNodeType(OrganNodeType organNodeType);

    OrganNodeType getOrganNodeTypeByCode(String code);

    OrganNodeType loadOrganNodeTypeById(String id);

    List<OrganNodeType> getAllOrganNodeTypes();

    List<OrganNodeType> getAllOrganNodeTypesWithTop();
}
