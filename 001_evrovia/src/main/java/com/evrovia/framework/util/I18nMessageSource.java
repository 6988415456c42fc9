/*
 * Resolves localized messages through the Spring ApplicationContext, which Spring hands to this
 * component and which is kept in a static field. Because the field is static, callers can use the
 * static getText methods without holding a reference to the bean. Every getText overload funnels
 * into the three-argument form, passing a null locale. If no message is found, or the context is
 * not yet set, the key itself is returned.
 */
package com.evrovia.framework.util;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.NoSuchMessageException;
import org.springframework.stereotype.Component;

/**
 * Title: I18nMessageSource 
 * Description: 
 * 
 * 用于从ApplicationContext中获取国际化信息。
 * 
 */
@Component
public class I18nMessageSource implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		// The instance setter writes the static field. Any context passed to any instance
		// therefore replaces it for every static caller.
		this.applicationContext = applicationContext;
	}


	public static String getText(String key) {
		return getText(key, null, null);
	}

	/**
	 * 获取key对应的信息，args中的参数用于填充信息模板
	 * @param key
	 *            信息的key
	 * @param args
	 *            参数序列，为空时不填充
	 * @return String
	 */
	public static String getText(String key, List<Object> args) {
		// A null or empty list is passed on as null, so no arguments reach the message source.
		Object[] obj = ((args != null) && !args.equals(Collections.EMPTY_LIST)) ? args
				.toArray() : null;
		return getText(key, obj, null);
	}

	public static String getText(String key, String[] params) {
		return getText(key, params, null);
	}

	public static String getText(String code, Object[] args, Locale locale) {
		try {
			return applicationContext.getMessage(code, args, locale);
		} catch (NoSuchMessageException ex) {
			// 找不到信息时返回code本身
		} catch (NullPointerException ex) {
			// 上下文尚未设置时返回code本身
		}
		return code;
	}

}
