/*
 * Holds the columns that action resources share: a display name, the class and method they name,
 * and the app node they belong to. Every instance reports the fixed resource type ACTION, whatever
 * its data.
 */
package com.evrovia.framework.security.method.bo;

import com.evrovia.framework.resource.connector.Resource;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 方法资源基类：一个类或类中的一个方法，表CS_ACTION_RESOURCE
 */
@MappedSuperclass
public abstract class BaseActionResource extends Resource {

	private static final long serialVersionUID = -1630826727718212473L;

	/**
	 * 方法资源的资源类型
	 */
	@Transient
	public static final String TYPE = "ACTION";

	/** 名字，方法权限按类名查找 */
	@Column(name = "NAME")
	private String resourceName;

	/**
	 * Stored as given; nothing here checks it against a loadable class.
	 */
	@Column(name = "CLASS_NAME")
	private String className;

	@Column(name = "METHOD_NAME")
	private String methodName;

	/**
	 * A plain id column, not a mapped association to AppNode, so no join is defined.
	 */
	@Column(name = "APP_NODE_ID")
	private String appNodeId;

	@Override
	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	@Override
	@Transient
	public String getResourceType() {
		return TYPE;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getAppNodeId() {
		return appNodeId;
	}

	public void setAppNodeId(String appNodeId) {
		this.appNodeId = appNodeId;
	}
}
