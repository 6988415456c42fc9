/*
 * Plain tree node handed to views. GenericTreeEntity.getTarget returns one per entity, and
 * parentId links a node to its parent's id, with null at a root.
 */
package com.evrovia.framework.controller.viewobject;

import com.evrovia.framework.core.model.vo.ValueObject;

/**
 * 树形结构的节点：编号、名称与上级节点编号（根节点为null）
 */
public class GenericTreeVO implements ValueObject {

	private static final long serialVersionUID = 4125187092373478152L;

	private String id;

	private String name;

	private String parentId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
