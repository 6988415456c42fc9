package com.evrovia.framework.dict.service;

import com.evrovia.framework.core.dao.metadata.SchemaMetadata;

import javax.sql.DataSource;

/**
 * Reads table and column names from database metadata.
 */
public interface TableService {

    /**
     * 获取数据库及表，字段信息的默认schema
     * @param ds
     * @return 
     */
    SchemaMetadata getDefaultSchemaFromDataSource(DataSource ds);
    
    /**
     * 获取指定schema下的表名
     * @param ds
     * @param schemaName
     * @return
     */
    String[] getTablesFromSchema(DataSource ds, String schemaName);
    
    /**
     * Lists the tables in the default schema of ds. A null ds means the service's own data source.
     */
    String[] getTablesFromDataSource(DataSource ds);
    
    /**
     * 返回某表下的所有字段
     * @param ds
     * @param tableName
     * @return
     */
    String[] getColumnsFromTable(DataSource ds, String tableName);
}
