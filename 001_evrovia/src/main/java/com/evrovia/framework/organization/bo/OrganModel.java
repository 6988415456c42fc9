package com.evrovia.framework.organization.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * This entity binds BaseOrganModel's columns to table CS_ORGAN_MODEL: the place of one node in
 * one organization tree.
 */
@Entity
@Table(name = "CS_ORGAN_MODEL")
public class OrganModel extends BaseOrganModel {

	@Transient
	private static final long serialVersionUID = 6517287462281616042L;

}
