/*
 * Converter that transforms a whole result list in one call, not row by row.
 */
package com.evrovia.framework.core.dao.support;

import java.util.List;

public interface RowsConverter extends RowConverter {

	public List<Object> convert(List<?> singleResults);

}
