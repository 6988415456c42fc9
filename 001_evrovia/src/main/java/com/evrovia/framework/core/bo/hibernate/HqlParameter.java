/*
 * Named HQL parameter that adds nothing to QueryParameter, so its Hibernate type stays null.
 */
package com.evrovia.framework.core.bo.hibernate;

import com.evrovia.framework.core.dao.support.QueryParameter;

/**
 * HQL命名参数：名称与值
 */
public class HqlParameter extends QueryParameter {

	private static final long serialVersionUID = -2376413578063582914L;

	public HqlParameter(String name, Object value) {
		super(name, value);
	}
}
