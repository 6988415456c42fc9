/*
 * Maps the shared columns of an ACL resource type: a required name, a code, a class name, a
 * catalog kind and an inheritance mode stored as ints, the owning AppNode, and the operations and
 * resources that reference the type. ACLResourceType gives these columns a table. The three
 * associations carry @JsonIgnore, so Jackson skips them when it serializes a type.
 */
package com.evrovia.framework.security.bo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.evrovia.framework.core.bo.GenericEntity;
import com.evrovia.framework.resource.bo.AppNode;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

@MappedSuperclass
public class BaseACLResourceType extends GenericEntity {
	@Transient
	private static final long serialVersionUID = 182141236763325781L;


	/**
	 * The allowed values for catalog. New instances start at GENERAL_RESOURCE (1), and nothing
	 * here checks that a stored int falls within 1 to 3.
	 */
	@Transient
	public static final int GENERAL_RESOURCE=1;
	@Transient
	public static final int DYNAMIC_RESOURCE=2;
	@Transient
	public static final int CUSTOM_RESOURCE=3;

	@Column(name="NAME", nullable=false, length=100)
	private String name;
	@Column(name="DESCRIPTION")
	private String description;
	@Column(name="CLASS_NAME", length=100)
	private String className;
	@Column(name="CODE", length=100)
	private String code;
	@Column(name="CATALOG")
	private int catalog =GENERAL_RESOURCE;
	
	@ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE})
	@JoinColumn(name="WEBAPP_NODE_ID")
	@JsonIgnore
	private AppNode appNode;
	
	/**
	 * Inverse side of ACLOperation's aclResourceType, and CascadeType.ALL deletes the operations
	 * together with the type. Unlike the sets in the other base classes, this one starts null on a
	 * new instance, so check for null before adding to it.
	 */
	@OneToMany(cascade=CascadeType.ALL,targetEntity=ACLOperation.class,mappedBy="aclResourceType")
	@JsonIgnore
	private Set<ACLOperation> aclOperations;
	
	/**
	 * Same pattern for resources. Removing a type cascades to its resources, and from each
	 * resource through BaseACLResource.aclPermission to that resource's permissions.
	 */
	@OneToMany(cascade=CascadeType.ALL,targetEntity=ACLResource.class,mappedBy="aclResourceType")
	@JsonIgnore
	private Set<ACLResource> aclResources;

	/**
	 * The allowed values for inheritType, stored as a raw int. New instances default to
	 * INHERIT_NONE (0).
	 */
	@Transient
	public static final int INHERIT_UP=1;
	@Transient
	public static final int INHERIT_DOWN=2;
	@Transient
	public static final int INHERIT_NONE=0;
	@Column(name="INHERITTYPE")
	private int inheritType=INHERIT_NONE;


	public AppNode getAppNode() {
		return appNode;
	}

	public void setAppNode(AppNode appNode) {
		this.appNode = appNode;
	}

	public int getCatalog() {
		return catalog;
	}

	public void setCatalog(int catalog) {
		this.catalog = catalog;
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


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Set<ACLOperation> getAclOperations() {
		return aclOperations;
	}

	public void setAclOperations(Set<ACLOperation> aclOperation) {
		this.aclOperations = aclOperation;
	}

	public Set<ACLResource> getAclResources() {
		return aclResources;
	}

	public void setAclResources(Set<ACLResource> aclResources) {
		this.aclResources = aclResources;
	}

	public int getInheritType() {
		return inheritType;
	}

	public void setInheritType(int inheritType) {
		this.inheritType = inheritType;
	}



}
