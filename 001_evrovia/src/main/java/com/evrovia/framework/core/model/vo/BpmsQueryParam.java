/*
 * Mutable holder of three public query fields with no logic.
 */
package com.evrovia.framework.core.model.vo;

public class BpmsQueryParam {
    public String modelId;
    public String userId;
    public Integer ofcFlowState;
}
