/*
 * JPA entity mapped to CS_WEBAPP_NODE that records one web application node: code, name, vendor,
 * owning organization ID, index URL, server addresses, session timeout, logout style and root menu
 * code. The nodeType column marks a node as central (CENTRAL_NODE, 0) or common (COMMON_NODE, 1,
 * the default), and isCentralNode reads it. A node can reference a central node through
 * CENTRAL_NODE_ID and is linked to SecurityUser rows through the CS_USER_APPNODE join table; both
 * links are left out of JSON output.
 */
package com.evrovia.framework.resource.bo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.evrovia.framework.core.bo.GenericEntity;
import com.evrovia.framework.core.bo.Removable;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 应用节点,分为中央节点和普通节点,所以isCentralNode存在
 */

@Entity
@Table(name = "CS_WEBAPP_NODE")
public class AppNode extends GenericEntity implements Removable {

	private static final long serialVersionUID = -8806527064302698330L;

	/**
	 * These are the two values nodeType may hold. isCentralNode compares only against
	 * CENTRAL_NODE, so any other value, including 1, counts as not central.
	 */
	@Transient
	public static final Long CENTRAL_NODE = 0L;
	@Transient
	public static final Long COMMON_NODE = 1L;
	@Transient
	public static final Integer GlobalLogout = 0;
	@Transient
	public static final Integer LocalLogout = 1;
	
	/** 应用编码 */
	@Column(name = "CODE", length = 100)
	private String code;

	/** 应用名字 */
	@Column(name = "NAME", length = 255)
	private String name;

	/** 应用描述 */
	@Column(name = "DESCRIPTION", length = 255)
	private String description;

	/** 厂商 */
	@Column(name = "VENDOR")
	private String vendor;

	/** 节点所属组织ID */
	@Column(name = "ORGAN_ID")
	private String organNodeId;

	/** 访问URL */
	@Column(name = "INDEX_URL")
	private String indexURL;

	/** 应用服务器地址 */
	@Column(name = "APP_SERVER")
	private String appServer;

	/** 数据服务器地址 */
	@Column(name = "DB_SERVER")
	private String dbServer;

	/** 是否是CUTE框架 */
	@Column(name = "IS_CUTE_SERIES")
	private Boolean isCuteSeries = true;

	/** 是否是兼容模式 */
	@Column(name = "COMPATABLE")
	private Boolean compatable = true;

	/** 节点级别 */
	@Column(name = "NODE_TYPE", nullable = false)
	private Long nodeType = COMMON_NODE;

	/** 中央节点 */
	@ManyToOne
	@JoinColumn(name = "CENTRAL_NODE_ID")
	@JsonIgnore
	private AppNode centerNode;

	/** 关联用户 */
	@ManyToMany(cascade = { CascadeType.PERSIST,
			CascadeType.MERGE }, targetEntity = SecurityUser.class)
	@JoinTable(name = "CS_USER_APPNODE", joinColumns = { @JoinColumn(name = "APP_NODE_ID") }, inverseJoinColumns = { @JoinColumn(name = "USER_ID") })
	@JsonIgnore
	private Set<SecurityUser> users = new HashSet<SecurityUser>();

	/**
	 * Stored in MAX_INACTIVE_SECS, so the default of 1800 is in seconds, which is 30 minutes of
	 * inactivity.
	 */
	@Column(name = "MAX_INACTIVE_SECS")
	private Long maxInactiveInterval = 1800L;

	/**
	 * Defaults to true and is read through isLogoutStyle, which returns the Boolean unchanged and
	 * so can yield null.
	 */
	@Column(name = "LOGOUT_STYLE")
	private Boolean logoutStyle = true;

	@Column(name = "ROOT_MENU_CODE")
	private String rootMenuCode;

	/**
	 * Derived from nodeType rather than stored in a column. Calling equals on the constant makes a
	 * null nodeType give false instead of a NullPointerException; for example, nodeType 0L gives
	 * true, while 1L or null gives false.
	 */
	@Transient
	public Boolean isCentralNode(){
		if(CENTRAL_NODE.equals(getNodeType())) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the wrapper value, so it gives null if null was set, even though the field starts as
	 * true.
	 */
	public Boolean isCompatable() {
		return compatable;
	}

	public void setCompatable(Boolean compatable) {
		this.compatable = compatable;
	}

	/**
	 * Returns the live set, so changes to it go to CS_USER_APPNODE. Deleting this node deletes only
	 * those links, not the linked users.
	 */
	public Set<SecurityUser> getUsers() {
		return users;
	}

	/**
	 * Keeps the given set itself as the mapped collection in place of the default empty HashSet,
	 * so later changes to the caller's set change this node's links.
	 */
	public void setUsers(Set<SecurityUser> users) {
		this.users = users;
	}

	/**
	 * The central node referenced by CENTRAL_NODE_ID; null when that column is empty.
	 */
	public AppNode getCenterNode() {
		return centerNode;
	}

	public void setCenterNode(AppNode centerNode) {
		this.centerNode = centerNode;
	}

	public String getAppServer() {
		return appServer;
	}

	public void setAppServer(String appServer) {
		this.appServer = appServer;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDbServer() {
		return dbServer;
	}

	public void setDbServer(String dbServer) {
		this.dbServer = dbServer;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIndexURL() {
		return indexURL;
	}

	public void setIndexURL(String indexURL) {
		this.indexURL = indexURL;
	}

	/**
	 * Unboxes the Boolean field to a primitive, so the field must be non-null when this is called;
	 * it starts as true.
	 */
	public boolean isCuteSeries() {
		return isCuteSeries;
	}

	public void setCuteSeries(Boolean isCuteSeries) {
		this.isCuteSeries = isCuteSeries;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Compare the result with CENTRAL_NODE or COMMON_NODE. The column is declared not null, and
	 * new nodes start as COMMON_NODE.
	 */
	public Long getNodeType() {
		return nodeType;
	}

	public void setNodeType(Long nodeType) {
		this.nodeType = nodeType;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getOrganNodeId() {
		return organNodeId;
	}

	public void setOrganNodeId(String organNodeId) {
		this.organNodeId = organNodeId;
	}

	public Long getMaxInactiveInterval() {
		return maxInactiveInterval;
	}

	public void setMaxInactiveInterval(Long maxInactiveInterval) {
		this.maxInactiveInterval = maxInactiveInterval;
	}

	public Boolean isLogoutStyle() {
		return logoutStyle;
	}

	public void setLogoutStyle(Boolean logoutStyle) {
		this.logoutStyle = logoutStyle;
	}

	public String getRootMenuCode() {
		return rootMenuCode;
	}

	public void setRootMenuCode(String rootMenuCode) {
		this.rootMenuCode = rootMenuCode;
	}

}
