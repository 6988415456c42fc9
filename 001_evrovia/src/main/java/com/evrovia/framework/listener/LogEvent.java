/*
 * Spring application event whose source object is the payload that LogListener unpacks and logs.
 */
package com.evrovia.framework.listener;

import org.springframework.context.ApplicationEvent;

public class LogEvent extends ApplicationEvent {

	private static final long serialVersionUID = -8562719491669617909L;

	public LogEvent(Object source) {
		super(source);
	}

}
