/*
 * Immutable sort order for one property, set in the constructor; asc true sorts ascending and
 * false sorts descending.
 */
package com.evrovia.framework.core.bo;

import java.io.Serializable;

/**
 * 排序条件：属性名与升降序
 */
public class Sort implements Serializable {

	private static final long serialVersionUID = 5164575398478624766L;

	private String name;

	private boolean asc;

	public Sort(String name, boolean asc) {
		this.name = name;
		this.asc = asc;
	}

	public String getName() {
		return name;
	}

	public boolean isAsc() {
		return asc;
	}
}
