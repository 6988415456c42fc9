/*
 * Turns a colour keyword into a CSS rgb() string. Blank input, "gray" and any unknown keyword all
 * fall back to the same grey, so the result is never empty.
 */
package com.evrovia.framework.util;

import org.apache.commons.lang3.StringUtils;

public class ColorStyle {
	public static String getColor(String style){
		String color = "";
		// The blank check has to come first, because a switch on a null String throws
		// NullPointerException.
		if(StringUtils.isBlank(style)){
			color = "rgb(102, 102, 102)";
			return color;
		}
		switch (style) {
		case "black":
			color = "rgb(57, 61, 73)";
			break;
		case "blue":
			color = "rgb(30, 159, 255)";
			break;
		case "green":
			color = "rgb(0, 150, 136)";
			break;
		case "red":
			color = "rgb(255, 87, 34)";
			break;
		case "orange":
			color = "rgb(255, 184, 0)";
			break;
		case "cyan":
			color = "rgb(47, 64, 86)";
			break;
		case "gray":
			color = "rgb(102, 102, 102)";
			break;
		default:
			color = "rgb(102, 102, 102)";
			break;
		}
		return color;
	}
}
