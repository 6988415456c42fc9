/*
 * Maps one CS_LOG row: who acted, when they logged in and operated, which class was involved, a
 * text of what was done, and any error message. The business object is kept only in memory.
 * Setting it also fills the persisted log text, so logInfo holds whatever the last of the two
 * setters wrote.
 */
package com.evrovia.framework.core.logging.bo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import com.evrovia.framework.util.StringUtils;

/**
 * 日志实体
 */
@Entity
@Table(name = "CS_LOG")
public class Log implements Serializable {

	private static final long serialVersionUID = -4566013934930398431L;

	/**
	 * Generated numeric key using the provider's default strategy. There is no setter, so
	 * Hibernate sets it on save.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private Long id;

	@Column(name = "USER_ID", length = 32)
	private String userId;

	@Column(name = "USER_NAME", length = 100)
	private String userName;

	@Column(name = "LOGIN_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date loginDate;

	@Column(name = "OPER_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date operDate;

	@Column(name = "FULL_CLASS_NAME", length = 255)
	private String fullClassName;

	@Column(name = "LOG_INFO", length = 2000)
	private String logInfo;

	/**
	 * The column holds 2000 characters. This entity does not shorten errorMessage itself, as it
	 * does logInfo.
	 */
	@Column(name = "ERROR_MESSAGE", length = 2000)
	private String errorMessage;

	/**
	 * 被记录的业务对象，不持久化
	 */
	@Transient
	private Object businessObject;

	public Long getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(Date loginDate) {
		this.loginDate = loginDate;
	}

	public Date getOperDate() {
		return operDate;
	}

	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}

	public String getFullClassName() {
		return fullClassName;
	}

	public void setFullClassName(String fullClassName) {
		this.fullClassName = fullClassName;
	}

	public String getLogInfo() {
		return logInfo;
	}

	public void setLogInfo(String logInfo) {
		this.logInfo = logInfo;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public Object getBusinessObject() {
		return businessObject;
	}

	/**
	 * The object's text is kept in LOG_INFO.
	 */
	public void setBusinessObject(Object businessObject) {
		this.businessObject = businessObject;
		// The text is passed through StringUtils.left with 2000, the length of the LOG_INFO
		// column; a null object sets logInfo to null.
		this.logInfo = businessObject == null ? null : StringUtils.left(businessObject.toString(), 2000);
	}
}
