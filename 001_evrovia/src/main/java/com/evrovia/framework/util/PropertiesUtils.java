/*
 * Loads a classpath properties file into one static cache and reads values from it. The typed
 * getters convert those values through DataUtils, falling back to false or 0. On the first read
 * the default framework.properties is loaded lazily. load(filename) replaces the cache, so later
 * getters read whichever file was loaded last. storeAfter merges new entries into the cache and
 * writes the whole cache back over the default file.
 */
package com.evrovia.framework.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.springframework.core.io.ClassPathResource;

/**
 * 属性工具类，提供读取及设置属性值的方法。
 * 
 * 
 */
public final class PropertiesUtils {

	private static final String DEFAULT_PROPERTIES_FILENAME = "framework.properties";
	private static Properties properties = null;

	public static Properties load(String filename) throws IOException {
		// The cache is replaced before reading. If the read fails, the cache stays non-null, and
		// later getters will not retry the default file.
		properties = new Properties();
		InputStream in = null;
		try {
			in = getInputStream(filename);
			properties.load(in);
		} finally {
			if (in != null) {
				in.close();
			}
		}
		return properties;
	}

	protected static InputStream getInputStream(String filename)
			throws IOException {
		ClassPathResource resource = new ClassPathResource(filename);
		return resource.getInputStream();
	}
	
	protected static OutputStream getOutputStream(String filename)
			throws IOException {
		ClassPathResource resource = new ClassPathResource(filename);
		// FileOutputStream truncates the file. getFile needs the classpath resource to resolve to
		// a file on the file system.
		return new FileOutputStream(resource.getFile());
	}

	public static String getPropertyValue(String propertyName)
			throws IOException {
		if (PropertiesUtils.properties == null) {
			load(DEFAULT_PROPERTIES_FILENAME);
		}
		return PropertiesUtils.properties.getProperty(propertyName);
	}

	public static boolean getBooleanValue(String propertyName)
			throws IOException {
		String value = getPropertyValue(propertyName);
		// A missing key gives null, which maps to false. Only yes, true or on, in any case, give
		// true.
		return DataUtils.getBoolean(value, false);
	}

	public static double getDoubleValue(String propertyName) throws IOException {
		String value = getPropertyValue(propertyName);
		return DataUtils.getDouble(value, 0d);
	}

	public static float getFloatValue(String propertyName) throws IOException {
		String value = getPropertyValue(propertyName);
		return DataUtils.getFloat(value, 0.0F);
	}

	public static int getInt(String propertyName) throws IOException {
		String value = getPropertyValue(propertyName);
		// A missing or non-numeric value yields 0, because DataUtils catches the parse failure.
		// The same holds for the other numeric getters.
		return DataUtils.getInt(value, 0);
	}

	public static long getLong(String propertyName) throws IOException {
		String value = getPropertyValue(propertyName);
		return DataUtils.getLong(value, 0L);
	}
	
	public static void store(Properties props, OutputStream out, String comments)
			throws IOException {
		props.store(out, comments);
	}
	
	public static void storeAfter(Properties result)
			throws IOException {
		// Loading first means the written file keeps its existing keys alongside the merged ones.
		if (PropertiesUtils.properties == null) {
			load(DEFAULT_PROPERTIES_FILENAME);
		}
		OutputStream out = getOutputStream(DEFAULT_PROPERTIES_FILENAME);
		try {
			// Entries in result overwrite cached entries that share a key. The merged cache stays
			// in memory for later reads.
			org.springframework.util.CollectionUtils.mergePropertiesIntoMap(result, PropertiesUtils.properties);
			PropertiesUtils.properties.store(out, null);
		} finally {
			out.close();
		}
	}

}
