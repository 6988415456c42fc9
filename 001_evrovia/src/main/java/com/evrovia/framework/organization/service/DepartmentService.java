package com.evrovia.framework.organization.service;

import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.List;
import java.util.Map;

/**
 * 部门查询统一接口，此接口用于获取系统中管理的部门信息；
  *
 */
public interface DepartmentService {
    /**
     * @return all department in current system;
     */
    List<OrganNode> getAllDepartments();

    /**
     * Get specified user's department;
     * 
     * @param user current user;
     * @return current department;
     */
    OrganNode getUserDepartment(SecurityUser user);


    /**
     * @param users
     * @return department map;
     */
    Map<String, OrganNode> getUsersDepartment(List<SecurityUser> users);


}
