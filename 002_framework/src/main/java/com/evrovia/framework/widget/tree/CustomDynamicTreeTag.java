/*
 * JSP tag that renders a custom dynamic tree. The container first calls the setters with the
 * page's attribute values. doStartTag then copies every field into a fresh Velocity context and
 * merges the customDynamicTree template straight into the page's output writer.
 */
package com.evrovia.framework.widget.tree;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * 自定义动态树标签
 * 
 * 
 */
public class CustomDynamicTreeTag extends TagSupport {

	private static final long serialVersionUID = 9014051522298617837L;
	private static final String SCRIPT_CUSTOM_DYNAMIC_TREE = "template/tree/customDynamicTree.vm";
	private String id;
	private String style;
	private String url;
	private boolean customEvent;
	private String funcType;
	private String funcName;
	/**
	 * Defaults to the string "0", so the template still gets a value when the page leaves cutSize
	 * out. Omitted string attributes stay null, and customEvent stays false.
	 */
	private String cutSize = "0";

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		context.put("id", this.id);
		context.put("url", this.url);
		context.put("customEvent", this.customEvent);
		context.put("funcType", this.funcType);
		context.put("funcName", this.funcName);
		context.put("cutSize", this.cutSize);
		context.put("style", style);
		VelocityUtil.merge(context, SCRIPT_CUSTOM_DYNAMIC_TREE, this.pageContext.getOut());
		// SKIP_BODY means any content between the start and end tags is not processed, so all
		// output comes from the template.
		return SKIP_BODY;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCustomEvent(boolean customEvent) {
		this.customEvent = customEvent;
	}

	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setCutSize(String cutSize) {
		this.cutSize = cutSize;
	}

}
