/*
 * Turns a comma-separated list of module names into two strings for a head template: a quoted list
 * of the names and a list of name=layui.name assignments. Three names, multiSelect, linkSelect and
 * treeGrid, also set a true flag of the same name in the context. doStartTag renders the prefix
 * with all of these, the body follows, and doEndTag renders the suffix with no context.
 */
package com.evrovia.framework.widget.layui;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

/**
 * 导入js等模块
 *
 */
public class ScriptHeadTag extends TagSupport {

	private static final long serialVersionUID = -3985016912136077591L;
	private static final String SCRIPT_HEAD_PREFIX = "template/layui/scriptHeadPrefix.vm";
	private static final String SCRIPT_HEAD_SUFFIX = "template/layui/scriptHeadSuffix.vm";
	/**
	 * Both render methods read this field rather than TagSupport's own, and setPageContext below
	 * fills it.
	 */
	private PageContext pageContext;
	private String models;

	@Override
	public int doStartTag() throws JspException {
		StringBuffer headModels = new StringBuffer();
		StringBuffer importModels = new StringBuffer();
		String[] model = StringUtils.split(this.models, ",");
		String flag = "";
		VelocityContext context = new VelocityContext();
		for (String mod : model) {
			// For models "form,table" this builds "'form','table'". Because flag is set to ","
			// before the second append, the assignments always start with a comma:
			// ",form=layui.form,table=layui.table".
			headModels.append(flag).append("'").append(mod).append("'");
			flag = ",";
			importModels.append(flag).append(mod).append("=layui.").append(mod);
			// 多选下拉框
			if (StringUtils.equals("multiSelect", mod)) {
				context.put("multiSelect", true);
			}
			// 级联、联动选择下拉框
			if (StringUtils.equals("linkSelect", mod)) {
				context.put("linkSelect", true);
			}
			// treeGrid网格
			if (StringUtils.equals("treeGrid", mod)) {
				context.put("treeGrid", true);
			}
		}
		context.put("models", headModels);
		context.put("import", importModels);
		VelocityUtil.merge(context, SCRIPT_HEAD_PREFIX, pageContext.getOut());
		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_HEAD_SUFFIX, pageContext.getOut());
		return Tag.EVAL_BODY_INCLUDE;
	}

// set/get
	public PageContext getPageContext() {
		return pageContext;
	}

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	public String getModels() {
		return models;
	}

	public void setModels(String models) {
		this.models = models;
	}

}
