/*
 * Pairs one SpParameter with the name of the bean property that supplies or receives its value;
 * both are fixed at construction.
 */
package com.evrovia.framework.core.storeprocedure.bean;

import com.evrovia.framework.core.storeprocedure.SpParameter;

public class PropertySpParameter {
	private final String property;
	private final SpParameter parameter;
	
	public PropertySpParameter(String property, SpParameter parameter) {
		this.property = property;
		this.parameter = parameter;
	}

	public String getProperty() {
		return property;
	}

	public SpParameter getParameter() {
		return parameter;
	}
}
