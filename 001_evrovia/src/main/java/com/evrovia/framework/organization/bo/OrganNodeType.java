/*
 * Concrete entity that stores the BaseOrganNodeType image and flag columns in CS_ORGAN_NODE_TYPE.
 */
package com.evrovia.framework.organization.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 组织单元类型.
 */
@Entity
@Table(name = "CS_ORGAN_NODE_TYPE")
public class OrganNodeType extends BaseOrganNodeType {
	@Transient
	private static final long serialVersionUID = 4483697222423812919L;

}
