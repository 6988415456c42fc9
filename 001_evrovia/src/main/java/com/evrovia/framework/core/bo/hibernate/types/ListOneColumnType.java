/*
 * Stores a List<String> in one VARCHAR column by joining its elements with ';', and splits the
 * text back into a new ArrayList on read. nullSafeGet and nullSafeSet map a null list to SQL NULL
 * and hand the actual column access to Hibernate's STRING type. equals compares the lists element
 * by element in order. deepCopy gives Hibernate its own ArrayList for snapshots, caching and
 * merging.
 */
package com.evrovia.framework.core.bo.hibernate.types;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.usertype.UserType;

/**
 * UserType对接JDBC,将字符串列表以分号分隔存入一列
 */
public class ListOneColumnType implements UserType {
    private static final char SPLITTER = ';';

    private static final int[] TYPES = { Types.VARCHAR };

    @Override
    public int[] sqlTypes() {
        return TYPES;
    }

    @Override
    public Class<List> returnedClass() {
        return List.class;
    }

    @Override
    public boolean equals(Object x, Object y) {
        if (x == y) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }
        List<String> xList = (List<String>) x;
        List<String> yList = (List<String>) y;
        if (xList.size() != yList.size()) {
            return false;
        }
        for (int i = 0; i < xList.size(); i++) {
            String xElement = xList.get(i);
            String yElement = yList.get(i);
            if (!xElement.equals(yElement)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode(Object object) {
        return 0;
    }

    public Object nullSafeGet(ResultSet rs, String[] names, SessionImplementor session, Object owner)
            throws HibernateException, SQLException {
        String value = StandardBasicTypes.STRING.nullSafeGet(rs, names[0], session);
        if (value != null) {
            return parse(value);
        } else {
            return null;
        }
    }

    public void nullSafeSet(PreparedStatement st, Object value, int index, SessionImplementor session)
            throws HibernateException, SQLException {
        if (value != null) {
            // An empty list is written as the empty string, not as NULL.
            String str = assemble((List<String>) value);
            StandardBasicTypes.STRING.nullSafeSet(st, str, index, session);
        } else {
            StandardBasicTypes.STRING.nullSafeSet(st, value, index, session);
        }
    }

    @Override
    public Object deepCopy(Object object) {
        // A non-null input gives a new ArrayList, and null stays null.
        List<String> targetList = new ArrayList<String>();
        if (object != null) {
            List<String> sourceList = (List<String>) object;
            targetList.addAll(sourceList);
        }
        return object == null ? null : targetList;
    }

    @Override
    public boolean isMutable() {
        return true;
    }

    @Override
    public Serializable disassemble(Object object) {
        return (Serializable) deepCopy(object);
    }

    @Override
    public Object assemble(Serializable cached, Object owner) {
        return deepCopy(cached);
    }

    @Override
    public Object replace(Object original, Object target, Object owner) {
        return original;
    }

    private List<String> parse(String value) {
        // StringUtils.split skips empty tokens, so "a;;b" yields [a, b] and the empty string
        // yields an empty list; an element containing ';' comes back as several elements.
        String[] strs = StringUtils.split(value, SPLITTER);
        List<String> listColumn = new ArrayList<String>();
        for (int i = 0; i < strs.length; i++) {
            listColumn.add(strs[i]);
        }
        return listColumn;
    }

    private String assemble(List<String> listColumn) {
        // Example: [a, b, c] appends "a;" and "b;" in the loop, then "c", giving "a;b;c"; the size
        // check keeps get(size - 1) from running on an empty list.
        StringBuffer sb = new StringBuffer();
        if (listColumn.size() > 0) {
            for (int i = 0; i < listColumn.size() - 1; i++) {
                sb.append(listColumn.get(i)).append(SPLITTER);
            }
            sb.append(listColumn.get(listColumn.size() - 1));
        }
        return sb.toString();
    }

}
