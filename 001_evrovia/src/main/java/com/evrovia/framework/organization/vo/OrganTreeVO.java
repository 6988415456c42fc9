package com.evrovia.framework.organization.vo;

/**
 * 组织机构树视图<br>
 */
public class OrganTreeVO extends BaseOrganVO {

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -6771921703792603580L;
}
