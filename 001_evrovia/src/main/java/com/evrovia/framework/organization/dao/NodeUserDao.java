/*
 * Declares JDBC access to users in organization nodes. It lists user ids by sort order, changes
 * one user's order in a node, and reads a node's users with or without its lower nodes.
 */
package com.evrovia.framework.organization.dao;

import com.evrovia.framework.security.bo.SecurityUser;

import java.util.List;
import java.util.Map;

/**
 * 组织节点中的用户（JDBC）
 */
public interface NodeUserDao {

	/**
	 * 节点中的用户id及其排序号，按排序号升序
	 */
	List<Map<String, Object>> getUserIdByOrder(String nodeid);

	void updateNodeUserOrder(String nodeid, String userid, Long order);

	/**
	 * 节点及其全部下级节点中的用户（Oracle/DM的CONNECT BY查询）
	 */
	List<SecurityUser> getAllUserByNode(String deptid);

	/**
	 * 只在该节点中的用户
	 */
	List<SecurityUser> getAllUserByCurrentNode(String nodeid);
}
