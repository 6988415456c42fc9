/*
 * Opens and closes one grid column around its JSP body using a prefix and a suffix Velocity
 * template. Before rendering the prefix, doStartTag fills in defaults: a device type of "md" and a
 * width of 12 parts when the page gives none. The suffix is rendered with no context after the
 * body.
 */
package com.evrovia.framework.widget.grid;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

/**
 * 网格列
 *
 */
public class GridColumnTag extends BodyTagSupport {

	private static final long serialVersionUID = -396114841309872462L;
	private static final String GRIDCOLUMN_PREFIX = "template/grid/gridColumnPrefix.vm";
	private static final String GRIDCOLUMN_SUFFIX = "template/grid/gridColumnSuffix.vm";
	/** 设备类型 **/
	private String deviceType;
	/** 占几份宽度 **/
	private Integer colPart;
	/** 向右偏移几份宽度 **/
	private Integer colOffset;

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Integer getColPart() {
		return colPart;
	}

	public void setColPart(Integer colPart) {
		this.colPart = colPart;
	}

	public Integer getColOffset() {
		return colOffset;
	}

	public void setColOffset(Integer colOffset) {
		this.colOffset = colOffset;
	}

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context =new VelocityContext();
		// A null, empty or whitespace-only deviceType such as "  " is replaced by "md".
		if (StringUtils.isNotBlank(this.deviceType)) {
			context.put("deviceType", this.deviceType);
		} else {
			context.put("deviceType", "md");
		}
		if (this.colPart != null) {
			context.put("colPart", this.colPart);
		} else {
			context.put("colPart", 12);
		}
		// Without a colOffset the key is left out of the context entirely. This differs from
		// deviceType and colPart, which always receive a default.
		if (this.colOffset != null) {
			context.put("colOffset", this.colOffset);
		}
		VelocityUtil.merge(context, GRIDCOLUMN_PREFIX, pageContext.getOut());
		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, GRIDCOLUMN_SUFFIX, pageContext.getOut());
		return Tag.EVAL_BODY_INCLUDE;
	}

}
