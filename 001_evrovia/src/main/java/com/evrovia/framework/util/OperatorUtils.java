/*
 * Reads values for the current operator from the business context returned by
 * BusinessContextUtils.getContext(), either by key or through its user context.
 */
package com.evrovia.framework.util;

import com.evrovia.framework.core.business.context.support.BusinessContextUtils;

/**
 * 
 * Title: OperatorUtils 
 * Description: 操作人员统一工具类，主要用于提供方便的方法获取操作人员的信息。
 *
 */
public class OperatorUtils {

	public static final String MEDI_ORG_ID = "MediOrgId";

	public static String getMediOrgId() {
		// The value stored under MEDI_ORG_ID must be a String, or this cast throws
		// ClassCastException.
		return (String) BusinessContextUtils.getContext().get(MEDI_ORG_ID);
	}

	/**
	 * 获取当前登录操作员名称
	 * 
	 * @return String 获取当前登录操作员名称
	 */
	public static String getOperator() {
		return BusinessContextUtils.getContext().getUserContext().getOperatorName();
	}

}
