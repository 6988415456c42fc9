/*
 * Attaches extension properties, whose columns come from BaseExtendProperty, to one user in
 * CS_USER_EXTEND_PROPERTY.
 */
package com.evrovia.framework.security.bo;

import com.evrovia.framework.core.extendproperty.bo.BaseExtendProperty;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 用户扩展属性，表CS_USER_EXTEND_PROPERTY
 */
@Entity
@Table(name = "CS_USER_EXTEND_PROPERTY")
public class UserExtendProperty extends BaseExtendProperty {

	@Transient
	private static final long serialVersionUID = 7460193413718457146L;

	/**
	 * The lazy fetch loads the user only on first access, which then needs an open persistence
	 * session; the link is stored in SECURITY_USER_ID.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SECURITY_USER_ID")
	private SecurityUser securityUser;

	public SecurityUser getSecurityUser() {
		return securityUser;
	}

	public void setSecurityUser(SecurityUser securityUser) {
		this.securityUser = securityUser;
	}
}
