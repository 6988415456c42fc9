/*
 * Base for the metadata classes. A subclass is built from either a DataSource or a single
 * Connection, which sets type, and getDatabaseMetaData then reads JDBC DatabaseMetaData from that
 * source.
 */
package com.evrovia.framework.core.dao.metadata.impl;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.datasource.DataSourceUtils;

public abstract class AbstractMetadataImpl {

	private Logger logger = LoggerFactory.getLogger(AbstractMetadataImpl.class);

	private DatabaseMetaData databaseMetadata;
	private Connection conn;
	private DataSource dataSource;
	protected int type;
	protected int NORMALCONNECTION = 1;
	protected int SINGLECONNECTION = 2;
	
	public AbstractMetadataImpl() {

	}
	public AbstractMetadataImpl(DataSource dataSource) {
		if (dataSource != null) {
			this.dataSource = dataSource;
			type = NORMALCONNECTION;
		}
	}

	public AbstractMetadataImpl(Connection conn) {
		if (conn != null) {
			this.conn = conn;
			type = SINGLECONNECTION;
		}
	}
	
	/**
	 * On SQLException this logs and returns the value stored by an earlier call, or null if there
	 * is none. With a null argument or the no-argument constructor, type stays 0 and neither
	 * branch runs.
	 */
	protected DatabaseMetaData getDatabaseMetaData() {
		try {
			if (type == SINGLECONNECTION) {
				databaseMetadata = conn.getMetaData();
			} else if (type == NORMALCONNECTION) {
			    databaseMetadata = DataSourceUtils.getConnection(dataSource).getMetaData();
			}
		} catch (SQLException e) {
			logger.error("错误", e);
		}
		return databaseMetadata;
	}

}
