package com.evrovia.framework.util;

import java.util.HashMap;
import java.util.Map;

public class ClassUtils extends org.apache.commons.lang3.ClassUtils{

	private static Map<Class<?>, Class<?>> wrapperPrimitiveMap = new HashMap<Class<?>, Class<?>>();
	private static Map<Class<?>, Object> primitiveDefaultValueMap = new HashMap<Class<?>, Object>();
	
	static{
		wrapperPrimitiveMap.put(Boolean.class, boolean.class);
		wrapperPrimitiveMap.put(Byte.class, byte.class);
		wrapperPrimitiveMap.put(Character.class, char.class);
		wrapperPrimitiveMap.put(Short.class, short.class);
		wrapperPrimitiveMap.put(Integer.class, int.class);
		wrapperPrimitiveMap.put(Long.class, long.class);
		wrapperPrimitiveMap.put(Double.class, double.class);
		wrapperPrimitiveMap.put(Float.class, float.class);
		// void is mapped too, so isWrapperOfPrimitive(void.class) is true, while no default value
		// is stored for void.
		wrapperPrimitiveMap.put(void.class, void.class);
		
		primitiveDefaultValueMap.put(boolean.class, Boolean.FALSE);
		primitiveDefaultValueMap.put(byte.class, new Byte((byte)0));
		primitiveDefaultValueMap.put(char.class,  new Character((char)0));
		primitiveDefaultValueMap.put(short.class, new Short((short)0));
		primitiveDefaultValueMap.put(int.class, new Integer(0));
		primitiveDefaultValueMap.put(long.class, new Long(0l));
		primitiveDefaultValueMap.put(double.class, new Double(0.0));
		primitiveDefaultValueMap.put(float.class,  new Float(0.0f));
	}
	/**
	 * get primitive of the wrapper class ,if wrapperClass is not the wrapper of primitive,
	 * or if null, return the same wrapperClass
	 * @param wrapperClass
	 * @return
	 */
	public static Class<?> wrapperToPrimitive(Class<?> wrapperClass){
		if(isWrapperOfPrimitive(wrapperClass)){
			return wrapperPrimitiveMap.get(wrapperClass);
		}else{
			return wrapperClass;
		}
	}
	/**
	 * get default value of the primitive ,if the primitive is not valid,return null
	 * @param primitiveClass
	 * @return
	 */
	public static Object getDefaultValueOfPrimitive(Class<?> primitiveClass){
	    // Gives 0 or false as the matching wrapper object.
	    return primitiveClass.isPrimitive()?primitiveDefaultValueMap.get(primitiveClass):null;
	}
    /**
     * determine if the class is wrapper of primitive,if null,return false
     * @param cls
     * @return
     */
    public static boolean isWrapperOfPrimitive(Class<?> cls) {
        // HashMap.containsKey(null) is false, so null is never treated as a wrapper and
        // wrapperToPrimitive(null) returns null.
        return wrapperPrimitiveMap.containsKey(cls);
    }
}
