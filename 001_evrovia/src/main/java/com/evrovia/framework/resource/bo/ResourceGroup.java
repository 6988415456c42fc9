/*
 * Entity in CS_RESOURCE_GROUP that exposes groups as Resources: the entity ID is the resource ID,
 * the app node ID is the system ID, and the parent is always null.
 */
package com.evrovia.framework.resource.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/** 资源组,没有父资源 */

@Entity
@Table(name = "CS_RESOURCE_GROUP")
public class ResourceGroup extends BaseResourceGroup {

	private static final long serialVersionUID = 4083036160826589248L;

	@Override
	@Transient
	public String getResourceId() {
		return getId();
	}

	@Override
	public ResourceGroup getParentResource() {
		return null;
	}

	@Override
	public String getSystemId() {
		return getAppNodeId();
	}

}
