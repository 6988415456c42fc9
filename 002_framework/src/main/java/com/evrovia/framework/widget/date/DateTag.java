package com.evrovia.framework.widget.date;

import com.evrovia.framework.util.VelocityUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

/** 
 * @ClassName: DateTag 
 * @Description: 通过标签渲染JEUI日期控件
 */
public class DateTag extends BodyTagSupport{

	/**
	 * Extends BodyTagSupport, but doStartTag returns EVAL_BODY_INCLUDE, so the body is written
	 * through to the page rather than buffered.
	 */
	private static final long serialVersionUID = 6408895205033959249L;

	private static final String DATE_PREFIX = "template/date/datePrefix.vm";

	private static final String DATE_SUFFIX  = "template/date/dateSuffix.vm";

	private String labelName;

	private String type;

	private String display;

	private String clazz;

	/**
	 * Hides the id inherited from TagSupport; getId and setId here work on this field.
	 */
	private String id;

	private String placeholder;

	private String name;

	private String value;

	private String style;

	private Boolean isNotNull;

	private Boolean isDefaultVal;

	private String otherAttr;

	private String verify;

	/**
	 * Used both to parse and to print value; it must be a valid SimpleDateFormat pattern or
	 * building the formatter throws IllegalArgumentException.
	 */
	private String format = "yyyy-MM-dd";

	/**
	 * @return the format
	 */

	public String getFormat() {
		return format;
	}

	/**
	 * @param format the format to set
	 */

	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * @return the otherAttr
	 */

	public String getOtherAttr() {
		return otherAttr;
	}

	/**
	 * @param otherAttr the otherAttr to set
	 */

	public void setOtherAttr(String otherAttr) {
		this.otherAttr = otherAttr;
	}

	/**
	 * @return the verify
	 */

	public String getVerify() {
		return verify;
	}

	/**
	 * @param verify the verify to set
	 */

	public void setVerify(String verify) {
		this.verify = verify;
	}

	/**
	 * @return the isDefaultVal
	 */

	public Boolean getIsDefaultVal() {
		return isDefaultVal;
	}

	/**
	 * @param isDefaultVal the isDefaultVal to set
	 */

	public void setIsDefaultVal(Boolean isDefaultVal) {
		this.isDefaultVal = isDefaultVal;
	}

	/**
	 * @return the isNotNull
	 */

	public Boolean getIsNotNull() {
		return isNotNull;
	}

	/**
	 * @param isNotNull the isNotNull to set
	 */

	public void setIsNotNull(Boolean isNotNull) {
		this.isNotNull = isNotNull;
	}

	/**
	 * @return the labelName
	 */

	public String getLabelName() {
		return labelName;
	}

	/**
	 * @param labelName the labelName to set
	 */

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	/**
	 * @return the display
	 */

	public String getDisplay() {
		return display;
	}

	/**
	 * @param display the display to set
	 */

	public void setDisplay(String display) {
		this.display = display;
	}

	/**
	 * @return the class
	 */

	public String getClazz() {
		return clazz;
	}

	/**
	 * @param clazz the class to set
	 */

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	/**
	 * @return the id
	 */

	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the placeholder
	 */

	public String getPlaceholder() {
		return placeholder;
	}

	/**
	 * @param placeholder the placeholder to set
	 */

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	/**
	 * @return the name
	 */

	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the value
	 */

	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the style
	 */

	public String getStyle() {
		return style;
	}

	/**
	 * @return the type
	 */

	public String getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param style the style to set
	 */

	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();

		if (StringUtils.isNotBlank(labelName)) {
			context.put("labelName", labelName);
		}
		if (StringUtils.isNotBlank(type)) {
			context.put("type", type);
		}
		if (StringUtils.isNotBlank(display)) {
			context.put("display", display);
		}
		if (StringUtils.isNotBlank(clazz)) {
			context.put("clazz", clazz);
		}
		if (StringUtils.isNotBlank(id)) {
			context.put("id", id);
		}
		if (StringUtils.isNotBlank(placeholder)) {
			context.put("placeholder", placeholder);
		}
		if (StringUtils.isNotBlank(name)) {
			context.put("name", name);
		}
		if (StringUtils.isNotBlank(otherAttr)) {
			context.put("otherAttr", otherAttr);
		}
		if (StringUtils.isNotBlank(verify)) {
			context.put("verify", verify);
		}
		// with a default value the current date is used when no value is given
		if (isDefaultVal != null && isDefaultVal) {
			// A given value is parsed and reprinted in format, so lenient parsing normalises it: a
			// one-digit month or day comes back zero-padded, and month 13 rolls into the next
			// year.
			DateFormat dateFormat = new SimpleDateFormat(format);
			String time = "";
			Date date = new Date();
			if (StringUtils.isNotBlank(value)) {
				try {
					time = dateFormat.format(dateFormat.parse(value));
				} catch (ParseException e) {
					// On a parse failure the error is only printed and time stays "", so the
					// template gets an empty value instead of the current date.
					e.printStackTrace();
				}
			}else {
				time = dateFormat.format(date);
			}
			context.put("value", time);
		}else if (StringUtils.isNotBlank(value)) {
			// Without isDefaultVal an unparsable value leaves the key out altogether, unlike the
			// branch above.
			DateFormat dateFormat = new SimpleDateFormat(format);
			try {
				context.put("value", dateFormat.format(dateFormat.parse(value)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (StringUtils.isNotBlank(style)) {
			context.put("style", style);
		}
		if (isNotNull != null) {
			// Put as a Boolean, so false reaches the template too; only null is omitted.
			context.put("isNotNull", isNotNull);
		}

		VelocityUtil.merge(context, DATE_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		// Written after the body, so nested content lands between the two templates.
		VelocityUtil.merge(null, DATE_SUFFIX, pageContext.getOut());

		return EVAL_BODY_INCLUDE;
	}

}
