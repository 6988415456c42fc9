/*
 * Callback taking one data item plus flags marking first and last.
 */
package com.evrovia.framework.util;

public interface IterateCallback {
	public void callback(Object data, boolean first, boolean last);

}
