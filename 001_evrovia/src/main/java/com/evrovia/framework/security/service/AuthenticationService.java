/*
 * Declares permission queries over resources. Given a user, an ACL resource type and optionally an
 * organization tree and node, an operation and an app node, they return resources with their
 * authorization state. Results come either as ResourceVO lists or as string-to-string maps built
 * for a supplied resource list.
 */
package com.evrovia.framework.security.service;

import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganTree;
import com.evrovia.framework.resource.bo.AppNode;
import com.evrovia.framework.resource.connector.Resource;
import com.evrovia.framework.security.bo.ACLOperation;
import com.evrovia.framework.security.bo.ACLResourceType;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.vo.ResourceVO;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: AuthenticationService
 * @Description: 负责资源权限判断
 */
public interface AuthenticationService {

    /**
     * @Title: getAuthResourceForUserByResorucTypeAndOrganTree
     * @Description: 根据资源类型,授权性质和授权树,查找用户的授权资源
     * @param userId 用户id
     * @param aclResourceTypeId ACL资源类型id
     * @param organNodeId
     * @param organTreeId
     * @param operationId 操作id
     * @param appNodeId 应用节点id
     * @return
     */
    public List<ResourceVO> getAuthResourceForUserByResorucTypeAndOrganTree(
            String userId, String aclResourceTypeId, String organNodeId,
            String organTreeId, String operationId, String appNodeId);

    /**
     * Lists every resource of the given type without reference to any user; its result fits the
     * list argument of the two map-returning methods.
     */
    public List<Resource> getAllResources(ACLResourceType resourceType);

    public List<ResourceVO> getUserAuthStatus(SecurityUser user,
            ACLResourceType resourceType, OrganTree tree, OrganNode node,
            ACLOperation operation, AppNode appNode);

    public Map<String, String> getAuthStatusByUser(ACLResourceType resorceType,
            SecurityUser user, List<Resource> list);

    public Map<String, String> getAllAuthStatusByUser(
            ACLResourceType resorceType, SecurityUser user, OrganTree tree,
            List<Resource> list);
}
