/*
 * Maps a tree type together with its rule set, the inverse side of each OrganRule's organTreeType
 * link.
 */
package com.evrovia.framework.organization.bo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.evrovia.framework.core.bo.Removable;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

/**
 * 组织展示结构类型
 */
@MappedSuperclass
public class BaseOrganTreeType extends AbstractBO implements Removable {

	@Transient
	private static final long serialVersionUID = -3686004052616827643L;
	@OneToMany(cascade = CascadeType.ALL, targetEntity = OrganRule.class, mappedBy = "organTreeType")
	@JsonIgnore
	private Set<OrganRule> organRule = new HashSet<OrganRule>();

	public BaseOrganTreeType() {
		super();
	}

	public Set<OrganRule> getOrganRule() {
		return organRule;
	}

	public void setOrganRule(Set<OrganRule> organRule) {
		this.organRule = organRule;
	}
}
