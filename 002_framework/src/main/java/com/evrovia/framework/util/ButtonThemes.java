/*
 * Maps a button theme keyword and a size keyword to CSS class names. Blank, "default" and unknown
 * keywords all give an empty string, so callers can append the result to a class list without
 * checking it.
 */
package com.evrovia.framework.util;

import org.apache.commons.lang3.StringUtils;

public class ButtonThemes {
	public static String getThemeStyle(String theme){
		// isBlank also catches null, which keeps a null string out of the switch below.
		if(StringUtils.isBlank(theme)){
			return "";
		}
		switch (theme) {
		case "default":
			return "";
		case "normal":
			return "layui-btn-normal";
		case "warm":
			return "layui-btn-warm";
		case "danger":
			return "layui-btn-danger";
		case "disabled":
			return "layui-btn-disabled";
		case "primary":
			return "layui-btn-primary";
		default:
			return "";
		}
	}
	
	public static String getThemeSize(String size){
		if(StringUtils.isBlank(size)){
			return "";
		}
		switch (size) {
		case "xs":
			return "layui-btn-xs";
		case "sm":
			return "layui-btn-sm";
		case "lg":
			return "layui-btn-lg";
		case "max":
			return "layui-btn-fluid";
		case "default":
			return "";
		default:
			return "";
		}
	}
}
