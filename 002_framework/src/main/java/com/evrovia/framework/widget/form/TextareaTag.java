/*
 * Wraps the JSP body of a textarea field between two Velocity templates. doStartTag renders the
 * prefix with the field's attributes and label settings, the container then writes the tag body,
 * and doEndTag renders the suffix with no context. The two templates must pair up, since the body
 * sits between them. The CSS class fields start with layui class names and keep them unless the
 * page sets them.
 */
package com.evrovia.framework.widget.form;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * 多行文本读取
 *
 */
public class TextareaTag extends TagSupport {
	
	private static final long serialVersionUID = 7898111699752993952L;
	private static final String TEXTAREA_PREFIX = "template/form/textarea/textareaPrefix.vm";
	/**
	 * Rendered by doEndTag with a null context, so its output cannot depend on any of the tag's
	 * attributes.
	 */
	private static final String TEXTAREA_SUFFIX = "template/form/textarea/textareaSuffix.vm";
	/**控件id*/
	private String id;
	/**层叠样式表中类的定义*/
	private String clas="layui-textarea";
	/**控件name,后台接收参数*/
	private String name;
	/**输入框中placeholder属性的内容*/
	private String placeholder;
	/**校验规则*/
	private String verify;
	/** 其他属性*/
	private String other;
	/**是否非空*/
	private Boolean isNotNull;	
	/** 外部层叠样式表中类的定义*/
	private String externalClass="layui-form-item";
	/** 外部label层叠样式表中类的定义*/
	private String labelClass="layui-form-label";
	/** label名称*/
	private String labelName;
	/** div外部是否控制无行显示 */
	private String display ="inline";

	@Override
	public int doStartTag() throws JspException {
		// Any failure while building the context or merging the prefix is rethrown wrapped in a
		// JspException, which fits doStartTag's throws clause.
		try {
			VelocityContext context = new VelocityContext();
			context.put("id", this.id);
			context.put("clas", this.clas);
			context.put("name", this.name);
			context.put("placeholder", this.placeholder);
			context.put("verify", this.verify);
			context.put("other", this.other);
			context.put("isNotNull", this.isNotNull);
			context.put("externalClass", this.externalClass);
			context.put("labelClass", this.labelClass);
			context.put("labelName", this.labelName);
			// The template receives parentClass rather than display. The default "inline" becomes
			// "layui-input-inline", and a display of "block" would become "layui-input-block".
			context.put("parentClass", "layui-input-"+this.display);
			VelocityUtil.merge(context, TEXTAREA_PREFIX, pageContext.getOut());
		} catch (Exception e) {
			throw new JspException(e);
		}

		// EVAL_BODY_INCLUDE makes the container write the tag body directly after the prefix
		// output.
		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		// Closes what the prefix opened and runs after the body. Unlike doStartTag, this merge has
		// no try/catch around it.
		VelocityUtil.merge(null, TEXTAREA_SUFFIX, pageContext.getOut());
		return Tag.EVAL_BODY_INCLUDE;
	}

//get/set
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClas() {
		return clas;
	}

	public void setClas(String clas) {
		this.clas = clas;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlaceholder() {
		return placeholder;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getExternalClass() {
		return externalClass;
	}

	public void setExternalClass(String externalClass) {
		this.externalClass = externalClass;
	}

	public String getLabelClass() {
		return labelClass;
	}

	public void setLabelClass(String labelClass) {
		this.labelClass = labelClass;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	/**
	 * isNotNull and verify have setters but no getters, and they reach the page only through the
	 * context built in doStartTag.
	 */
	public void setIsNotNull(Boolean isNotNull) {
		this.isNotNull = isNotNull;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public void setDisplay(String display) {
		this.display = display;
	}
	
}
