/*
 * Maps a rule row that pairs two node types, one in SUPERIOR_NODE_ID and one in
 * SUBORDINATE_NODE_ID, under one tree type; nothing here checks any tree against it.
 */
package com.evrovia.framework.organization.bo;

import com.evrovia.framework.core.bo.Removable;

import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 组织树规则
 */
@MappedSuperclass
public class BaseOrganRule extends AbstractBO implements Removable {

	@Transient
	private static final long serialVersionUID = -4804087889710978748L;
	/**
	 * This link is the owning side of the tree type's rule set, so adding a rule to that set alone
	 * stores nothing until this field is set.
	 */
	@ManyToOne
	@JoinColumn(name="ORGAN_TREE_TYPE_ID")
	private OrganTreeType organTreeType; 
	@ManyToOne
	@JoinColumn(name="SUPERIOR_NODE_ID")
	private OrganNodeType superiorNodeType;
	@ManyToOne
	@JoinColumn(name="SUBORDINATE_NODE_ID")
	private OrganNodeType subordinateNodeType;
	public BaseOrganRule() {
		super();
	}
	public OrganTreeType getOrganTreeType() {
		return organTreeType;
	}
	public void setOrganTreeType(OrganTreeType organTreeType) {
		this.organTreeType = organTreeType;
	}
	public OrganNodeType getSuperiorNodeType() {
		return superiorNodeType;
	}
	public void setSuperiorNodeType(OrganNodeType superiorNodeType) {
		this.superiorNodeType = superiorNodeType;
	}
	public OrganNodeType getSubordinateNodeType() {
		return subordinateNodeType;
	}
	public void setSubordinateNodeType(OrganNodeType subordinateNodeType) {
		this.subordinateNodeType = subordinateNodeType;
	}
	
}
