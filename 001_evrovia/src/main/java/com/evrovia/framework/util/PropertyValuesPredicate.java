package com.evrovia.framework.util;

import java.util.Collection;

import org.apache.commons.collections.Predicate;

/**
 * Title: PropertyValuesPredicate Description: 按对象的属性值是否包含在给定值集合中进行过滤
 * 
 *
 */
public class PropertyValuesPredicate implements Predicate {

	/** The property. */
	private final String property;

	/** The value list. */
	private final Collection<?> valueList;

	/**
	 * Instantiates a new property values predicate.
	 * 
	 * @param property
	 *            the property
	 * @param valueList
	 *            the value list
	 */
	public PropertyValuesPredicate(String property, Collection<?> valueList) {
		this.property = property;
		this.valueList = valueList;
	}

	/**
	 * Evaluate.
	 * 
	 * @param object
	 *            the object
	 * @return true, if successful
	 * @see org.apache.commons.collections.Predicate#evaluate(java.lang.Object)
	 */
	public boolean evaluate(Object object) {
		// A null or empty value list matches nothing, and a null object never matches.
		if (object == null || CollectionUtils.isEmpty(valueList)) {
			return false;
		}
		// A property lookup failure counts as no match.
		try {
			// Membership uses the collection's contains, so a null property matches only if the
			// list holds null.
			return valueList
					.contains(PropertyUtils.getProperty(object, property));
		} catch (Exception e) {
			return false;
		}
	}
}
