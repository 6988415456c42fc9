package com.evrovia.framework.core.dao.support;

import java.io.Serializable;

import org.hibernate.type.Type;

/**
 * 查询命名参数. Without a Hibernate type the value is bound untyped; a Collection value is bound
 * as a parameter list.
 */
public class QueryParameter implements Serializable {

	private static final long serialVersionUID = 8316264410836549137L;

	private String name;

	private Object value;

	private Type type;

	public QueryParameter(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public Type getType() {
		return type;
	}
}
