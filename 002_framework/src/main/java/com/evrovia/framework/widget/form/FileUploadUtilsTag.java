/*
 * Emits the upload helper script from one Velocity template, passing in only the upload address.
 */
package com.evrovia.framework.widget.form;

import com.evrovia.framework.util.VelocityUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.velocity.VelocityContext;

/**
 * 上传
 */
public class FileUploadUtilsTag extends TagSupport {

	private static final long serialVersionUID = 369502116458032976L;
	private static final String UTILS_PATH = "template/form/fileUploadUtils.vm";

	private String uploadURL;

	/**
	 * @return 上传地址
	 */
	public String getUploadURL() {
		return uploadURL;
	}

	/**
	 * @param uploadURL
	 *            上传地址
	 */
	public void setUploadURL(String uploadURL) {
		this.uploadURL = uploadURL;
	}

	@Override
	public int doStartTag() throws JspException {
		VelocityContext context = new VelocityContext();
		// A null, empty or whitespace-only uploadURL is replaced by the boolean false rather than
		// left out. The template therefore always finds an uploadURL entry, either the address
		// string or false.
		if (StringUtils.isNotBlank(uploadURL)) {
			context.put("uploadURL", uploadURL);
		} else {
			context.put("uploadURL", false);
		}
		VelocityUtil.merge(context, UTILS_PATH, pageContext.getOut());
		return SKIP_BODY;
	}
}
