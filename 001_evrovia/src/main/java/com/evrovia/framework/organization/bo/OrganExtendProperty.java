/*
 * Stores extra properties for an organization node in CS_ORGAN_EXTEND_PROPERTY, using the
 * BaseExtendProperty columns plus a lazy one-to-one link whose ORGAN_NODE_ID column this row owns;
 * OrganNode holds no field pointing back.
 */
package com.evrovia.framework.organization.bo;

import com.evrovia.framework.core.extendproperty.bo.BaseExtendProperty;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="CS_ORGAN_EXTEND_PROPERTY")
public class OrganExtendProperty extends BaseExtendProperty{

	@Transient
	private static final long serialVersionUID = 4385327047707592119L;
	
	/**
	 * 组织节点
	 */
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="ORGAN_NODE_ID")
	private OrganNode organNode;

	public OrganNode getOrganNode() {
		return organNode;
	}

	public void setOrganNode(OrganNode organNode) {
		this.organNode = organNode;
	}
	
}
