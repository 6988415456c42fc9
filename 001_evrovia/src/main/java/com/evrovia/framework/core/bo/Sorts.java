/*
 * Keeps an ordered list of Sort keys, each a property path with an ascending flag, and renders
 * them as an order-by clause. The create factories parse names and directions from strings, arrays
 * or maps. Every key passes through add, which drops any name that is not a dotted path, so only
 * checked names reach the text toOrderString builds.
 */
package com.evrovia.framework.core.bo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class Sorts implements Iterable<Sort>{
	
	public final static Sorts EMPTY_SORTS=new Sorts();
	
	private final List<Sort> sorts = new ArrayList<Sort>();
	
	public Sorts add(String name, boolean asc){
		if(isPropertyPath(name)){
			sorts.add(new Sort(name, asc));
		}
		return this;
	}
	
	/**
	 * A path is one or more segments joined by single dots, each starting with a letter or
	 * underscore and going on with letters, digits or underscores. "user.name1" passes, while
	 * "1a", "a..b", ".a", "a." and "a b" fail.
	 */
	private static boolean isPropertyPath(String name){
		if(StringUtils.isEmpty(name)){
			return false;
		}
		boolean segmentStart = true;
		for(int i = 0; i < name.length(); i++){
			char c = name.charAt(i);
			if(c == '.'){
				if(segmentStart){
					return false;
				}
				segmentStart = true;
			}else if(Character.isLetter(c) || c == '_' || (!segmentStart && Character.isDigit(c))){
				segmentStart = false;
			}else{
				return false;
			}
		}
		// A name ending on a dot leaves segmentStart true, so it is rejected.
		return !segmentStart;
	}
	
	public boolean hasSort(){
		return sorts.size() > 0; 
	}
	
	@Override
	public Iterator<Sort> iterator() {
		return sorts.iterator();
	}
	
	/**
	 * Keeps only the keys under prefix and strips it, adding the dot when it is missing. With keys
	 * "user.name" and "age", getSorts("user") holds only "name".
	 */
	public Sorts getSorts(String prefix){
		if(!prefix.endsWith(".")){
			prefix += ".";
		}
		Sorts result = new Sorts();
		Iterator<Sort> itr = this.sorts.iterator();
		while(itr.hasNext()){
			Sort sort = itr.next();
			if(sort.getName().startsWith(prefix)){
				result.add(sort.getName().substring(prefix.length()), sort.isAsc());
			}
		}
		return result;
	}
	
	public int getSize(){
		return sorts.size();
	}
	
	/**
	 * Returns "" when there are no keys, even if baseSort is set. The prefix is prepended as
	 * given, so pass "t." rather than "t". Prefix "t.", baseSort "t.id desc" and keys name asc,
	 * age desc give " order by t.id desc,t.name asc,t.age desc".
	 */
	public String toOrderString(String prefix, String baseSort, boolean appendOrderBy){
		if(!hasSort()){
			return "";
		}
		
		StringBuffer buffer = new StringBuffer();
		// True once something has been written, so the next key needs a comma first.
		boolean hasColon = false;
		boolean hasPrefix = StringUtils.isNotBlank(prefix);
		
		if(appendOrderBy){
			buffer.append(" order by ");
		}
		
		if(StringUtils.isNotBlank(baseSort)){
			buffer.append(baseSort);
			hasColon = true;
		}
		
		Iterator<Sort> itr = sorts.iterator();
		while(itr.hasNext()){
			Sort sort = itr.next();
			if(hasColon){
				buffer.append(",");				
			}
			if(hasPrefix){
				buffer.append(prefix);
			}
			buffer.append(sort.getName()).append( sort.isAsc() ? " asc" : " desc");
			if(!hasColon){
				hasColon=true;
			}
		}
		return buffer.toString();
	}
	
	public String toOrderString(String prefix, String baseSort){
		return toOrderString(prefix, baseSort, true);
	}
	
	public String toOrderString(String prefix){
		return toOrderString(prefix,  null);
	}
	
	/**
	 * An empty or null sorts string gives an empty Sorts. orders may be null or have fewer parts,
	 * which the array variant handles.
	 */
	public static Sorts create(String sorts, String orders, String delimiter){
		if(StringUtils.isNotEmpty(sorts)){
			return create(StringUtils.splitByWholeSeparator(sorts, delimiter), StringUtils.splitByWholeSeparator(orders, delimiter));
		}
		return new Sorts();
	}
	
	public static Sorts create(String sort, String order){
		return create(new String[]{sort}, new String[]{order});
	}
	
	/**
	 * Sort keys are added in the map's iteration order, so pass an ordered map such as
	 * LinkedHashMap when several keys are given. The flag is true only when the value compares
	 * equal to "ASC" ignoring case. For example, {"name":"asc","age":"DESC"} gives name true and
	 * age false, and a null or misspelt value also gives false.
	 */
	public static Sorts create(Map<String, String> sorts){
		Sorts result = new Sorts();
		for(Map.Entry<String, String> entry : sorts.entrySet()){
			result.add(entry.getKey(), StringUtils.equalsAnyIgnoreCase("ASC", entry.getValue()));
		}
		return result;
	}
	
	/**
	 * An order counts as ascending when its lower-cased text occurs in "asc|true". "ASC" and
	 * "true" give true and "desc" gives false, while a null order or a short orders array gives
	 * "", which indexOf finds at 0.
	 */
	public static Sorts create(String[] sorts, String[] orders){
        Sorts result = new Sorts();
        if(!ArrayUtils.isEmpty(sorts)){
            for(int i = 0; i < sorts.length; i++){
                // a missing order counts as ascending
                result.add(sorts[i], "asc|true".indexOf(orders!=null&&i<orders.length&&orders[i]!=null?orders[i].toLowerCase():"") >= 0);
            }
        }
        return result;
    }
	
	@Override
	public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("[");
        Iterator<Sort> i = sorts.iterator();
        boolean hasNext = i.hasNext();
        while ( hasNext ) {
        	Sort o = i.next();
            buf.append( o.toString() );
            hasNext = i.hasNext();
            if ( hasNext ) {
                buf.append(", ");
            }
        }
        buf.append("]");
        return buf.toString();
    }
}
