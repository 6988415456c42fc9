/*
 * Renders a checkbox, radio or switch group from one Velocity template, with its options either
 * named by a URL or given inline as JSON. doStartTag copies the attributes into a fresh context,
 * derives the input type, switch skin and parent class, and then merges the template; the tag body
 * is always skipped. The whole build runs in one try block, so any exception, such as bad JSON in
 * data, is printed and the tag still returns SKIP_BODY. A parse error stops before the merge, so
 * in that case nothing is written.
 */
package com.evrovia.framework.widget.form;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.evrovia.framework.util.VelocityUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * 复选框单选框
 */
public class CheckBoxTag extends TagSupport {

	private static final long serialVersionUID = -4971155613473281801L;
	private static final String CHECKBOX_PATH = "template/form/checkbox.vm";

	/**
	 * 类
	 */
	private String clas;
	/**
	 * 名字
	 */
	private String name;
	/**
	 * 皮肤
	 */
	private String skin;
	/**
	 * 过滤
	 */
	private String filter;
	/**
	 * 勾选键
	 */
	private String checkedKey;
	/**
	 * 请求url
	 */
	private String url;
	/**
	 * 列表
	 */
	private String data;
	/**
	 * 其他
	 */
	private String other;
	/**
	 * 是否为单选
	 */
	private Boolean isRadio = false;
	/**
	 * 是否为开关
	 */
	private Boolean isSwitch = false;
	/**
	 * 是否不能为空
	 */
	private Boolean isNotNull;
	/**
	 * 外层的样式类
	 */
	private String externalClass = "layui-form-item";
	/**
	 * 标签的样式类
	 */
	private String labelClass = "layui-form-label";
	/**
	 * 标签名字
	 */
	private String labelName;
	/**
	 * 父级div内联方式
	 */
	private String display = "inline";

	@Override
	public int doStartTag() throws JspException {
		try {
			VelocityContext context = new VelocityContext();
			context.put("clas", clas);
			context.put("name", name);
			context.put("skin", skin);
			context.put("checkedKey", checkedKey);
			// url wins over data: when url is non-empty, data is ignored even if it is set, and
			// when both are null or empty, neither key is put.
			if (url != null && !"".equals(url)) {
				context.put("url", url);
			} else if (data != null && !"".equals(data)) {
				// Single quotes are accepted as JSON string quotes, which lets data sit inside a
				// double-quoted JSP attribute. For example, data="[{'a':'1'}]" parses to a list
				// holding one map with key a and value "1". The input must be a JSON array of
				// objects.
				ObjectMapper mapper = new ObjectMapper();
				mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
				List<Map<String, Object>> list = mapper.readValue(data, new TypeReference<List<Map<String, Object>>>() {
				});
				context.put("data", list);
			}
			context.put("other", other);
			if (isRadio) {
				context.put("type", "radio");
			} else {
				context.put("type", "checkbox");
			}
			// Switch mode overwrites the skin put earlier with "switch", so a skin attribute has
			// no effect once isSwitch is true.
			if (isSwitch) {
				context.put("isSwitch", "isSwitch");
				context.put("skin", "switch");
			}
			context.put("filter", filter);
			context.put("isNotNull", isNotNull);
			context.put("externalClass", externalClass);
			context.put("labelClass", labelClass);
			context.put("labelName", labelName);
			// display supplies the suffix of the wrapper class: the default "inline" gives
			// "layui-input-inline", and display="block" would give "layui-input-block".
			context.put("parentClass", "layui-input-" + display);

			VelocityUtil.merge(context, CHECKBOX_PATH, pageContext.getOut());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SKIP_BODY;
	}

	public String getClas() {
		return clas;
	}

	public void setClas(String clas) {
		this.clas = clas;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSkin() {
		return skin;
	}

	public void setSkin(String skin) {
		this.skin = skin;
	}

	public String getCheckedKey() {
		return checkedKey;
	}

	public void setCheckedKey(String checkedKey) {
		this.checkedKey = checkedKey;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getExternalClass() {
		return externalClass;
	}

	public void setExternalClass(String externalClass) {
		this.externalClass = externalClass;
	}

	public String getLabelClass() {
		return labelClass;
	}

	public void setLabelClass(String labelClass) {
		this.labelClass = labelClass;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public Boolean getIsRadio() {
		return isRadio;
	}

	public void setIsRadio(Boolean isRadio) {
		this.isRadio = isRadio;
	}

	public void setIsNotNull(Boolean isNotNull) {
		this.isNotNull = isNotNull;
	}

	public void setIsSwitch(Boolean isSwitch) {
		this.isSwitch = isSwitch;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

}
