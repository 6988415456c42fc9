/*
 * Describes the serializable operator of a request: an arbitrary operator object plus its id and
 * name, each with a getter and setter.
 */
package com.evrovia.framework.core.business.context;

import java.io.Serializable;

public interface UserContext extends Serializable {
    public Object getOperator();

    public String getOperatorId();

    public String getOperatorName();

    public void setOperator(Object operator);

    public void setOperatorId(String operatorId);

    public void setOperatorName(String operatorName);
}
