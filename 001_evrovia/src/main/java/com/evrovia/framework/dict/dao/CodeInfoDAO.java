package com.evrovia.framework.dict.dao;

import com.evrovia.framework.core.dao.GenericTreeRepository;
import com.evrovia.framework.dict.bo.CodeInfo;

import java.util.List;

/**
 * Tree-aware repository for code values.
 */
public interface CodeInfoDAO extends GenericTreeRepository<CodeInfo> {

	List<CodeInfo> getChildsByParentCode(String codeInfoCode);

	List<CodeInfo> findCodeInfoByName(String name);

	/**
	 * These overloads each add one filter: parent code, then the value's own code, then remark1.
	 */
	List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode, String parentCodeInfoCode);

	List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode, String parentCodeInfoCode,
			String codeInfoCode);

	List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode, String parentCodeInfoCode,
			String codeInfoCode, String remark1);

	/**
	 * The value code comes first and the type code second.
	 */
	CodeInfo getCodeInfoByCode(String codeInfoCode, String codeTypeCode);

	List<CodeInfo> findCodeInfoByParentId(String parentId);

	List<CodeInfo> findCodeInfoByName(String name, String parentId);

}
