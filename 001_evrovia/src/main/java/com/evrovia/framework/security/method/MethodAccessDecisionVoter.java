/*
 * Contract for method-access voters: validateRole decides whether a role applies, and vote returns
 * one of the three access codes.
 */
package com.evrovia.framework.security.method;

import com.evrovia.framework.security.bo.SecurityRole;

public interface MethodAccessDecisionVoter
{
	public static final int ACCESS_ABSTAIN = -1;
	public static final int ACCESS_DENIED = 0;
	public static final int ACCESS_GRANTED = 1;

	public boolean validateRole(SecurityRole role);
	
	public int vote(SecurityRole role, MethodAccessDefine methodAccessDefine);
}
