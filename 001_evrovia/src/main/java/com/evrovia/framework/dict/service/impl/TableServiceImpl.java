/*
 * Lists table and column names by building metadata objects over a DataSource. Every method
 * accepts a null DataSource and falls back to the injected one. The default schema found for that
 * DataSource is used both to list its tables and to locate a table whose columns are asked for.
 * Each call builds fresh metadata and nothing is cached between calls.
 */
package com.evrovia.framework.dict.service.impl;

import com.evrovia.framework.core.dao.metadata.ColumnMetadata;
import com.evrovia.framework.core.dao.metadata.DataSourceMetadata;
import com.evrovia.framework.core.dao.metadata.SchemaMetadata;
import com.evrovia.framework.core.dao.metadata.TableMetadata;
import com.evrovia.framework.core.dao.metadata.impl.DataSourceMetadataImpl;
import com.evrovia.framework.core.dao.metadata.impl.SchemaMetadataImpl;
import com.evrovia.framework.core.dao.metadata.impl.TableMetadataImpl;
import com.evrovia.framework.dict.service.TableService;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class TableServiceImpl implements TableService{
    
    /**
     * Fallback for callers that pass a null DataSource.
     */
    @Autowired
    private DataSource dataSource;
    
    public void setDataSource(DataSource dataSource){
        this.dataSource = dataSource;
    }
 
    @Override
    public String[] getColumnsFromTable(DataSource ds,String tableName){
        // A blank table name fails with IllegalArgumentException before any metadata is built.
        Assert.hasText(tableName,"表名不能为空");
        SchemaMetadata schemaMetadata = getDefaultSchemaFromDataSource(ds);
        // The table is resolved inside the default schema only, so a table in another schema
        // cannot be named here.
        TableMetadata tableMetadata = new TableMetadataImpl(tableName, schemaMetadata);
        ColumnMetadata[] columnMetas = tableMetadata.getColumnMetas();
        // The names array keeps the order in which the table metadata lists its columns.
        String[] columnNames = new String[columnMetas.length];
        for(int i=0;i < columnMetas.length;i++){
            ColumnMetadata columnMetadata = columnMetas[i];
            columnNames[i] = columnMetadata.getName();
        }
        return columnNames;
    }

    @Override
    public SchemaMetadata getDefaultSchemaFromDataSource(DataSource ds){
        // A null argument is replaced by the injected DataSource, which getColumnsFromTable and
        // getTablesFromDataSource rely on when passed null.
        if(ds==null){
            ds=dataSource;
        }
        DataSourceMetadata dataSourceMetadata = new DataSourceMetadataImpl(ds);
        return dataSourceMetadata.getDefaultSchemaMeta();
    }
    
    @Override
    public String[] getTablesFromDataSource(DataSource ds) {
        SchemaMetadata defaultSchema = getDefaultSchemaFromDataSource(ds);
        // The original, possibly null, ds is passed on, and getTablesFromSchema applies the same
        // fallback.
        return getTablesFromSchema(ds, defaultSchema.getName());
    }

    @Override
    public String[] getTablesFromSchema(DataSource ds, String schemaName) {
        if(ds==null){
            ds=dataSource;
        }
        
        // The schema is named explicitly, so any schema the DataSource can reach may be listed,
        // not just the default one.
        SchemaMetadata schemaMetadata = new SchemaMetadataImpl(schemaName,ds);
        TableMetadata[] tableMetas = schemaMetadata.getTableMetas();
        String[] tableNames = new String[tableMetas.length];
        for(int i=0;i<tableMetas.length;i++){
            TableMetadata tableMetadata = tableMetas[i];
            tableNames[i] = tableMetadata.getTableName();
        }
        return tableNames;
    }

}
