package com.evrovia.framework.core.dao.metadata.impl;

import com.evrovia.framework.core.dao.metadata.ColumnMetadata;
import com.evrovia.framework.core.dao.metadata.TableMetadata;

import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

public class ColumnMetadataImpl extends AbstractMetadataImpl implements ColumnMetadata {
	private String columnName;
	
	private String type;
	
	private int typeCode;
	
	private int length;
	
	private TableMetadata tableMeta;
	

	/**
	 * Type, type code and length keep their defaults until the setters fill them in.
	 */
	public ColumnMetadataImpl(String columnName, TableMetadata tableMeta){
		this.columnName = columnName;
		this.tableMeta = tableMeta;
	}
	
	/**
	 * Resolves the column through a new table lookup. If no column matches the name, ignoring
	 * case, initColumn gets null back and throws NullPointerException.
	 */
	public ColumnMetadataImpl(String columnName, String tableName, String schemaName, DataSource dataSource){
		super(dataSource);
		this.tableMeta = new TableMetadataImpl(tableName, schemaName, dataSource);
		initColumn(columnName);
	}
	
	/**
	 * Copies name, type, type code and length from the looked-up column.
	 */
	private void initColumn(String columnName) {
		ColumnMetadata columnMeta = tableMeta.findColumnMetaByColumnName(columnName);
		this.columnName = columnMeta.getName();
		this.typeCode = columnMeta.getTypeCode();
		this.type = columnMeta.getType();
		this.length = columnMeta.getLength();
	}
	
	/**
	 * @return The columnName of this column.
	 * 
	 */
	 public String getName(){
		return columnName;
	 }

	/**
	 * @return The type of this column.
	 *
	 */
	public String getType() {
		
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * @return The type code of this column. (@see java.sql.Types)
	 * 
	 */
	public int getTypeCode() {
		
		return typeCode;
	}
	
	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}
	
	/**
	 * @return The length of this column. 
	 * 
	 */
	public int getLength() {
		
		return this.length;
	}
	
	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * @return true if this column is a primary key,
	 *         false otherwise
	 * 
	 */
	public boolean isPrimaryKey(){
		// Each check queries the database again. Names here are compared case-sensitively, unlike
		// findColumnMetaByColumnName.
		List primaryNameList = Arrays.asList(tableMeta.getTablePrimaryColumns());
		return primaryNameList.indexOf(this.getName()) > -1;
	}
	
	/**
	 * @return true if this column is a foreignKey,
	 *         false otherwise
	 * 
	 */
	public boolean isForeignKey() {
		// The keys of the imported-key map are this table's own foreign-key column names.
		List importedColumnNameList = Arrays.asList(tableMeta.getTableImportedColumns().keySet().toArray());
		return importedColumnNameList.indexOf(this.getName()) > -1;
	}
	
	/**
	 * @return true if this column is unique,
	 *         false otherwise
	 * 
	 */
	public boolean isUnqiue() {
		List uniqueNameList = Arrays.asList(tableMeta.getTableUniqueColumns());
		return uniqueNameList.indexOf(this.getName()) > -1;
	}
	@Override
	public TableMetadata getTableMeta() {
		
		return tableMeta;
	}
	
}
