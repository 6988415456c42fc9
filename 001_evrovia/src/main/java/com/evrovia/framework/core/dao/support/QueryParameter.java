/*
 * Name-value pair for a named query parameter, with helpers that build lists of them and append
 * like filters to HQL text. The type field has no setter here, so instances built by these
 * constructors keep it null.
 */
package com.evrovia.framework.core.dao.support;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.type.Type;

import com.evrovia.framework.util.StringUtils;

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

	/**
	 * 参数列表：名称与值交替给出
	 */
	public static List<QueryParameter> params(Object... namesAndValues) {
		List<QueryParameter> params = new ArrayList<QueryParameter>();
		// Expects an even count of arguments: params("a", 1, "b", 2) gives a=1 and b=2. A name
		// that is not a String fails the cast.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.add(new QueryParameter((String) namesAndValues[i], namesAndValues[i + 1]));
		}
		return params;
	}

	/**
	 * like参数值：包含value，value为null时匹配全部
	 */
	public static String like(String value) {
		return "%" + (value == null ? "" : value) + "%";
	}

	/**
	 * like条件：value为空时不加条件；否则把参数（以属性名命名）加入params，返回" and property like :name"
	 */
	public static String like(List<QueryParameter> params, String property, String value) {
		if (StringUtils.isBlank(value)) {
			return "";
		}
		// The parameter name is the text after the last dot. Property "o.userName" with value "li"
		// adds userName=%li% and returns " and o.userName like :userName".
		String name = property.substring(property.lastIndexOf('.') + 1);
		params.add(new QueryParameter(name, like(value)));
		return " and " + property + " like :" + name;
	}
}
