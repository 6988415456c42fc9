/*
 * Marks a field or getter as an input parameter of a stored procedure call; the mark is kept for
 * runtime reflection.
 */
package com.evrovia.framework.core.storeprocedure.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SpIn {
	// Position among the bean's parameters; build sorts parameters by it in ascending order.
	int order();
}
