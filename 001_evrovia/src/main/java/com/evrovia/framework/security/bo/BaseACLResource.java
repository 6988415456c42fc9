/*
 * Maps the shared columns of an ACL resource: a required native resource id, a name and
 * description, an optional parent resource that forms a tree, the resource type, and the
 * permissions that point at this resource. ACLResource gives these columns a table.
 */
package com.evrovia.framework.security.bo;

import com.evrovia.framework.core.bo.GenericEntity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

@MappedSuperclass
public class BaseACLResource extends GenericEntity {

	@Transient
	private static final long serialVersionUID = 7788865286701049960L;

	@Column(name="NAME")
	private String name;
	/**
	 * Marked not null at the database level, so a resource saved with a null nativeResourceId
	 * fails on insert.
	 */
	@Column(name="NATIVE_RESOURCE_ID", nullable=false)
	private String nativeResourceId;
	@Column(name="DESCRIPTION")
	private String description;
	/**
	 * No cascade is set here. The parent must already be persistent, or be saved on its own,
	 * before this resource is flushed.
	 */
	@ManyToOne
	@JoinColumn(name="PARENT_ACL_RES_ID")
	private ACLResource parentAclResource;
	@ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE})
	@JoinColumn(name="ACL_RES_TYPE_ID")
	private ACLResourceType aclResourceType;
	/**
	 * Inverse side of ACLPermission's aclResource. Adding a permission to this set alone does not
	 * fill ACL_RESOURCE_ID, so the permission's resource must be set as well. CascadeType.ALL
	 * removes these permissions when the resource is removed.
	 */
	@OneToMany(cascade=CascadeType.ALL,targetEntity=ACLPermission.class,mappedBy="aclResource")
	private Set<ACLPermission> aclPermission = new HashSet<ACLPermission>();

	
	public ACLResourceType getAclResourceType() {
		return aclResourceType;
	}

	public void setAclResourceType(ACLResourceType aclResourceType) {
		this.aclResourceType = aclResourceType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ACLResource getParentAclResource() {
		return parentAclResource;
	}

	public void setParentAclResource(ACLResource parentAclResource) {
		this.parentAclResource = parentAclResource;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNativeResourceId() {
		return nativeResourceId;
	}

	public void setNativeResourceId(String nativeResourceId) {
		this.nativeResourceId = nativeResourceId;
	}

	public Set<ACLPermission> getAclPermission() {
		return aclPermission;
	}

	public void setAclPermission(Set<ACLPermission> aclPermission) {
		this.aclPermission = aclPermission;
	}

}
