package com.evrovia.framework.core.dao.support;

/**
 * Maps one query result row to one output object.
 */
public interface RowConverter {

	/**
	 * 每个回调函数的行转化器。
	 * 
	 * @param singleResult
	 *            每次查询结果
	 * @return
	 */
	public Object convert(Object singleResult);

}
