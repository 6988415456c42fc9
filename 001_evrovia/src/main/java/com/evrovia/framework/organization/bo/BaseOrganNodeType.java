/*
 * Maps a node type's display image and four yes/no flags. Each flag is stored as an Integer column
 * holding YES (1) or NO (0) and defaults to NO on a new object, and the is... methods turn each
 * flag into a boolean for callers.
 */
package com.evrovia.framework.organization.bo;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 组织单元类型.
 */
@MappedSuperclass
public class BaseOrganNodeType extends AbstractBO {
	@Transient
	private static final long serialVersionUID = -216790105218417117L;
	
	/**
	 * 标志取值：1为是，0为否
	 */
	@Transient
	public static final int YES=1;
	@Transient
	public static final int NO=0;
	/**
     * 关联的组织展示树的模型图标
     */
	@Column(name="IMAGE",length=50)
	public String image;

	/**
     * 能否作为一级展示的模型
     */
	@Column(name = "IS_TOP", length = 1)
	public Integer top = NO ;

	/**
     * 能否向下关联
     */
	@Column(name = "DOWN", length = 1)
	public Integer down = NO ;
	
	/**
     * 人员
     */
	@Column(name="PEOPLE", length=1)
	public Integer people = NO ;
	/**
	 * 是否以组织和组织层级构成的关系
	 */
	@Column(name="IS_RELATION", length=1)
	public Integer relation=NO;
	
	public Integer getDown() {
		return down;
	}

	public void setDown(Integer down) {
		this.down = down;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public Integer getPeople() {
		return people;
	}

	public void setPeople(Integer people) {
		this.people = people;
	}

	public Integer getTop() {
		return top;
	}

	public void setTop(Integer top) {
		this.top = top;
	}
	
	/**
	 * Only the exact value 1 reads true; any other number, such as 2, reads false, and a null flag
	 * from setTop(null) or a NULL column throws NullPointerException on intValue.
	 */
	@Transient
	public boolean isEntityTop() {
		return top.intValue()==YES?true:false;
	}
	@Transient
	public boolean isDownAble(){
		return down.intValue()==YES?true:false;
	}
	@Transient
	public boolean isPeopleAble(){
		return people.intValue()==YES?true:false;
	}

	public Integer getRelation() {
		return relation;
	}

	public void setRelation(Integer relation) {
		this.relation = relation;
	}
	/**
	 * The same test as the other flag checks, applied to relation, with the same null behaviour.
	 */
	@Transient
	public boolean isRelationAble(){
		return relation.intValue()==YES?true:false;
	}
}
