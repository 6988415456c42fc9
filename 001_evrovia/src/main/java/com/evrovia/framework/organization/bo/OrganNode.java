/*
 * Concrete node entity in CS_ORGAN_NODE that adds two OrganModel collections to the BaseOrganNode
 * columns.
 */
package com.evrovia.framework.organization.bo;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CS_ORGAN_NODE")
public class OrganNode extends BaseOrganNode implements Comparable<OrganNode> {

	@Transient
	private static final long serialVersionUID = 6676135795128102253L;
	/**
	 * Both sets are inverse sides: organModels holds the models whose parentNode is this node, and
	 * parentOrganModels holds those whose organNode is this node. Adding to either set writes
	 * nothing; the foreign key comes from the field on OrganModel.
	 */
	@OneToMany(targetEntity = OrganModel.class, mappedBy = "parentNode")
    private Set<OrganModel> organModels = new HashSet<OrganModel>();
    @OneToMany(targetEntity = OrganModel.class, mappedBy = "organNode")
    private Set<OrganModel> parentOrganModels = new HashSet<OrganModel>();
    public OrganNode(){
 	   super();
    }
    public Set<OrganModel> getOrganModels() {
        return organModels;
    }

    public void setOrganModels(Set<OrganModel> organModels) {
        this.organModels = organModels;
    }

    public Set<OrganModel> getParentOrganModels() {
        return parentOrganModels;
    }

    public void setParentOrganModels(Set<OrganModel> parentOrganModels) {
        this.parentOrganModels = parentOrganModels;
    }

    @Override
    public int compareTo(OrganNode o) {
        return 0;
    }
}
