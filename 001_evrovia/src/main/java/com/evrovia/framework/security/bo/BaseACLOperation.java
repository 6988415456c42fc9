/*
 * Declares the columns that ACL operation entities share: a code, a display name and the resource
 * type the operation belongs to.
 */
package com.evrovia.framework.security.bo;

import com.evrovia.framework.core.bo.GenericEntity;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * Mapped superclass whose columns are written into CS_ACL_OPERATION through ACLOperation: one
 * operation, such as "Action", of one resource type.
 */
@MappedSuperclass
public class BaseACLOperation extends GenericEntity {

	@Transient
	private static final long serialVersionUID = -6219358624405155262L;

	@Column(name = "CODE", length = 100)
	private String code;

	@Column(name = "NAME", length = 100)
	private String name;

	/**
	 * Many operations can point to one resource type through ACL_RES_TYPE_ID.
	 * ACLResourceTypeDAOImpl lists a type's operations by matching this association, and
	 * ACLServiceImpl filters permissions on the operation's code.
	 */
	@ManyToOne
	@JoinColumn(name = "ACL_RES_TYPE_ID")
	private ACLResourceType aclResourceType;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ACLResourceType getAclResourceType() {
		return aclResourceType;
	}

	public void setAclResourceType(ACLResourceType aclResourceType) {
		this.aclResourceType = aclResourceType;
	}
}
