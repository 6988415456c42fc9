/*
 * Carries the search criteria and paging for a user query; with nothing set, it requests page 1
 * with 10 rows.
 */
package com.evrovia.framework.security.dto;

import java.io.Serializable;

/**
 * 用户查询条件：登录名、姓名（模糊匹配）、状态与分页
 */
public class UserDTO implements Serializable {

	private static final long serialVersionUID = -2991735950536373618L;

	private String loginName;

	private String name;

	/**
	 * A boxed Long, unlike the primitive status on SecurityUser, so it can be left null.
	 */
	private Long status;

	/**
	 * The setters accept null or any number for pageNo and pageSize without checking.
	 */
	private Integer pageNo = 1;

	private Integer pageSize = 10;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
