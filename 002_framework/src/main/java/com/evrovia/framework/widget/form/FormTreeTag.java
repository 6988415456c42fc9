/*
 * Renders a tree picker field from one Velocity template, with doStartTag copying all thirteen
 * attributes into a fresh context under their own names and always skipping the body. No attribute
 * is checked or combined here. So url, ruleKey and dynamic all reach the template together, and
 * any choice between them is left to the template.
 */
package com.evrovia.framework.widget.form;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * 树view
 */
public class FormTreeTag extends TagSupport {

	private static final long serialVersionUID = 954864504462747711L;
	private static final String SCRIPT_FORM_STATIC_TREE = "template/form/tree/formTree.vm";

	/**
	 * url
	 */
	private String url;
	/**
	 * dynamic
	 */
	private boolean dynamic;
	/**
	 * ruleKey
	 */
	private String ruleKey;
	/**
	 * 弹出框名字
	 */
	private String popupName = "弹出框";
	/**
	 * 标签名
	 */
	private String labelName = "标签名";
	/**
	 * showID
	 */
	private String showId;
	/**
	 * showName
	 */
	private String showName;
	/**
	 * 样式
	 */
	private String clazz;
	/**
	 * hiddenID
	 */
	private String hiddenId;
	/**
	 * hiddenName
	 */
	private String hiddenName;
	/**
	 * 内联方式
	 */
	private String display;
	/**
	 * showValue
	 */
	private String showValue;
	/**
	 * hiddenValue
	 */
	private String hiddenValue;

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// url is put under its own key here, whereas FormCustomDynamicTreeTag puts its url under
		// ruleKey.
		context.put("url", url);
		// dynamic is a primitive boolean, so an unset attribute reaches the template as false
		// rather than null.
		context.put("dynamic", dynamic);
		context.put("ruleKey", ruleKey);
		// popupName and labelName carry Chinese placeholder defaults; every other String field
		// stays null unless its setter is called.
		context.put("popupName", popupName);
		context.put("labelName", labelName);
		context.put("showId", showId);
		context.put("showName", showName);
		context.put("clazz", clazz);
		context.put("hiddenId", hiddenId);
		context.put("hiddenName", hiddenName);
		context.put("display", display);
		// showValue and hiddenValue have no counterpart in FormCustomDynamicTreeTag and go to the
		// template unchanged.
		context.put("showValue", showValue);
		context.put("hiddenValue", hiddenValue);
		VelocityUtil.merge(context, SCRIPT_FORM_STATIC_TREE, pageContext.getOut());
		return SKIP_BODY;
	}

	public void setShowValue(String showValue) {
		this.showValue = showValue;
	}

	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}

	public void setRuleKey(String ruleKey) {
		this.ruleKey = ruleKey;
	}

	public void setPopupName(String popupName) {
		this.popupName = popupName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public void setShowId(String showId) {
		this.showId = showId;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public void setHiddenId(String hiddenId) {
		this.hiddenId = hiddenId;
	}

	public void setHiddenName(String hiddenName) {
		this.hiddenName = hiddenName;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setHiddenValue(String hiddenValue) {
		this.hiddenValue = hiddenValue;
	}

}
