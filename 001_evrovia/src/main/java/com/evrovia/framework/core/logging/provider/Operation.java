/*
 * Fixed once built: the constructor sets all four fields and only getters follow, so a changed
 * value needs a new Operation.
 */
package com.evrovia.framework.core.logging.provider;

import java.io.Serializable;
import java.util.Date;

/**
 * 一次操作：动作（日志模板的键）、操作人、时间与错误信息
 */
public class Operation implements Serializable {

	private static final long serialVersionUID = -5005291950316564437L;

	private String action;

	private String operator;

	/**
	 * The Date is kept as given, so a caller who later changes that Date changes this record too.
	 */
	private Date operateTime;

	private String errorMessage;

	public Operation(String action, String operator, Date operateTime, String errorMessage) {
		this.action = action;
		this.operator = operator;
		this.operateTime = operateTime;
		this.errorMessage = errorMessage;
	}

	public String getAction() {
		return action;
	}

	public String getOperator() {
		return operator;
	}

	public Date getOperateTime() {
		return operateTime;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
