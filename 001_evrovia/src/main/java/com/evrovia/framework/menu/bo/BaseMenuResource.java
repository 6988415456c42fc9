/*
 * JPA mapped superclass that holds the columns shared by menu entities, such as the unique code,
 * display order, image references, link path, validity flag and required resource name. Subclasses
 * inherit these mappings, and no table is mapped for this class itself. The inherited Resource
 * accessors are overridden, so the resource type is always the constant MENU and the resource name
 * comes from the mapped column. The parent menu id is kept only in memory.
 */
package com.evrovia.framework.menu.bo;

import com.evrovia.framework.dict.bo.CodeInfo;
import com.evrovia.framework.resource.connector.Resource;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

@MappedSuperclass
public abstract class BaseMenuResource extends Resource implements Serializable {
	@Transient
	private final static long serialVersionUID = 4530051946972623404L;

	@Transient
	public static final String TYPE = "MENU";

	/**
	 * 菜单CODE
	 */
	@Column(name = "CODE", unique = true)
	private String code;
	/**
	 * 菜单描述
	 */
	@Column(name = "DESCRIPTION", length = 255, nullable = true, unique = false)
	private String description;
	/**
	 * 显示顺序
	 */
	@Column(name = "DISP_ORDER", length = 2)
	private int displayOrder;
	/**
	 * 大图
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "BIG_IMAGE")
	private CodeInfo bigImage;
	/**
	 * 小图
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SMALL_IMAGE")
	private CodeInfo smallImage;
	/**
	 * 备份图片1
	 */
	@Column(name = "BACKUP_IMAGE", length = 100, nullable = true, unique = false)
	private String backupImage;
	/**
	 * 备份图片2
	 */
	@Column(name = "BACKUP_IMAGE2", length = 100, nullable = true, unique = false)
	private String backupImage2;
	/**
	 * 链接地址
	 */
	@Column(name = "LINKPATH", length = 100, nullable = true, unique = false)
	private String linkPath;

	/**
	 * 是否有效
	 */
	@Column(name = "VALID")
	private boolean isValid = true;

	/**
	 * 资源名
	 */
	@Column(name = "RESOURCE_NAME", nullable = false)
	private String resourceName;

	/**
	 * 父菜单
	 */
	@Transient
	private String parentMenuId;

	/**
	 * Ignores any stored state and returns the fixed TYPE constant, so every subclass reports
	 * MENU.
	 */
	@Override
	public String getResourceType() {
		return TYPE;
	}

	/**
	 * Backed by the VALID column; a new instance starts as true until setValid changes it.
	 */
	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * bigImage and smallImage are lazy many-to-one references, so reading their properties may
	 * need an open persistence context.
	 */
	public CodeInfo getBigImage() {
		return bigImage;
	}

	public void setBigImage(CodeInfo bigImage) {
		this.bigImage = bigImage;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	/**
	 * displayOrder is a primitive int, so a menu whose order was never set sorts as 0.
	 */
	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public String getLinkPath() {
		return linkPath;
	}

	public void setLinkPath(String linkPath) {
		this.linkPath = linkPath;
	}

	/**
	 * Reads the RESOURCE_NAME column, which is declared non-nullable, so a menu must have it set
	 * before it is persisted.
	 */
	@Override
	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public CodeInfo getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(CodeInfo smallImage) {
		this.smallImage = smallImage;
	}

	public String getBackupImage() {
		return backupImage;
	}

	public void setBackupImage(String backupImage) {
		this.backupImage = backupImage;
	}

	public String getBackupImage2() {
		return backupImage2;
	}

	public void setBackupImage2(String backupImage2) {
		this.backupImage2 = backupImage2;
	}

	/**
	 * parentMenuId is transient: it is not written to the menu's table, so a menu loaded from the
	 * database has null here until a caller sets it.
	 */
	public String getParentMenuId() {
		return parentMenuId;
	}

	public void setParentMenuId(String parentMenuId) {
		this.parentMenuId = parentMenuId;
	}

}
