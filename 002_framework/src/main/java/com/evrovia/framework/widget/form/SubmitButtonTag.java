/*
 * Tag handler with no members of its own, so TagSupport's default start and end handling applies
 * unchanged.
 */
package com.evrovia.framework.widget.form;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * 提交按钮
 *
 */
public class SubmitButtonTag extends TagSupport {

	private static final long serialVersionUID = 2493290078821875164L;

}
