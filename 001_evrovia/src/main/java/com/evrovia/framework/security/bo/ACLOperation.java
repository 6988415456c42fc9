/*
 * Makes the inherited operation mapping a concrete JPA entity stored in CS_ACL_OPERATION, adding
 * no columns.
 */
package com.evrovia.framework.security.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="CS_ACL_OPERATION")
public class ACLOperation extends BaseACLOperation{
	@Transient
	private static final long serialVersionUID = -2588715760820217670L;
	
	
	
}
