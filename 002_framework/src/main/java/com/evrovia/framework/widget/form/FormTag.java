/*
 * Wraps page content in a form element built from two Velocity templates. doStartTag puts only the
 * attributes that are not blank into a fresh context, supplies a default method, merges the prefix
 * template and includes the body. doEndTag merges the suffix template with no context to close the
 * form.
 */
package com.evrovia.framework.widget.form;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

/**
 * 表单标签
 */
public class FormTag extends BodyTagSupport {

	private static final long serialVersionUID = -5193785373951187740L;
	private static final String FORM_PREFIX = "template/form/formPrefix.vm";
	private static final String FORM_SUFFIX = "template/form/formSuffix.vm";

	private String clazz;
	private String action;
	private String id;
	private String method;
	private String name;
	private String enctype;

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnctype() {
		return enctype;
	}

	public void setEnctype(String enctype) {
		this.enctype = enctype;
	}

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// StringUtils.isNotBlank treats null, "" and whitespace-only values alike, so clazz=" "
		// leaves the clazz key out entirely rather than putting a blank string.
		if (StringUtils.isNotBlank(clazz)) {
			context.put("clazz", clazz);
		}

		if (StringUtils.isNotBlank(action)) {
			context.put("action", action);
		}

		if (StringUtils.isNotBlank(id)) {
			context.put("id", id);
		}

		if (StringUtils.isNotBlank(method)) {
			context.put("method", method);
		} else {
			// method is the only attribute with a fallback: unset or blank becomes "post", so the
			// template always has a method value.
			context.put("method", "post");
		}
		
		if (StringUtils.isNotBlank(name)) {
			context.put("name", name);
		}
		
		if (StringUtils.isNotBlank(enctype)) {
			context.put("enctype", enctype);
		}
		
		VelocityUtil.merge(context, FORM_PREFIX, pageContext.getOut());
		// Although the class extends BodyTagSupport, returning EVAL_BODY_INCLUDE writes the body
		// straight to the page instead of buffering it.
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, FORM_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}
}
