/*
 * Writes the page head by merging the title attribute and the application's base URL into a head
 * template, then lets the body be evaluated.
 */
package com.evrovia.framework.widget;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 页头标签实现
 *
 */
public class InitHeadTag extends TagSupport {
	private static final long serialVersionUID = 1196308245084735772L;
	
	protected static Logger logger = LoggerFactory.getLogger(InitHeadTag.class);
	
	private static final String HEAD_TEMPLATE_PATH = "template/head.vm";
	// 页面标题
	private String title;
	
	@Override
	public int doStartTag() throws JspException {
		ServletRequest request = pageContext.getRequest();
		String basePath = request.getScheme() + "://" +
	              request.getServerName() +":" +  
	              request.getServerPort() + 
	              request.getServletContext().getContextPath() + "/";
		VelocityContext context = new VelocityContext();
		context.put("title", this.title);
		context.put("basePath", basePath);
		VelocityUtil.merge(context, HEAD_TEMPLATE_PATH, pageContext.getOut());
		return TagSupport.EVAL_BODY_INCLUDE;
	}
	
	public void setTitle(String title) {
        this.title = title;
    }
	
}
