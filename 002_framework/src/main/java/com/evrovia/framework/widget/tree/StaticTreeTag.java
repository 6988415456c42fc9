/*
 * JSP tag that renders a static tree. It passes the same five context keys as the dynamic rule-key
 * tree tag, but merges the staticTree template into the page output instead.
 */
package com.evrovia.framework.widget.tree;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * 
 * 静态树标签
 * 
 * 
 */
public class StaticTreeTag extends TagSupport {

	private static final long serialVersionUID = 5910880007294208990L;
	private static final String SCRIPT_STATIC_TREE = "template/tree/staticTree.vm";

	private String id;
	private String ruleKey;
	/**
	 * As a primitive it has no unset state, so the template cannot tell an omitted attribute from
	 * an explicit false.
	 */
	private boolean customEvent;
	private String funcType;
	private String funcName;

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		context.put("id", this.id);
		context.put("ruleKey", this.ruleKey);
		context.put("customEvent", this.customEvent);
		context.put("funcType", this.funcType);
		context.put("funcName", this.funcName);
		VelocityUtil.merge(context, SCRIPT_STATIC_TREE, this.pageContext.getOut());
		// Returning SKIP_BODY leaves nested content unevaluated, so anything placed inside the tag
		// is discarded.
		return SKIP_BODY;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRuleKey(String ruleKey) {
		this.ruleKey = ruleKey;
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
}
