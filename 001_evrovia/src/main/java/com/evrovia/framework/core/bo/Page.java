/*
 * Holds one page of a query result, with the counts needed to page through it.
 * AbstractHibernateDAOImpl builds one through the full constructor after it counts and fetches the
 * rows.
 */
package com.evrovia.framework.core.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页结果. start is the 1-based position of the page's first row in the whole result.
 */
public class Page<T> implements Serializable {

	private static final long serialVersionUID = -6210380787421386442L;

	private int start = 1;

	/**
	 * The number of rows actually on this page, which can be below pageSize on the last page.
	 */
	private int currentPageSize;

	private int totalSize;

	private int pageSize;

	private List<T> result = new ArrayList<T>();

	public Page() {
	}

	public Page(int start, int currentPageSize, int totalSize, int pageSize, List<T> result) {
		this.start = start;
		this.currentPageSize = currentPageSize;
		this.totalSize = totalSize;
		this.pageSize = pageSize;
		this.result = result;
	}

	/**
	 * 第pageNo页（从1开始）第一条记录的位置，从1开始
	 */
	public static int getStartOfAnyPage(int pageNo, int pageSize) {
		// Page 3 with pageSize 10 gives (3-1)*10+1 = 21, and page 1 gives 1. pageNo 0 would give
		// 1-pageSize, so findByHQLWithPage raises it to 1 first.
		return (pageNo - 1) * pageSize + 1;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getCurrentPageSize() {
		return currentPageSize;
	}

	public void setCurrentPageSize(int currentPageSize) {
		this.currentPageSize = currentPageSize;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}
}
