/*
 * Concrete entity that stores organization relation types in CS_ORGAN_RELATION_TYPE, with no
 * columns beyond those inherited.
 */
package com.evrovia.framework.organization.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="CS_ORGAN_RELATION_TYPE")
public class OrganRelationType extends BaseOrganRelationType {

	@Transient
	private static final long serialVersionUID = -8184719948485824413L;

}
