package com.evrovia.framework.security.service;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.resource.bo.AppNode;
import com.evrovia.framework.security.bo.SecurityGroup;
import com.evrovia.framework.security.bo.SecurityRole;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.bo.UserLoginHistory;
import com.evrovia.framework.security.dto.UserDTO;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: UserService
 * @Description: 用户操作
 */
public interface UserService extends GenericService<SecurityUser> {

    // ////////////////////////////////////////////////////////////////////////////
    // 创建删除等一般性操作
    // ////////////////////////////////////////////////////////////////////////////
    public void addNewUser(SecurityUser user, OrganNode node);// 增加用户

    public void updateUser(SecurityUser user);

    public void removeUser(SecurityUser user);// 是否物理删除取决于系统设置

    public SecurityUser loadUserById(String id);

    public SecurityUser getUserByLoginName(String loginName);

    public SecurityUser getLogoutUserByLoginName(String loginName);

    /**
     * paths names the lazy associations to fetch with the user, which loadUserById does not take.
     */
    public SecurityUser loadUserWithLazyById(String id, String[] paths);

    /**
     * Looks up by one property name and value. The Map form below accepts several properties at
     * once.
     */
    public SecurityUser[] findUsersByProperties(String propertyName,
            String propertyValue);

    public SecurityUser[] findUsersByProperties(Map<String, Object> filter);

    /**
     * Has the same parameter type as findUsersByProperties(Map) but is a separate method, so the
     * two may filter differently.
     */
    public SecurityUser[] findUsersBy(Map<String, Object> filter);

    public SecurityUser[] getAllUsers();

    public Page<SecurityUser> getAllUsersByPage(Map<String, Object> filter,
            Map<String, String> orderByProperties, Integer pageNo,
            Integer pageSize);

    /**
     * Pages users by group instead of by a filter map. The ordering and paging arguments are the
     * same as in getAllUsersByPage.
     */
    public Page<SecurityUser> getAllUsersByPage2(SecurityGroup group,
            Map<String, String> orderByProperties, Integer pageNo,
            Integer pageSize);

    public void forbidUser(SecurityUser user);// 禁用用户账号

    public void allowUser(SecurityUser user);// 允许用户账号的使用

    public void activateUser(SecurityUser user);// 激活用户账号

    public SecurityUser[] getAllForbiddenUsers();// 取得所有被禁用的用户

    // ////////////////////////////////////////////////////////////////////////////
    // 组的一般性管理操作
    // ////////////////////////////////////////////////////////////////////////////
    public boolean createNewGroup(SecurityGroup securityGroup);

    public void updateGroup(SecurityGroup securityGroup);

    public void removeGroup(SecurityGroup securityGroup);// 根据系统设置，决定是否物理移除，对于选中物理移除的默认会逻辑移除

    public SecurityGroup loadGroupById(String id);

    public SecurityGroup loadGroupByCode(String code);

    public SecurityGroup getGroupByName(String name);

    /**
     * Going by its name, this variant of getGroupByName leaves out removed groups. Use it when a
     * removed group must not match.
     */
    public SecurityGroup getGroupByNameWithoutRemoved(String name);

    public Page<SecurityGroup> getAllGroupsByPage(Map<String, Object> filter,
            Map<String, String> orderByProperties, Integer pageNo,
            Integer pageSize);

    public Boolean isUserInGroup(SecurityUser user, SecurityGroup group);

    /**
     * Membership test for dynamic groups, kept apart from isUserInGroup.
     */
    public Boolean isUserInDynamicGroup(SecurityUser user, SecurityGroup group);

    public Page<SecurityUser> getAllUsersInGroupByPage(SecurityGroup group,
            Integer pageNo, Integer pageSize);

    public Page<SecurityUser> getAllUsersNotInGroupByPage(SecurityGroup group,
            Integer pageNo, Integer pageSize);

    /**
     * Takes the user first. addGroupToUser further down takes the same two objects in the reverse
     * order.
     */
    public void addUserToGroup(SecurityUser user, SecurityGroup group);

    /**
     * Takes the user first. removeGroupFromUser further down takes the group first.
     */
    public void removeUserFromGroup(SecurityUser user, SecurityGroup group);

    public SecurityGroup[] getAllGroups();

    public SecurityUser[] getAllUsersInGroup(SecurityGroup group);

    public SecurityUser[] getAllUsersNotInGroup(SecurityGroup group);

    public SecurityGroup loadGroupWithLazyById(String id, String[] paths);

    // ///////////////////////////////////////////////////////////////////////////////////////
    // 用户账号的激活，维护动态组的使用
    // //////////////////////////////////////////////////////////////////////////////////////
    public void updateUser(SecurityUser user, Boolean ignoreDynaGroup);

    /**
     * Group counterpart of updateUser(SecurityUser, Boolean), with the same boxed flag.
     */
    public void updateGroup(SecurityGroup group, Boolean ignoreDynaGroup);

    // ///////////////////////////////////////////////////////////////////////////////////////
    // 角色处理操作
    // //////////////////////////////////////////////////////////////////////////////////////
    public SecurityUser getUserByDefaultRole(SecurityRole role);// 取得默认实例中存在的用户

    // ///////////////////////////////////////////////////////////////////////////////////////
    // 节点的处理操作
    // //////////////////////////////////////////////////////////////////////////////////////
    public void addNodeToUser(SecurityUser user, AppNode node);

    public AppNode[] getNodesByUser(SecurityUser user);

    public void updateNodesWithUser(SecurityUser user, AppNode[] nodes);

    public void removeNodesFromUser(SecurityUser user);

    public Page<SecurityUser> getUserNotInNodeByPage(List<String> nodeIds,
            String userName, Integer pageNo, Integer pageSize);

    /**
     * Same as getAllUsersNotInGroupByPage with an extra name argument placed last.
     */
    public Page<SecurityUser> getAllUsersNotInGroupByPageAndName(
            SecurityGroup group, Integer pageNo, Integer pageSize, String name);

    public SecurityGroup[] getAllDynaGroups();

    public Page<SecurityGroup> getAllDynaGroupsByPage(
            Map<String, Object> filter, Integer pageNo, Integer pageSize);

    /**
     * Narrower than getAllDynaGroups: only dynamic groups used for auth control, as the name
     * states.
     */
    public SecurityGroup[] getAllAuthControlDynaGroups();

    public SecurityGroup[] getAllAuthControlGroup();

    /**
     * Takes name last, while getAllOrganUsersLikeNameByPage takes it first.
     */
    public Page<SecurityUser> getAllOrganUsersByPage(List<OrganNode> list,
            Integer pageNo, Integer pageSize, String name);

    /**
     * @Title: getOrgansByUser
     * @Description: 查询某个用户所在的机构
     * @return
     * @throws
     */
    public OrganNode[] getOrgansByUser(SecurityUser user);

    /**
     * @Title: getAllGroupsOfUserByPage
     * @Description: 查询某个用户所在的所有安全组
     * @param user
     * @param page
     * @param size
     * @return
     * @throws
     */
    public Page<SecurityGroup> getAllGroupsOfUserByPage(SecurityUser user,
            Integer page, Integer size);

    /**
     * @Title: addGroupToUser
     * @Description: 将用户添加到安全组
     * @param group
     * @param user
     * @return void
     * @throws
     */
    public void addGroupToUser(SecurityGroup group, SecurityUser user);

    /**
     * @Title: removeGroupFromUser
     * @Description: 从安全组移除用户
     * @param removeGroup
     * @param user
     * @return void
     * @throws
     */
    public void removeGroupFromUser(SecurityGroup removeGroup,
            SecurityUser user);

    /**
     * @Title: getAllGroupsNotOfUserByPage
     * @Description: 查询用户所不属于的所有安全组
     * @param user
     * @param pageNo
     * @param pageSize
     * @return
     * @throws
     */
    Page<SecurityGroup> getAllGroupsNotOfUserByPage(SecurityUser user,
            Integer pageNo, Integer pageSize);

    /**
     * @Title: getAllGroupsNotOfUserByPageAndName
     * @param user
     * @param page
     * @param size
     * @param name
     * @return
     * @throws
     */
    Page<SecurityGroup> getAllGroupsNotOfUserByPageAndName(SecurityUser user,
            Integer page, Integer size, String name);

    /**
     * @Title: getInActiveUsersByPage
     * @Description: 分页取得“未激活”的管理员列表，排序
     * @param filter
     * @param sort
     * @param pageNo
     * @param pageSize
     * @return
     * @throws
     */
    Page<SecurityUser> getInActiveUsersByPage(Map<String, Object> filter,
            Map<String, String> sort, Integer pageNo, Integer pageSize);

    /**
     * @Title: getForbiddenUsersByPage
     * @Description: 分页取得“已禁用”的管理员列表，排序
     * @param filter
     * @param sort
     * @param pageNo
     * @param pageSize
     * @return
     * @throws
     */
    Page<SecurityUser> getForbiddenUsersByPage(Map<String, Object> filter,
            Map<String, String> sort, Integer pageNo, Integer pageSize);

    /**
     * @Title: getAllInActiveUsers
     * @Description: 取得所有“未激活”的管理员列表
     * @return
     */
    List<SecurityUser> getAllInActiveUsers();

    /**
     * Same arguments as getAllOrganUsersByPage, but with name moved to the front.
     */
    public Page<SecurityUser> getAllOrganUsersLikeNameByPage(String name,
            List<OrganNode> list, Integer pageNo, Integer pageSize);

    /**
     * @Title: updateUsersPassword
     * @Description: 修改密码功能
     * @param userId
     * @param oldPassword
     * @param newPassword
     * @return
     * @throws
     */
    Boolean updateUsersPassword(String userId, String oldPassword,
            String newPassword);

    /**
     * @Title: addUserLoginHistory
     * @Description: 增加用户登陆历史信息
     * @param loginHistory
     * @return
     * @throws
     */
    void addUserLoginHistory(UserLoginHistory loginHistory);

    /**
     * @Title: findUserLogins
     * @Description: 查询用户登陆历史信息
     * @param filter
     * @return
     * @throws
     */
    List<UserLoginHistory> findUserLogins(Map<String, Object> filter);

    /**
     * @Title: findUserLoginsByPage
     * @param filter
     * @param pageNo
     * @param pageSize
     * @return
     * @throws
     */
    Page<UserLoginHistory> findUserLoginsByPage(Map<String, Object> filter,
            Integer pageNo, Integer pageSize);

    /**
     * @Title: getErrorLoginCount
     * @Description: 取得用户登录错误次数
     * @param user
     * @return
     */
    Long getErrorLoginCount(SecurityUser user);

    /**
     * @Title: queryUsers
     * @Description: 通过字段查询用户
     * @param userDTO
     * @return
     * @throws
     */
    SecurityUser[] queryUsers(UserDTO userDTO);

    /**
     * @Title: queryUsersWithPage
     * @Description: 条件查询分页用户
     * @param userDTO
     * @return
     * @throws
     */
    Page<SecurityUser> queryUsersWithPage(UserDTO userDTO);

    /**
     * @Title: queryUserByLevelAndOrgID
     * @Description: 通过用户等级和组织机构id查询用户
     * @param level
     * @param orgId
     * @return
     * @throws
     */
    List<SecurityUser> queryUserByLevelAndOrgID(String level, String orgId);

    /**
     * queryUsersByACLOperationId
     *
     * @param operationId
     * @return
     */
    List<SecurityUser> queryUsersByACLOperationId(String operationId);

    /**
     * refreshSecurityUserPassward
     *
     * @param bo
     */
    void refreshSecurityUserPassward(SecurityUser bo);
}
