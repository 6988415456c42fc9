/*
 * Renders an icon by merging the tag attributes into a prefix template at start and writing a
 * suffix template at end, with the body in between. Before the merge, the attributes become CSS
 * class names: the two flags become animation classes and the size keyword becomes a size class.
 */
package com.evrovia.framework.widget;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class IconTag extends TagSupport {
	private static final long serialVersionUID = 8093837189150244018L;
	
	private static final String ICON_PREFIX = "template/icon/iconPrefix.vm";
	private static final String ICON_SUFFIX = "template/icon/iconSubffix.vm";
	private String style = "";
	private String icon = "";
	private String size = "";
	private Boolean rool = false;
	private Boolean directions = false;
	
	
	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		context.put("icon", icon);
		// rool takes precedence over directions. When both are true, only fa-spin is set and
		// directions is blanked, so the two classes never appear together.
		if(rool){
			context.put("rool", "fa-spin");
			context.put("directions", "");
		}else{
			context.put("rool", "");
			if(directions){
				context.put("directions", "fa-pulse");
			}else{
				context.put("directions", "");
			}
		}
		context.put("size", getIconSizeCss(size));
		// A null or blank style becomes an empty string, so the template always gets a value.
		if(StringUtils.isNotBlank(style)){
			context.put("style", style);
		}else{
			context.put("style", "");
		}
		VelocityUtil.merge(context, ICON_PREFIX, pageContext.getOut());
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, ICON_SUFFIX, pageContext.getOut());
		return TagSupport.EVAL_BODY_INCLUDE;
	}
	
	/**
	 * "1x" maps to "fa-lg", not "fa-1x". "2x" to "5x" map to the matching class, and blank or
	 * unknown sizes give no class.
	 */
	private String getIconSizeCss(String size){
		if(StringUtils.isBlank(size)){
			return "";
		}
		switch (size) {
		case "1x":
			return "fa-lg";
		case "2x":
			return "fa-2x";
		case "3x":
			return "fa-3x";
		case "4x":
			return "fa-4x";
		case "5x":
			return "fa-5x";
		default:
			return "";
		}
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setRool(Boolean rool) {
		this.rool = rool;
	}

	public void setDirections(Boolean directions) {
		this.directions = directions;
	}

}
