/*
 * Renders the outer part of a vertical navigation menu as a JSP body tag. doStartTag fills a
 * Velocity context from five string attributes and merges the prefix template. The nested content
 * then renders as the body, and doEndTag merges the suffix template with no context. Both merges
 * use the writer of the page context stored by setPageContext, so that setter must run before
 * either tag method, as the JSP tag lifecycle provides.
 */
package com.evrovia.framework.widget.navigationbar.verticalnavigationbar;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class VerticalNavMenu extends BodyTagSupport {

    private static final long serialVersionUID = 437844124455930744L;

    private static final String SCRIPT_VERTICAL_NAVMENU_PREFIX          = "template/navigationbar/verticalnavigationbar/verticalNavMenuPrefix.vm";
    private static final String SCRIPT_VERTICAL_NAVMENU_SUFFIX          = "template/navigationbar/verticalnavigationbar/verticalNavMenuSuffix.vm";

    /**
     * Tag attribute fields. Each is passed to the prefix template under its own field name, or as
     * false when blank.
     */
    private String                addClass;
    private String                ilay_filter;
    private String                istyle;
    private String                eId;
    private String                rName;

    /**
     * Kept in this class's own field and read by both doStartTag and doEndTag for the output
     * writer.
     */
    private PageContext           pageContext;

    public String getAddClass() {
        return addClass;
    }

    public void setAddClass(String addClass) {
        this.addClass = addClass;
    }

    public String getIlay_filter() {
        return ilay_filter;
    }

    public void setIlay_filter(String ilay_filter) {
        this.ilay_filter = ilay_filter;
    }

    public String getIstyle() {
        return istyle;
    }

    public void setIstyle(String istyle) {
        this.istyle = istyle;
    }

    public String geteId() {
        return eId;
    }

    public void seteId(String eId) {
        this.eId = eId;
    }

    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Builds a fresh context on each call, so values from an earlier use of this handler never
     * leak into the template.
     */
    @Override
    public int doStartTag() throws JspException {
        // 定义velocity的上下文
        VelocityContext context = new VelocityContext();

        // 传递eId属性
        if (StringUtils.isNotBlank(eId)) {
            // A blank value (null, empty or only whitespace) is put as Boolean false rather than
            // left out. The template therefore always finds the key defined and can test it. The
            // same rule holds for the four keys below.
            context.put("eId", eId);
        } else {
            context.put("eId", false);
        }

        // 传递ilay_filter属性
        if (StringUtils.isNotBlank(ilay_filter)) {
            context.put("ilay_filter", ilay_filter);
        } else {
            context.put("ilay_filter", false);
        }
        
        // 传递addClass属性
        if (StringUtils.isNotBlank(addClass)) {
            context.put("addClass", addClass);
        } else {
            context.put("addClass", false);
        }
        
        // 传递istyle属性
        if (StringUtils.isNotBlank(istyle)) {
            context.put("istyle", istyle);
        } else {
            context.put("istyle", false);
        }
        
        // 传递rName属性
        if (StringUtils.isNotBlank(rName)) {
            context.put("rName", rName);
        } else {
            context.put("rName", false);
        }

        // Merged before the body is evaluated, so its output always precedes the nested items.
        VelocityUtil.merge(context, SCRIPT_VERTICAL_NAVMENU_PREFIX, pageContext.getOut());
        // EVAL_BODY_INCLUDE makes the container write the body directly to the page writer,
        // between the prefix and suffix output.
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        // Runs after the body, closing what the prefix opened. No context values are passed.
        VelocityUtil.merge(null, SCRIPT_VERTICAL_NAVMENU_SUFFIX, pageContext.getOut());
        return EVAL_BODY_INCLUDE;
    }

}
