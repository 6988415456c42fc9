/*
 * Service contract for SystemMessage entities using only generic service operations.
 */
package com.evrovia.framework.resource.service;

import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.resource.bo.SystemMessage;

public interface SystemMessageService extends GenericService<SystemMessage> {

}
