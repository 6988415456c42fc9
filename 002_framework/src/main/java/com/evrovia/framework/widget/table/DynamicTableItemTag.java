package com.evrovia.framework.widget.table;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

/**
 * table.item
 * 
 */
public class DynamicTableItemTag extends TagSupport {

	/**
	 * Renders one column definition of a dynamic table: the prefix template is written before the
	 * tag body and the suffix template after it.
	 */
	private static final long serialVersionUID = 1168786300513075948L;

	private final static String SCRIPT_DYNAMIC_TABLE_ITEM_PREFIX = "template/table/dynamicTableItemPrefix.vm";
	private final static String SCRIPT_DYNAMIC_TABLE_ITEM_SUFFIX = "template/table/dynamicTableItemSuffix.vm";

	/**
	 * This field hides the inherited pageContext. doStartTag and doEndTag write through this one,
	 * which only setPageContext fills.
	 */
	private PageContext pageContext;

	/**
	 * 复选框
	 */
	private Boolean isCheckbox = false;

	/*************************属性*************************/
	/**
	 * 显示字段
	 */
	private String field;

	/**
	 * 列宽  （小于1（0.1-0.9）为百分比，大于1为固定宽度）
	 */
	private String width;

	/**
	 * 最小列宽
	 */
	private Integer minWidth;

	/**
	 * 列类型（normal-正常选择列,checkbox-复选框列,space-空列,numbers-序号列）
	 */
	private String type;

	/**
	 * 是否左右固定（left-左侧固定、right-右侧固定）
	 */
	private String fixed;

	/**
	 * 开启排序
	 */
	private Boolean sort;
	
	/**
	 * 禁止拖拽调整列宽
	 */
	private Boolean unresize;
	
	/**
	 * 编辑模式
	 */
	private String edit;

	/**
	 * 自定义事件
	 */
	private String event;

	/**
	 * 自定义样式
	 */
	private String style;

	/**
	 * 单元格排列方式（center-居中、left-居左、right-居右）
	 */
	private String align;

	/**
	 * 列单元格合并列
	 */
	private Integer colspan;

	/**
	 * 列单元格合并行
	 */
	private Integer rowspan;
	
	/**
	 * 自定义模板
	 */
	private String templet;
	
	/**
	 * 绑定工具条模板（TemplateAble）
	 */
	private String toolbar;

	/**
	 * Most values are prebuilt fragments such as "field:'x'," that end in a comma. An empty string
	 * leaves that option out of the rendered column.
	 */
	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// When isCheckbox is true, only that flag reaches the template and every other attribute
		// is ignored. A null isCheckbox counts as false.
		if (isCheckbox != null && isCheckbox) {
			context.put("isCheckbox", isCheckbox);
		} else {
			// field
			if (StringUtils.isNotBlank(field)) {
				context.put("field", new StringBuilder("field:'").append(field).append("',").toString());
			} else {
				context.put("field", "");
			}
			// width
			if (StringUtils.isNotBlank(width)) {
				// A non-numeric width throws NumberFormatException out of this method.
				Double widthDouble = Double.parseDouble(width);
				// Values of 1 or more are emitted bare as pixels, e.g. "200" gives width:200,.
				// Smaller values become a percentage, e.g. "0.5" gives width:'50.0%',.
				if (widthDouble >= 1) {
					context.put("width", new StringBuilder("width:").append(width).append(",").toString());
				} else {
					context.put("width", new StringBuilder("width:'").append(widthDouble * 100).append("%',").toString());
				}
			} else {
				context.put("width", "");
			}
			// minWidth
			if (minWidth != null && minWidth > 60) {
				context.put("minWidth", minWidth);
			} else {
				context.put("minWidth", 60);
			}
			// type
			if (StringUtils.isNotBlank(type)
					&& (StringUtils.equals(type, "normal") || StringUtils.equals(type, "checkbox")
							|| StringUtils.equals(type, "space") || StringUtils.equals(type, "numbers"))) {
				context.put("type", type);
			} else {
				context.put("type", "normal");
			}
			// fixed
			if (StringUtils.isNotBlank(fixed) && (StringUtils.equals(fixed, "left") || StringUtils.equals(fixed, "right"))) {
				context.put("fixed", new StringBuilder("fixed:'").append(fixed).append("',").toString());
			} else {
				context.put("fixed", "");
			}
			// sort
			if (sort != null && sort) {
				context.put("sort", true);
			} else {
				context.put("sort", false);
			}
			// unresize
			if (unresize != null && unresize) {
				context.put("unresize", true);
			} else {
				context.put("unresize", false);
			}
			// edit
			if (StringUtils.isNotBlank(edit) && StringUtils.equals(edit, "text")) {
				context.put("edit", new StringBuilder("edit:'").append(edit).append("',").toString());
			} else {
				context.put("edit", "");
			}
			// event
			if (StringUtils.isNotBlank(event)) {
				context.put("event", new StringBuilder("event:'").append(event).append("',").toString());
			} else {
				context.put("event", "");
			}
			// style
			if (StringUtils.isNotBlank(style)) {
				context.put("style", new StringBuilder("style:'").append(style).append("',").toString());
			} else {
				context.put("style", "");
			}
			// align
			if (StringUtils.isNotBlank(align)
					&& (StringUtils.equals(align, "center") || StringUtils.equals(align, "left") || StringUtils.equals(align, "right"))) {
				context.put("align", align);
			} else {
				context.put("align", "center");
			}
			// colspan
			if (colspan != null && colspan > 1) {
				context.put("colspan", colspan);
			} else {
				context.put("colspan", 1);
			}
			// rowspan
			if (rowspan != null && rowspan > 1) {
				context.put("rowspan", rowspan);
			} else {
				context.put("rowspan", 1);
			}
			// templet
			if (StringUtils.isNotBlank(templet)) {
				// A '#' is prepended, so templet and toolbar take an element id without the hash.
				// For example, "bar" gives templet:'#bar',.
				context.put("templet", new StringBuilder("templet:'#").append(templet).append("',").toString());
			} else {
				context.put("templet", "");
			}
			// toolbar
			if (StringUtils.isNotBlank(toolbar)) {
				context.put("toolbar", new StringBuilder("toolbar:'#").append(toolbar).append("',").toString());
			} else {
				context.put("toolbar", "");
			}
		}
		// The prefix must be written before EVAL_BODY_INCLUDE lets the nested body render, so the
		// body sits between prefix and suffix.
		VelocityUtil.merge(context, SCRIPT_DYNAMIC_TABLE_ITEM_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		// The suffix is merged with a null context, so it can rely on no variables.
		VelocityUtil.merge(null, SCRIPT_DYNAMIC_TABLE_ITEM_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * @return the pageContext
	 */
	public PageContext getPageContext() {
		return pageContext;
	}

	/**
	 * @param pageContext
	 *            the pageContext to set
	 */
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	/**
	 * @param isCheckbox
	 *            the isCheckbox to set
	 */
	public void setIsCheckbox(Boolean isCheckbox) {
		this.isCheckbox = isCheckbox;
	}

	/**
	 * @param field
	 *            the field to set
	 */
	public void setField(String field) {
		this.field = field;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * @param minWidth
	 *            the minWidth to set
	 */
	public void setMinWidth(Integer minWidth) {
		this.minWidth = minWidth;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param fixed
	 *            the fixed to set
	 */
	public void setFixed(String fixed) {
		this.fixed = fixed;
	}

	/**
	 * @param sort
	 *            the sort to set
	 */
	public void setSort(Boolean sort) {
		this.sort = sort;
	}

	/**
	 * @param unresize 
	 *            the unresize to set
	 */
	public void setUnresize(Boolean unresize) {
		this.unresize = unresize;
	}

	/**
	 * @param edit 
	 *            the edit to set
	 */
	public void setEdit(String edit) {
		this.edit = edit;
	}

	/**
	 * @param event
	 *            the event to set
	 */
	public void setEvent(String event) {
		this.event = event;
	}

	/**
	 * @param style
	 *            the style to set
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * @param align
	 *            the align to set
	 */
	public void setAlign(String align) {
		this.align = align;
	}

	/**
	 * @param colspan
	 *            the colspan to set
	 */
	public void setColspan(Integer colspan) {
		this.colspan = colspan;
	}

	/**
	 * @param rowspan
	 *            the rowspan to set
	 */
	public void setRowspan(Integer rowspan) {
		this.rowspan = rowspan;
	}

	/**
	 * @param templet 
	 *            the templet to set
	 */
	public void setTemplet(String templet) {
		this.templet = templet;
	}

	/**
	 * @param toolbar 
	 *            the toolbar to set
	 */
	public void setToolbar(String toolbar) {
		this.toolbar = toolbar;
	}

}
