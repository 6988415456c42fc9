package com.evrovia.framework.core.dao.metadata;

import java.util.Map;

/**
 * 数据库表元数据接口
 * 
 */
public interface TableMetadata {

	/**
	 * 获取表名称
	 * 
	 * @return
	 */
	String getTableName();

	/**
	 * 获取表字段元数据信息
	 * 
	 * @return
	 */
	ColumnMetadata[] getColumnMetas();

	/**
	 * 获取表Column的元数据信息<br/>
	 * 如果没有找到，则返回空
	 * 
	 * @param columnName
	 * @return
	 */
	ColumnMetadata findColumnMetaByColumnName(String columnName);

	/**
	 * 获取表主键字段信息
	 * 
	 * @return
	 */
	ColumnMetadata[] getPrimarykeys();

	/**
	 * 获取表唯一键字段信息
	 * 
	 * @return
	 */
	ColumnMetadata[] getUniqueColumns();

	/**
	 * 获取被外键字段：其它表的“FK”指向
	 * 
	 * @return
	 */
	ColumnMetadata[] getExportedColumns();

	/**
	 * “FK”列表
	 * 
	 * @return
	 */
	ColumnMetadata[] getImportedColumns();

	/**
	 * 返回字段个数
	 * 
	 * @return
	 */
	int getCountColumn();

	/**
	 * 获取主键字段名
	 * 
	 * @return
	 */
	String[] getTablePrimaryColumns();

	/**
	 * 获取唯一键字段
	 * 
	 * @return
	 */
	String[] getTableUniqueColumns();

	/**
	 * ColumnMetadata: “FK”元数据<br/>
	 * String: 关联表（referenced）<br/>
	 * 
	 * @return
	 */
	Map<String, ColumnMetadata> getTableImportedColumns();

	/**
	 * 获取当前给出Fk元数据（外键）指向的PK表元数据信息
	 * 
	 * @param columnMetadata
	 * @return
	 */
	TableMetadata findPKTableMetaByFKColumnMeta(ColumnMetadata columnMetadata);

	/**
	 * 获取当前给出Fk元数据（外键）指向的PK表字段元数据信息
	 * 
	 * @param foreignKeyColumn
	 * @return
	 */
	ColumnMetadata findPKColumnMetaMetaByFKColumnMeta(
			ColumnMetadata foreignKeyColumn);

}
