/*
 * Entity in CS_CUSTOM_RESOURCE that makes the shared custom resource fields into a Resource, using
 * the entity ID as resource ID, the app node ID as system ID and a self-referencing parent.
 */
package com.evrovia.framework.resource.bo;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/** 自定义资源,用户自己进行分类设定 */

@Entity
@Table(name = "CS_CUSTOM_RESOURCE")
public class CustomResource extends BaseCustomResource {

	private static final long serialVersionUID = -6929762761049103977L;

	/** 父资源 */
	// 自关联
	@ManyToOne(targetEntity = CustomResource.class)
	@JoinColumn(name = "PARENT_RESOURCE_ID")
	private CustomResource parentResource;

	@Override
	@Transient
	public String getResourceId() {
		return getId();
	}

	/**
	 * Null for a top-level resource; otherwise PARENT_RESOURCE_ID points at another row of the
	 * same table.
	 */
	@Override
	public CustomResource getParentResource() {
		return this.parentResource;
	}

	public void setParentResource(CustomResource parentResource) {
		this.parentResource = parentResource;
	}

	@Override
	public String getSystemId() {
		return getAppNodeId();
	}
}
