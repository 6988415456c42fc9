/*
 * Maps CS_EXTEND_PROPERTY_CONFIG rows, each naming one class by its className string of up to 255
 * characters; the id, audit columns and removed flag come from GenericEntity.
 */
package com.evrovia.framework.core.extendproperty.bo;

import com.evrovia.framework.core.bo.GenericEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 扩展属性配置：每个映射类一条，表CS_EXTEND_PROPERTY_CONFIG
 */
@Entity
@Table(name = "CS_EXTEND_PROPERTY_CONFIG")
public class ExtendPropertyConfig extends GenericEntity {

	private static final long serialVersionUID = -7427021911009357418L;

	@Column(name = "CLASS_NAME", length = 255)
	private String className;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
