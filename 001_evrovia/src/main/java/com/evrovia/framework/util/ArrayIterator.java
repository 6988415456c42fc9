/*
 * Walks every innermost element of an array of any depth in index order, using one nested
 * ArrayIterator per sub-array and skipping empty ones. hasNext fetches the next element ahead into
 * next and caches its answer through hasRetrive until next consumes it. next also records the full
 * index path of the element and which index positions changed since the previous one. A null array
 * yields nothing.
 */
package com.evrovia.framework.util;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;

public class ArrayIterator implements Iterator<Object> {
	private final Object array;
	private ArrayIterator innerIterator;
	private int arrayLength;
	private int dimensions;
	private int index = 0;
	private int preIndex;
	private int fullIndexs[];
	private int preFullIndexs[];
	private Object next;
	private boolean hasRetrive = false;
	private boolean hasNext = false;
	private int fullIndex;
	boolean changes[];

	public ArrayIterator(Object array) {
		if (array == null) {
			arrayLength = 0;
		} else {
			if (!array.getClass().isArray()) {
				throw new IllegalArgumentException(array.getClass() + " doesn't an array!");
			}

			arrayLength = ArrayUtils.getLength(array);
			dimensions = ArrayUtils.getArrayDimensions(array);
			fullIndexs = new int[dimensions];
			// Starting at -1 makes every position count as changed on the first next call.
			Arrays.fill(fullIndexs, -1);
			preFullIndexs = new int[dimensions];
			changes = new boolean[dimensions];
		}

		this.array = array;
	}

	public int getIndex() {
		return preIndex;
	}

	public int[] getFullIndexs() {
		return fullIndexs;
	}

	public int getFullIndex() {
		return fullIndex;
	}

	public boolean isFirst() {
		return fullIndex == 1;
	}

	public boolean isLast() {
		return !hasNext() && fullIndex != 0;
	}

	public int getFirstChangeDimension() {
		for (int i = 0; i < dimensions; i++) {
			if (changes[i]) {
				return i + 1;
			}
		}
		return -1;
	}

	/**
	 * @return the changes
	 */
	public boolean[] getChanges() {
		return changes;
	}

	@Override
	public boolean hasNext() {
		if (hasRetrive) {
			return hasNext;
		}

		hasNext = true;
		if (index < arrayLength) {
			if (dimensions > 1) {
				if (innerIterator == null) {
					innerIterator = new ArrayIterator(Array.get(array, index));
				}

				// An empty sub-array gives no element, so the outer index moves on until a
				// sub-array has one or the outer array ends.
				while (!innerIterator.hasNext()) {
					index++;
					if (index >= arrayLength) {
						innerIterator = null;
						hasNext = false;
						break;
					}
					innerIterator = new ArrayIterator(Array.get(array, index));
				}
				if (innerIterator != null) {
					next = innerIterator.next();
				}
			} else {
				next = Array.get(array, index);
			}
		} else {
			hasNext = false;
		}

		hasRetrive = true;
		return hasNext;
	}

	@Override
	public Object next() {
		if (hasNext()) {
			preIndex = index;
			// For nested arrays the outer index moves only in hasNext, when the current sub-array
			// runs out.
			if (dimensions == 1) {
				index++;
			}
			hasRetrive = false;
			fullIndex++;
			System.arraycopy(fullIndexs, 0, preFullIndexs, 0, dimensions);
			fullIndexs[0] = preIndex;
			if (dimensions > 1) {
				System.arraycopy(innerIterator.fullIndexs, 0, fullIndexs, 1, dimensions - 1);
			}
			for (int i = 0; i < dimensions; i++) {
				// For {{1,2},{3}}, the paths [0,0], [0,1] and [1,0] give changes [T,T], [F,T] and
				// [T,T], so getFirstChangeDimension returns 1, then 2, then 1.
				changes[i] = fullIndexs[i] != preFullIndexs[i];
			}
			return next;
		} else {
			throw new IndexOutOfBoundsException("Reach the end!");
		}
	}

	/**
	 * 必须在调用next后调用
	 * 
	 * @param value
	 * @return
	 */
	public Object replaceValue(Object value) {
		// Call right after next, with no hasNext call in between, because hasNext fetches ahead
		// and replaces next and, for nested arrays, the inner iterator's position.
		if (fullIndex > 0) {
			if (dimensions == 1) {
				Array.set(array, preIndex, value);
			} else {
				innerIterator.replaceValue(value);
			}
			return next;
		} else {
			return null;
		}
	}

	@Override
	public void remove() {
		throw new java.lang.UnsupportedOperationException();
	}
}
