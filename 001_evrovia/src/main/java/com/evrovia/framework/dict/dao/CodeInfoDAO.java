/*
 * Declares the tree repository queries for code values: children by parent code or parent id,
 * lookups by name, lists by type code with an optional parent and ordering, and a single value by
 * value code and type code.
 */
package com.evrovia.framework.dict.dao;

import com.evrovia.framework.core.dao.GenericTreeRepository;
import com.evrovia.framework.dict.bo.CodeInfo;

import java.util.List;

public interface CodeInfoDAO extends GenericTreeRepository<CodeInfo> {

	List<CodeInfo> getChildsByParentCode(String parentCode);

	List<CodeInfo> findCodeInfoByName(String name);

	/**
	 * These overloads filter by parent code, order by orderField and orderType, or both.
	 */
	List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode, String parentCodeInfoCode);

	List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode, String orderField,
			String orderType);

	List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode, String parentCodeInfoCode,
			String orderField, String orderType);

	/**
	 * The value code comes first and the type code second.
	 */
	CodeInfo getCodeInfoByCode(String codeInfoCode, String codeTypeCode);

	List<CodeInfo> findCodeInfoByParentId(String parentId);

	List<CodeInfo> findCodeInfoByName(String codeTypeCode, String name);

}
