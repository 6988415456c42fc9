/*
 * Mapped superclass for resource groups, with the same code, name, description, app node ID and
 * ACLResourceType link as custom resources, plus a required CLASS_NAME and a PROP_VALUES string.
 * It implements getResourceName and getResourceType of Resource, and subclasses such as
 * ResourceGroup supply the ID, parent and system ID.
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
 * 资源组基类
 */

@MappedSuperclass
public abstract class BaseResourceGroup extends Resource implements Removable {

	private static final long serialVersionUID = -5188541619176480499L;

	/** 编码 */
	@Column(name = "CODE", length = 100)
	private String code;

	/** 名字 */
	@Column(name = "NAME")
	private String resourceName;

	/** 类型 */
	// 外键，指向资源分类
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	@JoinColumn(name = "ACL_RES_TYPE_ID")
	private ACLResourceType type;

	/** 描述 */
	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * A required column, so a group cannot be saved while className is null.
	 */
	@Column(name = "CLASS_NAME", nullable = false)
	private String className;

	/**
	 * A free-form string that nothing in this class parses or checks.
	 */
	@Column(name = "PROP_VALUES")
	private String propValues;

	/** 应用ID */
	@Column(name = "APP_NODE_ID")
	private String appNodeId;

	public ACLResourceType getType() {
		return type;
	}

	public void setType(ACLResourceType type) {
		this.type = type;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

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

	@Override
	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getPropValues() {
		return propValues;
	}

	public void setPropValues(String propValues) {
		this.propValues = propValues;
	}

	/**
	 * Returns the linked type's name, so type must be non-null when this runs.
	 */
	@Override
	@Transient
	public String getResourceType() {
		return type.getName();
	}

	/**
	 * A plain string column rather than a relation to AppNode; ResourceGroup reports it as the
	 * system ID.
	 */
	public String getAppNodeId() {
		return appNodeId;
	}

	public void setAppNodeId(String appNodeId) {
		this.appNodeId = appNodeId;
	}

}
