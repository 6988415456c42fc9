package com.evrovia.framework.organization.vo;

import java.io.Serializable;

/**
 * 组织架构关系视图
 */
public class OrganRelationVO implements Serializable {

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -1788668555984001676L;
	
	/**
	 * 标识
	 */
	private String id;

	/**
	 * 组织结构节点标识
	 */
	private String organNodeId;

	/**
	 * 组织结构节点名称
	 */
	private String organNodeName;

	/**
	 * 组织结构节点全称
	 */
	private String organNodeAllName;

	/**
	 * 组织结构关系类型标识
	 */
	private String organRelationTypeId;

	/**
	 * 组织结构关系类型编码
	 */
	private String organRelationTypeCode;

	/**
	 * 组织结构关系类型名称
	 */
	private String organRelationTypeName;

	/**
	 * 关系说明
	 */
	private String description;

	/**
	 * 获取 标识 标识
	 * @return 标识
	 */
	public String getId() {
		// With a fixed serialVersionUID, instances serialized before a field was added still load,
		// with the new field null; changing a field to an incompatible type makes deserialization
		// fail.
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
	 * 获取 组织结构节点标识 组织结构节点标识
	 * @return 组织结构节点标识
	 */
	public String getOrganNodeId() {
		// The node id, name and full name are separate copies. Setting one never updates the
		// others, so fill all three from the same node.
		return organNodeId;
	}

	/**
	 * 设置 组织结构节点标识 组织结构节点标识
	 * @param organNodeId 组织结构节点标识
	 */
	public void setOrganNodeId(String organNodeId) {
		this.organNodeId = organNodeId;
	}

	/**
	 * 获取 组织结构节点名称 组织结构节点名称
	 * @return 组织结构节点名称
	 */
	public String getOrganNodeName() {
		return organNodeName;
	}

	/**
	 * 设置 组织结构节点名称 组织结构节点名称
	 * @param organNodeName 组织结构节点名称
	 */
	public void setOrganNodeName(String organNodeName) {
		this.organNodeName = organNodeName;
	}

	/**
	 * 获取 组织结构节点全称 组织结构节点全称
	 * @return 组织结构节点全称
	 */
	public String getOrganNodeAllName() {
		return organNodeAllName;
	}

	/**
	 * 设置 组织结构节点全称 组织结构节点全称
	 * @param organNodeAllName 组织结构节点全称
	 */
	public void setOrganNodeAllName(String organNodeAllName) {
		this.organNodeAllName = organNodeAllName;
	}

	/**
	 * 获取 组织结构关系类型标识 组织结构关系类型标识
	 * @return 组织结构关系类型标识
	 */
	public String getOrganRelationTypeId() {
		// The relation type id, code and name are likewise independent fields with no cross-check.
		// Keep them describing the same relation type.
		return organRelationTypeId;
	}

	/**
	 * 设置 组织结构关系类型标识 组织结构关系类型标识
	 * @param organRelationTypeId 组织结构关系类型标识
	 */
	public void setOrganRelationTypeId(String organRelationTypeId) {
		this.organRelationTypeId = organRelationTypeId;
	}

	/**
	 * 获取 组织结构关系类型编码 组织结构关系类型编码
	 * @return 组织结构关系类型编码
	 */
	public String getOrganRelationTypeCode() {
		return organRelationTypeCode;
	}

	/**
	 * 设置 组织结构关系类型编码 组织结构关系类型编码
	 * @param organRelationTypeCode 组织结构关系类型编码
	 */
	public void setOrganRelationTypeCode(String organRelationTypeCode) {
		this.organRelationTypeCode = organRelationTypeCode;
	}

	/**
	 * 获取 组织结构关系类型名称 组织结构关系类型名称
	 * @return 组织结构关系类型名称
	 */
	public String getOrganRelationTypeName() {
		return organRelationTypeName;
	}

	/**
	 * 设置 组织结构关系类型名称 组织结构关系类型名称
	 * @param organRelationTypeName 组织结构关系类型名称
	 */
	public void setOrganRelationTypeName(String organRelationTypeName) {
		this.organRelationTypeName = organRelationTypeName;
	}

	/**
	 * 获取 关系说明 关系说明
	 * @return 关系说明
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 设置 关系说明 关系说明
	 * @param description 关系说明
	 */
	public void setDescription(String description) {
		this.description = description;
	}



}
