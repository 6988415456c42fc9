/*
 * Serializable value holder carrying the id, code, name and description of an organization object.
 * Plain getters and setters do no checks, so any field may be null.
 */
package com.evrovia.framework.organization.vo;

import java.io.Serializable;

/**
 * 组织视图基类：编号、代码、名称与描述
 */
public class BaseOrganVO implements Serializable {

	private static final long serialVersionUID = 8204419233613390411L;

	private String id;

	private String code;

	private String name;

	private String description;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
