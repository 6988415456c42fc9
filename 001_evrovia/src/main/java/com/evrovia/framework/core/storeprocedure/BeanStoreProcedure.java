/*
 * Runs a stored procedure whose parameters are described by a bean's class. The builder derives
 * the parameter description from bean.getClass() and the input values are read from the bean.
 * After the call runs, the array of output values is written back into the same bean.
 */
package com.evrovia.framework.core.storeprocedure;

import com.evrovia.framework.core.storeprocedure.bean.AnnotationBeanSpParametersBuilder;
import com.evrovia.framework.core.storeprocedure.bean.BeanSpParameters;
import com.evrovia.framework.core.storeprocedure.bean.SpSupportBean;

import java.sql.Connection;
import java.sql.SQLException;

public class BeanStoreProcedure {

    public static void execute(Connection connection, String storeProcedureName, SpSupportBean bean) throws SQLException{
        if(bean == null){
            throw new IllegalArgumentException("bean参数不能为空");
        }

        BeanSpParameters beanSpParameters = AnnotationBeanSpParametersBuilder.build(bean.getClass());
        StoreProcedure procedure = new StoreProcedure(storeProcedureName,beanSpParameters.getParameters());
        Object [] result = procedure.execute(connection,beanSpParameters.getInputValues(bean));
        beanSpParameters.setOutputValues(result,bean);
    }
}
