package com.evrovia.framework.util;

import org.apache.commons.collections.Predicate;

/**
 * Title: PropertyValuePredicate Description: 按对象的属性值是否等于给定值进行过滤
 *
 */
public class PropertyValuePredicate implements Predicate {

	/** The property. */
	private final String property;

	/** The value. */
	private final Object value;

	/**
	 * Instantiates a new property value predicate.
	 * 
	 * @param property
	 *            the property
	 * @param value
	 *            the value
	 */
	public PropertyValuePredicate(String property, Object value) {
		this.property = property;
		this.value = value;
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
		// A missing or unreadable property counts as no match instead of an error.
		try {
			// A null expected value matches a null object as well as an object whose property is
			// null.
			if (value == null) {
				return object == null ? true
						: (PropertyUtils.getProperty(object, property) == null);
			}
			if (object == null) {
				return false;
			}
			return value.equals(PropertyUtils.getProperty(object, property));
		} catch (Exception e) {
			return false;
		}
	}
}
