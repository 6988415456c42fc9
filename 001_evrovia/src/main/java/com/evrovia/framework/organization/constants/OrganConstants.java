/*
 * Holds the node type codes that queries compare with OrganNodeType code, and static getters that
 * return the same constants.
 */
package com.evrovia.framework.organization.constants;

/**
 * 组织机构常量：节点类型代码
 */
public class OrganConstants {

	/** 部门 */
	public static final String DEPARTMENT_TYPE_CODE = "d_dept";

	/** 岗位 */
	public static final String POSITION_TYPE_CODE = "d_post";

	public static String getDepartmentTypeCode() {
		return DEPARTMENT_TYPE_CODE;
	}

	public static String getPositionTypeCode() {
		return POSITION_TYPE_CODE;
	}
}
