/*
 * Runs a stored procedure over JDBC from an SpParameters description. The constructor builds the
 * JDBC escape call string once. execute prepares that call, binds inputs and registers outputs in
 * one pass over the list, runs it, and then reads outputs back in a second pass that must use the
 * same index scheme. The statement is closed on every exit from execute, and the connection is
 * left to the caller.
 */
package com.evrovia.framework.core.storeprocedure;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StoreProcedure {
    private static Logger logger = LoggerFactory.getLogger(StoreProcedure.class);

    private final String name;
    private String storeProcedureName;
    private final SpParameters parameters;

    public StoreProcedure(String name,SpParameters parameters) {
        this.name = name;
        this.parameters = parameters;
        generateStoreProcedureName();
    }

    /**
     * A null varargs array gives null parameters, which produces a call with no placeholders.
     */
    public StoreProcedure(String name,SpParameter ...parameters) {
        this(name,parameters == null ? null : new SpParameters().addParameters(parameters));
    }
    /**
     * For example, a return parameter plus three ordinary ones gives {?=call name(?,?,?)}, and no
     * parameters give {call name}.
     */
    void generateStoreProcedureName(){
        StringBuffer buf = new StringBuffer(100);
        if(parameters != null && parameters.hasParameter()){
            if(parameters.getReturnParameter() != null){
                buf.append("{?=call ");
            }else{
                buf.append("{call ");
            }
            buf.append(name);
            if(parameters.hasNormalParameter()){
                // Writes one ? per list entry: the first literally and the rest by repetition, so
                // a list of size 1 gives (?).
                buf.append("(?")
                        .append(StringUtils.repeat(",?",parameters.getParameters().size() - 1))
                        .append(")");
            }
            buf.append("}");
        }else{
            buf.append("{call ").append(name).append("}");
        }

        storeProcedureName = buf.toString();
    }

    public Object[] execute(Connection connection, Object ...values) throws SQLException{
        CallableStatement statement = null;
        try{
            if(logger.isInfoEnabled()){
                logger.info(storeProcedureName);
            }
            statement = connection.prepareCall(storeProcedureName);
            setParameters(statement, values);
            statement.execute();
            return retriveValues(statement);
        }finally {
            if(statement != null){
                statement.close();
            }
        }
    }

    /**
     * Result slot 0 holds the return value when there is one, followed by out and in-out values in
     * list order. index is the JDBC placeholder, shifted by one when the return value occupies
     * position 1, and typeIndex follows the list. With RETURN, IN, OUT the result is [value at 1,
     * value at 3].
     */
    private Object[] retriveValues(CallableStatement statement) throws SQLException{
        if(parameters != null && parameters.getOutSize() > 0){
            Object [] result = new Object[parameters.getOutSize()];
            int index = 1;
            int resultIndex = 0;
            int typeIndex = 0;
            if(parameters.hasReturnParameter()){
                result[resultIndex] = parameters.getReturnType().getValue(statement, index++);
                if(logger.isDebugEnabled()){
                    logger.debug("返回结果:" + result[resultIndex]);
                }
                resultIndex++;
            }
            if(parameters.getOutSize() > 0){
                for(SpParameter parameter: parameters.getParameters()){
                    if(parameter.isOut()){
                        result[resultIndex] = parameters.getTypes().get(typeIndex)
                                .getValue(statement,index);
                        if(logger.isDebugEnabled()){
                            logger.debug("出参" + index +":" + result[resultIndex]);
                        }
                        resultIndex++;
                    }
                    index++;
                    typeIndex++;
                }
            }
            return result;
        }
        // With no outputs the method returns null, not an empty array.
        return null;
    }

    private void setParameters(CallableStatement statement,Object ...values) throws SQLException{
        if(parameters != null && parameters.hasParameter()){
            int index = 1;
            int typeIndex = 0;
            int valueIndex = 0;
            // Fails before binding anything if too few inputs are given; extra values are ignored.
            if(parameters.getInSize() > values.length){
                throw new IllegalArgumentException("实际输入参数个数补足，需要" + parameters.getInSize()+",实际" +values.length);
            }
            // The return value takes placeholder 1, so ordinary parameters start at 2.
            if(parameters.hasReturnParameter()){
                parameters.getReturnType().registerOutParameter(statement, index++);
            }
            if(parameters.hasNormalParameter()){
                for(SpParameter parameter:parameters.getParameters()){
                    if(parameter.isIn()){
                        if(logger.isDebugEnabled()){
                            logger.debug("入参" + index +":" + values[valueIndex]);
                        }
                        parameters.getTypes().get(typeIndex)
                                .setValue(statement,index,values[valueIndex++]);

                    }
                    // An in-out parameter is both bound and registered at the same index.
                    if(parameter.isOut()){
                        parameters.getTypes().get(typeIndex)
                                .registerOutParameter(statement, index);
                    }
                    index++;
                    typeIndex++;
                }
            }
        }
    }

}
