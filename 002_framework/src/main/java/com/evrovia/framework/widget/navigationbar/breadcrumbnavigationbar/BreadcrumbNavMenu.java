/*
 * Renders a prefix Velocity template carrying the optional element id, the separator and the name
 * attribute. The container then writes the JSP body, and a suffix template is rendered with no
 * context. Any of the three attributes that is null, empty or whitespace-only goes into the
 * context as Boolean false instead, so all three keys are always set.
 */
package com.evrovia.framework.widget.navigationbar.breadcrumbnavigationbar;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

/**
 * navigationbar 面包屑
 *
 */
public class BreadcrumbNavMenu extends BodyTagSupport {

	private static final long serialVersionUID = 4284372304435691856L;
	private static final String SCRIPT_BREADCRUMB_NAVMENU_PREFIX = "template/navigationbar/breadcrumbnavigationbar/breadcrumbNavMenuPrefix.vm";
	private static final String SCRIPT_BREADCRUMB_NAVMENU_SUFFIX = "template/navigationbar/breadcrumbnavigationbar/breadcrumbNavMenuSuffix.vm";
	/** 分隔符(选填)*/
	private String separator;
	/** 面包屑导航对应的id(选填, 默认null)*/
	private String eId;
	/** 对应的国际化名称(必填) */
	private String localtionsys;
	/**
	 * Shadows TagSupport's pageContext. setPageContext stores the page here, and both render
	 * methods read this field.
	 */
	private PageContext pageContext;

	public String geteId() {
		return eId;
	}

	public void seteId(String eId) {
		this.eId = eId;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public String getLocaltionsys() {
		return localtionsys;
	}

	public void setLocaltionsys(String localtionsys) {
		this.localtionsys = localtionsys;
	}

//start/end
	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		if (StringUtils.isNotBlank(this.eId)) {
			context.put("eId", this.eId);
		} else {
			context.put("eId", false);
		}
		if (StringUtils.isNotBlank(this.separator)) {
			// The separator is stored under the key layseparator, not separator, so a template
			// reading it must use that name.
			context.put("layseparator", this.separator);
		} else {
			context.put("layseparator", false);
		}
		if (StringUtils.isNotBlank(this.localtionsys)) {
			context.put("localtionsys", this.localtionsys);
		} else {
			// For example, a localtionsys of "  " ends up as false, the same as when the attribute
			// is never set.
			context.put("localtionsys", false);
		}

		VelocityUtil.merge(context, SCRIPT_BREADCRUMB_NAVMENU_PREFIX, pageContext.getOut());
		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_BREADCRUMB_NAVMENU_SUFFIX, pageContext.getOut());
		return Tag.EVAL_BODY_INCLUDE;
	}

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

}
