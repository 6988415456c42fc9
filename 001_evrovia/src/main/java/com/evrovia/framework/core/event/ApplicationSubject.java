/*
 * Observer registry: register and remove observers, and notify the registered ones.
 */
package com.evrovia.framework.core.event;

public interface ApplicationSubject {
	
	public void registerObserver(ApplicationObserver applicationObserver);
	
	public void removeObserver(ApplicationObserver applicationObserver);
	
	public void notifyObservers();
	
}
