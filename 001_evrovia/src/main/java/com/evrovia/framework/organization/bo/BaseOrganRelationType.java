/*
 * Gives an organization relation type its persistent base, adding no columns of its own, and marks
 * it Removable.
 */
package com.evrovia.framework.organization.bo;

import com.evrovia.framework.core.bo.Removable;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 组织单元关系类型
 */
@MappedSuperclass
public class BaseOrganRelationType extends AbstractBO implements Removable {

	@Transient
	private static final long serialVersionUID = 4338709094206241892L;
	public BaseOrganRelationType() {
		super();
	}
}
