/*
 * Maps the shared columns of a security role: a unique required name, a one-letter type, a
 * description and an optional parent role. It links the role to users, groups and three separate
 * sets of ACL permissions, each through its own join table. BaseSecurityGroup or BaseACLPermission
 * maps every one of these join tables except CS_USER_ROLE from its own side, with the columns
 * swapped and no mappedBy. A link added on only one side is written by that side alone, and the
 * other side's loaded set does not show it until it is reloaded.
 */
package com.evrovia.framework.security.bo;

import com.evrovia.framework.core.bo.GenericEntity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

@MappedSuperclass
public class BaseSecurityRole extends GenericEntity{
	

	@Transient
	private static final long serialVersionUID = 6346766467194652614L;
	
	@Column(name="NAME",unique=true, nullable=false,length=100)
	private String name;
	
	/**
	 * Holds DEFAULT_ROLE ("D") or SPECIAL_ROLE ("S"), and new roles start as DEFAULT_ROLE. The
	 * column is one character wide and not null, so a longer or null value set through setType
	 * fails when saved.
	 */
	@Column(name="TYPE",nullable=false,length=1)
	private String type=DEFAULT_ROLE;
	
	@Column(name="DESCRIPTION")
	private String description;
	
	/**
	 * Persist and merge cascade to the parent role, so saving a role whose parent is new also
	 * saves that parent.
	 */
	@ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE})
	@JoinColumn(name="PARENT_ROLE_ID")
	private SecurityRole parentRole;
	
	/**
	 * The same rows as BaseACLPermission.roles, read from the role side, with joinColumns and
	 * inverseJoinColumns swapped.
	 */
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE},targetEntity=ACLPermission.class)
	@JoinTable(name="CS_ACC_PERMISSION",
			joinColumns={@JoinColumn(name="SECURITY_ROLE_ID")},
			inverseJoinColumns={@JoinColumn(name="ACL_PERMISSION_ID")})
	private Set<ACLPermission> aclPermissions=new HashSet<ACLPermission>();
	
	/**
	 * Mirrors BaseACLPermission.revokeRoles over CS_REV_PERMISSION.
	 */
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE},targetEntity=ACLPermission.class)
	@JoinTable(name="CS_REV_PERMISSION",
			joinColumns={@JoinColumn(name="SECURITY_ROLE_ID")},
			inverseJoinColumns={@JoinColumn(name="ACL_PERMISSION_ID")})
	private Set<ACLPermission> revokeAclPermissions= new HashSet<ACLPermission>();
	
	/**
	 * Mirrors BaseACLPermission.publishRoles over CS_PUB_PERMISSION.
	 */
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE},targetEntity=ACLPermission.class)
	@JoinTable(name="CS_PUB_PERMISSION",
			joinColumns={@JoinColumn(name="SECURITY_ROLE_ID")},
			inverseJoinColumns={@JoinColumn(name="ACL_PERMISSION_ID")})
	private Set<ACLPermission> publishAclPermissions= new HashSet<ACLPermission>();
	
	/**
	 * Users who hold this role directly, through CS_USER_ROLE. Removing a role leaves its users in
	 * place.
	 */
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE},targetEntity=SecurityUser.class)
	@JoinTable(name="CS_USER_ROLE",
			joinColumns={@JoinColumn(name="SECURITY_ROLE_ID")},
			inverseJoinColumns={@JoinColumn(name="SECURITY_USER_ID")})
	private Set<SecurityUser> users = new HashSet<SecurityUser>();
	
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE},targetEntity=SecurityGroup.class)
	@JoinTable(name="CS_GROUP_ROLE",
			joinColumns={@JoinColumn(name="SECURITY_ROLE_ID")},
			inverseJoinColumns={@JoinColumn(name="SECURITY_GROUP_ID")})
	private Set<SecurityGroup> groups = new HashSet<SecurityGroup>();
	
	
	/**
	 * The type field uses this constant although it is declared after that field. This works
	 * because static final constants are set before any instance field is initialised.
	 */
	@Transient
	public static final String DEFAULT_ROLE="D";
	
	@Transient
	public static final String SPECIAL_ROLE="S";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public SecurityRole getParentRole() {
		return parentRole;
	}

	public void setParentRole(SecurityRole parentRole) {
		this.parentRole = parentRole;
	}
	

	public Set<SecurityUser> getUsers() {
		return users;
	}

	public void setUsers(Set<SecurityUser> users) {
		this.users = users;
	}

	public Set<SecurityGroup> getGroups() {
		return groups;
	}

	public void setGroups(Set<SecurityGroup> groups) {
		this.groups = groups;
	}

	public Set<ACLPermission> getAclPermissions() {
		return aclPermissions;
	}

	public void setAclPermissions(Set<ACLPermission> aclPermissions) {
		this.aclPermissions = aclPermissions;
	}

	public Set<ACLPermission> getRevokeAclPermissions() {
		return revokeAclPermissions;
	}

	public void setRevokeAclPermissions(Set<ACLPermission> revokeAclPermissions) {
		this.revokeAclPermissions = revokeAclPermissions;
	}

	public Set<ACLPermission> getPublishAclPermissions() {
		return publishAclPermissions;
	}

	public void setPublishAclPermissions(Set<ACLPermission> publishAclPermissions) {
		this.publishAclPermissions = publishAclPermissions;
	}
	
	
	
}
