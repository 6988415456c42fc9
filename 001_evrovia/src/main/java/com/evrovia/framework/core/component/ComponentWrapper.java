/*
 * Decorates another Component and reports its description with "Wrapper" appended, so "Box"
 * becomes "BoxWrapper".
 */
package com.evrovia.framework.core.component;

public class ComponentWrapper implements Component {

    private Component component;

    public ComponentWrapper(Component component) {
        this.component = component;
    }

    @Override
    public String getDescription() {
        return component.getDescription() + "Wrapper";
    }
}
