/*
 * Finds position nodes, meaning organization nodes whose type code equals
 * OrganConstants.getPositionTypeCode(). It looks them up for a department, for one user, or for a
 * batch of users through OrganNodeDao. The department and position type codes both come from
 * OrganConstants.
 */
package com.evrovia.framework.organization.service.impl;

import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.constants.OrganConstants;
import com.evrovia.framework.organization.dao.OrganNodeDao;
import com.evrovia.framework.organization.service.PositionService;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PositionServiceImpl implements PositionService {

	@Autowired
	private OrganNodeDao organNodeDao;
	
	public void setOrganNodeDao(OrganNodeDao organNodeDao) {

		this.organNodeDao = organNodeDao;
	}

	@Override
	public List<OrganNode> getSubPositionsByDepartment(OrganNode department) {
		List<OrganNode> result = new ArrayList<OrganNode>();
		if(!OrganConstants.getDepartmentTypeCode().equals(department.getOrganNodeType().getCode())){
			return result;
		}
		OrganNode[] organNodes = organNodeDao.getAllSubNodesByTypeCode(department, OrganConstants.getPositionTypeCode());
		for(OrganNode organNode : organNodes ){
			result.add(organNode);
		}
		return result;
	}
	
	@Override
	public OrganNode getUserPosition(SecurityUser user) {
		String typeCode = OrganConstants.getPositionTypeCode();
		OrganNode[] organNodes = organNodeDao.getUserOrganNodesByTypeCode(user, typeCode);
		return organNodes!=null?organNodes[0]:null;
	}

	@Override
	public Map<String, OrganNode> getUsersPosition(List<SecurityUser> users) {
		Map<String,OrganNode> result = new HashMap<String,OrganNode>();
		String typeCode = OrganConstants.getPositionTypeCode();
		StringBuffer qryHql = new StringBuffer("select user.id, node from SecurityUser user left join user.organNodes node")
				.append(" where user.id in (:userIds) and node.organNodeType.code = :code and node.removed = false");
		List<String> userIds = new ArrayList<String>();
		for(SecurityUser user : users){
			userIds.add(user.getId());
			result.put(user.getId(), null);
		}
		List<QueryParameter> args = new ArrayList<QueryParameter>();
		args.add(new QueryParameter("userIds", userIds));
		args.add(new QueryParameter("code", typeCode));
		List<Object[]> list = organNodeDao.findByHqlInAnyResult(qryHql.toString(), args, Object[].class);
		// When a user holds several positions, the first row for that id wins and later rows are
		// ignored, because the entry is no longer null. Example: rows (u1, P1) then (u1, P2) leave
		// u1 mapped to P1.
		for(Object[] object : list){
			String userId = (String)object[0];
			if(result.get(userId)==null)
				result.put(userId, (OrganNode)object[1]);
		}
		return result;
	}

}
