/*
 * Maps the shared columns of an ACL permission: the resource and operation it covers, optional
 * start and due timestamps, and three role sets, each in its own join table. ACLPermission is the
 * entity that gives these columns a table. BaseSecurityRole maps the same join tables from the
 * role side, in aclPermissions, revokeAclPermissions and publishAclPermissions, with the columns
 * swapped. Neither side uses mappedBy, so each side writes join rows for its own set.
 */
package com.evrovia.framework.security.bo;

import com.evrovia.framework.core.bo.GenericEntity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@MappedSuperclass
public class BaseACLPermission extends GenericEntity {

	@Transient
	private static final long serialVersionUID = -8754435725638925359L;
	
	/**
	 * Persist and merge cascade on both many-to-one links, but removing a permission leaves the
	 * resource and operation it points at, which other permissions share.
	 */
	@ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE})
	@JoinColumn(name="ACL_RESOURCE_ID")
	private ACLResource aclResource;
	
	@ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE})
	@JoinColumn(name="ACL_OPERATION_ID")
	private ACLOperation aclOperation;
	
	/**
	 * Both timestamps are plain nullable columns. Nothing in this class checks that startTime
	 * comes before dueTime, and nothing here reads either value.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="START_TIME" )
	private Date startTime;
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DUE_TIME" )
	private Date dueTime;
	
	/**
	 * Roles linked through rows in CS_ACC_PERMISSION. The set starts empty rather than null, and
	 * stays that way unless setRoles is passed null.
	 */
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE},targetEntity=SecurityRole.class)
	@JoinTable(name = "CS_ACC_PERMISSION", 
	joinColumns = {@JoinColumn(name = "ACL_PERMISSION_ID")}, inverseJoinColumns = {@JoinColumn(name = "SECURITY_ROLE_ID")})
	private Set<SecurityRole> roles = new HashSet<SecurityRole>();
	
	/**
	 * Roles linked through CS_REV_PERMISSION. This join table is separate from the grant set
	 * above, so the same role can appear in both.
	 */
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE},targetEntity=SecurityRole.class)
	@JoinTable(name = "CS_REV_PERMISSION", 
	joinColumns = {@JoinColumn(name = "ACL_PERMISSION_ID")}, inverseJoinColumns = {@JoinColumn(name = "SECURITY_ROLE_ID")})
	private Set<SecurityRole> revokeRoles = new HashSet<SecurityRole>();
	
	/**
	 * Roles linked through CS_PUB_PERMISSION, the third independent join table. Membership in one
	 * of the three sets says nothing about the other two.
	 */
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE},targetEntity=SecurityRole.class)
	@JoinTable(name = "CS_PUB_PERMISSION", 
	joinColumns = {@JoinColumn(name = "ACL_PERMISSION_ID")}, inverseJoinColumns = {@JoinColumn(name = "SECURITY_ROLE_ID")})
	private Set<SecurityRole> publishRoles  = new HashSet<SecurityRole>();
	
	public ACLOperation getAclOperation() {
		return aclOperation;
	}

	public void setAclOperation(ACLOperation aclOperation) {
		this.aclOperation = aclOperation;
	}

	public ACLResource getAclResource() {
		return aclResource;
	}

	public void setAclResource(ACLResource aclResource) {
		this.aclResource = aclResource;
	}

	public Date getDueTime() {
		return dueTime;
	}

	public void setDueTime(Date dueTime) {
		this.dueTime = dueTime;
	}

	public Set<SecurityRole> getRoles() {
		return roles;
	}

	/**
	 * Stores the caller's set itself instead of a copy, so that set becomes the mapped collection.
	 * The caller's later changes to it show up here.
	 */
	public void setRoles(Set<SecurityRole> securityRoles) {
		this.roles = securityRoles;
	}

	public Set<SecurityRole> getRevokeRoles() {
		return revokeRoles;
	}

	public void setRevokeRoles(Set<SecurityRole> revokeRoles) {
		this.revokeRoles = revokeRoles;
	}

	public Set<SecurityRole> getPublishRoles() {
		return publishRoles;
	}

	public void setPublishRoles(Set<SecurityRole> publishRoles) {
		this.publishRoles = publishRoles;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	
	
	
}
