/*
 * A serializable bean carrying one operation of the authorization screen as an id, a name, a
 * header and an int inherit type, each read and written through plain accessors with no checks.
 */
package com.evrovia.framework.security.vo;

import java.io.Serializable;

/**
 * 授权界面的操作
 */
public class OperationVO implements Serializable {

	private static final long serialVersionUID = 6003186826733394581L;

	private String id;

	private String header;

	private String name;

	private int inheritType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getInheritType() {
		return inheritType;
	}

	public void setInheritType(int inheritType) {
		this.inheritType = inheritType;
	}
}
