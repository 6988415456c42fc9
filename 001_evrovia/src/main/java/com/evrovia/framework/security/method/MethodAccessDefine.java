/*
 * Names the class and method whose access a voter decides.
 */
package com.evrovia.framework.security.method;

public interface MethodAccessDefine
{
	public String getDefineClassName();

	public String getDefineMethodName();
}
