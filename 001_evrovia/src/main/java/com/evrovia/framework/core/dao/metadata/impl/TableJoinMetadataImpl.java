package com.evrovia.framework.core.dao.metadata.impl;

import com.evrovia.framework.core.dao.metadata.ColumnMetadata;
import com.evrovia.framework.core.dao.metadata.TableJoinMetadata;
import com.evrovia.framework.core.dao.metadata.TableMetadata;

/**
 * Describes one foreign-key column pair. The parent is the referenced (left) side and the child
 * the referencing (right) side.
 */
public class TableJoinMetadataImpl implements TableJoinMetadata {
	
	private String tableJoinName;
	
	private String clauseName;
	
	private ColumnMetadata parentTableColumn;

    private ColumnMetadata childTableColumn;

    private TableMetadata parentTable;

    private TableMetadata childTable;
    
    public TableJoinMetadataImpl(ColumnMetadata parentTableColumn
            ,ColumnMetadata childTableColumn
            ,TableMetadata parentTable
            ,TableMetadata childTable){
        this.parentTableColumn = parentTableColumn;
        this.childTableColumn = childTableColumn;
        this.parentTable = parentTable;
        this.childTable = childTable;
        // For example, tables ORDERS and ITEMS with columns ID and ORDER_ID give the name
        // "ORDERS-join-ITEMS" and the clause "ID=ORDER_ID", with no schema qualifier.
        this.tableJoinName = new StringBuffer(parentTable.getTableName()).append("-join-").append(childTable.getTableName()).toString();
        this.clauseName = new StringBuffer(parentTableColumn.getName()).append("=").append(childTableColumn.getName()).toString();
    }

	/**
	 * @return the right side table of this join.
	 *    
	 */
	public TableMetadata getRightTable() {
		
		return childTable;
	}
	
	/**
	 * @return the right side column of this join.
	 *    
	 */
	public ColumnMetadata getRightTableColumn() {
		
		return childTableColumn;
	}
	
	/**
     * @return the left side table of this join.
     *    
     */
	public TableMetadata getLeftTable() {
		
		return parentTable;
	}
	
	/**
	 *  @return the left side column of this join.
	 *    
	 */
	public ColumnMetadata getLeftTableColumn() {
		
		return parentTableColumn;
	}
	
	/**
	 *  @return the name of this join.
	 *    
	 */
	public String getTableJoinName() {
		return tableJoinName;
	}
	
	public String getClauseName() {
	    return clauseName;
	}


}
