/*
 * Renders one breadcrumb entry from a single Velocity template before its JSP body, passing its
 * name, link path, optional id and a flag marking the last node. Blank or null text attributes are
 * sent as Boolean false, so every key is present. doEndTag renders nothing more after the body.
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
 * navigationbar 面包屑 cite
 *
 */
public class BreadcrumbNavMenuItem extends BodyTagSupport {

	private static final long serialVersionUID = -7654321770054318036L;
	private static final String SCRIPT_BREADCRUMB_NAVMENU_ITEM_PREFIX = "template/navigationbar/breadcrumbnavigationbar/breadcrumbNavMenuItem.vm";
	/** 菜单名称(必填)*/
	private String iname;
	/** 菜单地址(必填)*/
	private String iLinkpath;
	/** 对应的id(选填)*/
	private String eId;
	/** 是否是最后一个节点(选填, 默认false)*/
	private boolean cite;
	/**
	 * Holds the page set through setPageContext below, and doStartTag writes its output through
	 * this field rather than TagSupport's.
	 */
	private PageContext pageContext;

	public String getIname() {
		return iname;
	}

	public void setIname(String iname) {
		this.iname = iname;
	}

	public String getiLinkpath() {
		return iLinkpath;
	}

	public void setiLinkpath(String iLinkpath) {
		this.iLinkpath = iLinkpath;
	}

	public String geteId() {
		return eId;
	}

	public void seteId(String eId) {
		this.eId = eId;
	}

	public boolean isCite() {
		return cite;
	}

	public void setCite(boolean cite) {
		this.cite = cite;
	}

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		if (StringUtils.isNotBlank(this.eId)) {
			context.put("eId", this.eId);
		} else {
			context.put("eId", false);
		}
		if (StringUtils.isNotBlank(this.iname)) {
			context.put("iname", this.iname);
		} else {
			context.put("iname", false);
		}
		if (StringUtils.isNotBlank(this.iLinkpath)) {
			context.put("iLinkpath", this.iLinkpath);
		} else {
			context.put("iLinkpath", false);
		}
		// cite is a primitive, so it is false until setCite(true) is called, and the context
		// always receives an explicit true or false.
		if (this.cite) {
			context.put("cite", true);
		} else {
			context.put("cite", false);
		}

		// Although its constant is named a prefix, this is the item's only template, and the tag
		// body follows it with no closing output.
		VelocityUtil.merge(context, SCRIPT_BREADCRUMB_NAVMENU_ITEM_PREFIX, pageContext.getOut());
		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return Tag.EVAL_BODY_INCLUDE;
	}

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

}
