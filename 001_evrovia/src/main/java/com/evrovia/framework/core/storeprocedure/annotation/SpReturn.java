/*
 * Marks the single field or getter that receives the procedure's return value, so it needs no
 * order.
 */
package com.evrovia.framework.core.storeprocedure.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SpReturn {

}
