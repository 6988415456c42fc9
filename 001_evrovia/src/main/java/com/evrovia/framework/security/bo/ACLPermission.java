/*
 * Makes BaseACLPermission's mapping a concrete JPA entity stored in CS_ACL_PERMISSION, adding no
 * columns of its own.
 */
package com.evrovia.framework.security.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="CS_ACL_PERMISSION")
public class ACLPermission extends BaseACLPermission {

	@Transient
	private static final long serialVersionUID = -3129656813581819567L;

}
