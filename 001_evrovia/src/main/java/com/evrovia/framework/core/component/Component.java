/*
 * Declares one operation: supplying a component's text description.
 */
package com.evrovia.framework.core.component;

public interface Component {

    public String getDescription();
}
