package com.evrovia.framework.dict.dao;

import com.evrovia.framework.core.dao.AbstractJdbcDAO;
import com.evrovia.framework.dict.bo.CodeInfo;
import com.evrovia.framework.dict.bo.CodeType;

import java.util.List;

/**
 * JDBC access to code values. Every operation takes the owning CodeType along with the key or
 * value.
 */
public interface ExternalCodeInfoDao extends AbstractJdbcDAO<CodeInfo> {
	public CodeInfo getCodeInfoByCode(String code, CodeType codeType);

	/**
	 * Lists the values of the given type under the parent with code parentCodeInfoCode; null
	 * gives the top-level values.
	 */
	public List<CodeInfo> findCodeInfoByCodeType(CodeType codeType, String parentCodeInfoCode);

	public CodeInfo getCodeInfoById(String id, CodeType codeType);

	void removeOneCodeInfo(String id, CodeType codeType);

	void updateCodeInfo(CodeInfo codeInfo, CodeType codeType);
}
