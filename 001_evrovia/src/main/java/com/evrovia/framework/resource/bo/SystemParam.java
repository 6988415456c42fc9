/*
 * Entity for table CS_SYSTEM_PARAM holding one parameter by code, as text, with the name of the
 * Java type it is meant to be read as. It does no conversion itself.
 */
package com.evrovia.framework.resource.bo;

import com.evrovia.framework.core.bo.GenericEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 系统参数：代码、值的类型（Java类名，如java.lang.Integer）与文本形式的值
 */
@Entity
@Table(name = "CS_SYSTEM_PARAM")
public class SystemParam extends GenericEntity {

	private static final long serialVersionUID = 1915634735590958127L;

	@Column(name = "CODE", length = 100)
	private String code;

	@Column(name = "TYPE", length = 100)
	private String type;

	/**
	 * Values are stored as text of up to 1000 characters. Turning them into the type named in TYPE
	 * is left to the code that reads them.
	 */
	@Column(name = "VALUE", length = 1000)
	private String value;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
