package com.evrovia.framework.widget.table;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.velocity.VelocityContext;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.context.support.SpringBeanAutowiringSupport;

/**
 * 加载动态表格.
 * 
 */
public class DynamicTableTag extends BodyTagSupport {

	private static final long serialVersionUID = -1306117315362820101L;

	private final static String SCRIPT_DYNAMIC_TABLE_PREFIX = "template/table/dynamicTablePrefix.vm";
	private final static String SCRIPT_DYNAMIC_TABLE_SUFFIX = "template/table/dynamicTableSuffix.vm";

	/**
	 * pages and pageSize are fallbacks for limit and limits, read from the mvc properties of the web
	 * application's Spring context when the page context is set. The setters below can also supply
	 * them.
	 */
	@Value("#{mvc['smart.view.pages']}")
	private String pages;
	@Value("#{mvc['smart.view.pagesize']}")
	private String pageSize;

	/*************************属性*************************/

	/**
	 * 表格ID
	 */
	private String id;

	/**
	 * 数据接口url
	 */
	private String url;

	/**
	 * 表格宽度
	 */
	private Integer width;

	/**
	 * 最小列宽
	 */
	private Integer cellMinWidth;

	/**
	 * 表格高度
	 */
	private String height;

	/**
	 * 表格渲染完成之后的回调
	 */
	private String doneCallBack;

	/**
	 * 分页
	 */
	private Boolean page;

	/**
	 * 初始分页大小
	 */
	private Integer limit;
	
	/**
	 * 分页大小切换选项（eg：10,20,50）
	 */
	private String limits;

	/**
	 * 显示加载条
	 */
	private Boolean loading;
	
	/**
	 * 文字
	 */
	private String text;
	
	/**
	 * 初始排序列的字段名
	 */
	private String sortField;
	
	/**
	 * 排序类型:DESC,ASC
	 */
	private String sortType;
	
	/**
	 * 表格风格
	 */
	private String skin;
	
	/**
	 * 开启隔行背景
	 */
	private Boolean even;
	
	/**
	 * 每行高度
	 */
	private String size;
	
	public void setPages(String pages) {
		this.pages = pages;
	}
	
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(Integer width) {
		this.width = width;
	}

	/**
	 * @param cellMinWidth the cellMinWidth to set
	 */
	public void setCellMinWidth(Integer cellMinWidth) {
		this.cellMinWidth = cellMinWidth;
	}

	/**
	 * @param height the height to set
	 */
	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * @param doneCallBack the doneCallBack to set
	 */
	public void setDoneCallBack(String doneCallBack) {
		this.doneCallBack = doneCallBack;
	}

	/**
	 * @param page the page to set
	 */
	public void setPage(Boolean page) {
		this.page = page;
	}

	/**
	 * @param limit the limit to set
	 */
	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	/**
	 * @param limits the limits to set
	 */
	public void setLimits(String limits) {
		this.limits = limits;
	}

	/**
	 * @param loading the loading to set
	 */
	public void setLoading(Boolean loading) {
		this.loading = loading;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * @param sortField the sortField to set
	 */
	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	/**
	 * @param sortType the sortType to set
	 */
	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	/**
	 * @param skin the skin to set
	 */
	public void setSkin(String skin) {
		this.skin = skin;
	}

	/**
	 * @param even the even to set
	 */
	public void setEven(Boolean even) {
		this.even = even;
	}

	/**
	 * @param size the size to set
	 */
	public void setSize(String size) {
		this.size = size;
	}

	@Override
	public void setPageContext(PageContext pageContext) {
		super.setPageContext(pageContext);
		SpringBeanAutowiringSupport.processInjectionBasedOnServletContext(this, pageContext.getServletContext());
	}

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		
		// id
		context.put("id", id);
		// filter
		context.put("filter", id);
		// url
		context.put("url", url);
		// width
		if (width != null && width > 0) {
			context.put("width", new StringBuilder("width:").append(width.toString()).append(",").toString());
		} else {
			context.put("width", "");
		}
		// cellMinWidth
		if (cellMinWidth != null && cellMinWidth > 60) {
			context.put("cellMinWidth", new StringBuilder("cellMinWidth:").append(cellMinWidth.toString()).append(",").toString());
		} else {
			context.put("cellMinWidth", "cellMinWidth:60,");
		}
		// height
		if (StringUtils.isNotBlank(height)) {
			if (NumberUtils.isCreatable(height)) {
				context.put("height", height);
			} else {
				context.put("height", new StringBuilder("'").append(height).append("'").toString());
			}
		} else {
			context.put("height", "'full'");
		}
		// doneCallBack
		if (StringUtils.isNotBlank(doneCallBack)) {
			context.put("doneCallBack", new StringBuilder("doneCallBack:'").append(doneCallBack).append("',").toString());
		} else {
			context.put("doneCallBack", "");
		}
		// page
		if (page!=null) {
			context.put("page", page.toString());
		} else {
			context.put("page", true);
		}
		// limit
		if (limit != null && limit>=10) {
			context.put("limit", limit);
		} else if (StringUtils.isNotBlank(pages)) {
			context.put("limit", pages);
		} else {
			context.put("limit", 10);
		}
		// limits
		if (StringUtils.isNotBlank(limits)) {
			context.put("limits", new StringBuilder("[").append(limits).append("]").toString() );
		} else if (StringUtils.isNotBlank(pageSize)) {
			context.put("limits", new StringBuilder("[").append(pageSize).append("]").toString() );
		} else {
			context.put("limits", "[10,50,100]");
		}
		// loading
		if (loading != null) {
			context.put("loading", loading);
		} else {
			context.put("loading", true);
		}
		// text
		if (StringUtils.isNotBlank(text)) {
			// The text becomes the message shown when the table has no data.
			context.put("text", new StringBuilder("text:{none:'").append(text).append("'},").toString());
		} else {
			context.put("text", "");
		}
		// 排序
		if (StringUtils.isNotBlank(sortField) && StringUtils.isNotBlank(sortType)
				&& (StringUtils.equalsIgnoreCase("DESC", sortType) || StringUtils.equalsIgnoreCase("ASC", sortType))) {
			context.put("initSort", new StringBuilder("initSort:{field:'").append(sortField).append("',type:'").append(sortType).append("'},").toString());
		} else {
			context.put("initSort", "");
		}
		// skin
		if (StringUtils.isNotBlank(skin) && (StringUtils.equals("line", skin) 
				|| StringUtils.equals("row", skin)
				|| StringUtils.equals("nob", skin))) {
			context.put("skin", new StringBuilder("'").append(skin).append("'").toString());
		} else {
			context.put("skin", "'row'");
		}
		// even
		if (even != null) {
			context.put("even", even);
		} else {
			context.put("even", true);
		}
		// size
		if (StringUtils.isNotBlank(size) && (StringUtils.equals("sm", size) || StringUtils.equals("lg", size))) {
			context.put("size", new StringBuilder("'").append(size).append("'").toString());
		} else {
			context.put("size", "'sm'");
		}
		// Unlike the column tag, this uses the inherited pageContext.
		VelocityUtil.merge(context, SCRIPT_DYNAMIC_TABLE_PREFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		VelocityUtil.merge(null, SCRIPT_DYNAMIC_TABLE_SUFFIX, pageContext.getOut());
		return EVAL_BODY_INCLUDE;
	}


}
