/*
 * Gives SystemMessage records the inherited generic service operations, adding nothing of its own.
 */
package com.evrovia.framework.resource.service.impl;

import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.resource.bo.SystemMessage;
import com.evrovia.framework.resource.service.SystemMessageService;

import org.springframework.stereotype.Service;

@Service
public class SystemMessageServiceImpl extends GenericServiceImpl<SystemMessage> implements SystemMessageService {
	
}
