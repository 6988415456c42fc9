/*
 * Records one login attempt per row: the user's id and login name, the time, the client address
 * and whether the attempt succeeded.
 */
package com.evrovia.framework.security.bo;

import com.evrovia.framework.core.bo.GenericEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * 用户登录日志，表CS_USER_LOGIN_HISTORY
 */
@Entity
@Table(name = "CS_USER_LOGIN_HISTORY")
public class UserLoginHistory extends GenericEntity {

	@Transient
	private static final long serialVersionUID = 2148406217520463147L;

	/**
	 * A plain id string, not an association, so no join to CS_USER is mapped; its 32-character
	 * length limits the ids it can hold.
	 */
	@Column(name = "USER_ID", length = 32)
	private String userId;

	@Column(name = "LOGIN_NAME", length = 100)
	private String loginName;

	/**
	 * TIMESTAMP keeps both the date and the time; UserLoginHistoryDAOImpl sorts its results on
	 * this property.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LOGIN_TIME")
	private Date loginTime;

	@Column(name = "LOGIN_IP", length = 50)
	private String loginIp;

	/**
	 * 登录是否成功，Y/N
	 */
	@Type(type = "yes_no")
	@Column(name = "SUCCESS", length = 1)
	private Boolean success;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public String getLoginIp() {
		return loginIp;
	}

	public void setLoginIp(String loginIp) {
		this.loginIp = loginIp;
	}

	/**
	 * May return null. The boxed Boolean goes through the yes_no type, which writes a
	 * one-character flag and stores a null as NULL.
	 */
	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}
}
