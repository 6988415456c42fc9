/*
 * Mapped superclass holding the persistent fields shared by custom resources: code, name,
 * description, owning app node ID and a many-to-one link to an ACLResourceType. It supplies
 * getResourceName and getResourceType for the Resource contract and leaves the ID, parent and
 * system ID to subclasses such as CustomResource.
 */
package com.evrovia.framework.resource.bo;

import com.evrovia.framework.core.bo.Removable;
import com.evrovia.framework.resource.connector.Resource;
import com.evrovia.framework.security.bo.ACLResourceType;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 自定义资源基类
 */

@MappedSuperclass
public abstract class BaseCustomResource extends Resource implements Removable {

	private static final long serialVersionUID = 1317733104795705093L;

	/** 编码 */
	@Column(name = "CODE", length = 100)
	private String code;

	/** 名字 */
	@Column(name = "NAME")
	private String resourceName;

	/** 描述 */
	@Column(name = "DESCRIPTION")
	private String description;

	/** 应用ID */
	@Column(name = "APP_NODE_ID")
	private String appNodeId;

	/** 类型 */
	// 外键，指向资源分类
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	@JoinColumn(name = "ACL_RES_TYPE_ID")
	private ACLResourceType type;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Satisfies Resource.getResourceName with the value of the NAME column.
	 */
	@Override
	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public ACLResourceType getType() {
		return type;
	}

	public void setType(ACLResourceType type) {
		this.type = type;
	}

	/**
	 * Reports the name of the linked ACLResourceType, so type must be non-null before this is
	 * called.
	 */
	@Override
	@Transient
	public String getResourceType() {
		return type.getName();
	}

	/**
	 * A plain string ID, not a mapped relation to AppNode; CustomResource returns it as its system
	 * ID.
	 */
	public String getAppNodeId() {
		return appNodeId;
	}

	public void setAppNodeId(String appNodeId) {
		this.appNodeId = appNodeId;
	}

}
