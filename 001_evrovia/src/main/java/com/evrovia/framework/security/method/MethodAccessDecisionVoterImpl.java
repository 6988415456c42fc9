/*
 * Voter that accepts only roles whose name starts with METHOD_ and, when voting, checks whether
 * the defining class named by the MethodAccessDefine can be loaded.
 */
package com.evrovia.framework.security.method;

import com.evrovia.framework.security.bo.SecurityRole;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 方法级别投票器
 * 
 */
public class MethodAccessDecisionVoterImpl implements MethodAccessDecisionVoter
{

	private Logger logger = LoggerFactory.getLogger(MethodAccessDecisionVoterImpl.class);

	/**
	 * Class.forName loads and initialises the class; a missing class is logged and reported as
	 * false rather than thrown.
	 */
	private boolean classSupports(String className)
	{
		boolean result = false;
		try
		{
			Class.forName(className);
			result = true;
		}
		catch (ClassNotFoundException ex)
		{
			logger.error("错误", ex);
		}
		return result;
	}

	public boolean validateRole(SecurityRole authority)
	{
		boolean result = false;
		if (authority.getName().startsWith("METHOD_")) result = true;
		return result;
	}

	public int vote(SecurityRole authority, MethodAccessDefine methodAccessDefine)
	{
		String className = methodAccessDefine.getDefineClassName();
		if (classSupports(className)) return ACCESS_ABSTAIN;
		return ACCESS_ABSTAIN;
	}
}
