/*
 * Maps a JPA entity named CP_CONSOLE_OPERS, which is also its default table name since no table is
 * given, to one node of the console's function tree. It extends Resource, so shared resource code
 * reads its type, name, id, parent and system id through the overridden getters. Each node may
 * point to a lazily loaded parent node, and nodes with no parent are the roots. Hibernate's
 * DynamicUpdate makes an update write only the columns that changed.
 */
package com.evrovia.framework.console.bo;

import com.evrovia.framework.resource.connector.Resource;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicUpdate;

@Entity(name = "CP_CONSOLE_OPERS")
@DynamicUpdate(value = true)
public class FrameWorkResource extends Resource {

	private static final long serialVersionUID = -5058125603264966095L;

	/**
	 * TYPE is the resource type passed to every ACL check on these nodes. Being static, it is
	 * never a persisted column anyway.
	 */
	@Transient
	public static final String TYPE = "FrameWork";

	@Column(name = "RESOURCE_NAME", nullable = false)
	private String resourceName;

	@Column(name = "DESCRIPTION")
	private String description;

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = FrameWorkResource.class)
	@JoinColumn(name = "PARENT_RESOURCE_ID")
	private FrameWorkResource parentResource;

	/**
	 * Not stored in the table. The getter below ignores this field and reads the parent entity
	 * instead.
	 */
	@Transient
	private String parentId;

	@Column(name = "APP_NODE_ID")
	private String appNodeId;

	/**
	 * Unique and at most 100 characters. Lookups by code expect at most one row.
	 */
	@Column(name = "CODE", length = 100, unique = true)
	private String code;

	@Column(name = "EXE_ORDER")
	private Integer executeOrder;

	@Override
	@Transient
	public String getResourceType() {
		return TYPE;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public FrameWorkResource getParentResource() {
		return parentResource;
	}

	public void setParentResource(FrameWorkResource parentResource) {
		this.parentResource = parentResource;
	}

	@Override
	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	/**
	 * The resource id is the entity id inherited from Resource, so ACL checks that use the id and
	 * checks that use this getter refer to the same value.
	 */
	@Override
	@Transient
	public String getResourceId() {
		return this.getId();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAppNodeId() {
		return appNodeId;
	}

	public void setAppNodeId(String appNodeId) {
		this.appNodeId = appNodeId;
	}

	/**
	 * The application node id doubles as the system id that Resource exposes.
	 */
	@Override
	public String getSystemId() {
		return this.getAppNodeId();
	}

	/**
	 * Reads the loaded parent's id, which may trigger the lazy fetch, and returns null for a root
	 * node. A value given to setParentId does not change the result.
	 */
	public String getParentId() {
		if (this.getParentResource() != null) {
			return this.getParentResource().getId();
		}
		return null;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public Integer getExecuteOrder() {
		return executeOrder;
	}

	public void setExecuteOrder(Integer executeOrder) {
		this.executeOrder = executeOrder;
	}

}
