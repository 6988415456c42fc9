package com.evrovia.framework.widget.date;

import com.evrovia.framework.util.VelocityUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

/** 
 * @ClassName: DateRenderTag 
 * @Description: Layui日期控件
 */
public class DateRenderTag extends TagSupport {

	private static final long serialVersionUID = 6408895205033959249L;
	
	private static final String DATE_RENDER_PREFIX= "template/date/dateRenderPrefix.vm";
	
	/**
	 * Hides the id field inherited from TagSupport; the getter and setter below use this one.
	 */
	private String id;
	
	private String lang;
	
	private String type;
	
	private String range;
	
	private String format;

	private String calendar;

	private String min;

	private String max;
	
	private String value;
	
	private String showBottom;
	
	private String theme;
	
	private String position;
	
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
	 * @return the lang
	 */
	
	public String getLang() {
		return lang;
	}
	
	/**
	 * @param lang the lang to set
	 */
	
	public void setLang(String lang) {
		this.lang = lang;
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
	 * @return the range
	 */
	
	public String getRange() {
		return range;
	}
	
	/**
	 * @param range the range to set
	 */
	
	public void setRange(String range) {
		this.range = range;
	}
	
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
	 * @return the calendar
	 */
	
	public String getCalendar() {
		return calendar;
	}
	
	/**
	 * @param calendar the calendar to set
	 */
	
	public void setCalendar(String calendar) {
		this.calendar = calendar;
	}
	
	/**
	 * @return the min
	 */
	
	public Object getMin() {
		return min;
	}
	
	/**
	 * @param min the min to set
	 */
	
	public void setMin(String min) {
		this.min = min;
	}
	
	/**
	 * @return the max
	 */
	
	public String getMax() {
		return max;
	}
	
	/**
	 * @param max the max to set
	 */
	
	public void setMax(String max) {
		this.max = max;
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
	 * @return the showBottom
	 */
	
	public String getShowBottom() {
		return showBottom;
	}
	
	/**
	 * @param showBottom the showBottom to set
	 */
	
	public void setShowBottom(String showBottom) {
		this.showBottom = showBottom;
	}
	
	/**
	 * @return the theme
	 */
	
	public String getTheme() {
		return theme;
	}
	
	/**
	 * @param theme the theme to set
	 */
	
	public void setTheme(String theme) {
		this.theme = theme;
	}
	
	/**
	 * @return the position
	 */
	
	public String getPosition() {
		return position;
	}
	
	/**
	 * @param position the position to set
	 */
	
	public void setPosition(String position) {
		this.position = position;
	}
	
	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// Blank or null attributes are left out of the context entirely, so the template finds
		// them absent rather than empty.
		if (StringUtils.isNotBlank(id)) {
			context.put("id", id);
		}
		if(StringUtils.isNotBlank(lang)) {
			context.put("lang", lang);
		}
		if (StringUtils.isNotBlank(type)) {
			context.put("type", type);
		}
		if (StringUtils.isNotBlank(range)) {
			context.put("range", range);
		}
		if (StringUtils.isNotBlank(format)) {
			context.put("format", format);
		}
		if (StringUtils.isNotBlank(calendar)) {
			context.put("calendar", calendar);
		}
		if (StringUtils.isNotBlank(min)) {
			// purely numeric values are passed as-is, anything else is quoted
			Pattern pattern = Pattern.compile("-?[0-9]{1,}");
			Matcher matcher = pattern.matcher(min);
			boolean result = matcher.matches();
			if (result) {
				context.put("min", min);
			}else {
				context.put("min", "'" + min+ "'");
			}
		}
		if (StringUtils.isNotBlank(max)) {
			// Same rule as min: whole numbers pass unchanged, anything else is wrapped in single
			// quotes.
			Pattern pattern = Pattern.compile("-?[0-9]{1,}");
			Matcher matcher = pattern.matcher(max);
			boolean result = matcher.matches();
			if (result) {
				context.put("max", max);
			}else {
				context.put("max", "'" + max+ "'");
			}
		}
		if (StringUtils.isNotBlank(value)) {
			// Unlike min and max, value is passed without quoting.
			context.put("value", value);
		}
		if (StringUtils.isNotBlank(showBottom)) {
			context.put("showBottommax", showBottom);
		}
		if (StringUtils.isNotBlank(theme)) {
			context.put("theme", theme);
		}
		if (StringUtils.isNotBlank(position)) {
			context.put("position", position);
		}
		// Only this prefix template is written; nested content follows it through
		// EVAL_BODY_INCLUDE and no closing template is emitted.
		VelocityUtil.merge(context, DATE_RENDER_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}
	 
}
