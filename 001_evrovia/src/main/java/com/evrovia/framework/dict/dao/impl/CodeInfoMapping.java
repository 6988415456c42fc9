/*
 * Bean filled from the JSON stored in CF_CODE_TYPE.EXTERNAL_MAPPING, naming the table and columns
 * that hold the codes of an external dictionary. It has only a no-arg constructor, getters and
 * setters, which is what a JSON binder needs, and it checks nothing.
 */
package com.evrovia.framework.dict.dao.impl;

/**
 * 外部表字典的映射（CF_CODE_TYPE.EXTERNAL_MAPPING中的JSON）：表名、各列名与上级关系。
 * parentType 0: no parent; 1: parent linked by id (parentIdColumn); 2: parent linked by code
 * (parentCodeColumn).
 */
public class CodeInfoMapping {

	/**
	 * Table and column names are kept as raw strings, with no checks here.
	 */
	private String tableName;

	private String idColumn;

	private String codeColumn;

	private String nameColumn;

	private String descriptionColumn;

	/**
	 * Because this is an int, a mapping JSON without parentType reads as 0, meaning no parent.
	 */
	private int parentType;

	private String parentIdColumn;

	private String parentCodeColumn;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getIdColumn() {
		return idColumn;
	}

	public void setIdColumn(String idColumn) {
		this.idColumn = idColumn;
	}

	public String getCodeColumn() {
		return codeColumn;
	}

	public void setCodeColumn(String codeColumn) {
		this.codeColumn = codeColumn;
	}

	public String getNameColumn() {
		return nameColumn;
	}

	public void setNameColumn(String nameColumn) {
		this.nameColumn = nameColumn;
	}

	public String getDescriptionColumn() {
		return descriptionColumn;
	}

	public void setDescriptionColumn(String descriptionColumn) {
		this.descriptionColumn = descriptionColumn;
	}

	public int getParentType() {
		return parentType;
	}

	public void setParentType(int parentType) {
		this.parentType = parentType;
	}

	public String getParentIdColumn() {
		return parentIdColumn;
	}

	public void setParentIdColumn(String parentIdColumn) {
		this.parentIdColumn = parentIdColumn;
	}

	public String getParentCodeColumn() {
		return parentCodeColumn;
	}

	public void setParentCodeColumn(String parentCodeColumn) {
		this.parentCodeColumn = parentCodeColumn;
	}
}
