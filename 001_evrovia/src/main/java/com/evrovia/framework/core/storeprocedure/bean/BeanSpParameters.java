/*
 * Holds the analysed parameter layout of one bean class and moves values between a bean and
 * positional call arrays. getInputValues reads the input properties in parameter order, and
 * setOutputValues writes call results back into the bean. Property i always belongs to parameter
 * i.
 */
package com.evrovia.framework.core.storeprocedure.bean;

import com.evrovia.framework.core.storeprocedure.SpParameter;
import com.evrovia.framework.core.storeprocedure.SpParameters;

import org.apache.commons.beanutils.PropertyUtils;

public class BeanSpParameters {
	private final String[] properties;
	private final String returnProperty;
	private final SpParameters parameters;
	
	public BeanSpParameters(String[] properties,String returnProperty,
			SpParameters parameters) {
		this.properties = properties;
		this.returnProperty = returnProperty;
		this.parameters = parameters;
	}
	
	public String[] getProperties() {
		return properties;
	}

	public String getReturnProperty() {
		return returnProperty;
	}

	public SpParameters getParameters() {
		return parameters;
	}

	/**
	 * index follows every parameter so that it stays aligned with properties, while resultIndex
	 * advances only for inputs. Any failure to read a bean property is rethrown as
	 * RuntimeException.
	 */
	public Object[] getInputValues(Object bean) {
		Object[] result = new Object[parameters.getInSize()];
		int index = 0,resultIndex = 0;
		for(SpParameter parameter : parameters.getParameters()) {
			if (parameter.isIn()) {
				try {
					result[resultIndex++] = PropertyUtils.getProperty(bean, properties[index]);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			index++;
		}
		return result;
	}

	/**
	 * values must hold the return value first, when there is one, followed by the outputs in
	 * parameter order. When the return parameter is the only output, the loop over parameters is
	 * skipped.
	 */
	public void setOutputValues(Object[] values, Object bean) {
		try {
			if (parameters.getOutSize() > 0) {
				int index = 0,valueIndex = 0;
				if (parameters.hasReturnParameter()) {
					PropertyUtils.setProperty(bean, returnProperty, values[valueIndex++]);
				}
				if (parameters.hasReturnParameter() && parameters.getOutSize() == 1) {
					return;
				}
				for(SpParameter parameter : parameters.getParameters()) {
					if (parameter.isOut()) {
						PropertyUtils.setProperty(bean, properties[index], values[valueIndex++]);
					}
					index++;
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
