package com.evrovia.framework.organization.provider;

import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.service.OrganNodeService;
import com.evrovia.framework.organization.service.OrganizationService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 根据用户，获取组织机构相关的信息；
 * 
 */
@Component
public class OrganCacheProvider {
    private static OrganNodeService organNodeService;

    private static OrganizationService organizationService;

    /**
     * 获取用户所属的组织节点（角色用户）
     * 
     * @param userId 用户ID
     * @return 用户所属的组织节点
     */
    public static OrganNode getOrganNodeInUserNode(String userId) {
        OrganNode[] organNodes = organNodeService.getOrganNodesByUserId(userId);
        if (organNodes == null || organNodes.length == 0) {
            return null;
        }

        // Only reached with a non-empty array, so this always returns the first node; when a user
        // has several nodes, the array order decides which one.
        return organNodes != null && organNodes.length > 0 ? organNodes[0] : null;
    }

    /**
     * 获取用户所属的单位节点
     * 
     * @param userId 用户ID
     * @return 用户所属的单位
     */
    public static OrganNode getOrganNodeInGovNode(String userId) {
        OrganNode node = getOrganNodeInUserNode(userId);
        // With no user node there is no unit lookup, and the result is null.
        if (node == null)
            return null;
        return organizationService.getCurrentUnitOrganForOrganNodeCode(node.getCode());
    }

    /**
     * Setter method for property <tt>organNodeService</tt>.
     * 
     * @param organNodeService value to be assigned to property organNodeService
     */
    @Autowired
    public void setOrganNodeService(OrganNodeService organNodeService) {
        OrganCacheProvider.organNodeService = organNodeService;
    }

    /**
     * Setter method for property <tt>organizationService</tt>.
     * 
     * @param organizationService value to be assigned to property organizationService
     */
    @Autowired
    public void setOrganizationService(OrganizationService organizationService) {
        OrganCacheProvider.organizationService = organizationService;
    }
}
