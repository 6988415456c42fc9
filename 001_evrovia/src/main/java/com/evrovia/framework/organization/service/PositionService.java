package com.evrovia.framework.organization.service;

import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.List;
import java.util.Map;

/**
 * 岗位查询统一接口，此接口用于获取系统中管理的岗位信息；
  *
 */
public interface PositionService {

    /**
     * Get user's position;
     * 
     * @param user
     * @return OrganNode
     */
    OrganNode getUserPosition(SecurityUser user);

    /**
     * @param users
     * @return position map;
     */
    Map<String, OrganNode> getUsersPosition(List<SecurityUser> users);

    /**
     * 查询指定部门下的岗位信息；
     * 
     * @param department 部门节点
     * @return 岗位信息列表；
     */
    List<OrganNode> getSubPositionsByDepartment(OrganNode department);
}
