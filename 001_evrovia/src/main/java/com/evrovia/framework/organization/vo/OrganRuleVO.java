package com.evrovia.framework.organization.vo;

import java.io.Serializable;

/**
 * 组织架构规则视图
 */
public class OrganRuleVO implements Serializable {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -2057858645676311629L;

	/**
	 * 标识
	 */
	private String id;

	/**
	 * 编码
	 */
	private String code;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 组织架构树类型标识
	 */
	private String treeTypeId;

	/**
	 * 组织架构树类型编码
	 */
	private String treeTypeCode;

	/**
	 * 组织架构树类型名称
	 */
	private String treeTypeName;

	/**
	 * 上级元素类型标识
	 */
	private String superiorNodeTypeId;

	/**
	 * 上级元素类型编码
	 */
	private String superiorNodeTypeCode;

	/**
	 * 上级元素类型名称
	 */
	private String superiorNodeTypeName;

	/**
	 * 下级元素类型标识
	 */
	private String subordinateNodeTypeId;

	/**
	 * 下级元素类型编码
	 */
	private String subordinateNodeTypeCode;

	/**
	 * 下级元素类型名称
	 */
	private String subordinateNodeTypeName;

	/**
	 * 规则说明
	 */
	private String description;

	/**
	 * 获取 标识 标识
	 * @return 标识
	 */
	public String getId() {
		// The fixed serialVersionUID lets instances serialized before a field was added still
		// load, with that field null.
		return id;
	}

	/**
	 * 设置 标识 标识
	 * @param id 标识
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 获取 编码 编码
	 * @return 编码
	 */
	public String getCode() {
		// Code and id are independent, and nothing in this class requires either to be unique or
		// non-null.
		return code;
	}

	/**
	 * 设置 编码 编码
	 * @param code 编码
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 获取 名称 名称
	 * @return 名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置 名称 名称
	 * @param name 名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获取 组织架构树类型标识 组织架构树类型标识
	 * @return 组织架构树类型标识
	 */
	public String getTreeTypeId() {
		// Tree type id, code and name are separate copies with no link between them. Each setter
		// changes only its own field, so set all three from one tree type.
		return treeTypeId;
	}

	/**
	 * 设置 组织架构树类型标识 组织架构树类型标识
	 * @param treeTypeId 组织架构树类型标识
	 */
	public void setTreeTypeId(String treeTypeId) {
		this.treeTypeId = treeTypeId;
	}

	/**
	 * 获取 组织架构树类型编码 组织架构树类型编码
	 * @return 组织架构树类型编码
	 */
	public String getTreeTypeCode() {
		return treeTypeCode;
	}

	/**
	 * 设置 组织架构树类型编码 组织架构树类型编码
	 * @param treeTypeCode 组织架构树类型编码
	 */
	public void setTreeTypeCode(String treeTypeCode) {
		this.treeTypeCode = treeTypeCode;
	}

	/**
	 * 获取 组织架构树类型名称 组织架构树类型名称
	 * @return 组织架构树类型名称
	 */
	public String getTreeTypeName() {
		return treeTypeName;
	}

	/**
	 * 设置 组织架构树类型名称 组织架构树类型名称
	 * @param treeTypeName 组织架构树类型名称
	 */
	public void setTreeTypeName(String treeTypeName) {
		this.treeTypeName = treeTypeName;
	}

	/**
	 * 获取 上级元素类型标识 上级元素类型标识
	 * @return 上级元素类型标识
	 */
	public String getSuperiorNodeTypeId() {
		// The superior node type id, code and name follow the same rule and must be filled
		// together to describe one type.
		return superiorNodeTypeId;
	}

	/**
	 * 设置 上级元素类型标识 上级元素类型标识
	 * @param superiorNodeTypeId 上级元素类型标识
	 */
	public void setSuperiorNodeTypeId(String superiorNodeTypeId) {
		this.superiorNodeTypeId = superiorNodeTypeId;
	}

	/**
	 * 获取 上级元素类型编码 上级元素类型编码
	 * @return 上级元素类型编码
	 */
	public String getSuperiorNodeTypeCode() {
		return superiorNodeTypeCode;
	}

	/**
	 * 设置 上级元素类型编码 上级元素类型编码
	 * @param superiorNodeTypeCode 上级元素类型编码
	 */
	public void setSuperiorNodeTypeCode(String superiorNodeTypeCode) {
		this.superiorNodeTypeCode = superiorNodeTypeCode;
	}

	/**
	 * 获取 上级元素类型名称 上级元素类型名称
	 * @return 上级元素类型名称
	 */
	public String getSuperiorNodeTypeName() {
		return superiorNodeTypeName;
	}

	/**
	 * 设置 上级元素类型名称 上级元素类型名称
	 * @param superiorNodeTypeName 上级元素类型名称
	 */
	public void setSuperiorNodeTypeName(String superiorNodeTypeName) {
		this.superiorNodeTypeName = superiorNodeTypeName;
	}

	/**
	 * 获取 下级元素类型标识 下级元素类型标识
	 * @return 下级元素类型标识
	 */
	public String getSubordinateNodeTypeId() {
		// The subordinate node type fields are likewise unchecked. Nothing here stops superior and
		// subordinate from naming the same type, or forces them to differ.
		return subordinateNodeTypeId;
	}

	/**
	 * 设置 下级元素类型标识 下级元素类型标识
	 * @param subordinateNodeTypeId 下级元素类型标识
	 */
	public void setSubordinateNodeTypeId(String subordinateNodeTypeId) {
		this.subordinateNodeTypeId = subordinateNodeTypeId;
	}

	/**
	 * 获取 下级元素类型编码 下级元素类型编码
	 * @return 下级元素类型编码
	 */
	public String getSubordinateNodeTypeCode() {
		return subordinateNodeTypeCode;
	}

	/**
	 * 设置 下级元素类型编码 下级元素类型编码
	 * @param subordinateNodeTypeCode 下级元素类型编码
	 */
	public void setSubordinateNodeTypeCode(String subordinateNodeTypeCode) {
		this.subordinateNodeTypeCode = subordinateNodeTypeCode;
	}

	/**
	 * 获取 下级元素类型名称 下级元素类型名称
	 * @return 下级元素类型名称
	 */
	public String getSubordinateNodeTypeName() {
		return subordinateNodeTypeName;
	}

	/**
	 * 设置 下级元素类型名称 下级元素类型名称
	 * @param subordinateNodeTypeName 下级元素类型名称
	 */
	public void setSubordinateNodeTypeName(String subordinateNodeTypeName) {
		this.subordinateNodeTypeName = subordinateNodeTypeName;
	}

	/**
	 * 获取 规则说明 规则说明
	 * @return 规则说明
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 设置 规则说明 规则说明
	 * @param description 规则说明
	 */
	public void setDescription(String description) {
		this.description = description;
	}


}
