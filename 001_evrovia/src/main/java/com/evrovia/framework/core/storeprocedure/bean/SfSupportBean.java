package com.evrovia.framework.core.storeprocedure.bean;

/**
 * 存储函数参数Bean: R is the type of the function's return value, held in returnValue.
 */
public abstract class SfSupportBean<R> implements SpSupportBean {

	private R returnValue;

	public R getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(R returnValue) {
		this.returnValue = returnValue;
	}
}
