/*
 * Concrete entity that stores the BaseOrganRule pairing of a tree type and two node types in
 * CS_ORGAN_RULE.
 */
package com.evrovia.framework.organization.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 组织树规则
 */
@Entity
@Table(name="CS_ORGAN_RULE")
public class OrganRule extends BaseOrganRule{

	@Transient
	private static final long serialVersionUID = -8738293045848369517L;
	public OrganRule() {
		super();
	}
	
}
