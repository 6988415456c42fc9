package com.evrovia.framework.core.bo.hibernate;

import java.io.Serializable;

/**
 * HQL命名参数：名称与值
 */
public class HqlParameter implements Serializable {

	private static final long serialVersionUID = -2376413578063582914L;

	private String name;

	private Object value;

	public HqlParameter(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
