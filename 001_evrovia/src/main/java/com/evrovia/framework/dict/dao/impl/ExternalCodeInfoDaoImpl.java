/*
 * JDBC DAO that reads and writes dictionary entries stored in external tables, described by the
 * CodeType's CodeInfoMapping. Each method first asserts that the code type uses external storage.
 * It then builds SQL from the mapping's table and column names, binds values as ? parameters, logs
 * the statement and runs it through the base class. Reads turn rows into CodeInfo with
 * CodeInfoRowMapper. Writes change the table directly.
 */
package com.evrovia.framework.dict.dao.impl;

import com.evrovia.framework.core.dao.impl.AbstractJdbcDAOImpl;
import com.evrovia.framework.dict.bo.CodeInfo;
import com.evrovia.framework.dict.bo.CodeType;
import com.evrovia.framework.dict.dao.ExternalCodeInfoDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * 类ExternalCodeInfoDaoImpl的实现描述：对外部表的处理
 */
@Repository
public class ExternalCodeInfoDaoImpl extends AbstractJdbcDAOImpl<CodeInfo>
                                     implements
                                         ExternalCodeInfoDao {

    @Override
    public List<CodeInfo> findCodeInfoByCodeType(CodeType codeType, String parentCodeInfoCode) {
        // Assert.isTrue throws IllegalArgumentException with the given message when the code type
        // is not external.
        Assert.isTrue(codeType.isExternalStorage(), "当前字典不是外部表");
        CodeInfoMapping codeInfoMapping = codeType.getCodeInfoMapping();
        if (codeInfoMapping == null) {
            // With no mapping there is nothing to query, so an empty list is returned instead of
            // null.
            return new ArrayList<CodeInfo>();
        }
        StringBuffer stringBuffer = new StringBuffer();
        List<Object> args = new ArrayList<Object>();
        stringBuffer.append("SELECT * FROM " + codeInfoMapping.getTableName());
        // parentType 0 means a flat table with only a root level. A non-null parent code therefore
        // yields an empty list, while null returns the whole table. Note that an empty string
        // counts as a parent code, because the check is against null.
        if (codeInfoMapping.getParentType() == 0) {
            if (parentCodeInfoCode != null) {
                return new ArrayList<CodeInfo>();
            }
        } else {
            //树结构, 加上上级信息
            String parentColumn = null;
            // A null parent code selects root rows whose parent column is null. That column is the
            // id column for type 1 and the code column otherwise.
            if (parentCodeInfoCode == null) {
                if (codeInfoMapping.getParentType() == 1) {
                    parentColumn = codeInfoMapping.getParentIdColumn();
                } else {
                    parentColumn = codeInfoMapping.getParentCodeColumn();
                }
                stringBuffer.append(" WHERE " + parentColumn + " is null");
            } else {
                if (codeInfoMapping.getParentType() == 2) { //父级根据编码关联
                    stringBuffer.append(" WHERE " + codeInfoMapping.getParentCodeColumn() + "= ?");
                    args.add(parentCodeInfoCode);
                }
                if (codeInfoMapping.getParentType() == 1) {   //父级使用id关联
                    // This is type 1 with a parent code. Take table T with columns ID, PID and
                    // CODE and parent "A01": the result is "SELECT * FROM T WHERE PID= (SELECT ID
                    // FROM T WHERE CODE = ? ) ORDER BY CODE" with args ["A01"]. The subquery must
                    // return at most one row, so codes have to be unique in the table.
                    stringBuffer.append(" WHERE " + codeInfoMapping.getParentIdColumn() + "= (");
                    stringBuffer.append("SELECT " + codeInfoMapping.getIdColumn() + " FROM "
                                        + codeInfoMapping.getTableName());
                    stringBuffer.append(" WHERE " + codeInfoMapping.getCodeColumn() + " = ?");
                    stringBuffer.append(" )");
                    args.add(parentCodeInfoCode);
                }
            }
        }
        // Results are always ordered by the code column, since external tables have no display
        // order here.
        stringBuffer.append(" ORDER BY " + codeInfoMapping.getCodeColumn());
        CodeInfoRowMapper codeInfoRowMapper = new CodeInfoRowMapper(codeType, codeInfoMapping);
        logger.info("Execute SQL: " + stringBuffer);
        return query(stringBuffer.toString(), codeInfoRowMapper, args.toArray());
    }

    @Override
    public CodeInfo getCodeInfoByCode(String codeInfoCode, CodeType codeType) {
        Assert.isTrue(codeType.isExternalStorage(), "当前字典不是外部表");
        CodeInfoMapping codeInfoMapping = codeType.getCodeInfoMapping();
        if (codeInfoMapping == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("SELECT * FROM " + codeInfoMapping.getTableName());
        stringBuffer.append(" WHERE " + codeInfoMapping.getCodeColumn() + " = ?");
        CodeInfoRowMapper codeInfoRowMapper = new CodeInfoRowMapper(codeType, codeInfoMapping);
        logger.info("Execute SQL: " + stringBuffer);
        // DataAccessUtils.singleResult returns null for no rows and throws
        // IncorrectResultSizeDataAccessException when the code matches more than one row.
        return DataAccessUtils.singleResult(query(stringBuffer.toString(), codeInfoRowMapper, new Object[] { codeInfoCode }));
    }

    @Override
    public CodeInfo getCodeInfoById(String id, CodeType codeType) {
        Assert.isTrue(codeType.isExternalStorage(), "当前字典不是外部表");
        CodeInfoMapping codeInfoMapping = codeType.getCodeInfoMapping();
        if (codeInfoMapping == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("SELECT * FROM " + codeInfoMapping.getTableName());
        stringBuffer.append(" WHERE " + codeInfoMapping.getIdColumn() + " = ?");
        CodeInfoRowMapper codeInfoRowMapper = new CodeInfoRowMapper(codeType, codeInfoMapping);
        logger.info("Execute SQL: " + stringBuffer);
        // This is the same single-row rule as the code lookup, keyed on the id column.
        return DataAccessUtils.singleResult(query(stringBuffer.toString(), codeInfoRowMapper, new Object[] { id }));
    }

    @Override
    public void removeOneCodeInfo(String id, CodeType codeType) {
        Assert.isTrue(codeType.isExternalStorage(), "当前字典不是外部表");
        CodeInfoMapping codeInfoMapping = codeType.getCodeInfoMapping();
        // Unlike the read methods, a missing mapping here fails the assertion instead of quietly
        // doing nothing.
        Assert.notNull(codeInfoMapping, "字典参数映射不能为空");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("DELETE FROM " + codeInfoMapping.getTableName());
        stringBuffer.append(" WHERE " + codeInfoMapping.getIdColumn() + " = ?");
        logger.info("Execute SQL: " + stringBuffer);
        // This is a physical delete of the row; there is no removed flag as there is for
        // Hibernate-managed entries.
        super.update(stringBuffer.toString(), new Object[] { id });
    }

    @Override
    public void updateCodeInfo(CodeInfo codeInfo, CodeType codeType) {
        Assert.isTrue(codeType.isExternalStorage(), "当前字典不是外部表");
        CodeInfoMapping codeInfoMapping = codeType.getCodeInfoMapping();
        StringBuffer stringBuffer = new StringBuffer();
        List<Object> args = new ArrayList<Object>();
        // Only the name and, when configured, the description are written, so code and parent stay
        // unchanged. Arguments must follow the placeholders: [name, description, id] with a
        // description column, or [name, id] without one.
        stringBuffer.append("UPDATE " + codeInfoMapping.getTableName());
        stringBuffer.append(" SET " + codeInfoMapping.getNameColumn() + " = ?");
        args.add(codeInfo.getName());
        if (StringUtils.isNotBlank(codeInfoMapping.getDescriptionColumn())) {
            stringBuffer.append(", " + codeInfoMapping.getDescriptionColumn() + " = ?");
            args.add(codeInfo.getDescription());
        }
        stringBuffer.append(" WHERE " + codeInfoMapping.getIdColumn() + " = ?");
        args.add(codeInfo.getId());
        logger.info("Execute SQL: " + stringBuffer);
        super.update(stringBuffer.toString(), args.toArray());
    }
}
