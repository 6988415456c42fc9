package com.evrovia.framework.core.dao.metadata;

/**
 * 数据库表join关系元数据接口
 * 
 */
public interface TableJoinMetadata {

	/**
	 * 返回关联关系名称
	 * 
	 * @return
	 */
	String getTableJoinName();

	/**
	 * 输出联接识别子（where语句）
	 * 
	 * @return
	 */
	String getClauseName();

	/**
	 * 获取左表（左联接指向）的元数据
	 * 
	 * @return
	 */
	TableMetadata getLeftTable();

	/**
	 * 获取左表指向列
	 * 
	 * @return
	 */
	ColumnMetadata getLeftTableColumn();

	/**
	 * 获取右表（右联接指向）的元数据
	 * 
	 * @return
	 */
	TableMetadata getRightTable();

	/**
	 * 获取右表指向列
	 * 
	 * @return
	 */
	ColumnMetadata getRightTableColumn();

}
