/*
 * Renders one tab title. doStartTag passes the eId, show, itemName and turnurl values to a single
 * Velocity template and then lets the body follow. doEndTag writes nothing, so all of the tag's
 * output is that template's output followed by its body, written to the writer of the page context
 * stored by setPageContext.
 */
package com.evrovia.framework.widget.tab;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class TabPanelItem extends BodyTagSupport{

	private static final long    serialVersionUID                = 431749294826927895L;

	private static final String  SCRIPT_TAB_PANEL_ITEM_PREFIX     = "template/tab/tabPanelItem.vm";

	private PageContext          pageContext;

	private boolean              show;

	private String               eId;

	private String               itemName;
	
	private String               turnurl;

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public String geteId() {
		return eId;
	}

	public void seteId(String eId) {
		this.eId = eId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getTurnurl() {
		return turnurl;
	}

	public void setTurnurl(String turnurl) {
		this.turnurl = turnurl;
	}

	@Override
	public int doStartTag() throws JspException {
		// 定义velocity的上下文
		VelocityContext context = new VelocityContext();
		// 传递后台项id
		if(StringUtils.isNotBlank(eId)){
			// The eId attribute is passed to the template under the key layId, or as false when
			// blank.
			context.put("layId", eId);
		}else{
			context.put("layId", false);
		}
		// 传递是否处于当前选中项状态
		if(show){
			// A selected item gets the class name string instead of true. For example, show=true
			// gives "layui-this" and false gives false.
			context.put("isShow", "layui-this");
		}else{
			context.put("isShow", false);
		}
		
		if(StringUtils.isNotBlank(itemName)){
			// Blank itemName and turnurl are passed as Boolean false so the template always finds
			// both keys.
			context.put("itemName", itemName);
		}else{
			context.put("itemName", false);
		}
		
		if(StringUtils.isNotBlank(turnurl)){
			context.put("turnurl", turnurl);
		}else{
			context.put("turnurl", false);
		}
		
		// This is the only merge for this tag. It runs before the body is written.
		VelocityUtil.merge(context, SCRIPT_TAB_PANEL_ITEM_PREFIX, pageContext.getOut());
		
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {
        // Writes nothing. The tag's output ends with its body.
        return EVAL_BODY_INCLUDE;
    }
	
	/**
	 * Set by the container before doStartTag and used for the template output.
	 */
	public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

}
