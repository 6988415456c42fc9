package com.evrovia.framework.core.dao.metadata;

/**
 * 数据源环境信息接口
 * 
 */
public interface DataSourceMetadata {

	/**
	 * @return the loginName
	 */
	public String getLoginName();

	/**
	 * @return the productName
	 */
	public String getProductName();

	/**
	 * @return the productVersion
	 */
	public String getProductVersion();

	/**
	 * 获取数据源相关Schema列表
	 * 
	 * @return
	 */
	public SchemaMetadata[] getSchemaMetas();

	/**
	 * 获取默认schema配置
	 * 
	 * @return
	 */
	public SchemaMetadata getDefaultSchemaMeta();

}
