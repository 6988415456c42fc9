/*
 * Mapped superclass that adds CODE, NAME and DESCRIPTION columns to GenericEntity, so each entity
 * extending it maps those columns into its own table. The getters and setters only read and write
 * the fields, with no checks.
 */
package com.evrovia.framework.organization.bo;

import com.evrovia.framework.core.bo.GenericEntity;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * 组织机构实体基类：代码、名称与描述
 */
@MappedSuperclass
public class AbstractBO extends GenericEntity {

	private static final long serialVersionUID = -1848235709387042165L;

	/**
	 * CODE is limited to 100 characters, while NAME and DESCRIPTION allow 255.
	 */
	@Column(name = "CODE", length = 100)
	private String code;

	@Column(name = "NAME", length = 255)
	private String name;

	@Column(name = "DESCRIPTION", length = 255)
	private String description;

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
