/*
 * Defines the checked-at-service-level error raised for organization business rule violations,
 * extending ServiceException. The String constants give shared message texts for tree and tree
 * type errors, which callers pass to the message constructors; the other constructors forward a
 * cause, or a message and cause, to the parent.
 */
package com.evrovia.framework.organization.exception;

import com.evrovia.framework.core.exception.ServiceException;

/**
 * 定制异常，表示组织相关业务逻辑上的错误；
 * 根据需要定制错误消息；
  *
  */
public class OrganException extends ServiceException {
	private static final long serialVersionUID = -356572167947785585L;

    /**
     * Fixed English messages meant for the msg argument, so each error case is reported with the
     * same wording.
     */
    public static final String ORGAN_TREE_CODE_EXISTED = "OrganTree code already existed";
    public static final String ORGAN_TREE_NULL = "OrganTree not existed";
    public static final String ORGAN_TREE_TYPE_NULL = "OrganTreeType not existed";
    public static final String ORGAN_TREE_TYPE_ALREADY_APPLIED = "OrganTreeType has been applied";


    public OrganException() {

    }

    public OrganException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public OrganException(String msg) {
        super(msg);
    }

    public OrganException(Throwable ex) {
        super(ex);
    }

}
