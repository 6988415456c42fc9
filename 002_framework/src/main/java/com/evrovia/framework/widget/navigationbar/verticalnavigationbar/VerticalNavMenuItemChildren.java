/*
 * Renders a leaf entry of the vertical navigation menu. doStartTag merges one Velocity template
 * with the name, link, eId and eName attributes and then lets the body follow. doEndTag writes
 * nothing, so the tag's whole output is that template's output followed by its body. The page
 * context stored by setPageContext supplies the writer and must be set before doStartTag.
 */
package com.evrovia.framework.widget.navigationbar.verticalnavigationbar;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class VerticalNavMenuItemChildren extends BodyTagSupport {

    private static final long    serialVersionUID               = 1934837912950370961L;

    /**
     * This is the only template for the tag. No suffix is merged at the end.
     */
    private static final String  SCRIPT_VERTICAL_NAVMENU_ITEM_CHILDREND_PREFIX    = "template/navigationbar/verticalnavigationbar/verticalNavMenuItemChildren.vm";
    /** 导航栏item名称 */
    private String               itemName;
    /** 导航栏item URL */
    private String               linkURL;
    /** 导航栏item的子元素id */
    private String               eId;
    /** 导航栏item的子叶元素的Name名称 */
    private String               eName;
    
    private PageContext          pageContext;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public String geteId() {
        return eId;
    }

    public void seteId(String eId) {
        this.eId = eId;
    }

    
    public String geteName() {
        return eName;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    @Override
    public int doStartTag() throws JspException {
        // 定义velocity的上下文
        VelocityContext context = new VelocityContext();

        // 传递itemName属性
        if (StringUtils.isNotBlank(itemName)) {
            // A blank itemName or linkURL is passed as Boolean false, so the template sees a
            // defined key.
            context.put("itemName", itemName);
        } else {
            context.put("itemName", false);
        }

        // 传递linkURL属性
        if (StringUtils.isNotBlank(linkURL)) {
            context.put("linkURL", linkURL);
        } else {
            context.put("linkURL", false);
        }
        
        // 传递eId属性
        if (StringUtils.isNotBlank(eId)) {
            // For eId, both branches put the field's own value, so a blank value reaches the
            // template as it is rather than being replaced by false.
            context.put("eId", eId);
        } else {
            context.put("eId", eId);
        }
        
        // 传递eName属性
        if (StringUtils.isNotBlank(eName)) {
            // eName is treated the same way as eId, with its own value in both branches.
            context.put("eName", eName);
        } else {
            context.put("eName", eName);
        }
        

        // Output appears before the body because the merge happens at the start tag.
        VelocityUtil.merge(context, SCRIPT_VERTICAL_NAVMENU_ITEM_CHILDREND_PREFIX, pageContext.getOut());
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        // Writes nothing. The tag's output ends with its body.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Called by the container before doStartTag. Its writer receives the template output.
     */
    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

}
