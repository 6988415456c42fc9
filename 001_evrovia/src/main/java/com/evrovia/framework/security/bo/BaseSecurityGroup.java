/*
 * Maps the shared columns of a security group: a required name, a code and a description. It also
 * holds the roles assigned to the group and the users in it, each in its own join table.
 * SecurityGroup gives these a table and adds dynamic-membership settings.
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
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

@MappedSuperclass
public class BaseSecurityGroup extends GenericEntity {
		
	@Transient
	private static final long serialVersionUID = -5506224578062703398L;
	/**
	 * These three fields are public as well as having accessors, so other code can change them
	 * without going through the setters.
	 */
	@Column(name="NAME", nullable=false)
	public String name;
	
	@Column(name="CODE",length=100)
	public String code;
	
	@Column(name="DESCRIPTION",length=255)
	public String description;
	
	/**
	 * Persist and merge cascade to roles, but removing a group does not remove them, since other
	 * groups may share them. BaseSecurityRole.groups also maps CS_GROUP_ROLE, without mappedBy.
	 */
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE},targetEntity=SecurityRole.class)
	@JoinTable(name="CS_GROUP_ROLE",
			joinColumns={@JoinColumn(name="SECURITY_GROUP_ID")},
			inverseJoinColumns={@JoinColumn(name="SECURITY_ROLE_ID")})
	private Set<SecurityRole> roles = new HashSet<SecurityRole>();
	
	/**
	 * Members recorded in CS_USER_GROUP. Persist and merge cascade to the users, but removing a
	 * group does not remove them. This join table is separate from CS_USER_ROLE, so a user's
	 * direct roles and the roles reached through groups are stored apart.
	 */
	@ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE},targetEntity=SecurityUser.class)
	@JoinTable(name="CS_USER_GROUP",
			joinColumns={@JoinColumn(name="SECURITY_GROUP_ID")},
			inverseJoinColumns={@JoinColumn(name="SECURITY_USER_ID")})
	private Set<SecurityUser> users = new HashSet<SecurityUser>();
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public Set<SecurityUser> getUsers() {
		return users;
	}
	public void setUsers(Set<SecurityUser> securityUsers) {
		this.users = securityUsers;
	}
	public Set<SecurityRole> getRoles() {
		return roles;
	}
	public void setRoles(Set<SecurityRole> securityRoles) {
		this.roles = securityRoles;
	}
}
