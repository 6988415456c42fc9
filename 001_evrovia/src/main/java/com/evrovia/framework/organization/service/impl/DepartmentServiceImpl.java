/*
 * Finds the department organization node for users: every department, one user's department, or a
 * map from user id to department for a batch. A department comes first from the user's direct link
 * to a department node; failing that, it comes from the user's position node and that position's
 * parent of department type. The batch method runs both lookups as two queries and keeps the first
 * department found for each user id, so direct links win over position-derived ones.
 */
package com.evrovia.framework.organization.service.impl;

import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.constants.OrganConstants;
import com.evrovia.framework.organization.dao.OrganNodeDao;
import com.evrovia.framework.organization.service.DepartmentService;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DepartmentServiceImpl implements DepartmentService {

    @Autowired private OrganNodeDao organNodeDao;
    
    /**
     * Lets the DAO be set by hand where field injection does not run.
     */
    public void setOrganNodeDao(OrganNodeDao organNodeDao) {
        this.organNodeDao = organNodeDao;
    }

    @Override
    public List<OrganNode> getAllDepartments() {
        OrganNode[] organNodes = organNodeDao.getOrganNodesByTypeCode(OrganConstants.getDepartmentTypeCode());
        // The list is fixed-size and backed by the DAO's array, so callers cannot add or remove
        // entries.
        return Arrays.asList(organNodes);
    }

    @Override
    public OrganNode getUserDepartment(SecurityUser user) {
        String departmentTypeCode = OrganConstants.getDepartmentTypeCode();
        String positionTypeCode = OrganConstants.getPositionTypeCode();
        
        // 由用户直接查询所属部门
        OrganNode[] organNodes = organNodeDao.getUserOrganNodesByTypeCode(user, departmentTypeCode);
        if(organNodes != null) {
            // When a user is linked to several departments, the first one the DAO returns is used.
            return organNodes[0];
        }
        
        // 由用户查询所属岗位位置
        organNodes = organNodeDao.getUserOrganNodesByTypeCode(user, positionTypeCode);
        if(organNodes == null) {
            return null;
        }
        
        // 查询岗位位置所属部门
        OrganNode[] parentOrganNodes = organNodeDao.getAllParentNodesByTypeCode(organNodes[0], departmentTypeCode);
        return parentOrganNodes != null ? parentOrganNodes[0] : null;
    }

    @Override
    public Map<String, OrganNode> getUsersDepartment(List<SecurityUser> users) {
        Map<String, OrganNode> result = new HashMap<>();
        List<String> userIds = new ArrayList<>();
        for(SecurityUser user : users) {
            userIds.add(user.getId());
            // Every id is pre-filled with null so users without a department still appear as keys,
            // and null below means "not found yet".
            result.put(user.getId(), null);
        }
        
        // 根据用户直接获取部门，适用于用户直接设置所属部门的情况
        StringBuffer qryHql = new StringBuffer(
                "select user.id, node from SecurityUser user left join user.organNodes node")
                .append(" where user.id in (:userIds) and node.organNodeType.code = :code and node.removed = false");
        List<QueryParameter> args = new ArrayList<>();
        args.add(new QueryParameter("userIds", userIds));
        args.add(new QueryParameter("code", OrganConstants.getDepartmentTypeCode()));
        List<Object[]> list = organNodeDao.findByHqlInAnyResult(qryHql.toString(), args, Object[].class);
        for(Object[] object : list) {
            String userId = (String) object[0];
            // First match wins: for a user linked to department A and holding a position under
            // department B, the first loop stores A and the second loop leaves it.
            if(result.get(userId) == null) {
                result.put(userId, (OrganNode) object[1]);
            }
        }
        
        // 根据用户所属岗位位置查询部门，适用于用户无直接所属部门，通过岗位位置获取部门的情况
        list = organNodeDao.getDepartmentForSecurityUser(userIds);
        for(Object[] object : list) {
            // Unlike the first query, column 0 here holds the SecurityUser entity, not its id.
            SecurityUser securityUser = (SecurityUser) object[0];
            if(result.get(securityUser.getId()) == null) {
                result.put(securityUser.getId(), (OrganNode) object[1]);
            }
        }
        
        // Holds one key per distinct input user id, with a null value where neither lookup found a
        // department.
        return result;
    }

}
