/*
 * Marks a field or getter as an output parameter whose value is written back to the bean after the
 * call.
 */
package com.evrovia.framework.core.storeprocedure.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SpOut {
	// Position in the ascending parameter order; it is ignored when the same member also carries
	// SpIn.
	int order();
}
