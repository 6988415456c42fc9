package com.evrovia.framework.util;

/**
 * Title: PropertyUtils Description: 继承
 * <em>commons-beanutils</em>的PropertyUtils
 * 
 */
public class PropertyUtils extends org.apache.commons.beanutils.PropertyUtils {

}
