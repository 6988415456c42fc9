/*
 * Holds the ordered parameter list for one stored-procedure call and keeps derived bookkeeping in
 * step with it: a list of conversion types, at most one return parameter held apart from the list,
 * and counts of input and output slots. StoreProcedure reads these to build the placeholder
 * string, to check how many inputs were supplied, and to size the result array.
 */
package com.evrovia.framework.core.storeprocedure;

import java.util.ArrayList;
import java.util.List;

public class SpParameters {
    private List<SpParameter> parameters = new ArrayList<>();
    /**
     * Same length and order as parameters; entry k is the converter for parameter k.
     */
    private final List<SpParameterType> types = new ArrayList<>();
    private SpParameter returnParameter;
    private SpParameterType returnType;
    /**
     * Counts out and in-out parameters, plus one for a return parameter. For example, RETURN, IN,
     * INOUT, OUT gives outSize 3 and inSize 2.
     */
    private int outSize = 0;
    private int inSize = 0;

    public int getOutSize() {
        return outSize;
    }

    public int getInSize() {
        return inSize;
    }

    public SpParameter getReturnParameter() {
        return returnParameter;
    }

    public SpParameterType getReturnType() {
        return returnType;
    }

    /**
     * Only the first return parameter adds an output slot; replacing it leaves outSize unchanged.
     * The argument's flags are not checked here.
     */
    public SpParameters setReturnParameter(SpParameter returnParameter) {
        if(this.returnParameter == null){
            outSize++;
        }
        this.returnParameter = returnParameter;
        this.returnType = SpParameterType.getType(returnParameter.getType());
        return this;
    }

    public List<SpParameter> getParameters() {
        return parameters;
    }

    public List<SpParameterType> getTypes() {
        return types;
    }

    public void setParameters(List<SpParameter> parameters) {
        // Added again one by one, so types and the sizes follow the new list.
        this.parameters = new ArrayList<>();
        types.clear();
        inSize = 0;
        outSize = returnParameter != null ? 1 : 0;
        if (parameters != null) {
            addParameters(parameters.toArray(new SpParameter[0]));
        }
    }

    public SpParameters addParameter(SpParameter parameter){
        // A return parameter is never put in the list, so list positions map to the placeholders
        // that follow the leading ?= one.
        if(parameter.isReturn()){
            if(returnParameter != null){
                throw new IllegalArgumentException("已经存在返回参数");
            }
            returnParameter = parameter;
            returnType = SpParameterType.getType(parameter.getType());
            outSize++;
        }else{
            if(parameter.isOut()){
                outSize++;
            }
            if(parameter.isIn()){
                inSize++;
            }
            parameters.add(parameter);
            types.add(SpParameterType.getType(parameter.getType()));
        }
        return this;
    }

    public SpParameters addParameters(SpParameter ...parameters){
        if(parameters != null){
            for (SpParameter parameter : parameters) {
                addParameter(parameter);
            }
        }
        return this;
    }

    public boolean hasParameter(){
        return hasReturnParameter() || hasNormalParameter();
    }

    public boolean hasReturnParameter(){
        return returnParameter != null;
    }
    public boolean hasNormalParameter(){
        return parameters != null && parameters.size() > 0;
    }
}
