/*
 * Maps one link between a child node and a parent node, with a relation type, a name, a
 * description and a creation date. All three links are many-to-one foreign keys left at the JPA
 * default of eager fetching, so loading a relation also loads both nodes and its type.
 */
package com.evrovia.framework.organization.bo;

import com.evrovia.framework.core.bo.GenericEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * 组织单元关系，根据关系类型来判断可否有上下级关系，相关级别关系
 */
@MappedSuperclass
public class BaseOrganRelation extends GenericEntity{
	@Transient
	private static final long serialVersionUID = 7788462116300317373L;
	
	/**
	 * NAME is declared not null, so persisting a relation without a name fails.
	 */
	@Column(name="NAME",nullable=false)
	public String name;
	@ManyToOne
	@JoinColumn(name = "CHILD_NODE_ID")
	public OrganNode childNode;
	@ManyToOne
	@JoinColumn(name = "PARENT_NODE_ID")
	public OrganNode parentNode;
	@ManyToOne
	@JoinColumn(name="ORGAN_REALTION_TYPE_ID")
	public OrganRelationType organRelationType;
	@Temporal(TemporalType.DATE)
	@Column(name="CREATE_TIME")
	public Date createTime;
	@Column(name="DESCRIPTION")
	public String description;

	public OrganNode getChildNode() {
		return childNode;
	}

	public void setChildNode(OrganNode childNode) {
		this.childNode = childNode;
	}

	/**
	 * These accessors override the inherited ones to use this class's own createTime, mapped with
	 * DATE precision, so the time of day is dropped when stored.
	 */
	@Override
	public Date getCreateTime() {
		return createTime;
	}

	@Override
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public OrganRelationType getOrganRelationType() {
		return organRelationType;
	}

	public void setOrganRelationType(OrganRelationType organRelationType) {
		this.organRelationType = organRelationType;
	}

	public OrganNode getParentNode() {
		return parentNode;
	}

	public void setParentNode(OrganNode parentNode) {
		this.parentNode = parentNode;
	}

}
