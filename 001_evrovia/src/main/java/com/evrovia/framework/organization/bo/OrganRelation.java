/*
 * Concrete entity that stores the BaseOrganRelation columns in CS_ORGAN_RELATION and adds nothing
 * of its own.
 */
package com.evrovia.framework.organization.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="CS_ORGAN_RELATION")
public class OrganRelation extends BaseOrganRelation {

	@Transient
	private static final long serialVersionUID = -8794742882527297637L;

}
