package com.evrovia.framework.core.dao.metadata;

import java.sql.Connection;

import javax.sql.DataSource;

/**
 * 数据库Schema接口，定义了schema对象的基本信息
 * 
 */
public interface SchemaMetadata {

	/**
	 * 获取数据库Schema名
	 * 
	 * @return
	 */
	String getName();

	/**
	 * 获取当前数据源信息
	 * 
	 * @return
	 */
	DataSource getDataSource();

	/**
	 * 获取当前schema下的table元数据集合
	 * 
	 * @return
	 */
	TableMetadata[] getTableMetas();

	/**
	 * 通过tablename获取table元数据信息<br/>
	 * 如果schema中没有此tablename的定义，则返回空
	 * 
	 * @param tableName
	 * @return
	 */
	TableMetadata findTableMetaByName(String tableName);

	/**
	 * 获取当前schema中两个表间的联接关系，如果两表间无关联关系或者无定义关联关系，则返回空
	 * 
	 * @param leftTable
	 * @param rightTable
	 * @return
	 */
	TableJoinMetadata[] getTableJoinMetas(TableMetadata leftTable,
			TableMetadata rightTable);

	/**
	 * 获取当前schema下view数据集合元数据
	 * 
	 * @return
	 */
	ViewMetadata[] getViewMetas();

	/**
	 * 获取当前schema下表个数
	 * 
	 * @return
	 */
	int getCountTable();

	/**
	 * 获取当前schema下视图个数
	 * 
	 * @return
	 */
	int getCountView();

	/**
	 * 获取当前schema联接信息
	 * 
	 * @return
	 */
	Connection getConn();

}
