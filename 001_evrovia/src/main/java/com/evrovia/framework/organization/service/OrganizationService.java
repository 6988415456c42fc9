package com.evrovia.framework.organization.service;

import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganTree;
import com.evrovia.framework.organization.vo.OrganNodeVO;
import com.evrovia.framework.security.bo.SecurityRole;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.List;

/**
 * Description:组织机构树；(Organization maintenance)
  *
 */
public interface OrganizationService {

    /**
     * 获取默认的组织树；
     * 
     * @return 默认的组织树；
     */
    OrganTree getDefaultOrganTree();

    /**
     * 通过组织节点编号，查询它所在的部门信息，如果没有部门信息则返回所在单位信息；
     * 
     * @param organNodeCode 组织节点代码
     * @return 所在的部门信息或所在单位信息；
     */
    OrganNode getCurrentUnitOrganForOrganNodeCode(String organNodeCode);

    /**
     * 获取下级组织节点，用于HR中的横向处理；
     * 
     * @param organNodeCode 组织前点编号
     * @return 下级组织节点列表；
     */
    List<OrganNode> getJuniorOrganNodeForOrganNodeInHrRelation(String organNodeCode);

    /**
     * 获取下级组织节点，用于Admin的角色管理中的横向处理；
     * 
     * @param organNodeCode 组织节点代码
     * @return 下级组织节点列表；
     */
    List<OrganNode> getJuniorOrganNodeForOrganNodeInAdminRelation(String organNodeCode);

    /**
     * 获取下级组织节点，用于横向处理；
     * 
     * @param organNodeCode 组织前点编号
     * @param relationCodes 组织节点间的关系；
     * @return 下级组织节点列表；
     */
    List<OrganNode> getJuniorOrganNodeForOrganNodeInRelation(String organNodeCode,
            List<String> relationCodes);

    /**
     * 根据组织节点和组织节点关系类型获得组织节点的上级单位；
     * 
     * @param organNodeCode
     * @param relationCode
     * @return
     */
    List<OrganNode> getParentOrganNodeByOrganNodeAnOrganRelationType(String organNodeCode,
            String relationCode);

    /**
     * 获取组织树的根节点；
     * 
     * @return 顶级组织节点
     */
    List<OrganNode> getOrganRootNodes();

    /**
     * 获取组织树的根节点；
     * 
     * @param organTree 组织树
     * @return 组织树的根节点；
     */
    List<OrganNode> getOrganRootNodes(OrganTree organTree);

    /**
     * 根据组织节点，获取组织树的叶子节点
     * 
     * @param parentNodeCode 组织节点编号
     * @return 组织树的子节点；
     */
    List<OrganNode> getOrganChildrenNodes(String parentNodeCode);

    /**
     * 根据组织节点，获取组织树的叶子节点
     * 
     * @param organTree 组织树
     * @param parentNodeCode 组织节点编号
     * @return 组织树的叶子节点
     */
    List<OrganNode> getOrganChildrenNodes(OrganTree organTree, String parentNodeCode);

    /**
     * 查询部门组织节点
     * 
     * @param organTreeId 组织树ID
     * @param keyword 部门组织节点关键字
     * @return 部门组织节点列表；
     */
    List<OrganNodeVO> queryAvailabledDepartmentOrganNode(String organTreeId, String keyword);

    /**
     * 根据树的Code，类型以及关键字，获取组织节点；
     * 
     * @param treeCode 树的Code
     * @param keyword 关键字
     * @return 组织节点列表
     */
    List<OrganNodeVO> queryAvailabledOrganNodeStructure(String treeCode, String keyword);

    /**
     * 获取用户具有的所有角色或单位中加入的角色,除了个人角色；
     * 
     * @param securityUser 安全用户
     * @param organtree 组织树
     * @return 节点所在的角色列表；
     */
    SecurityRole[] loadAllRolesFromUser(SecurityUser securityUser, OrganTree organtree);

    /**
     * 通过用户ID获取用户挂载的组织节点
     * 
     * @param userId
     * @return 组织节点列表
     */
    List<OrganNodeVO> getOrganNodesByUserId(String userId);

    /**
     * 获取用户在组织树挂的的节点
     * 
     * @param userId
     * @param treeId
     * @return
     */
    List<OrganNodeVO> getOrgaNodeByUserIdAndTreeId(String userId, String treeId);

}
