package com.evrovia.framework.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Locale;

/**
 * Title:DataUtils
 * Description: 本类提供类型转换操作，这些操作主要用于忽略NULL值的处理。
 */
public final class DataUtils {

	/**
	 * 将字符串转换为Short，如果有异常，则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return Short
	 */
	public static Short getShort(String val, Short defaultVal) {
		// Parsing rejects a null string with NumberFormatException, so null input also returns the
		// default. Out-of-range text does too: "40000" returns defaultVal because a short holds at
		// most 32767.
		Short ret = defaultVal;

		try {
			ret = new Short(val);
		} catch (NumberFormatException e) {
			ret = defaultVal;
		}

		return ret;
	}

	/**
	 * 将字符串转换为short，如果有异常，则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return short
	 */
	public static short getShort(String val, short defaultVal) {
		// Follows the same rules as the boxed overload. Null, empty, non-numeric or out-of-range
		// text returns defaultVal.
		try {
			return (new Short(val)).shortValue();
		} catch (NumberFormatException e) {
			return defaultVal;
		}
	}

	/**
	 * 将Integer转换为int，当Integer为null时返回0。
	 * 
	 * @param i
	 *            Integer实例
	 * @return int
	 */
	public static int getInt(Integer i) {
		// Null maps to 0, so a missing value cannot be told apart from a real zero.
		return (i == null) ? 0 : i.intValue();
	}

	/**
	 * 将字符串转换为int，有异常则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return int
	 */
	public static int getInt(String val, int defaultVal) {
		// Decimal text such as "1.5" returns defaultVal, as does anything beyond the int range.
		try {
			return (new Integer(val)).intValue();
		} catch (NumberFormatException e) {
			return defaultVal;
		}
	}

	/**
	 * 将字符串转换为Integer，有异常则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return Integer
	 */
	public static Integer getInteger(String val, Integer defaultVal) {
		// The default may itself be null, which lets callers detect text that could not be parsed.
		try {
			return new Integer(val);
		} catch (NumberFormatException e) {
			return defaultVal;
		}
	}

	/**
	 * 将Long转换为long，当Long为null时返回0。
	 * 
	 * @param l
	 *            Long实例
	 * @return long
	 */
	public static long getLong(Long l) {
		if (l == null) {
			return 0;
		}
		return l.longValue();
	}

	/**
	 * 将字符串转换为long，有异常则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return long
	 */
	public static long getLong(String val, long defaultVal) {
		// Text beyond the long range, such as "9223372036854775808", returns defaultVal.
		try {
			return (new Long(val)).longValue();
		} catch (NumberFormatException e) {
			return defaultVal;
		}
	}

	/**
	 * 将字符串转换为Long，有异常则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return Long
	 */
	public static Long getLong(String val, Long defaultVal) {
		try {
			return new Long(val);
		} catch (NumberFormatException e) {
			return defaultVal;
		}
	}

	/**
	 * 将Float转换为float，当Float为null时返回0。
	 * 
	 * @param f
	 *            Float实例
	 * @return float
	 */
	public static float getFloat(Float f) {
		return (f == null) ? 0 : f.floatValue();
	}

	/**
	 * 将字符串转换为float，有异常则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return float
	 */
	public static float getFloat(String val, float defaultVal) {
		// Float parsing throws NullPointerException rather than NumberFormatException for null,
		// hence the second catch type. Surrounding whitespace is accepted, so " 1.5 " parses to
		// 1.5.
		try {
			return (new Float(val)).floatValue();
		} catch (NumberFormatException | NullPointerException e) {
			return defaultVal;
		}
	}

	/**
	 * 将字符串转换为Float，有异常则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return Float
	 */
	public static Float getFloat(String val, Float defaultVal) {
		try {
			return new Float(val);
		} catch (NumberFormatException | NullPointerException e) {
			return defaultVal;
		}
	}

	/**
	 * 将Double转换为double，当Double为null时返回0。
	 * 
	 * @param d
	 *            Double实例
	 * @return double
	 */
	public static double getDouble(Double d) {
		return (d == null) ? 0 : d.doubleValue();
	}

	/**
	 * 将字符串转换为Double，有异常则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return Double
	 */
	public static Double getDouble(String val, Double defaultVal) {
		// Text such as "NaN" or "Infinity" parses successfully and is returned instead of the
		// default.
		try {
			return new Double(val);
		} catch (NumberFormatException | NullPointerException e) {
			return defaultVal;
		}
	}

	/**
	 * 将字符串转换为double，有异常则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return double
	 */
	public static double getDouble(String val, double defaultVal) {
		try {
			return (new Double(val)).doubleValue();
		} catch (NumberFormatException | NullPointerException e) {
			return defaultVal;
		}
	}

	/**
	 * 将Byte转换为byte，当Byte为null时返回0。
	 * 
	 * @param b
	 *            Byte实例
	 * @return byte
	 */
	public static byte getByte(Byte b) {
		return (b == null) ? 0 : b.byteValue();
	}

	/**
	 * 将字符串转换为Byte，有异常则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return Byte
	 */
	public static Byte getByte(String val, Byte defaultVal) {
		// Only -128 to 127 parse, so "200" returns defaultVal.
		try {
			return new Byte(val);
		} catch (NumberFormatException e) {
			return defaultVal;
		}
	}

	/**
	 * 将Boolean转换为boolean，当Boolean为null时返回false。
	 * 
	 * @param b
	 *            Boolean实例
	 * @return boolean
	 */
	public static boolean getBoolean(Boolean b) {
		return (b == null) ? false : b.booleanValue();
	}

	/**
	 * 将字符串转换为Boolean，无法识别时返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return Boolean
	 */
	public static Boolean getBoolean(String val, Boolean defaultVal) {
		// Words are matched without regard to case. Anything else returns defaultVal, including
		// "1", "0" or an empty string. Spaces are not trimmed, so " true" is not recognised.
		if (val == null) {
			return defaultVal;
		}
		if (val.equalsIgnoreCase("yes") || val.equalsIgnoreCase("true")
				|| val.equalsIgnoreCase("on")) {
			return Boolean.TRUE;
		} else if (val.equalsIgnoreCase("no") || val.equalsIgnoreCase("false")
				|| val.equalsIgnoreCase("off")) {
			return Boolean.FALSE;
		}
		return defaultVal;
	}

	/**
	 * 将字符串转换为boolean，无法识别时返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return boolean
	 */
	public static boolean getBoolean(String val, boolean defaultVal) {
		// The boxed default is never null, so the result can be unboxed without a null check.
		Boolean bval = getBoolean(val, new Boolean(defaultVal));
		return bval.booleanValue();
	}

	/**
	 * 将字符串转换为Character，有异常则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return Character
	 */
	public static Character getCharacter(String val, Character defaultVal) {
		// Only the first character is kept, so "abc" yields 'a'.
		if (val == null || val.length() == 0) {
			return defaultVal;
		} else {
			return new Character(val.charAt(0));
		}
	}

	/**
	 * 将字符串转换为BigDecimal，有异常则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return BigDecimal
	 */
	public static BigDecimal getBigDecimal(String val, BigDecimal defaultVal) {
		// val.toString() throws for null, and the broad catch turns that, empty text and malformed
		// numbers into defaultVal.
		BigDecimal bd;
		try {
			bd = new BigDecimal(val.toString());
		} catch (Exception e) {
			bd = defaultVal;
		}
		return bd;
	}

	/**
	 * 将字符串转换为BigInteger，有异常则返回默认值。
	 * 
	 * @param val
	 *            字符串。
	 * @param defaultVal
	 *            默认值。
	 * @return BigInteger
	 */
	public static BigInteger getBigInteger(String val, BigInteger defaultVal) {
		// Null, empty or malformed text returns defaultVal; decimal text such as "1.5" is
		// malformed here.
		BigInteger bi;
		try {
			bi = new BigInteger(val.toString());
		} catch (Exception e) {
			bi = defaultVal;
		}

		return bi;
	}

	/**
	 * 从指定字符串中抽取数字字符，可快速对字符串类型的数字排序。
	 * <p>
	 * Example: <br>
	 * DataUtils.getDigits("5.3.1") returns "531" <br>
	 * DataUtils.getDigits("3.1.1") returns "311"
	 * </p>
	 * 
	 * @param s
	 *            指定字符串。
	 * @return 返回由s的数字组成的字符串。
	 */
	public static String getDigits(String s) {
		// Null input gives null, and text with no digits gives an empty string. Character.isDigit
		// also accepts non-ASCII digits, which are copied unchanged.
		if (s == null) {
			return null;
		}
		int n = s.length();
		StringBuffer sb = new StringBuffer(n);
		for (int i = 0; i < n; i++) {
			char c = s.charAt(i);
			if (Character.isDigit(c)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 把一个数字按当前环境的格式转成字符串。
	 * 
	 * @param n
	 *            数字。
	 * @param locale
	 *            区域。
	 * @return String
	 */
	public static String getNumber(Number n, Locale locale) {
		// A null locale uses the JVM default locale, so the same number may come out as "1,234.5"
		// or "1.234,5".
		if (null == locale) {
			return java.text.NumberFormat.getInstance().format(n);
		} else {
			return java.text.NumberFormat.getInstance(locale).format(n);
		}
	}

	/**
	 * 把一个数字按当前环境的格式转成百分比字符串。
	 * 
	 * @param n
	 *            数字。
	 * @param locale
	 *            区域。
	 * @return String
	 */
	public static String getPercent(Number n, Locale locale) {
		// Percent formatting multiplies by 100, so 0.25 becomes "25%". A null locale uses the JVM
		// default.
		if (null == locale) {
			return java.text.NumberFormat.getPercentInstance().format(n);
		} else {
			return java.text.NumberFormat.getPercentInstance(locale)
					.format(n);
		}
	}
}
