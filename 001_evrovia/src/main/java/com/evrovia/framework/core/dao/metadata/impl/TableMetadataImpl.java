/*
 * Describes one table in a schema: its columns with type and length, which of them are
 * primary-key, best-row-identifier or foreign-key columns, and the columns of other tables that
 * reference it. Each query method calls the inherited getDatabaseMetaData with the catalog left
 * null and the schema name copied from the SchemaMetadata at construction. Column objects keep a
 * reference back to this table and answer their own key questions by calling back into it, so the
 * filtered lists here run one extra metadata query per column. Nothing is cached.
 */
package com.evrovia.framework.core.dao.metadata.impl;

import com.evrovia.framework.core.dao.metadata.ColumnMetadata;
import com.evrovia.framework.core.dao.metadata.SchemaMetadata;
import com.evrovia.framework.core.dao.metadata.TableMetadata;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableMetadataImpl extends AbstractMetadataImpl implements TableMetadata {
	
    private Logger logger = LoggerFactory.getLogger(TableMetadataImpl.class);
	/**
	 * Result-set column label shared by getPrimaryKeys and getBestRowIdentifier rows.
	 */
	private static final String TABLE_COLUMN_NAME = "COLUMN_NAME";
	private String tableName;
	private String schemaName;
	private SchemaMetadata schemaMeta;
	
	
	/**
	 * Takes its data source from the schema, so it fits a schema built on a DataSource;
	 * getTableMetas uses the next constructor for single-connection schemas.
	 */
	public TableMetadataImpl(String tableName,SchemaMetadata schemaMeta){
		super(schemaMeta.getDataSource());
		this.schemaMeta = schemaMeta;
		initTable(tableName);
	}
	
	// the third argument only selects the schema's single connection instead of its data source
	public TableMetadataImpl(String tableName,SchemaMetadata schemaMeta,String singleConnection){
        super(schemaMeta.getConn());
        this.schemaMeta = schemaMeta;
        initTable(tableName);
    }
	
	/**
	 * Builds its own schema object on the same data source, so the schema name is used exactly as
	 * given.
	 */
	public TableMetadataImpl(String tableName, String schemaName, DataSource dataSource){
	    super(dataSource);
	    schemaMeta = new SchemaMetadataImpl(schemaName, dataSource);
	    initTable(tableName);
	}
	
	private void initTable(String tableName){
		this.tableName = tableName;
		this.schemaName = schemaMeta.getName();
	}
	
	/**
	 * @return The table primary key columns defined under the given table.
	 * 
	 */
    public String[] getTablePrimaryColumns() {
        List<String> primaryKeyList = new ArrayList<>();

        try {
            // getPrimaryKeys returns one row per key column, so a two-column key gives two names.
            // The list is empty for a table without a primary key or when the driver throws.
            ResultSet rs = super.getDatabaseMetaData().getPrimaryKeys(null, schemaName, tableName);
            while (rs.next()) {
                String columnName = rs.getString(TABLE_COLUMN_NAME);
                primaryKeyList.add(columnName);
            }
            rs.close();
        } catch (SQLException e) {
            logger.error("错误：", e);
        }
        return primaryKeyList.toArray(new String[primaryKeyList.size()]);
    }
	    
	/**
	 * @return The table unique columns defined under the given table.
	 * 
	 */
    public String[] getTableUniqueColumns() {
        List<String> uniqueColumnList = new ArrayList<>();
        try {
            // The scope is the session, and true includes nullable columns.
            // "Unique" here therefore means the driver's best row identifier, not declared unique
            // constraints.
            ResultSet rs = super.getDatabaseMetaData().getBestRowIdentifier(null, schemaName, tableName, DatabaseMetaData.bestRowSession, true);
            
            while (rs.next()) {
                String columnName = rs.getString(TABLE_COLUMN_NAME);
                uniqueColumnList.add(columnName);
            }
            rs.close();
        } catch (SQLException e) {
            logger.error("错误：", e);
        }
        return uniqueColumnList.toArray(new String[uniqueColumnList.size()]);
    }
    
    /**
     * Each row is a foreign-key column of another table that points at this one. That table is
     * placed in this table's schema object, and FKTABLE_SCHEM is not read.
     */
    private ColumnMetadata[] getTableExportedColumns() {
        List<ColumnMetadata> exportedColumnList = new ArrayList<>();
        try {
            ResultSet rs = super.getDatabaseMetaData().getExportedKeys(null, schemaName, tableName);
            while (rs.next()) {
                String fktableName = rs.getString("FKTABLE_NAME");
                String fkcolumnName = rs.getString("FKCOLUMN_NAME");
                TableMetadata table = new TableMetadataImpl(fktableName, schemaMeta);
                // This constructor sets only the name and the table, so the column's type code and
                // length stay 0 and its type stays null.
                ColumnMetadata columnMeta = new ColumnMetadataImpl(fkcolumnName,table);
                exportedColumnList.add(columnMeta);
            }
            rs.close();
        } catch (SQLException e) {
            logger.error("错误：", e);
        }
        return exportedColumnList
                .toArray(new ColumnMetadataImpl[exportedColumnList.size()]);
    }

    /**
     * Maps each foreign-key column name of this table to the referenced primary-key column. In the
     * HashMap, a second row for the same foreign-key column replaces the first, and the map has no
     * defined order.
     */
    public Map<String,ColumnMetadata> getTableImportedColumns() {
        Map<String,ColumnMetadata> importedColumnMap = new HashMap<>();
        try {
            ResultSet rs = super.getDatabaseMetaData().getImportedKeys(null, schemaName, tableName);
            while (rs.next()) {
                String fkcolumnName = rs.getString("FKCOLUMN_NAME");
                String pkTableName = rs.getString("PKTABLE_NAME");
                String pkColumnName = rs.getString("PKCOLUMN_NAME");
                // The referenced table is also taken to be in this table's schema and is read
                // through the schema's data source.
                TableMetadata pkTable = new TableMetadataImpl(pkTableName,
                        schemaMeta);
                ColumnMetadata pkColumnMeta = new ColumnMetadataImpl(pkColumnName,pkTable);
                importedColumnMap.put(fkcolumnName,pkColumnMeta);
            }
            rs.close();
        } catch (SQLException e) {
            logger.error("错误：", e);
        }
        return importedColumnMap;
    }

	/**
	 * @return The table name of this table.
	 * 
	 */
	public String getTableName() {
		
		return tableName;
	}

	/**
	 * @return The table's column metadata. <br>
	 * 
	 */
	public ColumnMetadata[] getColumnMetas() {
        List<ColumnMetadata> result = new ArrayList<>();
        try {
            // Columns 4 to 7 are COLUMN_NAME, DATA_TYPE, TYPE_NAME and COLUMN_SIZE. A null
            // DATA_TYPE or COLUMN_SIZE is read as 0.
            ResultSet rs = super.getDatabaseMetaData().getColumns(null, schemaName, tableName, null);
            // Each column gets this table as its owner, so isPrimaryKey and the other key checks
            // later query this same table.
            while (rs.next()) {
                String columnName = rs.getString(4);
                ColumnMetadataImpl columnMeta = new ColumnMetadataImpl(columnName, this);
                columnMeta.setTypeCode(rs.getInt(5));
                columnMeta.setType(rs.getString(6));
                columnMeta.setLength(rs.getInt(7));
                result.add(columnMeta);
            }
            rs.close();
        } catch (SQLException e) {
            logger.error("错误：", e);
        }
        return result.toArray(new ColumnMetadataImpl[result.size()]);
	}
	/**
	 * @return how many columns defined under the given table.
	 * 
	 */
	public int getCountColumn() {
		
		return getColumnMetas().length;
	}

	/**
	 * @return The table primary key columns of this table.<br>
	 * 
	 */
    public ColumnMetadata[] getPrimarykeys() {
        List<ColumnMetadata> result = new ArrayList<>();
        // This costs one getColumns query plus one getPrimaryKeys query per column, so a
        // ten-column table takes eleven queries. Matching in isPrimaryKey is exact and
        // case-sensitive, unlike findColumnMetaByColumnName.
        ColumnMetadata[] columnMetas = getColumnMetas();
        for (int i = 0; i < columnMetas.length; i++) {
            if (columnMetas[i].isPrimaryKey()) {
                result.add(columnMetas[i]);
            }
        }
        return result.toArray(new ColumnMetadata[result.size()]);
    }
    
	
	/**
	 * @return The table unique columns of this table.

	 */
    public ColumnMetadata[] getUniqueColumns() {
        List<ColumnMetadata> result = new ArrayList<>();
        // Same pattern as getPrimarykeys, with each column checked against the best-row-identifier
        // list.
        ColumnMetadata[] columnMetas = getColumnMetas();
        for (int i = 0; i < columnMetas.length; i++) {
            if (columnMetas[i].isUnqiue()) {
                result.add(columnMetas[i]);
            }
        }
        return result.toArray(new ColumnMetadata[result.size()]);
    }
    
	/**
	 * @return The foreign key columns of other tables that
	 *         reference this table.
	 * 
	 */
    public ColumnMetadata[] getExportedColumns() {
		// Unlike the other lists, these columns belong to the referencing tables, not to this one.
		return getTableExportedColumns();
	}

	/**
	 * @return The columns of this table which are foreign keys
	 *         referencing other tables.
	 * 
	 */
    public ColumnMetadata[] getImportedColumns() {
        List<ColumnMetadata> result = new ArrayList<>();
        // isForeignKey rebuilds the imported-key map for each column, creating a table object and
        // a column object per foreign-key row each time.
        ColumnMetadata[] columnMetas = getColumnMetas();
        for (int i = 0; i < columnMetas.length; i++) {
            if (columnMetas[i].isForeignKey()) {
                result.add(columnMetas[i]);
            }
        }
        return result.toArray(new ColumnMetadata[result.size()]);
    }
    
    /**
     * Matches case-insensitively, the first match wins, and it returns null if absent. Each call
     * reruns getColumns.
     */
    public ColumnMetadata findColumnMetaByColumnName(String columnName){
        ColumnMetadata[] columnMetas = getColumnMetas();
        for(int i = 0; i < columnMetas.length; i++){
            if(columnMetas[i].getName().equalsIgnoreCase(columnName))
                return columnMetas[i];
        }
        return null;
    }
    
    public ColumnMetadata findPKColumnMetaMetaByFKColumnMeta(ColumnMetadata fkColumnMeta){
        Map<String,ColumnMetadata> fkNameAndPkColumnMap = getTableImportedColumns();
        // keySet and values of an unchanged HashMap iterate in the same order, so an index into
        // fkNames points at the matching primary-key column in pkColumnMetas.
        String[] fkNames = fkNameAndPkColumnMap.keySet()
                .toArray(new String[fkNameAndPkColumnMap.size()]);
        ColumnMetadata[] pkColumnMetas = fkNameAndPkColumnMap.values().toArray(new ColumnMetadata[fkNameAndPkColumnMap.size()]);
        String fkColumnName = fkColumnMeta.getName();
        // The name lookup is exact and case-sensitive; a column that is not a foreign key of this
        // table gives null.
        int index = Arrays.asList(fkNames).indexOf(fkColumnName);
        if (index > -1) {
            return pkColumnMetas[index];
        } else {
            return null;
        }
    }

    public TableMetadata findPKTableMetaByFKColumnMeta(ColumnMetadata fkColumnMeta) {
        // The argument must be a foreign-key column of this table. Otherwise the lookup returns
        // null and the getTableMeta call throws NullPointerException.
        ColumnMetadata pkColumnMeta = findPKColumnMetaMetaByFKColumnMeta(fkColumnMeta);
        return pkColumnMeta.getTableMeta();
    }
}
