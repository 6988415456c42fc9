/*
 * Writes a card's body wrapper. Opening the tag merges a prefix template into the JSP writer, the
 * nested body follows, and closing the tag merges a suffix template, so the inner markup lands
 * between the two.
 */
package com.evrovia.framework.widget.card;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * <p>Title: CardBodyTag</p>
 * <p>Description: card的body部分，必须包含在card中</p>
 */
public class CardBodyTag extends TagSupport{
	
	
	private static final long serialVersionUID = -4437965095648406247L;
	
	private static final String CARD_BODY_PREFIX = "template/card/cardBodyPrefix.vm";
	
	private static final String CARD_BODY_SUBFFIX = "template/card/cardBodySubffix.vm";
	
	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		VelocityUtil.merge(context, CARD_BODY_PREFIX, pageContext.getOut());
		// EVAL_BODY_INCLUDE writes the nested content straight to the same writer, after the
		// prefix.
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, CARD_BODY_SUBFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * @param id the id to set
	 */
	
	public void setId(String id) {
		// Assigns the id field inherited from TagSupport, since this class declares none of its
		// own.
		this.id = id;
	}

	

	
}
