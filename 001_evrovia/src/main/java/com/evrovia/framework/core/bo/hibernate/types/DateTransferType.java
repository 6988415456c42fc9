/*
 * Maps a java.util.Date property to a single BIGINT column that holds its millisecond time. On
 * read, nullSafeGet fetches the column as a Long and wraps it in a new Date. On write, nullSafeSet
 * stores getTime(), and a null property becomes SQL NULL. Because Date is mutable, deepCopy,
 * disassemble and assemble each hand out a fresh Date, so Hibernate's snapshots never share an
 * instance with the entity.
 */
package com.evrovia.framework.core.bo.hibernate.types;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.usertype.UserType;

/**
 * 以毫秒数(BIGINT)存储的日期类型
 */
public class DateTransferType implements UserType {
    private static final int[] TYPES = { Types.BIGINT };

    @Override
    public int[] sqlTypes() {
        return TYPES;
    }

    @Override
    public Class<Date> returnedClass() {
        return Date.class;
    }

    @Override
    public boolean equals(Object x, Object y) {
        if (x == y) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }
        Date xDate = (Date) x;
        Date yDate = (Date) y;
        if (xDate.getTime() != yDate.getTime()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode(Object object) {
        return 0;
    }

    public Object nullSafeGet(ResultSet rs, String[] names, SessionImplementor session, Object owner)
            throws HibernateException, SQLException {
        // Only the first column name is read, matching the single BIGINT declared in TYPES.
        Long value = (Long) StandardBasicTypes.LONG.nullSafeGet(rs, names[0], session, owner);
        if (value != null) {
            return parse(value);
        } else {
            return null;
        }
    }

    @Override
    public void nullSafeSet(PreparedStatement st, Object value, int index, SessionImplementor session)
            throws HibernateException, SQLException {
        if (value != null) {
            // Example: a Date 1500 ms after the epoch is bound as the long 1500 and read back as
            // an equal Date.
            Long date = assemble((Date) value);
            StandardBasicTypes.LONG.nullSafeSet(st, date, index, session);
        } else {
            StandardBasicTypes.LONG.nullSafeSet(st, value, index, session);
        }
    }

    private Date parse(Long value) {
        return new Date(value.longValue());
    }

    private Long assemble(Date value) {
        return new Long(value.getTime());
    }

    @Override
    public Object deepCopy(Object object) {
        Date source = (Date) object;
        return source == null ? null : new Date(source.getTime());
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

}
