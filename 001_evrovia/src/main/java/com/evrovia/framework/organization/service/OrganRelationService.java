package com.evrovia.framework.organization.service;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganRelation;
import com.evrovia.framework.organization.vo.OrganRelationVO;

/**
 * Description:组织节点关系管理业务接口；
  *
 */
public interface OrganRelationService extends GenericService<OrganRelation> {

    /**
     * add/update an organRelation;
     * 
     * @param entity
     */
    void addOrganRelation(OrganRelation entity);

    /**
     * delete an organRelation;
     * 
     * @param entity
     */
    void deleteOrganRelation(OrganRelation entity);

    /**
     * remove relation between organNode A and organNode B;
     * 
     * @param organRelation
     */
    void removeOrganRelationBetweenNodes(OrganRelation organRelation);

    /**
     * construct OrganRelation entity by Id;
     * 
     * @param organRelationId
     * @return OrganRelation
     */
    OrganRelation loadOrganRelationById(String organRelationId);


    /**
     * 根据OrganRelationId，获取组织关系；
     * 
     * @param organRelationId 组织节点关系ID
     * @param properties 懒加加载相关属性
     * @return 组织节点关系
     */
    OrganRelation loadOrganRelationByIdWithLazy(String organRelationId, String[] properties);
    
    
    /**
     * get all OrganRelation entities by OrganNode;
     * 
     * @param organNode
     * @return array of OrganRelations
     */
    OrganRelation[] getAllOrganRelationsByOrganNode(OrganNode organNode);

    /**
     * get OrganNode entities from current to others in specified type;
     * 
     * @param organNodeId
     * @param relationTypeCode
     * @return OrganNode[]
     */
    OrganNode[] getOrganNodesByRelationWithSourceNode(String organNodeId, String relationTypeCode);

    /**
     * get OrganRelation entities from current to others in specified type with page;
     * 
     * @param organNodeId
     * @param organNodeName part of the other node's name, or blank for any
     * @param relationTypeCode
     * @param pageSize
     * @param pageNumber
     * @return Page<OrganRelationVO>
     */
    Page<OrganRelationVO> getOrganRelationWithSourceNode(String organNodeId,
            String organNodeName, String relationTypeCode, Integer pageSize, Integer pageNumber);

    /**
     * get OrganNode entities from current to others in specified type;
     * 
     * @param organNodeId
     * @param relationTypeCode
     * @return OrganNode[]
     */
    OrganNode[] getOrganNodesByRelationWithTargetNode(String organNodeId, String relationTypeCode);

    /**
     * get OrganRelation entities from current to others in specified type with page;
     * 
     * @param organNodeId
     * @param organNodeName part of the other node's name, or blank for any
     * @param relationTypeCode
     * @param pageSize
     * @param pageNumber
     * @return
     */
    Page<OrganRelationVO> getOrganRelationWithTargetNode(String organNodeId, String organNodeName,
            String relationTypeCode, Integer pageSize, Integer pageNumber);

    /**
     * get organ relations by relationType code;
     * 
     * @param relationTypeCode
     * @return
     */
    OrganRelation[] getOrganRelationsByTypeCode(String relationTypeCode);

    /**
     * check exist;
     * 
     * @param fromCode
     * @param toCode
     * @param relationTypeCode
     * @return Boolean
     */
    Boolean existOrganRelation(String fromCode, String toCode, String relationTypeCode);
}
