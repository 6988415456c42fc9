/*
 * Describes one stored-procedure parameter by its direction and its Java type. The factory methods
 * are the only code here that sets the flags. SpParameters uses the flags to decide how to count
 * the parameter, and StoreProcedure uses them to decide whether to bind a value, register an
 * output, or both.
 */
package com.evrovia.framework.core.storeprocedure;

public class SpParameter {
    private boolean in;
    private boolean out;
    private boolean Return;
    private Class<?> type;
    public static SpParameter createInParameter(Class<?> type){
        SpParameter parameter = new SpParameter();
        parameter.in = true;
        parameter.out = false;
        parameter.Return = false;
        parameter.type = type;
        return parameter;
    }
    public static SpParameter createOutParameter(Class<?> type){
        SpParameter parameter = new SpParameter();
        parameter.in = false;
        parameter.out = true;
        parameter.Return = false;
        parameter.type = type;
        return parameter;
    }
    /**
     * In-out sets both flags. The parameter consumes one input value and also yields one output at
     * the same placeholder.
     */
    public static SpParameter createInOutParameter(Class<?> type){
        SpParameter parameter = new SpParameter();
        parameter.in = true;
        parameter.out = true;
        parameter.Return = false;
        parameter.type = type;
        return parameter;
    }
    /**
     * The return flag excludes the other two, and SpParameters keeps such a parameter apart from
     * its ordinary list.
     */
    public static SpParameter createReturnParameter(Class<?> type){
        SpParameter parameter = new SpParameter();
        parameter.in = false;
        parameter.out = false;
        parameter.Return = true;
        parameter.type = type;
        return parameter;
    }
    public boolean isIn() {
        return in;
    }

    public boolean isOut() {
        return out;
    }

    public boolean isReturn() {
        return Return;
    }

    public Class<?> getType() {
        return type;
    }
}
