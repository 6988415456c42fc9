/*
 * Builds, by reflection, the ordered stored-procedure parameter list for a bean class from SpIn,
 * SpOut, SpInOut and SpReturn marks on its declared fields and on its readable properties'
 * getters. build collects the marked members into a TreeMap keyed by order, so parameters come out
 * sorted by that number. It then produces a BeanSpParameters whose property names line up
 * one-to-one with those parameters. At most one return value is allowed, taken either from the
 * SfSupportBean generic type or from an SpReturn mark. Results are cached per class in a static
 * map, and each build runs under a lock on that map.
 */
package com.evrovia.framework.core.storeprocedure.bean;

import com.evrovia.framework.core.storeprocedure.SpParameter;
import com.evrovia.framework.core.storeprocedure.SpParameters;
import com.evrovia.framework.core.storeprocedure.annotation.SpIn;
import com.evrovia.framework.core.storeprocedure.annotation.SpInOut;
import com.evrovia.framework.core.storeprocedure.annotation.SpOut;
import com.evrovia.framework.core.storeprocedure.annotation.SpReturn;
import com.evrovia.framework.util.GenericsUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.beanutils.PropertyUtils;

public class AnnotationBeanSpParametersBuilder {
	/**
	 * Shared across threads; every read and write of it happens inside the synchronized block in
	 * build.
	 */
	private static Map<Class<?>,BeanSpParameters> cache = new HashMap<>();

	private static Class<?> getReturnValueType(Class<?> beanType) {
		return GenericsUtils.getSuperClassGenericType(beanType, SfSupportBean.class, 0);
	}
	
	/**
	 * Each class is analysed once. A class whose analysis throws is not cached, so it throws again
	 * on every call.
	 */
	public static BeanSpParameters build(Class<? extends SpSupportBean> beanType) {
		synchronized (cache) {
			if (cache.containsKey(beanType)) {
				return cache.get(beanType);
			}
			
			PropertySpParameter returnParameter = null;
			
			Map<Integer,PropertySpParameter> result = new TreeMap<>();			
			
			// An SfSupportBean subtype gets a return parameter bound to the returnValue property,
			// typed by getReturnValueType, so any SpReturn mark on such a class then throws.
			if (SfSupportBean.class.isAssignableFrom(beanType)) {
				returnParameter = new PropertySpParameter("returnValue", 
						SpParameter.createReturnParameter(getReturnValueType(beanType)));
			}
			
			// getDeclaredFields sees only fields declared on beanType itself; inherited members
			// are reached only through the property descriptors below.
			Field[] fields = beanType.getDeclaredFields();
			for (Field field : fields) {
				if (field.getAnnotation(SpReturn.class) != null) {
					if (returnParameter != null) {
						throw new IllegalArgumentException("已存在返回类型");
					}
					returnParameter = new PropertySpParameter(field.getName(),
							SpParameter.createReturnParameter(field.getType()));
				} else {
					parseElement(field.getType(), field, field.getName(), result);
				}
			}
			
			// Getters are read after fields, so a getter marked with the same order as a field
			// replaces that field's entry in result.
			PropertyDescriptor[] propertyDescriptors = PropertyUtils.getPropertyDescriptors(beanType);
			for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
				// Write-only properties have no getter to inspect and are skipped.
				if (propertyDescriptor.getReadMethod() == null) {
					continue;
				}
				if (propertyDescriptor.getReadMethod().getAnnotation(SpReturn.class) != null) {
					if (returnParameter != null) {
						throw new IllegalArgumentException("已存在返回类型");
					}
					returnParameter = new PropertySpParameter(propertyDescriptor.getName(),
							SpParameter.createReturnParameter(propertyDescriptor.getPropertyType()));
				} else {
					parseElement(propertyDescriptor.getPropertyType(), propertyDescriptor.getReadMethod(), 
							propertyDescriptor.getName(), result);
				}
			}
			
			// properties[i] names the bean property for parameter i, and BeanSpParameters depends
			// on this alignment.
			String[] properties = new String[result.size()];
			SpParameters parameters = new SpParameters();
			int index = 0;
			for (Map.Entry<Integer, PropertySpParameter> entry : result.entrySet()) {
				properties[index++] = entry.getValue().getProperty();
				parameters.addParameter(entry.getValue().getParameter());
			}
			if (returnParameter != null) {
				parameters.setReturnParameter(returnParameter.getParameter());
			}
			
			BeanSpParameters beanSpParameters = new BeanSpParameters(properties, returnParameter != null? returnParameter.getProperty() : null, parameters);
			cache.put(beanType, beanSpParameters);
			
			return beanSpParameters;
		}
	}

	/**
	 * Checks SpIn, then SpOut, then SpInOut, and records only the first one found; an element with
	 * none of them is ignored. A duplicate order overwrites the earlier entry.
	 */
	protected static void parseElement(Class<?> type, AnnotatedElement element,
			String name, Map<Integer, PropertySpParameter> result) {
		SpIn in = element.getAnnotation(SpIn.class);
		if (in != null) {
			result.put(in.order(), new PropertySpParameter(name, SpParameter.createInParameter(type)));
			return;
		}
		SpOut out = element.getAnnotation(SpOut.class);
		if (out != null) {
			result.put(out.order(), new PropertySpParameter(name, SpParameter.createOutParameter(type)));
			return;
		}
		SpInOut inout = element.getAnnotation(SpInOut.class);
		if (inout != null) {
			result.put(inout.order(), new PropertySpParameter(name, SpParameter.createInOutParameter(type)));
		}
	}
}
