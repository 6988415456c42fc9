/*
 * Renders a column panel as a JSP body tag by merging one Velocity template before the tag body
 * and another after it, both into the writer of the stored page context. The start template
 * receives an id and the show flag. The end template receives no context values.
 */
package com.evrovia.framework.widget.navigationbar.panel;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

public class ColumPanel extends BodyTagSupport {

    private static final long serialVersionUID = 6795621846007146755L;

    /**
     * Classpath-relative template paths. The prefix output comes before the tag body and the
     * suffix output after it.
     */
    private final String SCRIPT_COLUM_PANEL_PREFIX = "template/navigationbar/panel/columPrefix.vm";
    private final String SCRIPT_COLUM_PANEL_SUFFIX = "template/navigationbar/panel/columSuffix.vm";

    private PageContext pageContext;

    private boolean show;

    private String id;

    @Override
    public int doStartTag() throws JspException {
        VelocityContext context = new VelocityContext();
        // A null, empty or whitespace-only id falls back to "columPanel". For example, id=" "
        // renders with id columPanel.
        if (StringUtils.isNotBlank(id)) {
            context.put("id", id);
        } else {
            context.put("id", "columPanel");
        }
        context.put("show", show);

        VelocityUtil.merge(context, SCRIPT_COLUM_PANEL_PREFIX, pageContext.getOut());
        // EVAL_BODY_INCLUDE writes the body straight to the same writer, so it lands between the
        // prefix and suffix output.
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public int doEndTag() throws JspException {
        VelocityUtil.merge(null, SCRIPT_COLUM_PANEL_SUFFIX, pageContext.getOut());
        return EVAL_BODY_INCLUDE;
    }

    /**
     * The JSP container calls this before doStartTag. Both merges write to this context's writer.
     */
    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
