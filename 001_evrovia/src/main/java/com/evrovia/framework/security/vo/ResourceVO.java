/*
 * A serializable bean with plain accessors for one row of the authorization screen. The resource,
 * its resource type and the operation each come as an id and a name, and authcUserId and authcName
 * go with the authc state; nothing is checked on set.
 */
package com.evrovia.framework.security.vo;

import java.io.Serializable;

/**
 * 授权界面的一行：资源、操作与用户的授权状态（1授权，-1撤销，0未授权）
 */
public class ResourceVO implements Serializable {

	private static final long serialVersionUID = -8262932707391226521L;

	private String id;

	private String name;

	private String parentId;

	private String authcUserId;

	private String resourceTypeName;

	private String resourceTypeId;

	private String operationId;

	private String operationName;

	private String authcName;

	/**
	 * An int field starts at 0, so a row whose authc is never set reads as not authorized.
	 */
	private int authc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getAuthcUserId() {
		return authcUserId;
	}

	public void setAuthcUserId(String authcUserId) {
		this.authcUserId = authcUserId;
	}

	public String getResourceTypeName() {
		return resourceTypeName;
	}

	public void setResourceTypeName(String resourceTypeName) {
		this.resourceTypeName = resourceTypeName;
	}

	public String getResourceTypeId() {
		return resourceTypeId;
	}

	public void setResourceTypeId(String resourceTypeId) {
		this.resourceTypeId = resourceTypeId;
	}

	public String getOperationId() {
		return operationId;
	}

	public void setOperationId(String operationId) {
		this.operationId = operationId;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public String getAuthcName() {
		return authcName;
	}

	public void setAuthcName(String authcName) {
		this.authcName = authcName;
	}

	public int getAuthc() {
		return authc;
	}

	public void setAuthc(int authc) {
		this.authc = authc;
	}
}
