/*
 * Answers database-wide questions for one DataSource: login name, product name and version, the
 * list of schemas, and a default schema. Each method calls the inherited getDatabaseMetaData
 * afresh and, on SQLException, logs the error and falls back to a default value. Returned schema
 * objects are built on the dataSource field, which setDataSource can replace. The metadata itself
 * is still read from the data source passed to the constructor.
 */
package com.evrovia.framework.core.dao.metadata.impl;

import com.evrovia.framework.core.dao.metadata.DataSourceMetadata;
import com.evrovia.framework.core.dao.metadata.SchemaMetadata;
import com.evrovia.framework.core.dao.metadata.exception.MetaDataException;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataSourceMetadataImpl extends AbstractMetadataImpl implements DataSourceMetadata {
	
	private Logger logger = LoggerFactory.getLogger(DataSourceMetadataImpl.class);
	private DataSource dataSource;
	
	public DataSourceMetadataImpl(DataSource dataSource) {
		super(dataSource);
		this.dataSource = dataSource;
	}
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	/**
	 * @see DataSourceMetadata#getLoginName()
	 */
	public String getLoginName(){
		// Stays null when the driver throws, so callers must handle a null login name.
		String lognName = null;
		try {
			lognName =  super.getDatabaseMetaData().getUserName();
		} catch (SQLException e) {
			logger.error("错误：", e);
		}
		return lognName;
	}
	
	/**
	 * @see DataSourceMetadata#getProductName()
	 */
	public String getProductName(){
		// Product name and version default to "N/A" rather than null when the driver throws.
		String productName = "N/A";
		try {
			productName =  super.getDatabaseMetaData().getDatabaseProductName();
		} catch (SQLException e) {
			logger.error("错误：", e);
		}
		
		return productName;
	}
	
	
	public String getProductVersion(){
		String productVersion = "N/A";
		try {
			productVersion =  super.getDatabaseMetaData().getDatabaseProductVersion();
		} catch (SQLException e) {
			logger.error("错误：", e);
		}
		
		return productVersion;
	}
	
	/*
	 * return   DB's    SchemaMetadata[] 
	 * 
	 * 
	 */
	public SchemaMetadata[] getSchemaMetas(){
        // Column 1 of getSchemas is the schema name; if the driver throws midway, the schemas read
        // so far are still returned.
        List<SchemaMetadata> result = new ArrayList<>();
        try {
            ResultSet rs = super.getDatabaseMetaData().getSchemas();
            while (rs.next()) {
                result.add(new SchemaMetadataImpl(rs.getString(1), dataSource));
            }
        } catch (SQLException e) {
            logger.error("错误：", e);
        }
        return result.toArray(new SchemaMetadata[result.size()]);
		
	}
	
	/*
     * Sybase and SQL Server use "dbo" as default schema, others use the upper-cased login name.
     */
    public SchemaMetadata getDefaultSchemaMeta(){
        String defaultSchemaName = null;
        try {
            DatabaseMetaData metadata =  super.getDatabaseMetaData();
            String url = metadata.getURL();
            if (StringUtils.isNotEmpty(url)) {
                String[] splitedURL = StringUtils.split(url, ":");
                List urlList = Arrays.asList(splitedURL);
                if (urlList.contains("sybase") || urlList.contains("sqlserver")) {
                    defaultSchemaName = "dbo";
                } else {
                    defaultSchemaName = metadata.getUserName().toUpperCase();
                }
            } else {
                defaultSchemaName = metadata.getUserName().toUpperCase();
            }
        } catch (SQLException ex) {
            logger.error("错误：", ex);
        }
        // This is null only when reading metadata threw, which turns the logged SQLException into
        // an unchecked MetaDataException.
        if (defaultSchemaName != null) {
            return new SchemaMetadataImpl(defaultSchemaName,dataSource);
        } else {
            throw new MetaDataException("defaultSchemaName is Null!");
        }
    }

	
}
