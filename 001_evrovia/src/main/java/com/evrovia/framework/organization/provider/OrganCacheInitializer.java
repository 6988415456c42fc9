/*
 * Walks every user once after the root application context refreshes, run through Spring's async
 * executor when async support is enabled, and checks how many organization nodes each user is
 * attached to. Users with no node are logged at info level. Users with exactly one node get their
 * enclosing unit resolved through OrganizationService, and that unit appears only in a debug
 * message. Users with several nodes are logged as an error. No result is stored by this class.
 */
package com.evrovia.framework.organization.provider;

import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.service.OrganNodeService;
import com.evrovia.framework.organization.service.OrganizationService;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.service.UserService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

/**
 * 用于初始化，用户组织缓存的信息；
  *
 */
@Component
public class OrganCacheInitializer {

    private static Logger logger = LoggerFactory.getLogger(OrganCacheProvider.class);

    /**
     * Field injection supplies all three services; the public setters let tests or manual wiring
     * replace them before initialize runs.
     */
    @Autowired
    private UserService userService;

    @Autowired
    private OrganNodeService organNodeService;

    @Autowired
    private OrganizationService organizationService;

    /**
     * Setter method for property <tt>userService</tt>.
     * 
     * @param userService value to be assigned to property userService
     */
    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setOrganNodeService(OrganNodeService organNodeService) {
        this.organNodeService = organNodeService;
    }

    /**
     * Setter method for property <tt>organizationService</tt>.
     * 
     * @param organizationService value to be assigned to property
     *        organizationService
     */
    public void setOrganizationService(OrganizationService organizationService) {
        this.organizationService = organizationService;
    }

    /**
     * initial the org cache
     */
    @Async
    @EventListener(classes = ContextRefreshedEvent.class, condition = "#root.event.applicationContext.parent == null")
    public void initialize() {
        logger.info("开始组织缓存初始化！");
        SecurityUser[] securityUsers = this.userService.getAllUsers();
        for (SecurityUser securityUser : securityUsers) {
            OrganNode[] organNodes =
                    this.organNodeService.getOrganNodesByUserId(securityUser.getId());
            // A null array and an empty array are handled alike: the user is logged and skipped,
            // and no unit lookup is made.
            if (organNodes == null || organNodes.length == 0) {
                logger.info("用户：" + securityUser.getLoginName() + "未分配所在的组织节点！");
            } else if (organNodes.length == 1) {
                OrganNode organNode = organNodes[0];
                // Per the interface doc, this returns the node's department, or its unit if there
                // is no department; a null result only suppresses the debug line.
                OrganNode unitNode = organizationService
                        .getCurrentUnitOrganForOrganNodeCode(organNode.getCode());
                if (unitNode != null) {
                    logger.debug("用戶：" + securityUser.getLoginName() + "在单位【"
                            + unitNode.getAllName() + "】的组织节点【" + organNode.getAllName() + "】下；");
                }
            } else {
                // Two or more nodes are treated as inconsistent data, so no single unit is chosen
                // and the loop continues with the next user.
                logger.error("用户：" + securityUser.getLoginName() + "分配了多个组织节点，请检查数据！");
            }
        }
        // Reached only after every user is visited; an exception from any service call ends the
        // loop before this log line.
        logger.info("组织缓存初始化完成！");
    }
}
