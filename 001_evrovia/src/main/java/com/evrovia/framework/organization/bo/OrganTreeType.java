/*
 * Concrete entity that stores tree types in CS_ORGAN_TREE_TYPE; its rule set comes from
 * BaseOrganTreeType.
 */
package com.evrovia.framework.organization.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 组织展示结构类型
 */
@Entity
@Table(name = "CS_ORGAN_TREE_TYPE")
public class OrganTreeType extends BaseOrganTreeType {
	@Transient
	private static final long serialVersionUID = 212341590332342419L;

}
