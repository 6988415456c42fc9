/*
 * Entities exposing a removal flag, with the getter marked @Transient.
 */
package com.evrovia.framework.core.bo;

import javax.persistence.Transient;

public interface Removable {
	@Transient
	Boolean isEntityRemoved();
	
	void setRemoved(Boolean removed);
}
