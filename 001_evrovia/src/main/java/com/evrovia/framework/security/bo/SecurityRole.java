/*
 * Concrete role entity stored in CS_ROLE. It adds no columns, only four string prefix constants.
 */
package com.evrovia.framework.security.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="CS_ROLE")
public class SecurityRole extends BaseSecurityRole{
	
	
	@Transient
	private static final long serialVersionUID = -4865610593574729995L;

	@Transient
	public static final String GROUP_PREFIX="GROUP_";
	
	@Transient
	public static final String ORGAN_PREFIX="ORGAN_";
	
	@Transient
	public static final String USER_PREFIX="USER_";
	
	@Transient
	public static final String METHOD_PREFIX="METHOD_";
	
	
	
	
	
	
	
}
