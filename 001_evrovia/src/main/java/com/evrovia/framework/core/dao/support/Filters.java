package com.evrovia.framework.core.dao.support;

/**
 * Filters 过滤器通用接口。
 * <p>
 * 方法内用于隐藏业务中字段的多样性，如：<br>
 * <ul>
 * <li>单表中的过滤器
 * <li>多表中的字段选择
 * <li>复合条件以及or条件的过滤器
 * </ul>
 * 使用时需要实现该接口。
 * </p>
 */
public interface Filters {
	
}
