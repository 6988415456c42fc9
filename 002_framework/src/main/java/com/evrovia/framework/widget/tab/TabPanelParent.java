/*
 * Renders the outer part of a tab container. doStartTag maps the eid, filter, allowClose and style
 * attributes into a Velocity context, some under different keys, and merges the prefix template.
 * The tab items then render as the body, and doEndTag merges a suffix template with no context.
 * Both merges write to the writer of the page context stored by setPageContext.
 */
package com.evrovia.framework.widget.tab;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class TabPanelParent extends BodyTagSupport{

	private static final long    serialVersionUID                = -6826916044073206280L;

	private static final String  SCRIPT_TAB_PANEL_PARENT_PREFIX     = "template/tab/tabPanelParentPrefix.vm";
	private static final String  SCRIPT_TAB_PANEL_PARENT_SUFFIX     = "template/tab/tabPanelParentSuffix.vm";

	/**
	 * Reaches the template under the key layfilter, not filter.
	 */
	private String 			 	 filter;

	/**
	 * Reaches the template under the key layallowclose.
	 */
	private boolean              allowClose;

	private String               eid;

	private String               style;
	
	private PageContext          pageContext;

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public boolean isAllowClose() {
		return allowClose;
	}

	public void setAllowClose(boolean allowClose) {
		this.allowClose = allowClose;
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	@Override
	public int doStartTag() throws JspException {
		// 定义velocity的上下文
		VelocityContext context = new VelocityContext();
		// 传递后台项id
		if(StringUtils.isNotBlank(eid)){
			// A blank eid is passed as Boolean false so the key is always defined.
			context.put("eid", eid);
		}else{
			context.put("eid", false);
		}
		// 传递filter属性
		if(StringUtils.isNotBlank(filter)){
			// The filter value is renamed to layfilter here, and a blank filter is passed as
			// false.
			context.put("layfilter", filter);
		}else{
			context.put("layfilter", false);
		}
		// 传递是否允许关闭属性
		if(allowClose){
			// Both branches give the same value as allowClose. For example, allowClose=true gives
			// true.
			context.put("layallowclose", allowClose);
		}else{
			context.put("layallowclose", false);
		}
		
		if(StringUtils.isNotBlank(style)){
			// A blank style is passed as false, the same as the other string attributes.
			context.put("style", style);
		}else{
			context.put("style", false);
		}
			
		// Merged before the body, which EVAL_BODY_INCLUDE then writes to the same writer.
		VelocityUtil.merge(context, SCRIPT_TAB_PANEL_PARENT_PREFIX, pageContext.getOut());
		
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {
        // Runs after the body and closes what the prefix opened. No context values are passed.
        VelocityUtil.merge(null, SCRIPT_TAB_PANEL_PARENT_SUFFIX, pageContext.getOut());
        return EVAL_BODY_INCLUDE;
    }
	
	public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

}
