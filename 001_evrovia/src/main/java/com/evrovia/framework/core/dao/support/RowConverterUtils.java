/*
 * Maps query rows through a RowConverter. The List form hands the whole list to a RowsConverter in
 * one call, with null becoming an empty list. Otherwise it converts row by row into a new
 * ArrayList. The collection form appends to result, creating an ArrayList when result is null, and
 * a null source adds nothing.
 */
package com.evrovia.framework.core.dao.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RowConverterUtils {

	public static Collection<Object> convert(Collection<?> sourceRows, RowConverter rowConverter, Collection<Object> result) {

		if (result == null) {
			result = new ArrayList<Object>();
		}

		if (sourceRows != null) {
			Object object;
			for (Iterator<?> iter = sourceRows.iterator(); iter.hasNext();) {
				object = iter.next();
				result.add(rowConverter.convert(object));
			}
		}

		return result;

	}

	public static List<Object> convert(List<?> sourceRows, RowConverter rowConverter) {
		if (rowConverter instanceof RowsConverter) {
			return ((RowsConverter) rowConverter).convert(sourceRows != null ? sourceRows : new ArrayList<Object>());
		} else {
			return (List<Object>) convert(sourceRows, rowConverter, new ArrayList<Object>());
		}
	}
}
