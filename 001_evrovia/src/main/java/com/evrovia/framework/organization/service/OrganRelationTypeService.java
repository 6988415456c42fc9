package com.evrovia.framework.organization.service;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.organization.bo.OrganRelationType;

import java.util.List;

/**
 * Description: 组织节点关系类型管理业务接口；
  *
 */


public interface OrganRelationTypeService extends GenericService<OrganRelationType> {
    /**
     * 添加关系类型
     * 
     * @param organRelationType 关系类型对象
     */
    void addOrganRelationType(OrganRelationType organRelationType);

    /**
     * 修改关系类型
     * 
     * @param organRelationType 关系类型对象
     */
    void updateOrganRelationType(OrganRelationType organRelationType);

    /**
     * 删除关系类型
     * 
     * @param organRelationType 关系类型对象
     */
    void removeOrganRelationType(OrganRelationType organRelationType);

    /**
     * 根据编号获取关系类型
     * 
     * @param id 主键编号
     * @return OrganRelationType 关系类型对象
     */
    OrganRelationType loadOrganRelationTypeById(String id);

    /**
     * 根据编码,获取关系类型
     * 
     * @param code 编号
     * @return OrganRelationType 关系类型对象
     */
    OrganRelationType getOrganRelationTypeByCode(String code); 

    /**
     * 获取全部的关系类型
     * 
     * @return List 关系类型列表
     */
    List<OrganRelationType> getAllOrganRelationTypes();


    /**
     * Description:根据关系类型的名称进行模糊查询，并进行分页；
     * 
     * @param name 关系类型名称
     * @param pageNumber 页码
     * @param pageSize 每页记录数
     * @return Page 关系类型的分页Page
     */
    Page<OrganRelationType> findByNameWithPage(String name, Integer pageNumber, Integer pageSize);
}
