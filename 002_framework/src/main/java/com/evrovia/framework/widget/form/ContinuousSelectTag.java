/*
 * Renders a linked drop-down select from one Velocity template. doStartTag copies all eight
 * attributes into a fresh context under their own names, with no defaults or checks. Any attribute
 * left out reaches the template as null, and the body is always skipped.
 */
package com.evrovia.framework.widget.form;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * 連動下拉框
 */
public class ContinuousSelectTag extends TagSupport {

	private static final long serialVersionUID = -618288397406060050L;
	private static final String SCRIPT_CONTINUOU_SELECT = "template/form/continuousSelect/continuousSelect.vm";

	/**
	 * ID
	 */
	private String id;
	/**
	 * input框名字
	 */
	private String inputName;
	/**
	 * val
	 */
	private String inputVal;
	/**
	 * 设置下拉框val的类型
	 */
	private String valType;
	/**
	 * label名字
	 */
	private String labelName;
	/**
	 * 码表code
	 */
	private String codeTypeCode;
	/**
	 * 验证
	 */
	private String verify;
	/**
	 * 宽度百分比
	 */
	private String widthPercent;

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// No value is defaulted or validated here. widthPercent, for example, is a String passed
		// on unparsed, and codeTypeCode is forwarded without any lookup.
		context.put("id", id);
		context.put("inputName", inputName);
		context.put("inputVal", inputVal);
		context.put("valType", valType);
		context.put("labelName", labelName);
		context.put("codeTypeCode", codeTypeCode);
		context.put("verify", verify);
		context.put("widthPercent", widthPercent);
		VelocityUtil.merge(context, SCRIPT_CONTINUOU_SELECT, pageContext.getOut());
		return SKIP_BODY;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInputName(String inputName) {
		this.inputName = inputName;
	}

	public void setInputVal(String inputVal) {
		this.inputVal = inputVal;
	}

	public void setValType(String valType) {
		this.valType = valType;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public void setCodeTypeCode(String codeTypeCode) {
		this.codeTypeCode = codeTypeCode;
	}

	public void setWidthPercent(String widthPercent) {
		this.widthPercent = widthPercent;
	}

}
