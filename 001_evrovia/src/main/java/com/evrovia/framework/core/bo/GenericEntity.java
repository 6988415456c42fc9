package com.evrovia.framework.core.bo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;

/**
 * 实体基类：主键、审计字段与删除标志.
 * The id is generated on save, so a blank id marks an instance that was never saved. REMOVED is
 * stored as Y/N, as the plain SQL of the organization DAOs reads it.
 */
@MappedSuperclass
public abstract class GenericEntity implements Serializable {

	private static final long serialVersionUID = 2706514255434720853L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(name = "ID", length = 32)
	private String id;

	@Column(name = "CREATER", length = 100)
	private String creater;

	/**
	 * Mapped through its accessors, which subclasses may override to keep the value elsewhere.
	 */
	@Transient
	private Date createTime;

	@Column(name = "OPERATOR", length = 100)
	private String lastOperator;

	@Column(name = "OPERATED_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastOperateTime;

	@Type(type = "yes_no")
	@Column(name = "REMOVED", nullable = false, length = 1)
	private Boolean removed = false;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	@Access(AccessType.PROPERTY)
	@Column(name = "CREATED_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getLastOperator() {
		return lastOperator;
	}

	public void setLastOperator(String lastOperator) {
		this.lastOperator = lastOperator;
	}

	public Date getLastOperateTime() {
		return lastOperateTime;
	}

	public void setLastOperateTime(Date lastOperateTime) {
		this.lastOperateTime = lastOperateTime;
	}

	public Boolean isEntityRemoved() {
		return removed;
	}

	public void setRemoved(Boolean removed) {
		this.removed = removed;
	}
}
