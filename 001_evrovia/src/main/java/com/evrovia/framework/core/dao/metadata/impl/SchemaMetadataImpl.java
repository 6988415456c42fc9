/*
 * Lists the tables and views of one named schema and the foreign-key joins between two of its
 * tables, reading JDBC metadata through either a DataSource or a single Connection. The connection
 * kind chosen at construction is passed down, so tables are built from this schema's data source
 * or from its connection to match. Every call runs a fresh metadata query and nothing is cached,
 * so counts and lookups repeat the full listing.
 */
package com.evrovia.framework.core.dao.metadata.impl;

import com.evrovia.framework.core.dao.metadata.ColumnMetadata;
import com.evrovia.framework.core.dao.metadata.SchemaMetadata;
import com.evrovia.framework.core.dao.metadata.TableJoinMetadata;
import com.evrovia.framework.core.dao.metadata.TableMetadata;
import com.evrovia.framework.core.dao.metadata.ViewMetadata;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SchemaMetadataImpl extends AbstractMetadataImpl implements SchemaMetadata {
	
    private Logger logger = LoggerFactory.getLogger(SchemaMetadataImpl.class);
    private String schemaName;
    
	private DataSource dataSource;
	private Connection conn;
	
	public SchemaMetadataImpl(String schemaName, Connection conn) {
	    super(conn);
	    this.schemaName = schemaName;
	    this.conn = conn;
	}
	
	public SchemaMetadataImpl(String schemaName, DataSource dataSource) {
	    super(dataSource);
	    this.schemaName = schemaName;
	    this.dataSource = dataSource;
	}


	/**
	 * @return The name of this schema.
	 * 
	 */
	public String getName(){
		return schemaName;
	}


	/**
	 * @return All tables defined under the given schema.
	 * 
	 */
    public TableMetadata[] getTableMetas() {
        List<TableMetadata> result = new ArrayList<>();
        try {
            // getTables is filtered by schema only. Column 3 is TABLE_NAME and column 4 is
            // TABLE_TYPE, matched exactly against "TABLE", so views and other types are skipped.
            ResultSet rs = super.getDatabaseMetaData().getTables(null, schemaName, null, null);
            while (rs.next()) {
                if (rs.getString(4).equals("TABLE")) {
                	
                	String tableName = rs.getString(3);
                	TableMetadata table;
                    // Table objects read through getDataSource or getConn, so they must use the
                    // constructor that matches how this schema was built; the other field is null.
                    if(type == NORMALCONNECTION){
                        table = new TableMetadataImpl(tableName,this);
                    }else{
                        table = new TableMetadataImpl(tableName,this,"singleConnection");
                    }
                    result.add(table);
                }
            }
            rs.close();
        } catch (SQLException e) {
            // On SQLException the tables gathered before the failure are still returned.
            logger.error("错误：", e);
        }
        return result.toArray(new TableMetadataImpl[result.size()]);
    }
	/**
	 * @return how many tables defined under the given schema.
	 * 
	 */
	public int getCountTable() {
		
		// Runs the whole getTableMetas query, building one object per table, just to count them.
		return this.getTableMetas().length;
	}

	/**
	 * @return how many view defined under the given schema.
	 * 
	 */
	public int getCountView() {
		
		return this.getViewMetas().length;
	}

	/**
	 * @return All views defined under the given schema.
	 * 
	 */
    public ViewMetadata[] getViewMetas() {
        List<ViewMetadata> result = new ArrayList<>();
        try {
            ResultSet rs = super.getDatabaseMetaData().getTables(null, schemaName, null, null);
            while (rs.next()) {
                // Views carry only their name; no column metadata or connection is passed on.
                if (rs.getString(4).equals("VIEW")) {
                    ViewMetadata view = new ViewMetadataImpl(rs.getString(3));
                    result.add(view);
                }
            }
            rs.close();
        } catch (SQLException e) {
            logger.error("错误：", e);
        }
        return result.toArray(new ViewMetadataImpl[result.size()]);
    }
	

	/**
	 * @return All possible joins between two tables.
	 * 
	 */
	public TableJoinMetadata[] getTableJoinMetas(TableMetadata leftTableMeta, TableMetadata rightTableMeta) {
		List<TableJoinMetadata> result = new ArrayList<>();
        try {
            // The left table is passed as the primary-key side and the right table as the
            // foreign-key side, both in this schema. A two-column key yields two rows and so two
            // joins.
            ResultSet rs = super.getDatabaseMetaData().getCrossReference(null,
                    schemaName,
                    leftTableMeta.getTableName(),
                    null,
                    schemaName,
                    rightTableMeta.getTableName());
            while (rs.next()) {
                String pk_column = rs.getString("PKCOLUMN_NAME");
                String fk_column = rs.getString("FKCOLUMN_NAME");
                // Each lookup runs a full getColumns query on its table and matches the name
                // case-insensitively, returning null when none matches.
                ColumnMetadata leftColumnMeta = leftTableMeta.findColumnMetaByColumnName(pk_column);
                ColumnMetadata rightColumnMeta = rightTableMeta.findColumnMetaByColumnName(fk_column);
                TableJoinMetadata tableJoinMeta = new TableJoinMetadataImpl(leftColumnMeta
                        , rightColumnMeta, leftTableMeta
                        ,rightTableMeta);
                result.add(tableJoinMeta);
            }
            rs.close();
        } catch (SQLException e) {
            logger.error("错误：", e);
        }
        return result
                .toArray(new TableJoinMetadataImpl[result.size()]);
	}


    public DataSource getDataSource(){
        return dataSource;   
    }


    /**
     * Matches the name case-insensitively, the first hit wins, and it returns null if the schema
     * has no such table. Every call lists all tables again.
     */
    public TableMetadata findTableMetaByName(String tableName){
        TableMetadata[] tableMetas = getTableMetas();
        for(int i = 0; i < tableMetas.length; i++){
            if(tableMetas[i].getTableName().equalsIgnoreCase(tableName))
                return tableMetas[i];
        }
        return null;
    }
    
    public Connection getConn() {
        return conn;
    }
}
