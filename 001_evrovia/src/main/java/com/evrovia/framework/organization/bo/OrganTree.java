package com.evrovia.framework.organization.bo;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 组织树
 */
@Entity
@Table(name = "CS_ORGAN_TREE")
public class OrganTree extends BaseOrganTree {
	/**
	* 版本
	*/
	private static final long serialVersionUID = 4775895877021497976L;
}
