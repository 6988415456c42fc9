/*
 * Renders one entry of the vertical navigation menu as a JSP body tag. doStartTag passes four
 * string attributes and the expand flag to a Velocity prefix template. The tag body, such as child
 * entries, is then written directly after that output, and doEndTag merges the suffix template
 * with no context. All output goes to the writer of the page context stored by setPageContext,
 * which must be called before the tag methods.
 */
package com.evrovia.framework.widget.navigationbar.verticalnavigationbar;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class VerticalNavMenuItem extends BodyTagSupport {

    private static final long    serialVersionUID               = -1572888188391206999L;

    private static final String  SCRIPT_VERTICAL_NAVMENU_ITEM_PREFIX    = "template/navigationbar/verticalnavigationbar/verticalNavMenuItemPrefix.vm";
    private static final String  SCRIPT_VERTICAL_NAVMENU_ITEM_SUFFIX    = "template/navigationbar/verticalnavigationbar/verticalNavMenuItemSuffix.vm";
    /** 导航栏item名称 */
    private String               itemName;
    /** 导航栏item URL */
    private String               linkURL;
    /** 导航栏item的子元素id */
    private String               eId;
    /** 导航栏item的子叶元素的Name名称 */
    private String               eName;
    
    /** 导航栏item是否展开标志 */
    private boolean isExtend;

    /**
     * Set by the container before doStartTag. It supplies the writer for both merges.
     */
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

    public boolean isExtend() {
        return isExtend;
    }

    /**
     * By JavaBeans naming, this setter and the isExtend getter form the property extend, not
     * isExtend.
     */
    public void setExtend(boolean isExtend) {
        this.isExtend = isExtend;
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

    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Creates a new context on each start tag, so only the current attribute values reach the
     * template.
     */
    @Override
    public int doStartTag() throws JspException {
        // 定义velocity的上下文
        VelocityContext context = new VelocityContext();

        // 传递itemName属性
        if (StringUtils.isNotBlank(itemName)) {
            // Blank strings are replaced by Boolean false so the key is always present for the
            // template to test. itemName, linkURL, eId and eName all follow this rule.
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
            context.put("eId", eId);
        } else {
            context.put("eId", false);
        }
        
        // 传递eName属性
        if (StringUtils.isNotBlank(eName)) {
            context.put("eName", eName);
        } else {
            context.put("eName", false);
        }
        
        
        // 传递isExtend属性
        if (isExtend) {
            // Instead of true, an expanded entry puts the class name string itself. For example,
            // isExtend=true gives "layui-nav-itemed" and false gives false.
            context.put("isExtend", "layui-nav-itemed");
        } else {
            context.put("isExtend", false);
        }
        

        // Written before the body, so child entries follow this output.
        VelocityUtil.merge(context, SCRIPT_VERTICAL_NAVMENU_ITEM_PREFIX, pageContext.getOut());
        // EVAL_BODY_INCLUDE sends the body straight to the same writer, between prefix and suffix.
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        // The suffix is merged after the body with no context values.
        VelocityUtil.merge(null, SCRIPT_VERTICAL_NAVMENU_ITEM_SUFFIX, pageContext.getOut());
        return EVAL_BODY_INCLUDE;
    }

}
