package com.evrovia.framework.organization.service;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.organization.bo.OrganRule;
import com.evrovia.framework.organization.bo.OrganTreeType;

import java.util.List;

/**
 * Description: 组织树类型管理业务接口；
  *
 */
public interface OrganTreeTypeService extends GenericService<OrganTreeType> {
    /**
     * create OrganTreeType;
     * 
     * @param organTreeType
     */
    Boolean addOrganTreeType(OrganTreeType organTreeType);
    
    /**
     * update OrganTreeType;
     * 
     * @param organTreeType
     */
    void updateOrganTreeType(OrganTreeType organTreeType);

    /**
     * delete OrganTreeType;
     * 
     * @param organTreeType
     */
    void deleteOrganTreeType(OrganTreeType organTreeType);

    /**
     * 根据条件获取单个对象,支持懒加载；
     * @param id 主键ID
     * @param properties 懒加加载相关属性
     * @return 对象
     */
    OrganTreeType loadWithLazy(String id, String[] properties);
    
    /**
     * load OrganTreeType by code;
     * 
     * @param code
     * @return OrganTreeType
     */
    OrganTreeType loadOrganTreeTypeByCode(String code);

    /**
     * load OrganTreeType by id;
     * 
     * @param id
     * @return OrganTreeType
     */
    OrganTreeType loadOrganTreeTypeById(String id);

    /**
     * page by name;
     * 
     * @param name
     * @param page
     * @param pageSize
     * @return Page<OrganTreeType>
     */
    Page<OrganTreeType> findOrganTreeTypeByName(String name, Integer page, Integer pageSize);

    /**
     * 根据ｉｄ，删除OrganTreeType；
     * 
     * @param id
     */
    void removeOrganTreeTypeById(String id);
    
    /**
     * 通过组织树获取所有应用的规则
     * @param organTreeType
     * @param pageNumber
     * @param pageSize
     * @return
     */
    Page<OrganRule> findOrganRulesByOrganTreeType(OrganTreeType organTreeType, Integer pageNumber, Integer pageSize);
    
    
    /**
     * 查询所有的组织树的类型；
     * @return 组织树类型列表；
     */
    OrganTreeType[] getAllTreeTypes();
    
    /**
     * 获取所有可用的组织类型
     * @return
     */
    public List<OrganTreeType> getAllAvailabledOrganTreeType();
    
}
