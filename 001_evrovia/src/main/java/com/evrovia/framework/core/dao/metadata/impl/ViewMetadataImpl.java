package com.evrovia.framework.core.dao.metadata.impl;

import com.evrovia.framework.core.dao.metadata.ColumnMetadata;
import com.evrovia.framework.core.dao.metadata.ViewMetadata;

/**
 * Holds only the view name. The column accessors return null and 0 for every view.
 */
public class ViewMetadataImpl implements ViewMetadata {
	private String viewName;
	
	public ViewMetadataImpl(String viewName){
		this.viewName = viewName;
	}
	
	/**
	 * @return The viewName of this view.
	 * 
	 */
	 public String getViewName(){
		return viewName;
	 }

	/**
	 * @return The column metadata of this view.
	 * 
	 */     
     public ColumnMetadata[] getColumnMetas(){
     	return null;
     }

	/**
	 * @return how many columns defined under the given view.
	 * 
	 */ 
	public int countColumn() {

		return 0;
	}

	
}
