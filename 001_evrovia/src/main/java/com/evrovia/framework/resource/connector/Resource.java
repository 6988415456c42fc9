/*
 * Abstract base entity declaring what each concrete resource must report: its ID, parent, type
 * name, display name and owning system ID.
 */
package com.evrovia.framework.resource.connector;

import com.evrovia.framework.core.bo.GenericEntity;

/** 资源 */
public abstract class Resource extends GenericEntity {

	private static final long serialVersionUID = 6967213293713466332L;

	/** 提取ID */
	public abstract String getResourceId();

	/** 提取父对象 */
	public abstract <T extends Resource> T getParentResource();

	/** 提取类型 */
	public abstract String getResourceType();

	/** 提取名字 */
	public abstract String getResourceName();

	/** 提取所属系统ID */
	public abstract String getSystemId();
}
