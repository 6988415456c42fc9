/*
 * Renders a table tool action block. doStartTag merges the prefix Velocity template with the bound
 * table ID and the sort, checkbox and row edit flags. The tag body is then included, and doEndTag
 * merges the suffix template with no context, so the body's output lands between the two. Both
 * merges write to the inherited page context's writer.
 */
package com.evrovia.framework.widget.table;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * table.toolAction
 * 
 */
public class DynamicTableToolBarActionTag extends TagSupport {

	private static final long serialVersionUID = 6439913122623219267L;
	private final static String SCRIPT_DYNAMIC_TABLE_TOOLS_ACTION_PREFIX = "template/table/dynamicTableToolActionPrefix.vm";
	private final static String SCRIPT_DYNAMIC_TABLE_TOOLS_ACTION_SUFFIX = "template/table/dynamicTableToolActionSubffix.vm";

	/**
	 * 绑定的表格ID
	 */
	private String tableId;

	/**
	 * 综合排序
	 */
	private Boolean sort = false;

	/**
	 * 多选
	 */
	private Boolean checkbox = false;

	/**
	 *行编辑
	 */
	private Boolean rowEdit = false;

	@Override
	public int doStartTag() throws JspException {
		// A fresh context is built on each call, so values from an earlier run of this handler are
		// not carried into the template.
		VelocityContext context = new VelocityContext();
		// tableId
		context.put("tableId", tableId);
		// sort
		context.put("sort", sort);
		// checkbox
		context.put("checkbox", checkbox);
		// rowEdit
		context.put("rowEdit", rowEdit);
		// EVAL_BODY_INCLUDE sends the body straight to the same writer, after the prefix output.
		VelocityUtil.merge(context, SCRIPT_DYNAMIC_TABLE_TOOLS_ACTION_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		// A null context means the suffix template receives no values from this tag.
		VelocityUtil.merge(null, SCRIPT_DYNAMIC_TABLE_TOOLS_ACTION_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * @return the tableId
	 */
	public String getTableId() {
		return tableId;
	}

	/**
	 * @param tableId
	 *            the tableId to set
	 */
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	/**
	 * @param sort
	 *            the sort to set
	 */
	public void setSort(Boolean sort) {
		this.sort = sort;
	}

	/**
	 * @param checkbox
	 *            the checkbox to set
	 */
	public void setCheckbox(Boolean checkbox) {
		this.checkbox = checkbox;
	}

	/**
	 * @param rowEdit the rowEdit to set
	 */
	public void setRowEdit(Boolean rowEdit) {
		this.rowEdit = rowEdit;
	}

}
