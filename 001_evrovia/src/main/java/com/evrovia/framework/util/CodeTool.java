/*
 * Keeps code entries in two public static fields shared by every caller, a string-keyed map and a
 * list, each replaceable through its setter; lookup by id reads only the list.
 */
package com.evrovia.framework.util;

import com.evrovia.framework.dict.bo.CodeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 为界面提供所有的代码供引用的工具类
 *
 */
public class CodeTool {
	
	public static Map<String, CodeInfo> codeMap = new HashMap<String, CodeInfo>();
	public static List<CodeInfo> allCodeList = new ArrayList<CodeInfo>();
	
	public static Map<String, CodeInfo> getCodeMap() {
		return codeMap;
	}
	public static void setCodeMap(Map<String, CodeInfo> codeMap) {
		CodeTool.codeMap = codeMap;
	}
	public static List<CodeInfo> getAllCodeList() {
		return allCodeList;
	}
	public static void setAllCodeList(List<CodeInfo> allCodeList) {
		CodeTool.allCodeList = allCodeList;
	}
	
	/**
	 * Returns the first list entry whose id equals the argument under Objects.equals, so a null id
	 * matches an entry with a null id; returns null when nothing matches.
	 */
	public static CodeInfo getCodeById(String id) {
		Iterator<CodeInfo> iter = allCodeList.iterator();
		while (iter.hasNext()) {
			CodeInfo code = iter.next();
			if (Objects.equals(code.getId(), id)) {
				return code;
			}
		}
		return null;
	}
	
	
}
