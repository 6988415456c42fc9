/*
 * Renders a name and value label in one pass. doStartTag collects the name, the value, the red
 * flag, two element ids and three visibility flags into a Velocity context and merges one template
 * into the page writer. The body follows unbuffered, and doEndTag adds nothing. Blank strings are
 * normalised before the merge, so every key has a value.
 */
package com.evrovia.framework.widget.navigationbar.infoshower;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class InfoShowerLabel extends BodyTagSupport {
	
	private static final long serialVersionUID = -6089663483090415403L;
	private final String SCRIPT_INFO_LABEL_PREFIX = "template/navigationbar/infoshower/infoshowerlabel.vm";
	private PageContext pageContext;
	private String infoname;
	private String infovalue;
	private boolean red;// 字体是否标红
	private String nameId;
	private String valueId;
	/**
	 * The three visibility flags start true, so name, value and colon are shown unless the page
	 * sets them to false. They reach the template as given, with no normalisation.
	 */
	private boolean nameVisiable = true;
	private boolean valueVisiable = true;
	private boolean colonVisiable = true;

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		if (StringUtils.isNotBlank(infoname)) {
			context.put("infoname", infoname);
		} else {
			context.put("infoname", false);
		}
		// A blank value becomes an empty string, while a blank name or id becomes Boolean false.
		// The value key therefore always holds a string, but the name and id keys hold false when
		// unset.
		if (StringUtils.isNotBlank(infovalue)) {
			context.put("infovalue", infovalue);
		} else {
			context.put("infovalue", "");
		}
		if (red) {
			context.put("red", red);
		} else {
			context.put("red", false);
		}
		// Ids that are null, empty or whitespace-only become false. " x " is not blank and is
		// passed as it stands, spaces included.
		if (StringUtils.isNotBlank(nameId)) {
			context.put("nameId", nameId);
		} else {
			context.put("nameId", false);
		}
		if (StringUtils.isNotBlank(valueId)) {
			context.put("valueId", valueId);
		} else {
			context.put("valueId", false);
		}
		context.put("nameVisiable", nameVisiable);
		context.put("valueVisiable", valueVisiable);
		context.put("colonVisiable", colonVisiable);
		VelocityUtil.merge(context, SCRIPT_INFO_LABEL_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	public String getInfoname() {
		return infoname;
	}

	public void setInfoname(String infoname) {
		this.infoname = infoname;
	}

	public String getInfovalue() {
		return infovalue;
	}

	public void setInfovalue(String infovalue) {
		this.infovalue = infovalue;
	}

	public boolean isRed() {
		return red;
	}

	public void setRed(boolean red) {
		this.red = red;
	}

	public String getNameId() {
		return nameId;
	}

	public void setNameId(String nameId) {
		this.nameId = nameId;
	}

	public String getValueId() {
		return valueId;
	}

	public void setValueId(String valueId) {
		this.valueId = valueId;
	}

	public boolean isNameVisiable() {
		return nameVisiable;
	}

	public void setNameVisiable(boolean nameVisiable) {
		this.nameVisiable = nameVisiable;
	}

	public boolean isValueVisiable() {
		return valueVisiable;
	}

	public void setValueVisiable(boolean valueVisiable) {
		this.valueVisiable = valueVisiable;
	}

	public boolean isColonVisiable() {
		return colonVisiable;
	}

	public void setColonVisiable(boolean colonVisiable) {
		this.colonVisiable = colonVisiable;
	}

}
