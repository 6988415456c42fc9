/*
 * Makes BaseACLResourceType's mapping a concrete JPA entity in table CS_ACL_RES_TYPE, adding no
 * columns of its own.
 */
package com.evrovia.framework.security.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="CS_ACL_RES_TYPE")
public class ACLResourceType extends BaseACLResourceType {
	@Transient
	private static final long serialVersionUID = -3034121668633648541L;
	
	
	
	
	
	
}
