/*
 * Renders a tree picker field from one Velocity template, copying its attributes into a fresh
 * context in doStartTag and always skipping the body. Apart from url, each value goes under its
 * own name. popupName and labelName have placeholder defaults, and the rest reach the template as
 * null when unset.
 */
package com.evrovia.framework.widget.form;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * No url or dynamic entry is ever put, unlike FormTreeTag, which passes url, ruleKey and dynamic
 * separately.
 */
public class FormCustomDynamicTreeTag extends TagSupport {

	private static final long serialVersionUID = 954864504462747711L;
	private static final String SCRIPT_FORM_STATIC_TREE = "template/form/tree/formCustomDynamicTree.vm";

	
	private String url;
	
	/**
	 * popupName and labelName start with fixed Chinese placeholder text, which is passed to the
	 * template whenever these attributes are left out.
	 */
	private String popupName = "弹出框";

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

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// the url is handed to the template as its rule key
		context.put("ruleKey", url);
		context.put("popupName", popupName);
		context.put("labelName", labelName);
		context.put("showId", showId);
		context.put("showName", showName);
		context.put("clazz", clazz);
		context.put("hiddenId", hiddenId);
		context.put("hiddenName", hiddenName);
		context.put("display", display);
		VelocityUtil.merge(context, SCRIPT_FORM_STATIC_TREE, pageContext.getOut());
		return SKIP_BODY;
	}

	public void setUrl(String url) {
		this.url = url;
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
	
}
