/*
 * Renders a linked select block from one Velocity template, passing the tag's id, label name and
 * display value. All output is written in doStartTag, and the tag body is never evaluated.
 */
package com.evrovia.framework.widget.form;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * 级联，联动选择下拉框
 *
 */
public class LinkSelectTag extends TagSupport {

	private static final long serialVersionUID = 1063991177375544036L;
	private static final String SCRIPT_FORM_LINKSELECT_TAG = "template/form/linkSelect/linkSelectDiv.vm";
	/**控件id与name*/
	private String id;
	/**label名称*/
	private String labelName;
	/**div外部是否控制无行显示*/
	private String display ="inline";

	@Override
	public int doStartTag() throws JspException {
		// id, labelName and display go into the context under their own names. An unset id or
		// labelName stays null, while display falls back to its field default of "inline".
		VelocityContext context = new VelocityContext();
		context.put("id", this.id);
		context.put("labelName", this.labelName);
		context.put("display", this.display);
		VelocityUtil.merge(context, SCRIPT_FORM_LINKSELECT_TAG, pageContext.getOut());
		// SKIP_BODY drops any content between the tags, so the template alone produces the markup.
		return Tag.SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		return Tag.SKIP_BODY;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

}
