/*
 * Produces the outer card container. A prefix template is written before the tag body and a suffix
 * template after it, both through VelocityUtil to the current JSP writer. The head and body tags
 * are described as belonging inside it.
 */
package com.evrovia.framework.widget.card;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * <p>Title: CardTag</p>
 * <p>Description: 仅仅用来生成card</p>
 */
public class CardTag extends TagSupport{

	private static final long serialVersionUID = -6126459968899043245L;
	
	private static final String CARD_PREFIX = "template/card/cardPrefix.vm";
	
	private static final String CARD_SUBFFIX = "template/card/cardSubffix.vm";
	
	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		VelocityUtil.merge(context, CARD_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, CARD_SUBFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}
	
	/**
	 * @param id the id to set
	 */
	
	public void setId(String id) {
		// Stores into the id field inherited from TagSupport, as none is declared here.
		this.id = id;
	}
	 
}
