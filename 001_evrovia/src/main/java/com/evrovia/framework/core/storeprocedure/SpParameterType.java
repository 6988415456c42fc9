/*
 * Maps each supported Java value type to the JDBC calls that bind it as input, register it as
 * output, and read it back after execution. Each enum constant carries its Java class and
 * overrides the three callback methods. The static getType lookup turns a parameter's declared
 * class into the matching constant, and SpParameters stores those constants alongside its
 * parameter list. Setters cast the value to the constant's exact class, so a value of any other
 * class fails with ClassCastException.
 */
package com.evrovia.framework.core.storeprocedure;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import org.apache.commons.lang3.ClassUtils;

/**
 * Matching in getType uses class equality, so each Java class matches at most one constant even
 * where two constants register the same SQL type.
 */
public enum SpParameterType implements SpParameterCallback{
    /**
     * getString already yields null for SQL NULL, so no wasNull check is used here. A null input
     * goes to setString as it is rather than through setNull.
     */
    STRING(String.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.VARCHAR);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            return statement.getString(i);
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            statement.setString(i,(String)value);
        }
    },
    /**
     * The character travels as a string. Output keeps only the first char, so a returned "AB"
     * becomes 'A', and input sends value.toString(), a one-character string.
     */
    CHARACTER(Character.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.CHAR);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            // wasNull is checked before charAt, so SQL NULL yields null instead of dereferencing a
            // null string.
            String result = statement.getString(i);
            return statement.wasNull() ? null : result.charAt(0);
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            if(value == null){
                statement.setNull(i, Types.CHAR);
            }else {
                statement.setString(i,value.toString());
            }
        }
    },
    SHORT(Short.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.SMALLINT);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            // getShort returns 0 for SQL NULL, and wasNull, asked right after the read, tells a
            // real 0 from NULL. Every numeric and temporal constant below repeats this pattern.
            short result = statement.getShort(i);
            return statement.wasNull() ? null : result;
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            if(value == null){
                statement.setNull(i, Types.SMALLINT);
            }else {
                statement.setShort(i,(Short)value);
            }
        }
    },
    INTEGER(Integer.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.INTEGER);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            int result = statement.getInt(i);
            return statement.wasNull() ? null : result;
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            if(value == null){
                statement.setNull(i, Types.INTEGER);
            }else {
                statement.setInt(i,(Integer)value);
            }
        }
    },
    LONG(Long.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.BIGINT);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            long result = statement.getLong(i);
            return statement.wasNull() ? null : result;
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            if(value == null){
                statement.setNull(i, Types.BIGINT);
            }else {
                statement.setLong(i,(Long)value);
            }
        }
    },
    FLOAT(Float.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.FLOAT);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            float result = statement.getFloat(i);
            return statement.wasNull() ? null : result;
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            if(value == null){
                statement.setNull(i, Types.FLOAT);
            }else {
                statement.setFloat(i,(Float)value);
            }
        }
    },
    DOUBLE(Double.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.DOUBLE);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            double result = statement.getDouble(i);
            return statement.wasNull() ? null : result;
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            if(value == null){
                statement.setNull(i, Types.DOUBLE);
            }else {
                statement.setDouble(i,(Double)value);
            }
        }
    },
    /**
     * BigInteger travels as SQL DECIMAL in both directions.
     */
    BIGINTEGER(BigInteger.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.DECIMAL);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            BigDecimal result = statement.getBigDecimal(i);
            // toBigInteger drops any fraction the database returns, so 12.7 comes back as 12.
            return statement.wasNull() ? null : result.toBigInteger();
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            if(value == null){
                statement.setNull(i, Types.DECIMAL);
            }else {
                // The BigInteger is wrapped in a BigDecimal of scale 0, so 42 is sent as decimal
                // 42.
                statement.setBigDecimal(i,new BigDecimal((BigInteger)value));
            }
        }
    },
    BIGDECIMAL(BigDecimal.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.DECIMAL);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            BigDecimal result = statement.getBigDecimal(i);
            return statement.wasNull() ? null : result;
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            if(value == null){
                statement.setNull(i, Types.DECIMAL);
            }else{
                statement.setBigDecimal(i,(BigDecimal)value);
            }
        }
    },
    /**
     * DATE, TIME and TIMESTAMP require the java.sql classes themselves. A plain java.util.Date is
     * handled by FULLDATE instead.
     */
    DATE(Date.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.DATE);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            Date result = statement.getDate(i);
            return statement.wasNull() ? null : result;
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            if (value == null) {
                statement.setNull(i, Types.DATE);
            } else {
                statement.setDate(i,(Date)value);
            }
        }
    },
    TIME(Time.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.TIME);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            Time result = statement.getTime(i);
            return statement.wasNull() ? null: result;
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            if (value == null) {
                statement.setNull(i, Types.TIME);
            } else {
                statement.setTime(i,(Time)value);
            }
        }
    },
    TIMESTAMP(Timestamp.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.TIMESTAMP);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            Timestamp result = statement.getTimestamp(i);
            return statement.wasNull() ? null : result;
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            if (value == null) {
                statement.setNull(i, Types.TIMESTAMP);
            } else {
                statement.setTimestamp(i,(Timestamp)value);
            }
        }
    },
    /**
     * Maps java.util.Date onto SQL TIMESTAMP, so the time of day is kept in both directions.
     */
    FULLDATE(java.util.Date.class){
        @Override
        public void registerOutParameter(CallableStatement statement,int i) throws SQLException{
            statement.registerOutParameter(i, Types.TIMESTAMP);
        }

        @Override
        public Object getValue(CallableStatement statement, int i) throws SQLException {
            // The value read back is a Timestamp, which is a subclass of java.util.Date and
            // therefore fits a field of this constant's type.
            Timestamp result = statement.getTimestamp(i);
            return statement.wasNull() ? null : result;
        }

        @Override
        public void setValue(PreparedStatement statement, int i, Object value) throws SQLException {
            if (value == null) {
                statement.setNull(i, Types.TIMESTAMP);
            } else {
                // The epoch milliseconds are copied into a new Timestamp because setTimestamp
                // accepts only that class. For example, a Date at 1000 ms becomes Timestamp(1000).
                statement.setTimestamp(i,new Timestamp(((java.util.Date)value).getTime()));
            }
        }
    };
    /**
     * The Java class this constant converts. The static getType compares it by equals, so
     * subclasses never match.
     */
    Class<?> type;

    public Class<?> getType() {
        return type;
    }

    SpParameterType(Class<?> type) {
        this.type = type;
    }

    /**
     * Primitive classes are widened first, so int.class finds INTEGER just as Integer.class does.
     * A class equal to no constant's type throws IllegalArgumentException; for example, byte.class
     * widens to Byte, matches nothing, and throws.
     */
    public static SpParameterType getType(Class<?> type){
        type = ClassUtils.primitiveToWrapper(type);
        // Linear scan in declaration order that returns the first constant whose class is equal.
        for (SpParameterType onetype: values()){
            if(onetype.getType().equals(type)){
                return onetype;
            }
        }
        throw new IllegalArgumentException("不存在和" + type.getName() + "对应的参数类型");
    }
}
