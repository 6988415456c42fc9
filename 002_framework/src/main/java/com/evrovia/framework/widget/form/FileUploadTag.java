/*
 * Renders a file upload control whose options are built in Java as fragments of a script object
 * literal and merged into one Velocity template. Each optional attribute that is set becomes its
 * own context entry starting with a comma; for example, accept="images" gives ",accept:'images'".
 * Unset attributes leave their entry out entirely. String options are single-quoted, while numeric
 * and boolean ones are not. The list flag, the raw data string and the style and label fields are
 * always put, and any exception is rethrown wrapped in JspException.
 */
package com.evrovia.framework.widget.form;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.velocity.VelocityContext;

/**
 * 文件上传
 */
public class FileUploadTag extends TagSupport {

	private static final long serialVersionUID = 3492255183305349191L;
	private static final String FILEUPLOAD_PATH = "template/form/fileUpload.vm";

	/**
	 * 文件类型
	 */
	private String accept;
	/**
	 * MimeType 类型
	 */
	private String acceptMime;
	/**
	 * 附加的扩展名
	 */
	private String exts;
	/**
	 * 自动上传
	 */
	private Boolean auto;
	/**
	 * 上传字段名
	 */
	private String name;
	/**
	 * 文件大小限制
	 */
	private String size;
	/**
	 * 是否允许多选
	 */
	private Boolean multiple;
	/**
	 * 上传的最大数量
	 */
	private String number;
	/**
	 * 是否开启拖拽
	 */
	private Boolean drag;
	/**
	 * 是否显示上传列表
	 */
	private Boolean isshowlist = true;
	/**
	 * 文件夹
	 */
	private String folder;
	/**
	 * 外部给的参数
	 */
	private String data = "[]";
	/**
	 * 参数的名字
	 */
	private String dataName;
	/**
	 * 外层的样式类
	 */
	private String externalClass = "layui-upload";
	/**
	 * 按钮样式类
	 */
	private String buttonClass = "layui-btn layui-btn-sm layui-btn-normal";
	/**
	 * 按钮名字
	 */
	private String buttonName = "文件上传";
	/**
	 * 显示预览文件
	 */
	private String dataDivClass = "layui-upload-list";
	/**
	 * 图片的样式
	 */
	private String imgClass = "layui-upload-img";

	@Override
	public int doStartTag() throws JspException {
		try {
			VelocityContext context = new VelocityContext();
			if (accept != null && !"".equals(accept)) {
				context.put("accept", new StringBuilder(",accept:'").append(accept).append("'").toString());
			}

			if (acceptMime != null && !"".equals(acceptMime)) {
				context.put("acceptMime", new StringBuilder(",acceptMime:'").append(acceptMime).append("'").toString());
			}

			if (exts != null && !"".equals(exts)) {
				context.put("exts", new StringBuilder(",exts:'").append(exts).append("'").toString());
			}

			// auto, multiple and drag are Boolean objects, so null means "not set" and only null
			// leaves the option out; false still gives ",auto:false".
			if (auto != null) {
				context.put("auto", new StringBuilder(",auto:").append(auto).toString());
			}

			if (name != null && !"".equals(name)) {
				// The name attribute is sent as the field option, e.g. name="avatar" gives
				// ",field:'avatar'", and it also feeds the dataName fallback below.
				context.put("field", new StringBuilder(",field:'").append(name).append("'").toString());
			}

			if (size != null && !"".equals(size)) {
				// size and number are inserted without quotes, so size="1024" gives ",size:1024";
				// a non-numeric value is copied in as is.
				context.put("size", new StringBuilder(",size:").append(size).toString());
			}

			if (multiple != null) {
				context.put("multiple", new StringBuilder(",multiple:").append(multiple).toString());
			}
			// isSingle is set when multiple is unset or false and is absent otherwise, so
			// multiple="true" is the only case that omits it.
			if (multiple == null || !multiple) {
				context.put("isSingle", true);
			}

			if (number != null && !"".equals(number)) {
				context.put("number", new StringBuilder(",number:").append(number).toString());
			}

			if (drag != null) {
				context.put("drag", new StringBuilder(",drag:").append(drag).toString());
			}

			if (folder != null && !"".equals(folder)) {
				// Quoted like the string options above, e.g. folder="docs" gives ",folder:'docs'".
				context.put("folder", new StringBuilder(",folder:'").append(folder).append("'").toString());
			}

			// dataName falls back in order: the explicit dataName, then "data_" plus name, then
			// "data_file". For example, no dataName and name="avatar" gives "data_avatar".
			if (dataName != null && !"".equals(dataName)) {
				context.put("dataName", dataName);
			} else if (name != null && !"".equals(name)) {
				context.put("dataName", "data_" + name);
			} else {
				context.put("dataName", "data_file");
			}

			// Unlike the other options, this one is always put, even when unset: the default true
			// gives ",isshowlist:true".
			context.put("isshowlist", new StringBuilder(",isshowlist:").append(isshowlist).toString());
			// data goes in as the raw string, unparsed, and defaults to "[]".
			context.put("data", data);
			context.put("externalClass", externalClass);
			context.put("buttonClass", buttonClass);
			context.put("buttonName", buttonName);
			context.put("dataDivClass", dataDivClass);
			context.put("imgClass", imgClass);
			VelocityUtil.merge(context, FILEUPLOAD_PATH, pageContext.getOut());
		} catch (Exception e) {
			// The original exception becomes the cause of the JspException that leaves doStartTag.
			throw new JspException(e);
		}
		return SKIP_BODY;
	}

	public String getAccept() {
		return accept;
	}

	public void setAccept(String accept) {
		this.accept = accept;
	}

	public String getAcceptMime() {
		return acceptMime;
	}

	public void setAcceptMime(String acceptMime) {
		this.acceptMime = acceptMime;
	}

	public String getExts() {
		return exts;
	}

	public void setExts(String exts) {
		this.exts = exts;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getExternalClass() {
		return externalClass;
	}

	public void setExternalClass(String externalClass) {
		this.externalClass = externalClass;
	}

	public Boolean getAuto() {
		return auto;
	}

	public void setAuto(Boolean auto) {
		this.auto = auto;
	}

	public Boolean getMultiple() {
		return multiple;
	}

	public void setMultiple(Boolean multiple) {
		this.multiple = multiple;
	}

	public Boolean getDrag() {
		return drag;
	}

	public void setDrag(Boolean drag) {
		this.drag = drag;
	}

	public String getButtonClass() {
		return buttonClass;
	}

	public void setButtonClass(String buttonClass) {
		this.buttonClass = buttonClass;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public String getDataDivClass() {
		return dataDivClass;
	}

	public void setDataDivClass(String dataDivClass) {
		this.dataDivClass = dataDivClass;
	}

	public String getImgClass() {
		return imgClass;
	}

	public void setImgClass(String imgClass) {
		this.imgClass = imgClass;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public Boolean getIsshowlist() {
		return isshowlist;
	}

	public void setIsshowlist(Boolean isshowlist) {
		this.isshowlist = isshowlist;
	}

}
