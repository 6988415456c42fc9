/*
 * Numeric helpers layered on commons-lang3 NumberUtils: pattern-based formatting and rounding of
 * doubles, decimal-place floor, ceil and round through BigDecimal, and null-aware arithmetic. The
 * four Operator constants turn two Numbers into BigDecimal with convert. They then either apply
 * their operation or, when one side is null, consult a NullComputeStrategy that substitutes the
 * operator's neutral value or gives null. The compute overloads fold a whole array or collection
 * left to right through one operator, or combine two arrays element by element, recursing per
 * dimension. convert and the numberConverters table turn each final result into the Number class
 * the caller asks for.
 */
package com.evrovia.framework.core.util;

import com.evrovia.framework.util.ArrayIterator;
import com.evrovia.framework.util.ArrayUtils;
import com.evrovia.framework.util.ClassUtils;
import com.evrovia.framework.util.CollectionUtils;
import com.evrovia.framework.util.MapUtils;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class NumberUtils extends org.apache.commons.lang3.math.NumberUtils {
	/**
	 * Goes through doubleValue, so a BigDecimal or long with more precision than a double is
	 * rounded to a double first; a null number gives null.
	 */
	public static String format(Number number,String format) {
		if (number == null) {
			return null;
		}
		return format(number.doubleValue(),format);
	}
	
	/**
	 * DecimalFormat rounds HALF_EVEN by default, so format(2.5, "0") gives "2" and format(3.5,
	 * "0") gives "4"; a new formatter is built on every call.
	 */
	public static String format(double number,String format) {
		// Locale-independent symbols, so parse and trim can read the text back.
		return new DecimalFormat(format,DecimalFormatSymbols.getInstance(Locale.ROOT)).format(number);
	}
	
	/**
	 * Reads value as a double, renders it with the pattern and reads that text back, so
	 * parse("3.14159", "0.00") gives 3.14. A string that Double.valueOf cannot read throws
	 * NumberFormatException.
	 */
	public static double parse(String value,String format) {
		return Double.parseDouble(format(Double.valueOf(value),format));
	}
	
	/**
	 * Same round trip for a Number already in hand: trim(1.23456, "0.0") formats to "1.2" and
	 * returns 1.2.
	 */
	public static double trim(Number number,String format) {
		return Double.parseDouble(format(number,format));
	}
	
	/**
	 * scale counts decimal places. floor(3.14159, 2) floors 3.14159 to 3.14, and a value already at
	 * the scale stays as it is. A negative scale works on tens, so floor(1234, -2) gives 1200.
	 */
	public static double floor(double value,int scale) {
		// BigDecimal.valueOf starts from the double's shortest decimal string, so 0.29 is seen as
		// 0.29 and not as its slightly smaller binary value, and floor(0.29, 2) stays 0.29.
		return BigDecimal.valueOf(value).setScale(scale, RoundingMode.FLOOR).doubleValue();
	}
	
	/**
	 * Rounds toward positive infinity at the given number of decimals: ceil(3.141, 2) gives 3.15,
	 * but ceil(-3.141, 2) gives -3.14.
	 */
	public static double ceil(double value,int scale) {
		return BigDecimal.valueOf(value).setScale(scale, RoundingMode.CEILING).doubleValue();
	}
	
	/**
	 * BigDecimal.valueOf(5, scale + 1) is half a unit of the last kept place. For scale 2 it is
	 * 0.005, so round(2.345, 2) becomes 2.350 and floors to 2.35. For scale -2 it is 50, so
	 * round(1250, -2) gives 1300.
	 */
	public static double round(double value,int scale) {
		// Half a step up, then floor, as Math.round does, so round(-2.5, 0) gives -2.
		return BigDecimal.valueOf(value).add(BigDecimal.valueOf(5, scale + 1)).setScale(scale, RoundingMode.FLOOR).doubleValue();
	}
	
	/**
	 * Tells an operator which null operand it may replace with its default: ignoreLeft covers lhs
	 * and ignoreRight covers rhs. If a side's flag is false and that side is null, the result is
	 * null.
	 */
	private static class NullComputeStrategy {
		private final boolean ignoreLeft;
		private final boolean ignoreRight;
		
		public NullComputeStrategy(boolean ignoreLeft,boolean ignoreRight) {
			this.ignoreLeft = ignoreLeft;
			this.ignoreRight = ignoreRight;
		}

		public boolean isIgnoreLeft() {
			return ignoreLeft;
		}

		public boolean isIgnoreRight() {
			return ignoreRight;
		}

		public boolean isIgnoreAll() {
			return isIgnoreLeft() && isIgnoreRight();
		}

		public boolean isDenyAll() {
			return !isIgnoreLeft() && !isIgnoreRight();
		}
		
		public boolean justIgnoreLeft() {
			return isIgnoreLeft() && !isIgnoreRight();
		}
		
		public boolean justIgnoreRight() {
			return !isIgnoreLeft() && isIgnoreRight();
		}
	}
	
	/**
	 * NULL_IGNORE_ALL fills either null side and NULL_IGNORE_LEFT fills only lhs.
	 * NULL_IGNORE_RIGHT fills only rhs, and NULL_IGNORE_DENIED fills neither, so any null operand
	 * yields null.
	 */
	public static final NullComputeStrategy NULL_IGNORE_ALL = new NullComputeStrategy(true,true);
	public static final NullComputeStrategy NULL_IGNORE_LEFT = new NullComputeStrategy(true,false);
	public static final NullComputeStrategy NULL_IGNORE_RIGHT = new NullComputeStrategy(false,true);
	public static final NullComputeStrategy NULL_IGNORE_DENIED = new NullComputeStrategy(false,false);
	
	/**
	 * Combines two numbers, either of which may be null, into a BigDecimal; a null strategy
	 * argument means the operator's own default strategy.
	 */
	public interface Operator {
		BigDecimal compute(Number lhs,Number rhs,NullComputeStrategy nullStrategy);
	}

	/**
	 * Template for the operators: a subclass supplies only the exact operation, the neutral value
	 * standing in for each null side, and its default strategy.
	 */
	public static abstract class AbstractOperatorImpl implements Operator {

		@Override
		public BigDecimal compute(Number lhs, Number rhs,
				NullComputeStrategy nullStrategy) {
			// Two null operands give null whatever the strategy, so folding a list of nulls stays
			// null.
			if (lhs == null && rhs == null) {
				return null;
			}
			// convert keeps a BigDecimal as it is; any other Number goes through its
			// numberConverters entry, so a Double becomes the exact binary value of that double.
			BigDecimal bdLhs = convert(lhs,BigDecimal.class);
			BigDecimal bdRhs = convert(rhs,BigDecimal.class);
			if (bdLhs != null && bdRhs != null) {
				return innerCompute(bdLhs,bdRhs);
			} else if (nullStrategy == null) {
				nullStrategy = defaultNullStrategy();
			}
			if (nullStrategy.isDenyAll()) {
				return null;
			}
			return nullCompute(bdLhs, bdRhs, nullStrategy);
		}
		
		protected abstract BigDecimal defaultLeftValue();
		
		protected abstract BigDecimal defaultRightValue();
		
		protected abstract NullComputeStrategy defaultNullStrategy();
		
		protected abstract BigDecimal innerCompute(BigDecimal bdLhs,BigDecimal bdRhs);

		/**
		 * Substitutes the default for each null side its flag allows, then computes if both sides
		 * are present. Example: MINUS with NULL_IGNORE_LEFT on (null, 3) gives 0 - 3 = -3.
		 * NULL_IGNORE_RIGHT on (null, 3) leaves lhs null and gives null.
		 */
		protected BigDecimal nullCompute(BigDecimal bdLhs, BigDecimal bdRhs,
				NullComputeStrategy nullStrategy) {
			if (bdLhs == null && nullStrategy.isIgnoreLeft()) {
				bdLhs = defaultLeftValue();
			}
			if (bdRhs == null && nullStrategy.isIgnoreRight()) {
				bdRhs = defaultRightValue();
			}
			if (bdLhs != null && bdRhs != null) {
				return innerCompute(bdLhs, bdRhs);
			} else {
				return null;
			}
		}
	}
	
	/**
	 * Adds, with a null side counting as 0, so null + 5 gives 5 under the default strategy.
	 */
	public static final Operator PLUS = new AbstractOperatorImpl() {
		@Override
		protected BigDecimal innerCompute(BigDecimal bdLhs, BigDecimal bdRhs) {
			return bdLhs.add(bdRhs);
		}

		@Override
		protected BigDecimal defaultLeftValue() {
			return new BigDecimal(0d);
		}

		@Override
		protected BigDecimal defaultRightValue() {
			return new BigDecimal(0d);
		}

		@Override
		protected NullComputeStrategy defaultNullStrategy() {
			return NULL_IGNORE_ALL;
		}
	};
	
	/**
	 * Subtracts by adding the negation; either null side counts as 0, so null - 5 gives -5 and 5 -
	 * null gives 5.
	 */
	public static final Operator MINUS = new AbstractOperatorImpl() {
		@Override
		protected BigDecimal innerCompute(BigDecimal bdLhs, BigDecimal bdRhs) {
			return bdLhs.add(bdRhs.negate());
		}

		@Override
		protected BigDecimal defaultLeftValue() {
			return new BigDecimal(0d);
		}

		@Override
		protected BigDecimal defaultRightValue() {
			return new BigDecimal(0d);
		}

		@Override
		protected NullComputeStrategy defaultNullStrategy() {
			return NULL_IGNORE_ALL;
		}
	};
	
	/**
	 * Multiplies, with a null side counting as 1, so null * 7 gives 7 rather than 0.
	 */
	public static final Operator MULTIPLY = new AbstractOperatorImpl() {
		@Override
		protected BigDecimal innerCompute(BigDecimal bdLhs, BigDecimal bdRhs) {
			return bdLhs.multiply(bdRhs);
		}

		@Override
		protected BigDecimal defaultLeftValue() {
			return new BigDecimal(1d);
		}

		@Override
		protected BigDecimal defaultRightValue() {
			return new BigDecimal(1d);
		}

		@Override
		protected NullComputeStrategy defaultNullStrategy() {
			return NULL_IGNORE_ALL;
		}
	};

	/**
	 * A null dividend counts as 0 and a null divisor as 1, so null / 4 gives 0 and 8 / null gives
	 * 8.
	 */
	public static final Operator DIVIDE = new AbstractOperatorImpl() {
		@Override
		protected BigDecimal innerCompute(BigDecimal bdLhs, BigDecimal bdRhs) {
			// Keeps at least 38 decimals, or more if an operand's scale is larger, rounding half
			// up. For example, 1 / 3 gives 0.333… with 38 threes. A Double 0.1 converted exactly
			// has scale 55, so 55 places are kept. A zero divisor makes BigDecimal throw
			// ArithmeticException.
			return bdLhs.divide(bdRhs,Math.max(Math.max(bdLhs.scale(), bdRhs.scale()),38),BigDecimal.ROUND_HALF_UP);
		}

		@Override
		protected BigDecimal defaultLeftValue() {
			return new BigDecimal(0d);
		}

		@Override
		protected BigDecimal defaultRightValue() {
			return new BigDecimal(1d);
		}

		@Override
		protected NullComputeStrategy defaultNullStrategy() {
			return NULL_IGNORE_ALL;
		}
		
	};
	
	/**
	 * Left fold, ((n0 op n1) op n2) and so on, converting only the final value. With one element
	 * the operator never runs and that element is just converted; null or empty input gives null.
	 * Example: {10, null, 4} with MINUS and no strategy gives 10 - 0 = 10, then 10 - 4 = 6. With
	 * NULL_IGNORE_DENIED the null step gives null, and every later step stays null.
	 */
	public static <T extends Number> T compute(Number[] numbers,Operator operator,NullComputeStrategy nullStrategy,Class<T> resultType) {
		if (numbers == null || numbers.length == 0) {
			return null;
		}
		Number result = numbers[0];
		for (int i=1;i<numbers.length;i++) {
			result = operator.compute(result, numbers[i], nullStrategy);
		}
		return convert(result, resultType);
	}
	
	/**
	 * A null strategy makes each step use the operator's default strategy.
	 */
	public static <T extends Number> T compute(Number[] numbers,Operator operator,Class<T> resultType) {
		return compute(numbers, operator, null, resultType);
	}
	
	/**
	 * Same fold in the collection's iteration order, with the first element as the starting value.
	 */
	public static <T extends Number> T compute(Collection<? extends Number> numbers,Operator operator,NullComputeStrategy nullStrategy,Class<T> resultType) {
		if (CollectionUtils.isEmpty(numbers)) {
			return null;
		}
		Iterator<? extends Number> itr = numbers.iterator();
		Number result = itr.next();
		while (itr.hasNext()) {
			result = operator.compute(result,itr.next(), nullStrategy);
		}
		return convert(result,resultType);
	}
	
	public static <T extends Number> T compute(Collection<? extends Number> numbers,Operator operator,Class<T> resultType) {
		return compute(numbers, operator,(NullComputeStrategy)null,resultType);
	}
	
	/**
	 * Accepts an array object whose element type, as ArrayUtils reports it, is a Number class, and
	 * folds it like the Number[] overload. An array with no elements gives null, and a non-array
	 * throws IllegalArgumentException. Number.class.isAssignableFrom is false for primitive
	 * classes such as int.class.
	 */
	public static <T extends Number> T compute(Object numbers,Operator operator,NullComputeStrategy nullStrategy,Class<T> resultType) {
		if (numbers == null) {
			return null;
		}
		if (numbers.getClass().isArray()) {
			Class<Number> numberType = (Class<Number>) ArrayUtils.getArrayType(numbers);
			if (!Number.class.isAssignableFrom(numberType)) {
				throw new IllegalArgumentException("Parameter 'numbers' should be an number array!");
			}
			ArrayIterator itr = ArrayUtils.getArrayIterator(numbers);
			if (itr.hasNext()) {
				Number result = (Number) itr.next();
				while (itr.hasNext()) {
					result = operator.compute(result,(Number)itr.next(),nullStrategy);
				}
				return convert(result,resultType);
			} else {
				return null;
			}
		} else {
			throw new IllegalArgumentException("Parameter 'numbers' should be an array!");
		}
	}	
	
	public static <T extends Number> T compute(Object numbers,Operator operator,Class<T> resultType) {
		return compute(numbers,operator,(NullComputeStrategy)null,resultType);
	}
	
	/**
	 * Boxes the primitive array with ArrayUtils.toObject and hands the result to the
	 * three-argument compute, so the operator's default strategy applies.
	 */
	public static <T extends Number> T computePrimitive(Object primitiveNumbers,Operator operator,Class<T> resultType) {
		return compute(ArrayUtils.toObject(primitiveNumbers),operator,resultType);
	}
	
	/**
	 * Combines two arrays of the given shape element by element: at each level, position i of the
	 * left array meets position i of the right. The innermost elements go through the operator
	 * with nullStrategy.
	 */
	public static Object compute(Object leftArray,Object rightArray,final int[] dimensions,
								Operator operator,NullComputeStrategy nullStrategy,Class<?> resultType) {
		if (ArrayUtils.isEmpty(dimensions)) {
			throw new IllegalArgumentException("dimensions should not be empty!");
		}
		if (leftArray == null && rightArray == null) {
			return null;
		}
		// Without a resultType, the element type comes from whichever array is present, preferring
		// the left one.
		if (resultType == null) {
			if (leftArray != null) {
				resultType = ArrayUtils.getArrayType(leftArray);
			} else {
				resultType = ArrayUtils.getArrayType(rightArray);
			}
		}
		
		final String strDimensions = ArrayUtils.dimensionsToString(dimensions);
		
		if (!ArrayUtils.matchDimensions(leftArray, dimensions)) {
			throw new IllegalArgumentException("leftArray should match dimensions " + strDimensions);
		}
		
		if (!ArrayUtils.matchDimensions(rightArray, dimensions)) {
			throw new IllegalArgumentException("rightArray should match dimensions " + strDimensions);
		}
		
		// When the longer top-level array exceeds dimensions[0], the result's first dimension
		// grows to that length, and the inner sizes are copied unchanged. Example: dimensions {2,
		// 3} with a left array of length 4 gives workDimensions {4, 3}.
		int fitLength = Math.max(ArrayUtils.getLength(leftArray), ArrayUtils.getLength(rightArray));
		int[] workDimensions = dimensions;
		if (fitLength > dimensions[0]) {
			workDimensions = new int[dimensions.length];
			System.arraycopy(dimensions, 1, workDimensions, 1, dimensions.length-1);
			workDimensions[0] = fitLength;
		}
		// A missing array is replaced by a fresh one. Wrapper element types give null elements,
		// which the null strategy then handles, but a primitive resultType gives zeros, which the
		// operator sees as real values.
		if (leftArray == null) {
			leftArray = Array.newInstance(resultType, workDimensions);
		}
		if (rightArray == null) {
			rightArray = Array.newInstance(resultType, workDimensions);
		}
		Object result = Array.newInstance(resultType, workDimensions);
		if (dimensions.length == 1) {
			//如果长度不一致需要先整理成一致的
			for (int i=0;i < fitLength;i++) {
				// Positions past an array's end read as null, so the shorter array is padded
				// through the operator's null strategy.
				Number left = (Number) (i < ArrayUtils.getLength(leftArray) ? Array.get(leftArray, i) : null);
				Number right = (Number) (i < ArrayUtils.getLength(rightArray) ? Array.get(rightArray, i) : null);
				// Each result is converted to the wrapper form of resultType before Array.set
				// stores it.
				Array.set(result, i, convert(operator.compute(left, right, nullStrategy),
										ClassUtils.primitiveToWrapper(resultType)));
			}
		} else {
			//如果长度不一致需要先整理成一致的
			for (int i=0;i < fitLength;i++) {
				Object left = i < ArrayUtils.getLength(leftArray) ? Array.get(leftArray, i) : null;
				Object right = i < ArrayUtils.getLength(rightArray) ? Array.get(rightArray,i) : null;
				// Each row recurses with the first dimension dropped and the original inner sizes,
				// so each row is widened on its own. A row missing from both sides comes back null
				// and is stored as a null row.
				Array.set(result,i, compute(left,right,ArrayUtils.subarray(dimensions,1,dimensions.length),operator,nullStrategy,resultType));
			}
		}
		return result;
	}
	
	/**
	 * Uses each operator's default null strategy.
	 */
	public static Object compute(Object leftArray,Object rightArray,
			final int[] dimensions,Operator operator,Class<?> resultType) {
		return compute(leftArray, rightArray, dimensions, operator, null, resultType);
	}

	/**
	 * Also derives the element type from the arrays themselves.
	 */
	public static Object compute(Object leftArray, Object rightArray,
			int[] dimensions, Operator operator) {
		return compute(leftArray,rightArray,dimensions,operator,(Class<?>)null);
	}
	
	
	/**
	 * Turns any Number into one specific Number class; numberConverters holds one converter per
	 * target class.
	 */
	public static interface NumberConverter {
		Number convert(Number number);
	}
	
	/**
	 * Returns number unchanged when it is null, when toType is null, or when it already is an
	 * instance of toType. Otherwise the converter registered for exactly toType runs, so
	 * convert(7, Long.class) gives 7L. A target with no entry, such as a primitive class, throws
	 * IllegalArgumentException. The cast to T is unchecked, so a toType that does not match T
	 * fails only at the caller.
	 */
	public static <T extends Number> T convert(Number number,Class<?> toType) {
		if (number != null && toType != null && !toType.isInstance(number)) {
			NumberConverter converter = numberConverters.get(toType);
			if (converter == null) {
				throw new IllegalArgumentException("Cann't convert from ["+number.getClass().getName()+"] to ["+toType.getName()+"],the converter doesn't exist!");
			}
			return (T) converter.convert(number);
		}
		return (T) number;
	}
	
	/**
	 * The small integral targets use primitive narrowing, so an Integer 300 converted to Byte
	 * becomes 44. BigInteger goes through format(number, "#"), which means going via a double with
	 * HALF_EVEN rounding, so 2.5 gives 2 and large longs lose digits beyond double precision.
	 * BigDecimal keeps a BigInteger exact but builds every other Number with new
	 * BigDecimal(double), which holds the exact binary value, so 0.1 gets 55 decimal places.
	 */
	public static Map<Class<?>,NumberConverter> numberConverters = MapUtils.asMap(
			new Class<?>[] {Number.class,Byte.class,Short.class,Integer.class,Long.class,Float.class,Double.class,
					BigInteger.class,BigDecimal.class},
			new NumberConverter[] {
					new NumberConverter() {public Number convert(Number number){return number;}},
					new NumberConverter() {public Number convert(Number number){return Byte.valueOf(number.byteValue());}},
					new NumberConverter() {public Number convert(Number number){return Short.valueOf(number.shortValue());}},
					new NumberConverter() {public Number convert(Number number){return Integer.valueOf(number.intValue());}},
					new NumberConverter() {public Number convert(Number number){return Long.valueOf(number.longValue());}},
					new NumberConverter() {public Number convert(Number number){return Float.valueOf(number.floatValue());}},
					new NumberConverter() {public Number convert(Number number){return Double.valueOf(number.doubleValue());}},
					new NumberConverter() {public Number convert(Number number){return new BigInteger(format(number,"#"));}},
					new NumberConverter() {public Number convert(Number number){return number instanceof BigInteger ? new BigDecimal((BigInteger)number):new BigDecimal(number.doubleValue());}},});
}
