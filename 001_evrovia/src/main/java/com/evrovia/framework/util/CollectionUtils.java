package com.evrovia.framework.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.Transformer;

public class CollectionUtils extends org.apache.commons.collections.CollectionUtils{
	/**
	 * groupby the collection
	 * @param records collection contains data
	 * @param groupProperty the group by property name
	 * @param propertyType the property type class
	 * @return
	 */
	public static <K,V> Map<K, List<V>> groupBy(Collection<V> records,String groupProperty,Class<K> propertyType) {
		Map<K,List<V>> result = new HashMap<K, List<V>>();
		if(isEmpty(records)) {
			return result;
		}
		List<V> group = null;
		for(V record : records) {
			try {
				@SuppressWarnings("unchecked")
				K key = (K)PropertyUtils.getProperty(record, groupProperty);
				// A null property value is a valid key, so such records form their own group.
				// Records keep their iteration order within a group.
				if((group = result.get(key)) == null ){
					group = new ArrayList<V>();
					result.put(key, group);
				}
				group.add(record);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T[] collect(Collection<Object> collection,final String property,Class<T> propertyType){
		T[] array = (T[]) new Object[0];
		if(propertyType != null) {
			// The zero-length array only conveys the component type. A collected value of another
			// type makes toArray throw ArrayStoreException.
			array = (T[]) Array.newInstance(propertyType, 0);
		}
		return (T[]) collect(collection, new Transformer(){
			public Object transform(Object element) {
				try {
					return PropertyUtils.getProperty(element,property);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}}).toArray(array);
	}
	@SuppressWarnings("unchecked")
	public static <T> T[] collect(Collection<Object> collection,final String property,T[] result){
		if(result == null) {
			return null;
		}
		return (T[]) collect(collection, new Transformer(){
			public Object transform(Object element) {
				try {
					return PropertyUtils.getProperty(element,property);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}}).toArray(result);
	}
	
	/**
	 * 选择集合中的指定属性的值为给定值的元素，如果给定值为空则过滤属性值为空的元素
	 * @param collection
	 * @param property
	 * @param value 
	 * @return
	 */
	public static <T> Collection<T> select(Collection<T> collection,String property,Object value,Collection<T> result){
		if(result == null){
			result = new ArrayList<T>();
		}
		// Matches are added to the given result, so elements already in it are kept.
		select(collection,new PropertyValuePredicate(property,value), result);
		return result;
	}
	/**
	 * 选择集合中指定属性的值在给定的集合中的值元素
	 * @param collection
	 * @param property
	 * @param valueList
	 * @return
	 */
	public static <T> Collection<T> select(Collection<T> collection,String property,Collection<Object> valueList,Collection<T> result){
		if(result==null){
			result = new ArrayList<T>();
		}
		select(collection,new PropertyValuesPredicate(property,valueList),result);
		return result;
	}
	
	/**
	 * find only one item in collection,which only find the first matching element
	 * @param collection the wanted collection
	 * @param property the property name to match
	 * @param value the property value to match
	 * @return the element;null if not found.
	 */
	public static<T> T find(Collection<T> collection,String property,Object value){
		return find(collection,new String[]{property},new Object[]{value});
	}
	/**
	 * find only one item in collection,which only find the first matching element
	 * @param collection the wanted collection
	 * @param properties the elements' properties to match
	 * @param values the elements' properties' values to match
	 * @return the element;null if not found.
	 */
	@SuppressWarnings("unchecked")
	public static<T> T find(Collection<T> collection,final String[] properties,final Object[] values){
		return (T) find(collection, new Predicate(){

			@Override
			public boolean evaluate(Object element) {
				try {
					if(element == null){
						return false;
					}
					// Every listed property must match. An empty properties array leaves match
					// false, so nothing is found.
					boolean match = false;
					for(int i=0;i<properties.length;i++){
						Object propertyValue = PropertyUtils.getProperty(element, properties[i]);
						if(values[i] == null){
							match = propertyValue == null;
						}else {
							match = values[i].equals(propertyValue);
						}
						if(!match){
							return match;
						}
					}
					return match;
				} catch (Exception e) {
					// A property that cannot be read counts as no match rather than an error.
					return false;
				}
			}
		});
	}
	
	/**
	 * search elements with the given property value from collection
	 * @param collection
	 * @param property
	 * @param values
	 * @return null if the collection or values is empty
	 */
	public static <T> Collection<T> find(Collection<T> collection,String property,Object[] values){
		if(isEmpty(collection) || ArrayUtils.isEmpty(values)){
			return null;
		}
		try {
			ArrayList<T> result = new ArrayList<T>();
			for(T element : collection){
				Object propValue = PropertyUtils.getProperty(element, property);
				// indexOf compares with equals, and a null property value matches a null entry in
				// values.
				if(ArrayUtils.indexOf(values, propValue) >= 0){
					result.add(element);
				}
			}
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} 
	}
	
	/**
	 * 将给定的集合按给定属性名称转化称为一个map
	 * @param collection 给定集合
	 * @param keyProperty 给定属性名
	 * @param result 结果map，如果为null，则创建一个新的HashMap返回
	 * @return 同给定结果（如果为null，则为一个新HashMap）
	 */
	public static <V> Map<Object,V> convertToMap(Collection<V> collection,String keyProperty,Map<Object,V> result){
		if(result == null){
			result = new HashMap<Object, V>();
		}
		try {
			if(isNotEmpty(collection)){
				for(V element : collection){
					// When two elements share a key, the later one replaces the earlier one.
					result.put(PropertyUtils.getProperty(element, keyProperty),element);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}
	
	/**
	 * 将集合转化为map返回
	 * @param collection 要转化的集合
	 * @param keyProperty 元素中的属性名称
	 * @return 新的解除后的Map
	 */
	public static <V> Map<Object,V> convertToMap(Collection<V> collection,String keyProperty){
		return convertToMap(collection, keyProperty, null);
	}
	
}
