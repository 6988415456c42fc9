/*
 * Renders one tab content pane as a JSP body tag. doStartTag passes the icontent, contentURL and
 * show values to a Velocity prefix template. The body follows directly in the page output, and
 * doEndTag merges a suffix template with no context. Both merges use the writer of the page
 * context stored by setPageContext.
 */
package com.evrovia.framework.widget.tab;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class TabContenItem extends BodyTagSupport{

	private static final long    serialVersionUID                = -8578519866920023997L;

	private static final String  SCRIPT_TAB_CONTENT_ITEM_PREFIX     = "template/tab/tabContenItemPrefix.vm";
	private static final String  SCRIPT_TAB_CONTENT_ITEM_SUFFIX     = "template/tab/tabContenItemSuffix.vm";

	private PageContext          pageContext;

	private boolean              show;

	private String               icontent;

	private String               contentURL;

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public String getIcontent() {
		return icontent;
	}

	public void setIcontent(String icontent) {
		this.icontent = icontent;
	}

	public String getContentURL() {
		return contentURL;
	}

	public void setContentURL(String contentURL) {
		this.contentURL = contentURL;
	}

	@Override
	public int doStartTag() throws JspException {
		// 定义velocity的上下文
		VelocityContext context = new VelocityContext();
		// 传递后台的icontent属性
		if (StringUtils.isNotBlank(icontent)) {
			// A blank icontent is passed as Boolean false, so the template always finds the key.
			// contentURL follows the same rule.
			context.put("icontent", icontent);
		} else {
			context.put("icontent", false);
		}
		// 传递页面跳转属性
		if (StringUtils.isNotBlank(contentURL)) {
			context.put("contentURL", contentURL);
		} else {
			context.put("contentURL", false);
		}
		// 传递是否为当前状态
		if (show) {
			// Both branches put the same value as show under isShow. For example, show=true gives
			// true and show=false gives false.
			context.put("isShow", show);
		} else {
			context.put("isShow", false);
		}

		// Merged before the body, and EVAL_BODY_INCLUDE then writes the body to the same writer.
		VelocityUtil.merge(context, SCRIPT_TAB_CONTENT_ITEM_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		// Follows the body output. No context values are passed.
		VelocityUtil.merge(null,SCRIPT_TAB_CONTENT_ITEM_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}
	
	public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

}
