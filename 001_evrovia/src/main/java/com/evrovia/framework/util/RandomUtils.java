/*
 * Generates random numbers, bytes, chars and strings from one static java.util.Random. The range
 * helpers build on the unsigned variants: they add _min to a non-negative value reduced modulo the
 * span, so the upper bound is exclusive. The byte, char and string helpers then build on those.
 * Lengths or bounds that are zero or negative yield null, 0 or a clamped value instead of an
 * exception. A null or empty charset falls back to the full 16-bit char range.
 */
package com.evrovia.framework.util;

import java.util.Random;

/**
 * A miniature <code>Random Utility</code>
 * 
 * <p>
 * Produces random numbers, bytes, chars and strings from a shared
 * <code>Random</code> instance.
 * </p>
 * 
 */
public final class RandomUtils {
	/**
	 * 
	 * 
	 * return charset of Alphabet
	 * 
	 * @return String a string contains Alphabet
	 */
	public static final String CHARSET_ALPHA =
	// Alpha
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz";
	/**
	 * 
	 * 
	 * return charset of Number
	 * 
	 * @return String a string contains Number
	 */
	public static final String CHARSET_NUMBER =
	// Number
			"0123456789";
	/**
	 * 
	 * 
	 * return charset of Alphabet and Number
	 * 
	 * @return String a string contains Number and Alphabet
	 */
	public static final String CHARSET_ALPHA_NUMBER = CHARSET_ALPHA
			+ CHARSET_NUMBER;
	/**
	 * 
	 * 
	 * return charset of Base64
	 * 
	 * @return String a string contains Base64 Charset
	 */
	public static final String CHARSET_BASE64 =
	// Alpha
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz"
					+
					// Number
					"0123456789"
					+
					// Key
					"+/=";

	private RandomUtils() {

	}

	/**
	 * The single generator behind every method. reset() replaces it, while reset(seed) reseeds it
	 * in place.
	 */
	private static Random rand = new Random();

	public static void reset() {
		rand = new Random();
	}

	/**
	 * Reseeding makes all later calls repeat the same sequence for the same seed.
	 */
	public static void reset(long seed) {
		rand.setSeed(seed);
	}

	public static double randDouble() {
		return rand.nextDouble();
	}

	public static double randDouble(double _max) {
		return randDouble() * _max;
	}

	public static double randDouble(double _min, double _max) {
		// Returns 0.0 when the span is under 1e-8. This also covers reversed bounds such as (5,
		// 2).
		if (_max - _min < 1e-8) {
			return 0.0;
		}
		return randDouble() * (_max - _min) + _min;
	}

	public static long randLong() {
		return rand.nextLong();
	}

	public static long randUnsignedLong() {
		// Math.abs(Long.MIN_VALUE) stays negative, and the mask clears the sign bit, turning it
		// into 0. The result therefore always lies in 0..Long.MAX_VALUE.
		return Math.abs(randLong()) & Long.MAX_VALUE;
	}

	public static long randUnsignedLong(long _max) {
		if (_max <= 0) {
			return 0;
		} else {
			// The modulo keeps the result in 0.._max-1.
			return randUnsignedLong() % _max;
		}
	}

	public static long randLong(long _min, long _max) {
		if (_max < _min) {
			return 0;
		}
		// Yields a value from _min to _max-1. For example, randLong(10, 13) gives 10, 11 or 12.
		// Equal bounds give a span of 0, so _min is returned.
		return randUnsignedLong(_max - _min) + _min;
	}

	public static int randInt() {
		return rand.nextInt();
	}

	public static int randUnsignedInt() {
		// As with longs, Integer.MIN_VALUE survives Math.abs and is masked to 0.
		return Math.abs(randInt()) & Integer.MAX_VALUE;
	}

	public static int randUnsignedInt(int _max) {
		if (_max <= 0) {
			return 0;
		} else {
			return randUnsignedInt() % _max;
		}
	}

	public static int randInt(int _min, int _max) {
		if (_max < _min) {
			return 0;
		}
		// For example, randInt(1, 5) returns 1 to 4. Equal bounds return _min.
		return randUnsignedInt(_max - _min) + _min;
	}

	public static byte randByte() {
		byte[] _tb = new byte[1];
		randBytes(_tb);
		return _tb[0];
	}

	public static void randBytes(byte[] _bytes) {
		rand.nextBytes(_bytes);
	}

	/**
	 * _max_len is the exact array length, and a non-positive value returns null.
	 */
	public static byte[] randBytes(int _max_len) {
		if (_max_len <= 0) {
			return null;
		}
		byte[] _tb = new byte[_max_len];
		randBytes(_tb);
		return _tb;
	}

	public static byte[] randRangeBytes(int _max_len) {
		if (_max_len <= 0) {
			return null;
		}
		// The upper bound is passed as _max_len + 1 because randInt excludes it. For example, 4
		// becomes randInt(1, 5), giving a length from 1 to 4.
		int _len = randInt(1, _max_len + 1);
		return randBytes(_len);
	}

	public static byte[] randRangeBytes(int _min_len, int _max_len) {
		// Bounds are clamped rather than rejected: the minimum is at least 1 and the maximum at
		// least the minimum. The length then falls in _min_len.._max_len inclusive.
		if (_min_len <= 0) {
			_min_len = 1;
		}
		if (_max_len < _min_len) {
			_max_len = _min_len;
		}
		int _len = randInt(_min_len, _max_len + 1);
		return randBytes(_len);
	}

	public static char randChar() {
		// 0x10000 covers every char from 0 to 0xFFFF, surrogates included.
		return (char) randUnsignedInt(0x10000);
	}

	public static char randChar(char[] chars) {
		if ((chars == null) || (chars.length == 0)) {
			return randChar();
		}
		int cidx = randUnsignedInt(chars.length);
		return chars[cidx];
	}

	public static char randChar(char _min, char _max) {
		if (_max < _min) {
			return 0;
		}
		// randInt excludes its upper bound, so _max itself is never returned. For example, ('a',
		// 'c') yields 'a' or 'b', and equal bounds yield _min.
		return (char) randInt((int) _min, (int) _max);
	}

	public static void randChars(char[] _tc) {
		if (_tc == null || _tc.length == 0) {
			return;
		}
		for (int i = 0; i < _tc.length; i++) {
			_tc[i] = randChar();
		}
	}

	public static char[] randChars(int _length) {
		if (_length <= 0) {
			return null;
		}
		char[] _tc = new char[_length];
		randChars(_tc);
		return _tc;
	}

	public static char[] randChars(int _len, char _min, char _max) {
		if (_len <= 0) {
			return null;
		}
		char[] _tc = new char[_len];
		for (int i = 0; i < _len; i++) {
			_tc[i] = randChar(_min, _max);
		}
		return _tc;
	}

	public static char[] randChars(int _len, char[] chars) {
		if (_len <= 0) {
			return null;
		}
		if ((chars == null) || (chars.length == 0)) {
			// A null or empty charset falls back to the full char range.
			return randChars(_len);
		}
		char[] _tc = new char[_len];
		for (int i = 0; i < _len; i++) {
			_tc[i] = randChar(chars);
		}
		return _tc;
	}

	public static String randString(int _len) {
		// The cast selects the char[] overload, and a null charset means full char range.
		return randString(_len, (char[]) null);
	}

	public static String randString(int _len, char[] chars) {
		char[] _tc = randChars(_len, chars);
		if (_tc == null) {
			return null;
		}
		return String.valueOf(_tc);
	}

	public static String randString(int _len, char _min, char _max) {
		char[] _tc = randChars(_len, _min, _max);
		if (_tc == null) {
			return null;
		}
		return String.valueOf(_tc);
	}

	public static String randString(int _len, String chars) {
		// A null or empty charset means full char range. A _len of zero or less returns null
		// through randChars.
		if ((chars == null) || (chars.length() == 0)) {
			return randString(_len);
		}
		return randString(_len, chars.toCharArray());
	}

}
