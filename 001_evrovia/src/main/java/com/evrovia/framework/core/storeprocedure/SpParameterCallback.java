/*
 * Contract for converting one Java type to and from JDBC at a 1-based parameter index; each
 * SpParameterType constant implements it.
 */
package com.evrovia.framework.core.storeprocedure;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface SpParameterCallback {
    void registerOutParameter(CallableStatement statement,int i) throws SQLException;
    Object getValue(CallableStatement statement, int i) throws SQLException;
    void setValue(PreparedStatement statement, int i, Object value) throws SQLException ;
}
