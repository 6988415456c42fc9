/*
 * Makes BaseACLResource's mapping a concrete JPA entity in table CS_ACL_RESOURCE, adding no
 * columns.
 */
package com.evrovia.framework.security.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="CS_ACL_RESOURCE")
public class ACLResource extends BaseACLResource{
	@Transient
	private static final long serialVersionUID = -1901452400784053599L;
}
