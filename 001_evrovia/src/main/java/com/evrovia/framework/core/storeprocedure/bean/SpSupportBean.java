/*
 * Marker interface with no members; build accepts only classes that implement it.
 */
package com.evrovia.framework.core.storeprocedure.bean;

public interface SpSupportBean {

}
