/*
 * Receives every LogEvent published in the Spring context and hands the event's operation and
 * parameter map to the injected LogProvider.
 */
package com.evrovia.framework.listener;

import com.evrovia.framework.core.logging.provider.LogProvider;
import com.evrovia.framework.core.logging.provider.Operation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/**
 * 日志记录，监听日志事件
 */
@Component
public class LogListener implements ApplicationListener<LogEvent> {

	@Autowired
	private LogProvider logProvider;
	
	public void setLogProvider(LogProvider logProvider) {
		this.logProvider = logProvider;
	}

	@Override
	public void onApplicationEvent(LogEvent event) {
		Object object = event.getSource();
		// Only an Object[] source with exactly two elements, an Operation first, is logged; any
		// other source is silently ignored.
		if (object instanceof Object[]) {
			Object[] args = (Object[]) object;
			if (args.length != 2 || !(args[0] instanceof Operation)) {
				return;
			}
			Operation operation = (Operation) args[0];
			// The second element is cast without a check, so a non-map value throws
			// ClassCastException here.
			Map<String, Object> params = (Map<String, Object>) args[1];
			logProvider.log(operation, params);
		}
	}

}
