package com.evrovia.framework.core.dao.metadata;

/**
 * 数据库视图元数据接口
 * 
 */
public interface ViewMetadata {

	/**
	 * 获取当前视图的名称
	 * 
	 * @return
	 */
	String getViewName();

	/**
	 * 获取当前视图的列字段信息
	 * @return
	 */
	ColumnMetadata[] getColumnMetas();
	
	/**
	 * 获取当前视图字段个数
	 * @return
	 */
	int countColumn();
	
}
