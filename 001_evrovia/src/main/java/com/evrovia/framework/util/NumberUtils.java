package com.evrovia.framework.util;

import java.text.DecimalFormat;

/**
 * Title: NumberUtils Description: 数字工具类
 *
 */
public class NumberUtils {
	/**
	 * 1.取得一个浮点数的整数部分（四舍五入） @参数 double 浮点数 @返回 String 取得的整数字符串
	 */

	public static String getInteger(double num) {
		// DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4".
		return new DecimalFormat("#").format(num);
	}

	/**
	 * 2.取得一个浮点数的 小数 点前 最少保留位数 0 点后 最少保留位数 0 @参数 double 浮点数 int 点前 最少保留位数 0 int 点后 最少保留位数 0 @返回
	 * String 取得的字符串 @特殊 例如：浮点数： 98776.65，点前 最少保留位数 8 位、 点后 最少保留位数 3 位 的返回值为： 00098776.650
	 */

	public static String getDecimal(double num, int zers_int, int zers_dec) {
		// For zers_int 8 and zers_dec 3 the pattern becomes "00000000.000", and 98776.65 formats
		// as "00098776.650".
		if (zers_int <= 0) {
			return null;
		}
		String szHead = "0";
		String szTail = ".0";
		if (zers_dec < 0) {
			return null;
		}
		// With zers_dec 0 the pattern has no decimal point, so the value is rounded to a whole
		// number.
		if (zers_dec == 0) {
			szTail = "";
		}
		for (; zers_int > 1; zers_int--) {
			szHead += "0";
		}
		for (; zers_dec > 1; zers_dec--) {
			szTail += "0";
		}
		String sz = szHead + szTail;
		sz = new DecimalFormat(sz).format(num);
		return sz;
	}

	/**
	 * 3.取得一个浮点数的百分数 (四舍五入)，百分数最多保留二位小数 @参数 double 浮点数 @返回 String 百分数 @特殊 例如：浮点数： 0.985656765 返回 的百分数
	 * 98.57%
	 */
	public static String getPercent(double num) {
		// The % suffix multiplies by 100 and drops trailing zeros, so 0.5 gives "50%".
		return new DecimalFormat("#.##%").format(num);
	}

	/**
	 * 4.将浮点数格式化为科学记数法 @参数 double 浮点数 int 点后 最少保留位数 @返回 String 科学记数法字符串，点后位数不大于0时返回null
	 */

	public static String getExplo_double(double num, int zers_dec) {
		if (zers_dec <= 0) {
			return null;
		}
		// zers_dec 2 builds "0.00E0", so 12345 formats as "1.23E4".
		String szTail = "0.0";
		for (; zers_dec > 1; zers_dec--) {
			szTail += "0";
		}
		szTail += "E0";
		return new DecimalFormat(szTail).format(num);
	}

	/**
	 * 5.将长整数格式化为科学记数法 @参数 long 长整数 int 点后 最少保留位数 @返回 String 科学记数法字符串，点后位数不大于0时返回null
	 */
	public static String getExplo_long(long num, int zers_dec) {
		if (zers_dec <= 0) {
			return null;
		}
		String szTail = "0.0";
		for (; zers_dec > 1; zers_dec--) {
			szTail += "0";
		}
		szTail += "E0";
		return new DecimalFormat(szTail).format(num);
	}

	/**
	 * 6.长整数的三位计数字符串 @参数 long 长整数 @返回 String 字符串 @特殊 例如：长整数 1234567890 返回 的字符串
	 * 1,234,567,890
	 */
	public static String getThreeExp(long numlong) {
		return new DecimalFormat(",###").format(numlong);
	}

	/**
	 * 7.浮点数的三位计数字符串，最多保留20位小数 @参数 double 浮点数 @返回 String 字符串
	 */
	public static String getThreeExp(double num) {
		return new DecimalFormat(",###.####################").format(num);
	}

}
