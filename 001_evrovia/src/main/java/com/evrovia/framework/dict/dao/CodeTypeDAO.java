/*
 * Declares code type queries: lookup by name, a single type by its code, and a paged search driven
 * by maps of search and sort parameters.
 */
package com.evrovia.framework.dict.dao;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.dict.bo.CodeType;

import java.util.List;
import java.util.Map;

public interface CodeTypeDAO extends GenericRepository<CodeType> {

	List<CodeType> findCodeTypeByName(String name);

	CodeType getCodeType(String code);

	Page<CodeType> findCodeTypeByPageAndName(final Map<String, Object> searchParams,
			final Map<String, String> sortParams, int pageNo, int pageSize);
}
