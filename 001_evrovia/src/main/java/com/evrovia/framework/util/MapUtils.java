package com.evrovia.framework.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Title: MapUtils <br>
 * <br> 
 * Description: MapUtils是对<em>commons-collections</em>中MapUtils的扩展。
 *
 */
public class MapUtils extends org.apache.commons.collections.MapUtils {

	private MapUtils() {
	}

	/**
	 * 以数组的形式生成map对
	 * 
	 * @param <K>
	 *            The key type
	 * @param <V>
	 *            The value type
	 * @param keys
	 *            The keys array
	 * @param values
	 *            The values array
	 * @return A Map instance containing the keys and values provided
	 */
	public static <K, V> Map<K, V> asMap(final K[] keys, final V[] values) {
		// Keys and values pair by index, so values must be at least as long as keys. Extra values
		// are ignored and a repeated key keeps its last value. Null or empty keys give an empty
		// map.
		Map<K, V> result = new HashMap<K, V>();
		if (!org.apache.commons.lang3.ArrayUtils.isEmpty(keys)) {
			for (int i = 0; i < keys.length; i++) {
				result.put(keys[i], values[i]);
			}
		}
		return result;
	}

	/**
	 * 以collection形式生成map，dataList中的每个对象的keyProperty和valueProperty将作为map对的key和value，
	 * valueProperty为null时以对象本身作为value
	 * 
	 * @param dataList
	 *            The collection with data.
	 * @param keyProperty
	 *            The key value of the map item.
	 * @param valueProperty
	 *            The value of the map item.
	 * @return A Map instances containing the key value pairs.
	 */
	public static Map<Object, Object> asMap(Collection<?> dataList,
			String keyProperty, String valueProperty) {
		Map<Object, Object> result = new HashMap<Object, Object>();
		// Null elements are skipped, and elements sharing a key value overwrite earlier ones. Any
		// property-access failure aborts the whole build, wrapped in a RuntimeException.
		if (CollectionUtils.isNotEmpty(dataList)) {
			for (Object element : dataList) {
				try {
					if (element != null) {
						Object key = PropertyUtils.getProperty(element,
								keyProperty);
						Object value = (valueProperty == null) ? element
								: PropertyUtils.getProperty(element,
										valueProperty);
						result.put(key, value);
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		return result;
	}

	/**
	 * 以keyList中的key作为索引得到map中的value值，并添加到result collection中
	 * 
	 * @param map
	 *            The map.
	 * @param keyList
	 *            The key list which is used to index the map.
	 * @param result
	 *            The collection where to put the values based on the keys.
	 * @return The result collection.
	 */
	public static <V> Collection<V> getValuesByKeys(Map<?, V> map, Collection<?> keyList, Collection<V> result) {
		// Returns null, not an empty collection, when either input is empty.
		if (isEmpty(map) || CollectionUtils.isEmpty(keyList)) {
			return null;
		}
		// A result passed in is appended to, not cleared.
		if (result == null) {
			result = new ArrayList<V>();
		}
		// Keys absent from the map add null, so the values stay aligned by position with keyList.
		for (Object key : keyList) {
			result.add(map.get(key));
		}
		return result;
	}

	/**
	 * 索引map中keyList的值，将结果添加到新创建的ArrayList中
	 * 
	 * @param map
	 *            The map.
	 * @param keyList
	 *            The key list which is used to index the map.
	 * @return The new ArrayList with values based on the map and the keys take from the map.
	 */
	public static <V> ArrayList<V> getValuesByKeys(Map<?, V> map, Collection<?> keyList) {
		// The cast holds because a null result makes the three-argument method create an
		// ArrayList.
		return (ArrayList<V>) getValuesByKeys(map, keyList, null);
	}

	/**
	 * 用keys数组中的key值作为索引，在给定的Map中get出value值
	 * 
	 * @param <K>
	 *            The key type
	 * @param <V>
	 *            The value type
	 * @param map
	 *            The map to be used
	 * @param keys
	 *            The keys
	 * @return The array with values based on the map and keys
	 */
	public static <K, V> V[] getValuesByKeys(Map<K, V> map, K[] keys, V[] result) {
		if (isEmpty(map) || org.apache.commons.lang3.ArrayUtils.isEmpty(keys)) {
			return null;
		}
		// Checked only after the emptiness test, so an empty map or key array returns null even
		// when result is null.
		if (result == null) {
			throw new IllegalArgumentException("The 3rd parameter result should not be null");
		}
		ArrayList<V> valueList = getValuesByKeys(map, Arrays.asList(keys));
		// toArray allocates a new array of the same runtime type when result is too short.
		return valueList.toArray(result);
	}

	/**
	 * 用keys数组中的key值作为索引，在给定的Map中get出value值
	 * 
	 * 注意，如果keys中有重复的key值，取到的value值也是重复的
	 * 
	 * @param <K>
	 *            The key type
	 * @param map
	 *            The map to be used
	 * @param keys
	 *            The keys
	 * @return The array with values based on the map and keys
	 */
	public static <K> Object[] getValuesByKeys(Map<K, ?> map, K[] keys) {
		// The zero-length array only supplies the element type; a new Object[] sized to keys is
		// returned.
		return getValuesByKeys((Map<K, Object>) map, keys, new Object[0]);
	}
}
