/*
 * Reads a type argument from a class's generic superclass declaration by walking up its superclass
 * chain. Interfaces are not examined.
 */
package com.evrovia.framework.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型工具类
 */
public class GenericsUtils {

	/**
	 * 取clazz继承genericSuper时声明的第index个泛型参数，找不到时返回Object.class
	 */
	public static Class<?> getSuperClassGenericType(Class<?> clazz, Class<?> genericSuper, int index) {
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == genericSuper) {
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
				// For class A extends B<String>, index 0 gives String. A type variable or a
				// parameterized argument such as List<String> gives Object.class.
				return arg instanceof Class ? (Class<?>) arg : Object.class;
			}
		}
		return Object.class;
	}
}
