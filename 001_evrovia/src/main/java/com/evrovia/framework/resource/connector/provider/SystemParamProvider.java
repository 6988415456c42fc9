/*
 * Reads typed system parameters by code through a SystemParamService kept in a static field, so
 * callers use static getters. Each getter loads the parameter with that code and converts its
 * value only when the stored type name equals the requested class's full name, for example
 * "java.lang.Integer"; otherwise it returns null.
 */
package com.evrovia.framework.resource.connector.provider;

import com.evrovia.framework.resource.bo.SystemParam;
import com.evrovia.framework.resource.service.SystemParamService;
import com.evrovia.framework.util.StringUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SystemParamProvider {
	private static SystemParamService systemParmaService;

	/**
	 * Spring calls this instance setter, which fills the static field, so the static getters work
	 * only after this component has been created.
	 */
	@Autowired
	public void setSystemParmaService(SystemParamService systemParmaService) {
		SystemParamProvider.systemParmaService = systemParmaService;
	}

	public static String getString(String code) {
		SystemParam param = systemParmaService.findUniqueBy("code", code);
		if (StringUtils.equals(param.getType(), String.class.getName())) {
			return param.getValue();
		} else {
			return null;
		}
	}

	public static Integer getInteger(String code) {
		SystemParam param = systemParmaService.findUniqueBy("code", code);
		if (StringUtils.equals(param.getType(), Integer.class.getName())) {
			// A matching type with non-numeric text still throws NumberFormatException.
			return Integer.parseInt(param.getValue());
		} else {
			return null;
		}
	}

	public static Float getFloat(String code) {
		SystemParam param = systemParmaService.findUniqueBy("code", code);
		if (StringUtils.equals(param.getType(), Float.class.getName())) {
			return Float.parseFloat(param.getValue());
		} else {
			return null;
		}
	}

	public static Boolean isBoolean(String code) {
		SystemParam param = systemParmaService.findUniqueBy("code", code);
		if (StringUtils.equals(param.getType(), Boolean.class.getName())) {
			return Boolean.parseBoolean(param.getValue());
		} else {
			return null;
		}
	}

}
