/*
 * Keeps observers in an unsynchronized list in registration order, and notifyObservers calls run
 * on each in that order. Duplicates are allowed and each copy runs. Removal drops only the first
 * equal entry, and removing an absent observer does nothing.
 */
package com.evrovia.framework.core.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractApplicationSubjectImpl implements ApplicationSubject {
	
	private List<ApplicationObserver> observers = new ArrayList<>();

	@Override
	public void registerObserver(ApplicationObserver applicationObserver) {
		observers.add(applicationObserver);
	}

	@Override
	public void removeObserver(ApplicationObserver applicationObserver) {
		int i = observers.indexOf(applicationObserver);
		if (i >= 0) {
			observers.remove(applicationObserver);
		}
	}

	@Override
	public void notifyObservers() {
		Iterator<ApplicationObserver> iter = observers.iterator();
		while (iter.hasNext()) {
			ApplicationObserver observer = iter.next();
			observer.run();
		}
	}
	
}
