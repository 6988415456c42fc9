/*
 * Mapped base for self-referencing tree tables. T is the concrete subclass, so parent and children
 * are typed as that same entity. Each row holds PARENT_ID, and the children set is the inverse
 * side of that column, read from the rows that point here.
 */
package com.evrovia.framework.core.bo;

import com.evrovia.framework.controller.viewobject.GenericTreeVO;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToMany;

/**
 * 树形实体基类：名称、代码、父节点与子节点.
 * The parent, children and tree view are left out of JSON, so a node can be written after its
 * session has closed.
 */
@MappedSuperclass
public abstract class GenericTreeEntity<T extends GenericTreeEntity<T>> extends GenericEntity {

	private static final long serialVersionUID = -3402153318474528816L;

	@Column(name = "NAME", length = 255)
	private String name;

	@Column(name = "CODE", length = 100)
	private String code;

	@ManyToOne
	@JoinColumn(name = "PARENT_ID")
	@JsonIgnore
	private T parent;

	/**
	 * This is the inverse side, so the parent field alone decides PARENT_ID, and adding a node to
	 * this set writes nothing. The set starts empty rather than null.
	 */
	@OneToMany(mappedBy = "parent")
	@JsonIgnore
	private Set<T> children = new HashSet<T>();

	/**
	 * 转换为树形结构的节点
	 */
	@JsonIgnore
	public abstract GenericTreeVO getTarget();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@JsonIgnore
	public T getParent() {
		return parent;
	}

	public void setParent(T parent) {
		this.parent = parent;
	}

	@JsonIgnore
	public Set<T> getChildren() {
		return children;
	}

	public void setChildren(Set<T> children) {
		this.children = children;
	}
}
