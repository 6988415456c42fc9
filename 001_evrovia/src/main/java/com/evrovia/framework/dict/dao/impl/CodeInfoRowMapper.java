/*
 * Spring JDBC row mapper that turns one row of an external dictionary table into a CodeInfo. It
 * reads the id, name, code and optional description columns named by a CodeInfoMapping. Every
 * entry it builds is given the same CodeType it was constructed with.
 */
package com.evrovia.framework.dict.dao.impl;

import com.evrovia.framework.dict.bo.CodeInfo;
import com.evrovia.framework.dict.bo.CodeType;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.RowMapper;

/**
 * 类CodeInfoRowMapper的实现描述：解析CodeInfo的结果集
 */
class CodeInfoRowMapper implements RowMapper<CodeInfo> {
    private CodeInfoMapping codeInfoMapping;
    private CodeType        codeType;

    public CodeInfoRowMapper(CodeType codeType, CodeInfoMapping codeInfoMapping) {
        this.codeType = codeType;
        this.codeInfoMapping = codeInfoMapping;
    }

    /**
     * A replaced code type or mapping applies to rows mapped afterwards. The mapping must be
     * non-null before mapRow runs.
     */
    public void setCodeType(CodeType codeType) {
        this.codeType = codeType;
    }

    public void setCodeInfoMapping(CodeInfoMapping codeInfoMapping) {
        this.codeInfoMapping = codeInfoMapping;
    }

    @Override
    public CodeInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
        CodeInfo codeInfo = new CodeInfo();
        codeInfo.setId(rs.getString(codeInfoMapping.getIdColumn()));
        codeInfo.setName(rs.getString(codeInfoMapping.getNameColumn()));
        codeInfo.setCode(rs.getString(codeInfoMapping.getCodeColumn()));
        // The parent is not read from the row, so mapped entries carry no parent link.
        codeInfo.setCodeType(codeType);
        final String descriptionColumn = codeInfoMapping.getDescriptionColumn();
        // The description is read only when a description column is configured; otherwise it stays
        // unset.
        if (StringUtils.isNotBlank(descriptionColumn)) {
            codeInfo.setDescription(rs.getString(descriptionColumn));
        }
        return codeInfo;
    }

}
