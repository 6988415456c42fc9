/*
 * Reads and updates user-to-organisation-node links through plain JDBC on Spring's JdbcTemplate.
 * The ordering methods read and write the ORDERS column of CS_USER_ORGANNODE. The two user lookups
 * select CS_USER rows through that link table and turn each row into a SecurityUser via setuser.
 * The subtree lookup runs two queries: a hierarchical query first gathers the node ids under the
 * starting node into one aggregated value, then those ids are split and bound to the IN list of
 * the user query. The data source arrives through setDefaultDataSource, which must run before any
 * query can reach the database.
 */
package com.evrovia.framework.organization.dao.impl;

import com.evrovia.framework.organization.dao.NodeUserDao;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class NodeUserDaoImpl extends JdbcDaoSupport implements NodeUserDao{

	@Override
	public List<Map<String, Object>> getUserIdByOrder(String nodeid) {
	    // Rows come back as maps keyed by column name and sorted ascending by ORDERS, so callers
	    // get each user's id together with its current position on the node.
	    String hql = "select SECURITY_USER_ID,ORDERS from CS_USER_ORGANNODE where ORGAN_NODE_ID=? order by ORDERS asc";
		return this.getJdbcTemplate().queryForList(hql, nodeid);
	}
	@Override
	public void updateNodeUserOrder(String nodeid, String userid,Long order) {
		String hql = "update CS_USER_ORGANNODE set ORDERS=? where SECURITY_USER_ID=? and ORGAN_NODE_ID=?";
		// Values bind in placeholder order: the new order, then the user id, then the node id. A
		// pair with no link row updates nothing and raises no error.
		this.getJdbcTemplate().update(hql, order, userid, nodeid);
		
	}
	@Override
	public List<SecurityUser> getAllUserByNode(String deptid) {
		Object[] object =new Object[1];
		object[0] = new String(deptid);
		// START WITH/CONNECT BY walks down from the given node through PARENT_NODE_ID links, and
		// wm_concat folds the ids of the rows kept by the REMOVED filter into the single ID column
		// of one row.
		List<Map<String, Object>> result  = this.getJdbcTemplate()
				.queryForList(
								"SELECT wm_concat(c.ORG_NODE_ID) ID FROM CS_ORGAN_MODEL c where  REMOVED = 'N' START WITH ORG_NODE_ID = ?  CONNECT BY "+
								" c.PARENT_NODE_ID= PRIOR c.ORG_NODE_ID ", 
							object);
		if(result.size() >0)
			object[0] = new String(result.get(0)+"");
		else
			object[0] = new String("");
		Map<String, Object> m = result.get(0);
		// the aggregated row holds a comma-separated list of node ids from the subtree, bound one per ?
		String[] ids = StringUtils.split(m.get("ID")+"", ",");
		// StringUtils.repeat builds one placeholder per id, so three ids give "?,?,?". The ids
		// array is then passed directly as the bind values.
		List<Map<String, Object>> list  = this.getJdbcTemplate().
					queryForList(
									"SELECT * FROM CS_USER WHERE ID IN (SELECT SECURITY_USER_ID FROM CS_USER_ORGANNODE "
									+ " WHERE  ORGAN_NODE_ID IN ( "+StringUtils.repeat("?", ",", ids.length)+" )) ", (Object[]) ids);
		List<SecurityUser> users =new ArrayList<SecurityUser>();
		// Each user row appears once, because the IN subquery only filters CS_USER, even when the
		// user is linked to several nodes in the subtree.
		for(int i=0;i<list.size();i++){
			Map<String, Object> map = list.get(i);
			SecurityUser user =setuser(map);
			users.add(user);
		}
		return users;
	}
	/**
	 * Numeric columns are read by appending the value to an empty string and parsing the result,
	 * which accepts whatever number type the driver returns: a BigDecimal 2 becomes "2" and then
	 * 2. A null value becomes "null", and parsing it throws NumberFormatException.
	 */
	public SecurityUser setuser(Map<String, Object> map){
		SecurityUser user =new SecurityUser();
		user.setId(map.get("ID")+"");
		user.setAccountType(Integer.parseInt(map.get("ACCOUNTTYPE")+""));
		user.setAddress((String) map.get("ADDRESS"));
		user.setCertificate((String) map.get("CERTIFICATE"));
		user.setEmail((String) map.get("EMAIL"));
		user.setExt1((String) map.get("EXT1"));
		user.setExt2((String) map.get("EXT2"));
		user.setExt3((String) map.get("EXT3"));
		user.setExt4((String) map.get("EXT4"));
		user.setExt5((String) map.get("EXT5"));
		user.setExt6((String) map.get("EXT6"));
		user.setExt7((String) map.get("EXT7"));
		user.setExt8((String) map.get("EXT8"));
		user.setFax((String) map.get("FAX"));
		user.setHonePhone((String) map.get("HOME_PHONE"));
		user.setLoginName((String) map.get("LOGIN_NAME"));
		user.setMobile1((String) map.get("MOBILE1"));
		user.setMobile2((String) map.get("MOBILE2"));
		user.setName((String) map.get("NAME"));
		user.setOfficePhone((String) map.get("OFFICE_PHONE"));
		user.setLastOperator((String) map.get("OPERATOR"));
		user.setResetCode((String) map.get("RESET_CODE"));
		user.setPassword((String) map.get("PASSWORD"));
		// Only the exact string "Y" counts as removed. Any other value, null included, gives
		// false.
		user.setRemoved("Y".equals(map.get("REMOVED")));
		user.setSex((String) map.get("SEX"));
		user.setStatus(Long.parseLong(map.get("STATUS")+""));
		user.setUserType(Integer.parseInt(map.get("USERTYPE")+""));
		return user;
		
	}

	
	@Override
	public List<SecurityUser> getAllUserByCurrentNode(String nodeid) {
	
		// Matches only users linked directly to this node, with no walk into child nodes.
		List<Map<String, Object>> list  = this.getJdbcTemplate().
				queryForList(
								"SELECT * FROM CS_USER WHERE ID IN (SELECT SECURITY_USER_ID FROM CS_USER_ORGANNODE "
								+ " WHERE  ORGAN_NODE_ID  = ?) ", nodeid);
	List<SecurityUser> users =new ArrayList<SecurityUser>();
	for(int i=0;i<list.size();i++){
		Map<String, Object> map = list.get(i);
		SecurityUser user =setuser(map);
		users.add(user);
	}
	return users;
	}
	/**
	 * JdbcDaoSupport builds its JdbcTemplate from the data source passed here, so this injection
	 * is what gives getJdbcTemplate something to run on; final stops subclasses from overriding
	 * it.
	 */
	@Autowired
	public final void setDefaultDataSource(DataSource dataSource) {
		super.setDataSource(dataSource);
	}
}
