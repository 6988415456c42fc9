/*
 * Provides a Spring JDBC base DAO for entity type T. Positional-argument calls go to the inherited
 * JdbcTemplate, and SqlParameterSource calls go to a NamedParameterJdbcTemplate wrapped around
 * that template. Overloads without a mapper use the stored default RowMapper. A Hibernate Dialect,
 * loaded lazily from the application context, supplies the database time query, the sequence query
 * and the paging SQL. The data source must be injected before any query, and the application
 * context must be set before the first getDialect unless setDialect was called.
 */
package com.evrovia.framework.core.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.AbstractJdbcDAO;
import com.evrovia.framework.core.dao.support.HqlUtils;
import com.evrovia.framework.core.storeprocedure.BeanStoreProcedure;
import com.evrovia.framework.core.storeprocedure.SpParameter;
import com.evrovia.framework.core.storeprocedure.SpParameters;
import com.evrovia.framework.core.storeprocedure.StoreProcedure;
import com.evrovia.framework.core.storeprocedure.bean.SpSupportBean;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.spi.RowSelection;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public abstract class AbstractJdbcDAOImpl<T> extends JdbcDaoSupport implements
		AbstractJdbcDAO<T>, ApplicationContextAware {

	/**
	 * Uses the runtime class, so a subclass logs under its own name.
	 */
	protected final Logger logger = Logger.getLogger(this.getClass());
	private Dialect dialect;
	private ApplicationContext applicationContext;
	private RowMapper<T> mapper;

	/**
	 * The method is final, so subclasses cannot change how the autowired data source reaches
	 * JdbcDaoSupport.
	 */
	@Autowired
	public final void setDefaultDataSource(DataSource dataSource) {
		super.setDataSource(dataSource);
	}

	public void setDialect(Dialect dialect) {
		this.dialect = dialect;
	}

	/**
	 * Synchronized so that concurrent first calls perform the "defaultDialect" bean lookup once. A
	 * dialect given through setDialect skips the lookup entirely.
	 */
	public synchronized Dialect getDialect() {
		if (dialect == null) {
			dialect = (Dialect) applicationContext.getBean("defaultDialect");
		}
		return dialect;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	public AbstractJdbcDAOImpl() {

	}

	/**
	 * Lets the DAO be built with a data source directly, without autowiring.
	 */
	public AbstractJdbcDAOImpl(DataSource dataSource) {
		super.setDataSource(dataSource);
	}

	public RowMapper<T> getDefaultRowMapper() {
		return mapper;
	}

	public void setDefaultRowMapper(RowMapper<T> mapper) {
		this.mapper = mapper;
	}

	/**
	 * The SqlParameterSource overloads bind their :name parameters through this template.
	 */
	private NamedParameterJdbcTemplate named() {
		// Creates a new named-parameter wrapper on each call, but every wrapper shares the single
		// underlying JdbcTemplate.
		return new NamedParameterJdbcTemplate(this.getJdbcTemplate());
	}

	@Override
	public Connection getConnect() {
		// Comes from JdbcDaoSupport, which obtains the connection through Spring's
		// DataSourceUtils. The caller is responsible for releasing it.
		return super.getConnection();
	}

	@Override
	public int update(final String sql, final Object... args) {
		return this.getJdbcTemplate().update(sql, args);
	}

	@Override
	public int update(String sql, SqlParameterSource args) {
		return this.named().update(sql, args);
	}

	@Override
	public int[] batchUpdate(final String[] sql) {
		return this.getJdbcTemplate().batchUpdate(sql);
	}

	@Override
	public int[] batchUpdate(String sql, List<Object[]> batchArgs) {
		return this.getJdbcTemplate().batchUpdate(sql, batchArgs);
	}

	@Override
	public int[] batchUpdate(String sql, List<Object[]> batchArgs, int[] argTypes) {
		return this.getJdbcTemplate().batchUpdate(sql, batchArgs, argTypes);
	}

	@Override
	public List<T> query(final String sql, final RowMapper<T> mapper,
			final Object... args) {
		return this.getJdbcTemplate().query(sql, mapper, args);
	}

	@Override
	public List<T> query(final String sql, final RowMapper<T> mapper,
			final SqlParameterSource args) {
		return this.named().query(sql, args, mapper);
	}

	@Override
	public List<T> query(final String sql, final Object... args) {
		// Maps rows with whatever mapper setDefaultRowMapper last stored.
		return this.getJdbcTemplate().query(sql, this.getDefaultRowMapper(),
				args);
	}

	@Override
	public List<T> query(final String sql, final SqlParameterSource args) {
		return this.named().query(sql, args, this.getDefaultRowMapper());
	}

	@Override
	public List<Map<String, Object>> queryForList(String sql, Object... args) {
		return this.getJdbcTemplate().queryForList(sql, args);
	}

	@Override
	public Map<String, Object> queryForMap(String sql, Object... args) {
		return this.getJdbcTemplate().queryForMap(sql, args);
	}

	@Override
	public Map<String, Object> queryForMap(String sql, SqlParameterSource args) {
		return this.named().queryForMap(sql, args);
	}

	@Override
	public <S> S queryForObject(String sql, Class<S> requiredType,
			Object... args) {
		return this.getJdbcTemplate().queryForObject(sql, requiredType, args);
	}

	@Override
	public <S> S queryForObject(String sql, Class<S> requiredType,
			SqlParameterSource args) {
		return this.named().queryForObject(sql, args, requiredType);
	}

	@Override
	public T queryForObject(String sql, RowMapper<T> mapper, Object... args) {
		return this.getJdbcTemplate().queryForObject(sql, mapper, args);
	}

	@Override
	public T queryForObject(String sql, RowMapper<T> mapper,
			SqlParameterSource args) {
		return this.named().queryForObject(sql, args, mapper);
	}

	@Override
	public T queryForObject(String sql, Object... args) {
		// With no default mapper, returns null without running the SQL. Otherwise Spring requires
		// exactly one row.
		if (this.getDefaultRowMapper() != null) {
			return this.getJdbcTemplate().queryForObject(sql,
					this.getDefaultRowMapper(), args);
		} else {
			return null;
		}
	}

	@Override
	public T queryForObject(String sql, SqlParameterSource args) {
		if (this.getDefaultRowMapper() != null) {
			return this.named().queryForObject(sql, args, this.getDefaultRowMapper());
		} else {
			return null;
		}
	}

	@Override
	public Date getDBTime() {
		// The dialect supplies a complete select statement for the current timestamp, and the
		// result is read as a Date.
		String sql = this.getDialect().getCurrentTimestampSelectString();
		return this.getJdbcTemplate().queryForObject(sql, Date.class);
	}

	@Override
	public Object getSequenceNextValue(String sequenceName) {
		// Builds "select <dialect next-value expression> from DUAL" for the given sequence name.
		StringBuffer sb = new StringBuffer("select ").append(this.getDialect()
				.getSelectSequenceNextValString(sequenceName));
		sb.append(" from DUAL");
		return this.getJdbcTemplate().queryForObject(sb.toString(),
				Object.class);
	}

	@Override
	public int countBySQL(String sql, Object... args) {
		return this.getJdbcTemplate().queryForObject(sql, Integer.class, args);
	}

	@Override
	public Page<Map<String, Object>> findForMapBySQLWithPage(
			Page<Map<String, Object>> page, String sql, Object... args) {
		// 得到总数
		String countSQL = HqlUtils.getCountHql(sql);
		// The count query keeps everything from the first " from " up to a trailing order by, so
		// the same args bind to it. For example, "select a, b from t where x=? order by a" becomes
		// "select count(*) from t where x=?".
		page.setTotalSize(this.countBySQL(countSQL, args));
		// 分页
		RowSelection selection = new RowSelection();
		selection.setFirstRow(page.getStart());
		selection.setMaxRows(page.getPageSize());
		String querySQL = this.getDialect().getLimitHandler()
				.processSql(sql, selection);
		// Copies the caller's args and appends two more: the last row (start + pageSize - 1) and
		// start - 1. For example, start 11 with pageSize 10 appends 20 and then 10, after the
		// original args.
		Object[] obj = new Object[args.length + 2];
		for (int i = 0; i < args.length; i++) {
			obj[i] = args[i];
		}
		obj[args.length] = page.getStart() + page.getPageSize() - 1;
		obj[args.length + 1] = page.getStart() - 1;
		List<Map<String, Object>> result = this.getJdbcTemplate()
				.queryForList(querySQL, obj);
		// Records the rows actually returned, which can be fewer than pageSize on the last page.
		page.setCurrentPageSize(result.size());
		page.setResult(result);
		return page;
	}

	@Override
	public Page<T> findForObjectBySQLWithPage(Page<T> page, String sql,
			final RowMapper<T> mapper, Object... args) {
		// 得到总数
		String countSQL = HqlUtils.getCountHql(sql);
		// Counts with the same derived count SQL and args as the map-returning variant.
		page.setTotalSize(this.countBySQL(countSQL, args));
		// 分页
		RowSelection selection = new RowSelection();
		selection.setFirstRow(page.getStart());
		selection.setMaxRows(page.getPageSize());
		String querySQL = this.getDialect().getLimitHandler()
				.processSql(sql, selection);
		// Appends the same two paging values, the last row and then start - 1, after the caller's
		// args.
		Object[] obj = new Object[args.length + 2];
		for (int i = 0; i < args.length; i++) {
			obj[i] = args[i];
		}
		obj[args.length] = page.getStart() + page.getPageSize() - 1;
		obj[args.length + 1] = page.getStart() - 1;
		List<T> result = this.getJdbcTemplate()
				.query(querySQL, mapper, obj);
		page.setCurrentPageSize(result.size());
		page.setResult(result);
		return page;
	}

	@Override
	public Page<T> findForObjectBySQLWithPage(Page<T> page, String sql,
			Object... args) {
		// Pages using the default mapper set through setDefaultRowMapper.
		return this.findForObjectBySQLWithPage(page, sql,
				this.getDefaultRowMapper(), args);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <S> S executeStoreFunction(String name, Class<S> resultType) {
		// Declares only a return parameter of resultType and takes element 0 of the result array.
		// The cast to S is unchecked.
		return (S) this
				.executeStoreProcedure(
						name,
						new SpParameters().setReturnParameter(SpParameter
								.createReturnParameter(resultType)))[0];
	}

	@Override
	public void executeStoreProcedure(String name) {
		// The cast picks the SpParameters overload. A bare null would be ambiguous against the
		// SpSupportBean overload.
		this.executeStoreProcedure(name, (SpParameters) null);
	}

	@Override
	public Object[] executeStoreProcedure(final String name,
			final SpParameters parameters, final Object... inValues) {
		// Inside a ConnectionCallback, Spring provides and releases the connection and translates
		// any SQLException into a DataAccessException.
		return this.getJdbcTemplate().execute(new ConnectionCallback<Object[]>() {

			@Override
			public Object[] doInConnection(Connection con)
					throws SQLException, DataAccessException {
				return new StoreProcedure(name, parameters).execute(con,
						inValues);
			}
		});
	}

	@Override
	public void executeStoreProcedure(final String name,
			final SpSupportBean parameterBean) {
		this.getJdbcTemplate().execute(new ConnectionCallback<Object>() {

			@Override
			public Object doInConnection(Connection con) throws SQLException,
					DataAccessException {
				BeanStoreProcedure.execute(con, name, parameterBean);
				// Returns null because the bean variant returns nothing to its caller.
				return null;
			}
		});
	}

}
