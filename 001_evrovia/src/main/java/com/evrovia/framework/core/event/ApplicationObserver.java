/*
 * Callback with no arguments, invoked by a subject's notifyObservers.
 */
package com.evrovia.framework.core.event;

public interface ApplicationObserver {
	
	public void run();
	
}
