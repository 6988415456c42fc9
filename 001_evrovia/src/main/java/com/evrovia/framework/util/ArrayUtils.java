package com.evrovia.framework.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArrayUtils extends org.apache.commons.lang3.ArrayUtils {

	/**
	 * copy one array's value to another
	 * 
	 * @param dest
	 * @param source
	 */
	public static void deepCopy(Object dest, Object source) {
		if (dest == null || source == null) {
			return;
		}
		if (dest.getClass().isArray() && source.getClass().isArray()
				&& dest.getClass().equals(source.getClass())) {
			int copyLength = Math.min(Array.getLength(dest),
					Array.getLength(source));
			for (int i = 0; i < copyLength; i++) {
				Object elementSource = Array.get(source, i);
				Object elementDest = Array.get(dest, i);
				// A null on either side is copied as is, so a null source element clears the dest
				// slot.
				if (elementSource == null || elementDest == null) {
					Array.set(dest, i, elementSource);
					continue;
				}
				// When both elements are arrays, the existing dest sub-array is filled in place
				// rather than replaced. Its length limits how much is copied.
				if (elementSource.getClass().isArray()
						&& elementDest.getClass().isArray()) {
					deepCopy(elementDest, elementSource);
					continue;
				} else if (!elementSource.getClass().equals(
						elementDest.getClass())) {
					throw new IllegalArgumentException("Array type mismatch!");
				}
				Array.set(dest, i, elementSource);
			}
		}
	}

	/**
	 * change the array to two dimensions,each dimension size is columnSize
	 * 
	 * @param array
	 * @param columnSize
	 * @return
	 */
	public static Object toMatrix(Object array, int columnSize) {
		if (array == null) {
			return null;
		}
		if (array.getClass().isArray()) {
			// Rounds up: 10 elements with columnSize 4 give 3 rows. Slots after the last element
			// keep the component default, 0 or null.
			int rowSize = (getLength(array) + columnSize - 1) / columnSize;
			Object result = Array.newInstance(
					array.getClass().getComponentType(), rowSize, columnSize);
			for (int i = 0; i < rowSize; i++) {
				Object subArray = Array.get(result, i);
				for (int j = 0; j < columnSize; j++) {
					int index = i * columnSize + j;
					if (index >= Array.getLength(array)) {
						return result;
					}
					Array.set(subArray, j, Array.get(array, index));
				}
			}
			return result;
		} else {
			throw new IllegalArgumentException("Not an array!");
		}
	}

	/**
	 * 将以primitive形式存储的任意维度数组转化为以primitive的封装类形式的数组保存
	 * 
	 * @param primitiveArray
	 * @return
	 */
	public static Object toObject(Object primitiveArray) {
		if (primitiveArray == null) {
			return null;
		}
		Class<?> componentType = getArrayType(primitiveArray);
		// Holds only zeros apart from the outer length. The inner arrays created here are then
		// replaced one by one, so ragged rows and null rows are kept.
		int[] dimensions = new int[getArrayDimensions(primitiveArray)];
		if (!componentType.isPrimitive()) {
			throw new IllegalArgumentException(
					"Type mismatch,the array's component should be primitive or it's array!");
		} else {
			componentType = ClassUtils.primitiveToWrapper(componentType);
		}
		if (dimensions.length == 1) {
			Object result = Array.newInstance(componentType,
					Array.getLength(primitiveArray));
			for (int i = 0; i < Array.getLength(primitiveArray); i++) {
				Array.set(result, i, Array.get(primitiveArray, i));
			}
			return result;
		}
		dimensions[0] = Array.getLength(primitiveArray);
		// For int[3][] this builds Integer[3][0] and then replaces each row with its converted
		// copy.
		Object result = Array.newInstance(componentType, dimensions);
		for (int i = 0; i < Array.getLength(primitiveArray); i++) {
			Array.set(result, i,
					toObject(Array.get(primitiveArray, i)));
		}
		return result;
	}

	/**
	 * 将以primitive的封装类形式存储的任意维度数组转化为以primitive形式的数组保存,如果null，则为0或false
	 * 
	 * @param objectArray
	 * @return
	 */
	public static Object toPrimitive(Object objectArray) {
		return toPrimitive(objectArray, null);
	}

	/**
	 * 将以primitive的封装类形式存储的任意维度数组转化为以primitive形式的数组保存,
	 * 将数组中为null的值用指定默认值代替,指定的默认值类型必须为数组实际元素类型
	 * 
	 * @param objectArray
	 * @return
	 */
	public static Object toPrimitive(Object objectArray, Object defaultValue) {
		if (objectArray == null) {
			return null;
		}
		Class<?> componentType = getArrayType(objectArray);
		int[] dimensions = new int[getArrayDimensions(objectArray)];
		if (!ClassUtils.isWrapperOfPrimitive(componentType)) {
			throw new IllegalArgumentException(
					"Type mismatch,the array's component should be primitive's wrapper class or it's array!");
		}
		Class<?> objectType = ClassUtils.wrapperToPrimitive(componentType);
		if (defaultValue == null) {
			// No default means the primitive default, 0 or false, fills null slots.
			defaultValue = ClassUtils.getDefaultValueOfPrimitive(objectType);
		} else {
			// The default must be an instance of the wrapper type, e.g. an Integer for Integer[].
			// A boxed value of another type is rejected.
			if (!componentType.isAssignableFrom(defaultValue.getClass())) {
				throw new IllegalArgumentException(
						"Type mismatch,the specified default value should be type of array's component type!");
			}
		}
		if (dimensions.length == 1) {
			Object result = Array.newInstance(objectType,
					Array.getLength(objectArray));
			for (int i = 0; i < Array.getLength(objectArray); i++) {
				Object value = Array.get(objectArray, i);
				Array.set(result, i, value != null ? value : defaultValue);
			}
			return result;
		} else {
			dimensions[0] = Array.getLength(objectArray);
			Object result = Array.newInstance(objectType, dimensions);
			for (int i = 0; i < Array.getLength(objectArray); i++) {
				Array.set(result, i,
						toPrimitive(Array.get(objectArray, i), defaultValue));
			}
			return result;
		}
	}

	/**
	 * 返回数组实际保存值的主体类型
	 * 
	 * @param array
	 * @return
	 */
	public static Class<?> getArrayType(Object array) {
		// Gives the innermost non-array class, e.g. int for int[][].
		if (array.getClass().isArray()) {
			Class<?> componentType = array.getClass().getComponentType();
			while (componentType.isArray()) {
				componentType = componentType.getComponentType();
			}
			return componentType;
		} else {
			throw new IllegalArgumentException("Type mismatch,need array type!");
		}
	}

	/**
	 * 返回数组的维度
	 * 
	 * @param array
	 * @return
	 */
	public static int getArrayDimensions(Object array) {
		// Counts the dimensions of the declared type, e.g. 3 for int[][][].
		if (array.getClass().isArray()) {
			int result = 1;
			Class<?> componentType = array.getClass().getComponentType();
			while (componentType.isArray()) {
				componentType = componentType.getComponentType();
				result++;
			}
			return result;
		} else {
			throw new IllegalArgumentException("Type mismatch,need array type!");
		}
	}

	/**
	 * 返回数组结构中各维度的长度，由外而内，同一维度下各子数组节点的长度不一致时，该维度及其之后的维度均为<code>0</code>，
	 * 如果其中某个子数组节点为<code>null</code>,则只返回第一维度的长度，其余维度均为<code>0</code>
	 * 
	 * @param array
	 * @return
	 */
	public static int[] getArrayFullDimensions(Object array) {
		if (array.getClass().isArray()) {
			int length = getLength(array);
			int dimensions = getArrayDimensions(array);
			int[] result = new int[dimensions];
			result[0] = length;
			if (dimensions > 1 && length > 0) {
				Object element = Array.get(array, 0);
				// A null sub-array stops the scan, so only the outer length is reported.
				if (element == null) {
					return result;
				}
				// Each later sub-array is compared with the first one, and matchPosition shrinks
				// to the first inner dimension where they differ. For example, sub-arrays [2][3]
				// and [2][4] under a three-dimensional array give {n,2,0}.
				int[] compare = getArrayFullDimensions(element);
				int matchPosition = dimensions - 1;
				int[] elementDimensions = null;
				for (int i = 1; i < length; i++) {
					element = Array.get(array, i);
					if (element == null) {
						return result;
					}
					elementDimensions = getArrayFullDimensions(element);
					for (int j = 0; j < matchPosition; j++) {
						if (elementDimensions[j] != compare[j]) {
							matchPosition = j;
							break;
						}
					}
					if (matchPosition <= 0) {
						break;
					}
				}
				// Copies the agreed inner lengths behind the outer length. For int[][] with rows
				// {1,2,3} and {4,5,6}, the result is {2,3}.
				if (matchPosition >= 0) {
					System.arraycopy(compare, 0, result, 1, matchPosition);
				}
			}
			return result;
		} else {
			throw new IllegalArgumentException("Type mismatch,need array type!");
		}

	}

	/**
	 * 返回一个指向object的数组迭代器,由于object既可以是存储数组引用的单个对象，也可以是多维数组，有这里将所有这些类型都包装起来，
	 * 通过这个数组迭代器来统一遍历存储其中的所有相同类型的对象
	 * 
	 * @param array
	 * @return
	 */
	public static ArrayIterator getArrayIterator(Object array) {
		return new ArrayIterator(array);
	}

	/**
	 * use the values to fill the destArray elements from start to end, null
	 * values are replaced by the dest component type's primitive default
	 * value if primitive, or null if not primitive
	 * 
	 * @param destArray
	 *            the destination array, could be multiple dimensions
	 * @param values
	 *            could be null, a single element or an array; an empty array
	 *            is treated as null
	 * @param dumplicate
	 *            if values is a single element, whether to fill every element
	 *            of destArray or only the first one; if values is an array,
	 *            whether to repeat its elements until destArray is filled
	 * @return return the destArray Object
	 */
	public static Object setArrayValues(Object destArray, Object values,
			boolean dumplicate) {
		if (destArray == null) {
			return null;
		}
		if (destArray.getClass().isArray()) {
			Class<?> componentType = getArrayType(destArray);
			// if values is empty value,then set it to null
			if (values != null && values.getClass().isArray()
					&& getLength(values) == 0) {
				// An empty values array is handled as if no values were given, so the slots get
				// the default.
				values = null;
			}
			Object defaultValue = componentType.isPrimitive() ? ClassUtils
					.getDefaultValueOfPrimitive(componentType) : null;
			if (values == null) {
				values = defaultValue;
			}
			ArrayIterator destIterator = getArrayIterator(destArray);
			// A single value, or the default after an empty or null values, is written to every
			// slot, or only to the first slot when dumplicate is false.
			if (values == null || !values.getClass().isArray()) {
				while (destIterator.hasNext()) {
					destIterator.next();
					destIterator.replaceValue(values);
					if (!dumplicate) {
						break;
					}
				}
			} else {
				if (!dumplicate) {
					ArrayIterator valuesIterator = getArrayIterator(values);
					// Without duplication, filling stops at whichever runs out first.
					while (destIterator.hasNext() && valuesIterator.hasNext()) {
						destIterator.next();
						Object value = valuesIterator.next();
						destIterator.replaceValue(value == null ? defaultValue
								: value);
					}
				} else {
					// use the dumplicate process
					ArrayIterator valuesIterator = getArrayIterator(values);
					while (destIterator.hasNext()) {
						destIterator.next();
						// Restarts the values iterator to cycle through them. Five slots with
						// values {1,2} become 1,2,1,2,1.
						if (!valuesIterator.hasNext()) {
							valuesIterator = getArrayIterator(values);
						}
						Object value = valuesIterator.next();
						destIterator.replaceValue(value == null ? defaultValue
								: value);
					}
				}
			}
		} else {
			throw new IllegalArgumentException(
					"The specified 1th parameter should be an array!");
		}
		return destArray;
	}

	/**
	 * change the array to only one dimension
	 * 
	 * @param array
	 * @return
	 */
	public static Object toOneDimension(Object array) {
		if (array == null) {
			return null;
		}
		if (array.getClass().isArray()) {
			int dimensions = getArrayDimensions(array);
			Class<?> componentType = getArrayType(array);
			if (dimensions == 1) {
				// Returns the same instance, not a copy.
				return array;
			}
			ArrayList<Object> list = new ArrayList<Object>();
			ArrayIterator itr = getArrayIterator(array);
			while (itr.hasNext()) {
				list.add(itr.next());
			}
			if (componentType.isPrimitive()) {
				// The list holds boxed values, so a wrapper array is built first and then unboxed.
				return toPrimitive(list.toArray((Object[]) Array.newInstance(
						ClassUtils.primitiveToWrapper(componentType), 0)));
			} else {
				return list.toArray((Object[]) Array.newInstance(componentType,
						0));
			}
		} else {
			throw new IllegalArgumentException(
					"The specified 1th parameter should be an array!");
		}
	}

	/**
	 * expand the value's dimensions as array, the new dimensions are put in
	 * front of the value's own dimensions. example: source's
	 * dimensions={1,2}; the array dimensions={3,4}; result is {3,4,1,2} the
	 * result array's component type will be the same with value
	 * 
	 * @param array
	 *            the value wanted to expand
	 * @param dimensions
	 *            the expand dimensions,plus them to the value,if the dimension
	 *            size<=0,then set it to 1
	 * @param replicate
	 *            indicate whether to replicate the value to the new array
	 * @return
	 */
	public static Object expandDimensions(Object array, int[] dimensions,
			final boolean replicate) {
		if (array == null || isEmpty(dimensions)) {
			return array;
		}
		if (array.getClass().isArray()) {
			int origionDimensions = getArrayDimensions(array);
			final Class<?> componentType = getArrayType(array);
			int[] newDimensions = new int[dimensions.length + origionDimensions];
			System.arraycopy(dimensions, 0, newDimensions, 0, dimensions.length);
			for (int i = 0; i < dimensions.length; i++) {
				if (newDimensions[i] <= 0) {
					newDimensions[i] = 1;
				}
			}
			Object result = Array.newInstance(componentType, newDimensions);
			if (dimensions.length == 1) {
				for (int i = 0; i < getLength(result); i++) {
					// Each slot gets its own clone so the slots never share one array. Without
					// replication, only slot 0 is set and the other slots keep the structure
					// Array.newInstance created.
					Array.set(result, i, deepClone(array));
					if (!replicate) {
						break;
					}
				}
				return result;
			}
			// Walks down to the last new dimension, so the callback receives the arrays whose
			// slots must hold the value.
			iterate(result, dimensions.length - 1, new IterateCallback() {

				public void callback(Object object, boolean isFirst,
						boolean isLast) {
					// isFirst is true for index 0 of every array passed to the callback, not just
					// once for the whole walk. Without replication, one slot per such parent array
					// is filled.
					if (!replicate && !isFirst) {
						return;
					}
					for (int i = 0; i < getLength(object); i++) {
						Array.set(object, i, deepClone(array));
						if (!replicate) {
							break;
						}
					}
				}
			});
			return result;
		} else {
			int[] newDimensions = new int[dimensions.length];
			System.arraycopy(dimensions, 0, newDimensions, 0, dimensions.length);
			for (int i = 0; i < dimensions.length; i++) {
				if (newDimensions[i] <= 0) {
					newDimensions[i] = 1;
				}
			}
			// A non-array value becomes the component type, and setArrayValues fills the slots
			// with it.
			Object result = Array.newInstance(array.getClass(), newDimensions);
			setArrayValues(result, array, replicate);
			return result;
		}
	}

	/**
	 * expand the array by the given number of dimensions, each of length 1
	 * 
	 * @param array
	 * @param dimensionLength
	 * @return
	 */
	public static Object expandDimensions(Object array, int dimensionLength) {
		// new int[n] is all zeros, and zeros are raised to 1. So n=2 wraps the array in a [1][1]
		// shell.
		return expandDimensions(array, new int[dimensionLength], true);
	}


	/**
	 * iterate the array,the if depth is larger then array's dimensions,then use
	 * the array's dimensions,if the depth is smaller then 1,then all the
	 * dimensions are iterated
	 * 
	 * @param array
	 * @param depth
	 *            the deepest dimension to iterate,the array with deeper
	 *            dimension won't be iterated
	 * @param callback
	 */
	public static void iterate(Object array, int depth,IterateCallback callback) {
		if (array == null) {
			return;
		}
		if (array.getClass().isArray()) {
			int dimensions = getArrayDimensions(array);
			if (depth > dimensions) {
				depth = dimensions;
			}
			// At the last level to visit, the callback gets the elements. A depth of 0 or less is
			// passed on unchanged, so every dimension is walked.
			if (dimensions == 1 || depth == 1) {
				for (int i = 0; i < getLength(array); i++) {
					callback.callback(Array.get(array, i), i == 0,
							i == getLength(array) - 1);
				}
			} else {
				for (int i = 0; i < getLength(array); i++) {
					iterate(Array.get(array, i), depth == 0 ? depth : depth - 1,
							callback);
				}
			}
		} else {
			throw new IllegalArgumentException(
					"The specified 1th parameter [array] should be an array!");
		}
	}

	/**
	 * to check if the array is null ,or it's structure is empty. example: the
	 * array values is null,or int[2][0],or int[0][0] return true on the none
	 * empty one such as: int[2][2]、int[][]{null,{1,2}} it will return false
	 * 
	 * @param array
	 * @return
	 */
	public static boolean isEmpty(Object array) {
		if (array == null) {
			return true;
		}
		if (array.getClass().isArray()) {
			ArrayIterator iterator = getArrayIterator(array);
			if (iterator.hasNext()) {
				return false;
			} else {
				return true;
			}
		} else {
			throw new IllegalArgumentException(
					"The specified 1th parameter should be an array!");
		}
	}

	public static int getArraySize(Object array) {
		if (array == null) {
			return 0;
		}
		if (array.getClass().isArray()) {
			ArrayIterator itr = getArrayIterator(array);
			while (itr.hasNext()) {
				itr.next();
			}
			// The iterator's full index after it has been run to the end is taken as the element
			// count.
			return itr.getFullIndex();
		} else {
			throw new IllegalArgumentException(
					"The specified 1th parameter should be an array!");
		}
	}

	/**
	 * check if the array's structure matchs the dimensions
	 * 
	 * @param array
	 * @param dimensions
	 * @return
	 */
	public static boolean matchDimensions(Object array, int[] dimensions) {
		if (dimensions == null) {
			throw new IllegalArgumentException("dimensions should not be null!");
		}
		if (array == null) {
			// A null sub-array matches only when its expected length is 0.
			return dimensions.length > 0 && dimensions[0] == 0;
		}
		if (array.getClass().isArray()) {
			int arrayDimensions = ArrayUtils.getArrayDimensions(array);
			if (arrayDimensions != dimensions.length) {
				return false;
			} else {
				if (arrayDimensions == 1) {
					// A length of 0 in dimensions matches any length.
					return dimensions[0] == 0
							|| (dimensions[0] == getLength(array) ? true
									: false);
				}
				for (int i = 0; i < getLength(array); i++) {
					if (!matchDimensions(Array.get(array, i), ArrayUtils
							.subarray(dimensions, 1, dimensions.length))) {
						return false;
					}
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * convert the dimension length array to the display addition values to
	 * indicate the array's different dimension
	 * 
	 * @param dimensions
	 * @return
	 */
	public static String dimensionsToString(int[] dimensions) {
		if (isEmpty(dimensions)) {
			return "[]";
		}
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < dimensions.length; i++) {
			// A length of 0 prints as empty brackets, so {3,0} becomes "[3][]".
			buffer.append("[").append(dimensions[i] == 0 ? "" : dimensions[i])
					.append("]");
		}
		return buffer.toString();
	}

	public static boolean isArray(Object array, boolean nullable) {
		if (array == null) {
			return nullable;
		}
		return array.getClass().isArray();
	}

	/**
	 * deep clone the array
	 * 
	 * @param array
	 * @return
	 */
	public static Object deepClone(Object array) {
		if (array == null) {
			return array;
		}
		if (ArrayUtils.isArray(array, false)) {
			int dimensions = getArrayDimensions(array);
			if (dimensions == 1) {
				Object result = Array.newInstance(getArrayType(array),
						getLength(array));
				for (int i = 0; i < getLength(array); i++) {
					// Leaf elements are copied by reference; only the array structure is new. Null
					// sub-arrays stay null.
					Array.set(result, i, Array.get(array, i));
				}
				return result;
			} else {
				int[] workDimensions = new int[dimensions];
				workDimensions[0] = getLength(array);
				Object result = Array.newInstance(getArrayType(array),
						workDimensions);
				for (int i = 0; i < getLength(result); i++) {
					Array.set(result, i, deepClone(Array.get(array, i)));
				}
				return result;
			}
		} else {
			throw new IllegalArgumentException(
					"The specified 1th parameter should be an array!");
		}
	}
	
	public static Collection<Object> asCollection(Object array,
			Collection<Object> collection) {
		// Returns null, not the given collection, when the array has no leaf element, e.g.
		// int[2][0]. Only top-level elements are added.
		if (isEmpty(array)) {
			return null;
		}
		for (int i = 0; i < getLength(array); i++) {
			collection.add(Array.get(array, i));
		}
		return collection;
	}

	public static List<Object> asList(Object array) {
		return (List<Object>) asCollection(array, new ArrayList<Object>());
	}

}
