package com.evrovia.framework.core.dao.metadata;

/**
 * 数据库表字段元数据
 * 
 */
public interface ColumnMetadata {

	/**
	 * 获取column名称
	 * 
	 * @return
	 */
	String getName();

	/**
	 * 获取column数据类型
	 * 
	 * @return
	 */
	String getType();

	/**
	 * 获取column数据类型代码
	 * 
	 * @return
	 */
	int getTypeCode();

	/**
	 * 获取column长度
	 * 
	 * @return
	 */
	int getLength();

	/**
	 * 是否主键字段
	 * 
	 * @return
	 */
	boolean isPrimaryKey();

	/**
	 * 是否外键字段
	 * 
	 * @return
	 */
	boolean isForeignKey();

	/**
	 * 是否“唯一”字段
	 * 
	 * @return
	 */
	boolean isUnqiue();

	/**
	 * 获取column所属表元数据信息
	 * 
	 * @return
	 */
	TableMetadata getTableMeta();

}
