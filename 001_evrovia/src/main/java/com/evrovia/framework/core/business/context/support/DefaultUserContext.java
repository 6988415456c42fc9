/*
 * Keeps the operator object, id and name in plain fields. A new instance reports the preset id
 * "0001" and a preset name until the setters replace them, while the operator object starts as
 * null.
 */
package com.evrovia.framework.core.business.context.support;

import com.evrovia.framework.core.business.context.UserContext;

public class DefaultUserContext implements UserContext {
    private static final long serialVersionUID = -7233098719785995022L;

    private Object operator;

    /**
     * Code that reads operatorId without first setting it gets this preset value rather than null.
     */
    private String operatorId = "0001";

    private String operatorName = "测试操作员";

    @Override
    public Object getOperator() {
        return operator;
    }

    @Override
    public String getOperatorId() {
        return operatorId;
    }

    @Override
    public String getOperatorName() {
        return operatorName;
    }

    @Override
    public void setOperator(Object operator) {
        this.operator = operator;

    }

    @Override
    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;

    }

    @Override
    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;

    }

}
