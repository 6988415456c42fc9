package com.evrovia.framework.core.dao;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.storeprocedure.SpParameters;
import com.evrovia.framework.core.storeprocedure.bean.SpSupportBean;

import java.sql.Connection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * 通过封装JDBC实现基本操作，需要记住的是如果要在SQL语句中使用IN关键字，必须通过自己编写参数列表自己定义未知数的个数。
 * 
 * @param <T>
 *            实体类型
 */
public interface AbstractJdbcDAO<T> {

	/**
	 * 获取连接，这个连接通过DataSource获取
	 * 
	 * @return
	 */
	public Connection getConnect();

	/**
	 * 执行insert、update、delete
	 * 
	 * @param sql
	 * @param args
	 * @return 更新的记录数目
	 */
	public int update(String sql, Object... args);

	/**
	 * 使用命名参数实现
	 * 
	 * @param sql
	 * @param paramSource
	 * @return 更新的记录数目
	 */
	public int update(String sql, SqlParameterSource paramSource);

	/**
	 * 向batchUpdate方法传递一个SQL数组，其中包含了想要执行的所有SQL语句。这些SQL语句将作为一个批量任务提交到数据库，并为每一条SQL语句返回更新计数。
	 * 一般不使用Statement去执行，因为有注入问题，此时更应该考虑下面的批量更新
	 * 
	 * @param sqls
	 * @return 更新指定SQL语句的更新计数
	 */
	public int[] batchUpdate(String[] sqls);

	/**
	 * 参数定义为一个List对象，其中每个条目都是一个将要执行的查询的参数数组
	 * 
	 * @param sql
	 * @param batchArgs
	 * @return 为每个参数数组返回一个更新计数
	 */
	public int[] batchUpdate(String sql, List<Object[]> batchArgs);

	/**
	 * 同batchUpdate但多了argTypes的定义
	 * 
	 * @param sql
	 * @param batchArgs
	 * @param argTypes
	 * @return 为每个参数数组返回一个更新计数
	 */
	public int[] batchUpdate(String sql, List<Object[]> batchArgs, int[] argTypes);

	/**
	 * 使用query和RowMapper组合使用，那么JdbcTemplate将对每行调用mapRow()方法
	 * 
	 * @param sql
	 * @param rowMapper
	 * @param args
	 * @return
	 */
	public List<T> query(String sql, RowMapper<T> rowMapper, Object... args);

	/**
	 * 使用命名参数和RowMapper查询，JdbcTemplate将对每行调用
	 * {@link RowMapper#mapRow(java.sql.ResultSet, int)}方法
	 * 
	 * @param sql
	 * @param rowMapper
	 * @param paramSource
	 * @return
	 */
	public List<T> query(final String sql, RowMapper<T> rowMapper, SqlParameterSource paramSource);

	/**
	 * 按位置参数查询实体列表
	 * 
	 * @param sql
	 * @param args
	 * @return
	 */
	public List<T> query(final String sql, Object... args);

	/**
	 * 
	 * @param sql
	 * @param paramSource
	 *            命名参数
	 * @return
	 */
	public List<T> query(String sql, SqlParameterSource paramSource);

	/**
	 * 返回结果以Map列表的形式输出
	 * 
	 * @param sql
	 * @param args
	 * @return
	 */
	public List<Map<String, Object>> queryForList(String sql, Object... args);

	/**
	 * 返回结照以Map的形式输出
	 * 
	 * @param sql
	 * @param args
	 * @return
	 */
	public Map<String, Object> queryForMap(String sql, Object... args);

	/**
	 * 返回结照以Map的形式输出，这种需要使用命名参数，通过SqlParameterSource作为参数
	 * 
	 * @param sql
	 * @param paramSource
	 * @return
	 */
	public Map<String, Object> queryForMap(String sql, SqlParameterSource paramSource);

	/**
	 * 
	 * 返回一个结果对象
	 * 
	 * @param sql
	 * @param requiredType
	 * @param args
	 * @return
	 */
	public <S> S queryForObject(String sql, Class<S> requiredType, Object... args);

	/**
	 * 
	 * 使用命名参数返回一个结果对象，这种需要使用命名参数，通过SqlParameterSource作为参数
	 * 
	 * @param sql
	 * @param requiredType
	 * @param paramSource
	 * @return
	 */
	public <S> S queryForObject(String sql, Class<S> requiredType, SqlParameterSource paramSource);

	/**
	 * 使用RowMapper返回一个结果对象，提供RowMapper的实现
	 * 
	 * @param sql
	 * @param rowMapper
	 * @param args
	 * @return
	 */
	public T queryForObject(String sql, RowMapper<T> rowMapper, Object... args);

	/**
	 * 使用RowMapper返回一个结果对象，提供RowMapper的实现+命名参数的使用
	 * 
	 * @param sql
	 * @param rowMapper
	 * @param paramSource
	 * @return
	 */
	public T queryForObject(String sql, RowMapper<T> rowMapper, SqlParameterSource paramSource);

	/**
	 * 按位置参数返回一个结果对象，最好只返回单行
	 * 
	 * @param sql
	 * @param args
	 * @return
	 */
	public T queryForObject(String sql, Object... args);

	/**
	 * Named-parameter counterpart of queryForObject(String, Object...). The row is mapped to T
	 * without a caller-supplied RowMapper, so the SQL should select a single row.
	 */
	public T queryForObject(String sql, SqlParameterSource paramSource);

	/**
	 * 获取数据库时间
	 * 
	 * @return
	 */
	public Date getDBTime();

	/**
	 * 生成sequence
	 * 
	 * @param sequenceName
	 * @return
	 */
	public Object getSequenceNextValue(String sequenceName);

	/**
	 * 返回数量
	 * 
	 * @param sql
	 * @param args
	 * @return
	 */
	public int countBySQL(String sql, Object... args);

	/**
	 * 返回值是Map的分页查询
	 * 
	 * @param page
	 * @param sql
	 * @param args
	 * @return
	 */
	public Page<Map<String, Object>> findForMapBySQLWithPage(Page<Map<String, Object>> page, String sql, Object... args);

	/**
	 * 返回对象的分页查询
	 * 
	 * @param page
	 * @param sql
	 * @param rowMapper
	 * @param args
	 * @return
	 */
	public Page<T> findForObjectBySQLWithPage(Page<T> page, String sql, RowMapper<T> rowMapper, Object... args);

	/**
	 * 返回对象的分页查询
	 * 
	 * @param page
	 * @param sql
	 * @param args
	 * @return
	 * 
	 * @see #findForObjectBySQLWithPage(Page, String, RowMapper, Object...)
	 */
	public Page<T> findForObjectBySQLWithPage(Page<T> page, String sql, Object... args);

	/**
	 * 执行存储函数并按指定类型返回结果
	 * 
	 * @param functionName
	 * @param returnType
	 * @return
	 */
	public <S> S executeStoreFunction(String functionName, Class<S> returnType);

	/**
	 * 不带有out类型参数
	 * 
	 * @param procedureName
	 */
	public void executeStoreProcedure(String procedureName);

	/**
	 * 
	 * @param procedureName
	 * @param spParameters
	 * @param args
	 * @return
	 */
	public Object[] executeStoreProcedure(String procedureName, SpParameters spParameters, Object... args);

	/**
	 * 
	 * @param procedureName
	 */
	public void executeStoreProcedure(String procedureName, SpSupportBean spSupportBean);

}
