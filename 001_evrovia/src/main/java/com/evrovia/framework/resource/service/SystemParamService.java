package com.evrovia.framework.resource.service;

import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.resource.bo.SystemParam;

public interface SystemParamService extends GenericService<SystemParam> {
	/**
	 * Looks up a single SystemParam by its code.
	 */
	public SystemParam querySystemParam(String code);
}
