/*
 * Wraps a card's head section. The start tag merges the head prefix template into the page writer,
 * the nested JSP content is written next, and the end tag merges the head suffix template. Its
 * description says it must sit inside a card tag.
 */
package com.evrovia.framework.widget.card;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * <p>Title: CardHeadTag</p>
 * <p>Description: 仅用来生成card的head部分，必须包含在card中</p>
 */
public class CardHeadTag extends TagSupport{

	private static final long serialVersionUID = -16866049463486491L;


	private static final String CARD_HEAD_PREFIX = "template/card/cardHeadPrefix.vm";

	private static final String CARD_HEAD_SUBFFIX = "template/card/cardHeadSubffix.vm";

	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		// A fresh, empty context, so the prefix template gets no values from this tag.
		VelocityContext context = new VelocityContext();
		VelocityUtil.merge(context, CARD_HEAD_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;

	}

	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, CARD_HEAD_SUBFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * @param id the id to set
	 */
	
	public void setId(String id) {
		this.id = id;
	}

}
