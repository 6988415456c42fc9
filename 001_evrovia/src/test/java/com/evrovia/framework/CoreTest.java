/*
 * Integration tests, run as AbstractTest subclasses with autowired beans, of the framework's
 * generic entity service, tree queries, JDBC DAO, method-result caching, database metadata and
 * Hibernate user types. They work on system parameters and code values through the services and
 * check results through the same DataSource.
 */
package com.evrovia.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.druid.pool.DruidDataSource;
import com.evrovia.framework.controller.viewobject.GenericTreeVO;
import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.bo.hibernate.types.DateTransferType;
import com.evrovia.framework.core.bo.hibernate.types.ListOneColumnType;
import com.evrovia.framework.core.cache.CacheInterceptor;
import com.evrovia.framework.core.cache.CacheProvider;
import com.evrovia.framework.core.cache.util.DefaultKeyGenerator;
import com.evrovia.framework.core.dao.metadata.ColumnMetadata;
import com.evrovia.framework.core.dao.metadata.impl.ColumnMetadataImpl;
import com.evrovia.framework.core.dao.support.Predicate;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.core.exception.DAOException;
import com.evrovia.framework.core.storeprocedure.SpParameter;
import com.evrovia.framework.core.storeprocedure.SpParameters;
import com.evrovia.framework.core.test.AbstractTest;
import com.evrovia.framework.dict.dao.ExternalCodeInfoDao;
import com.evrovia.framework.dict.service.CodeInfoService;
import com.evrovia.framework.dict.service.TableService;
import com.evrovia.framework.resource.bo.SystemParam;
import com.evrovia.framework.resource.service.SystemParamService;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sql.DataSource;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * S1 generic CRUD and queries, S2 tree services, S3 JDBC DAO, S6 method-result cache, S7 metadata.
 */
public class CoreTest extends AbstractTest {

	@Autowired
	private SystemParamService systemParamService;

	@Autowired
	private CodeInfoService codeInfoService;

	@Autowired
	private ExternalCodeInfoDao jdbcDao;

	@Autowired
	private CacheProvider cacheProvider;

	@Autowired
	private TableService tableService;

	@Autowired
	private DataSource dataSource;

	@Autowired
	private PlatformTransactionManager transactionManager;

	/** Called by the database through the alias CORE_TEST_DOUBLE. */
	public static int twice(int value) {
		return value * 2;
	}

	/**
	 * Builds an unsaved String-typed parameter whose value is its code in lower case.
	 */
	private SystemParam param(String code) {
		SystemParam param = new SystemParam();
		param.setCode(code);
		param.setType(String.class.getName());
		param.setValue(code.toLowerCase());
		return param;
	}

	/**
	 * This test takes one parameter through save, update and soft delete, then pages three more
	 * through HQL, SQL and criteria queries.
	 */
	@Test
	public void genericServiceStampsSoftDeletesAndPages() {
		SystemParam param = param("CORE.CRUD");
		// save returns the generated id, which here is a String.
		String id = (String) systemParamService.save(param);
		SystemParam saved = systemParamService.get(id);
		// The test expects save to stamp creator "default" and a create time, and update to stamp
		// the last operator the same way.
		assertEquals("default", saved.getCreater());
		assertNotNull(saved.getCreateTime());

		systemParamService.update(saved);
		assertEquals("default", systemParamService.get(id).getLastOperator());

		// Deletion is soft: get still finds the row with its removed flag set, while findUniqueBy
		// no longer returns it.
		systemParamService.delete(systemParamService.get(id));
		assertTrue(systemParamService.get(id).isEntityRemoved());
		assertNull(systemParamService.findUniqueBy("code", "CORE.CRUD"));
		String named = (String) systemParamService.save(param("CORE.CRUD.NAMED"));
		// The overload that takes an entity name must remove the row the same way.
		systemParamService.delete(SystemParam.class.getName(), systemParamService.get(named));
		assertTrue(systemParamService.get(named).isEntityRemoved());

		for (String code : Arrays.asList("CORE.PAGE1", "CORE.PAGE2", "CORE.PAGE3")) {
			systemParamService.save(param(code));
		}
		// The pattern CORE.PAGE% picks exactly the three page parameters; the CRUD parameters
		// above do not match it.
		List<QueryParameter> params = Collections.singletonList(new QueryParameter("code", "CORE.PAGE%"));
		Page<SystemParam> page = systemParamService.findByHQL(
				"from SystemParam p where p.code like :code and p.removed = false order by p.code", params, 2, 2);
		assertEquals(3, page.getTotalSize());
		// Page 2 of size 2 over three rows starts at row 3 and holds only CORE.PAGE3.
		assertEquals(3, page.getStart());
		assertEquals("CORE.PAGE3", page.getResult().get(0).getCode());
		// a page number below 1 is the first page
		assertEquals("CORE.PAGE1", systemParamService.findByHQL(
				"from SystemParam p where p.code like :code and p.removed = false order by p.code", params, 0, 2)
				.getResult().get(0).getCode());
		String sql = "select * from CS_SYSTEM_PARAM where CODE like :code and removed = 'N' order by CODE";
		// Page 1 of size 2 returns the first two of the three ordered codes.
		Page<SystemParam> sqlPage = systemParamService.findBySQL(sql, params, 1, 2);
		assertEquals(3, sqlPage.getTotalSize());
		assertEquals(2, sqlPage.getCurrentPageSize());
		assertEquals("CORE.PAGE1", sqlPage.getResult().get(0).getCode());
		// Without page arguments, the SQL query returns all three rows mapped to SystemParam, so
		// index 1 is CORE.PAGE2.
		assertEquals("CORE.PAGE2", systemParamService.findBySQL(sql, params, SystemParam.class).get(1).getCode());
		// the count of a criteria page runs without its ordering
		Page<SystemParam> criteriaPage = systemParamService.findByCriteria(DetachedCriteria.forClass(SystemParam.class)
				.add(Restrictions.like("code", "CORE.PAGE%")).addOrder(Order.desc("code")), 1, 2);
		assertEquals(3, criteriaPage.getTotalSize());
		// Descending order puts CORE.PAGE3 first on page 1.
		assertEquals("CORE.PAGE3", criteriaPage.getResult().get(0).getCode());
	}

	@Test(expected = DAOException.class)
	public void queriesMustMentionRemoved() {
		// Expects DAOException for an HQL query that says nothing about the removed flag.
		systemParamService.findByHQL("from SystemParam", null);
	}

	@Test
	public void treeServiceGivesChildrenUnclesAndList() {
		// In the test data BJ has two children, and each points back to the parent id ci-bj.
		List<GenericTreeVO> children = codeInfoService.queryChildrenByParentCode("BJ", null);
		assertEquals(2, children.size());
		assertEquals("ci-bj", children.get(0).getParentId());
		List<String> uncles = new ArrayList<String>();
		for (GenericTreeVO vo : codeInfoService.getUnclesByChildCode("BJHD", null)) {
			uncles.add(vo.getId());
		}
		assertTrue(uncles.containsAll(Arrays.asList("ci-bj", "ci-sh")));
		// the parent of BJ is the root CN, so its uncles are the root nodes only
		assertEquals(1, codeInfoService.getUnclesByChildCode("BJ", null).size());
		assertEquals(1, codeInfoService.getUnclesByChildId("ci-bj", null).size());
		// A null parent id asks for the top-level nodes, and the test data has one.
		assertEquals(1, codeInfoService.queryChildrenByParentId(null, null).size());
		assertTrue(codeInfoService.getList().size() >= 5);
	}

	@Test
	public void jdbcDaoPagesReadsSequencesTimeAndFunctions() {
		Page<Map<String, Object>> page = new Page<Map<String, Object>>(3, 0, 0, 2, null);
		String sql = "select CODE from CF_CODE_INFO where TYPE_ID = ? order by CODE";
		jdbcDao.findForMapBySQLWithPage(page, sql, "ctype-region");
		// There are five region codes in all and two on the requested page; sorting by CODE fixes
		// which two.
		assertEquals(5, page.getTotalSize());
		assertEquals(2, page.getCurrentPageSize());
		assertEquals("BJHD", page.getResult().get(0).get("CODE"));
		assertEquals("CN", page.getResult().get(1).get("CODE"));

		long next = ((Number) jdbcDao.getSequenceNextValue("HIBERNATE_SEQUENCE")).longValue();
		// Each call must advance the sequence.
		assertTrue(((Number) jdbcDao.getSequenceNextValue("HIBERNATE_SEQUENCE")).longValue() > next);
		assertNotNull(jdbcDao.getDBTime());

		new JdbcTemplate(dataSource).execute(
				"CREATE ALIAS IF NOT EXISTS CORE_TEST_DOUBLE FOR \"" + CoreTest.class.getName() + ".twice\"");
		SpParameters parameters = new SpParameters().setReturnParameter(SpParameter.createReturnParameter(Integer.class))
				.addParameters(SpParameter.createInParameter(Integer.class));
		// The return parameter comes first in the result array, so element 0 holds twice(21),
		// which is 42.
		assertEquals(42, ((Number) jdbcDao.executeStoreProcedure("CORE_TEST_DOUBLE", parameters, 21)[0]).intValue());
	}

	/**
	 * The interface is public so the proxy built below can implement it.
	 */
	public interface Lookup {
		String find(String code);
	}

	@Test
	public void methodResultsAreCachedPerArguments() throws NoSuchMethodException {
		final AtomicInteger calls = new AtomicInteger();
		CacheInterceptor interceptor = new CacheInterceptor();
		interceptor.setCacheKey("coreTest");
		// The interceptor stores results in the autowired cache provider under the key coreTest.
		interceptor.setMethodResultCache(cacheProvider);
		ProxyFactory factory = new ProxyFactory(new Lookup() {
			@Override
			public String find(String code) {
				return code + calls.incrementAndGet();
			}
		});
		factory.addAdvice(interceptor);
		Lookup lookup = (Lookup) factory.getProxy();
		// The first call computes a1. The second call for a is answered from the cache without
		// raising the counter. Then b is computed as b2, which leaves two calls in all.
		assertEquals("a1", lookup.find("a"));
		assertEquals("a1", lookup.find("a"));
		assertEquals("b2", lookup.find("b"));
		assertEquals(2, calls.get());

		Method find = Lookup.class.getMethod("find", String.class);
		DefaultKeyGenerator keys = new DefaultKeyGenerator();
		// Both argument lists run together as REGIONCN, and the same holds for null-then-CN
		// against CN-then-null, so the keys must keep argument boundaries and positions apart.
		assertNotEquals(keys.generate(lookup, find, "REGION", "CN"), keys.generate(lookup, find, "REGIONC", "N"));
		assertNotEquals(keys.generate(lookup, find, null, "CN"), keys.generate(lookup, find, "CN", null));
	}

	@Test
	public void metadataListsTablesAndColumns() {
		assertTrue(Arrays.asList(tableService.getTablesFromDataSource(null)).contains("CS_USER"));
		int active = ((DruidDataSource) dataSource).getActiveCount();
		assertTrue(Arrays.asList(tableService.getColumnsFromTable(null, "CS_USER")).contains("LOGIN_NAME"));
		// An unchanged active count shows that the column lookup returned its connection to the
		// pool.
		assertEquals(active, ((DruidDataSource) dataSource).getActiveCount());
		// The metadata is read inside a transaction; its name comes back in upper case as ID,
		// though it was requested as id.
		ColumnMetadata id = new TransactionTemplate(transactionManager).execute(status -> {
			ColumnMetadata column = new ColumnMetadataImpl("id", "CS_USER", "EVROVIA", dataSource);
			assertTrue(column.isPrimaryKey());
			return column;
		});
		assertEquals("ID", id.getName());
		// The type code is the java.sql.Types constant, which is VARCHAR for ID.
		assertEquals(Types.VARCHAR, id.getTypeCode());
	}

	@Test
	public void pagedFilterThroughAnAliasGivesEntitiesEachTime() {
		List<Predicate> filter = Collections.singletonList(new Predicate("parent.code", Predicate.Operator.EQ, "BJ", "p"));
		// The same filter query runs twice and must give CodeInfo entities both times, with BJ's
		// two children counted.
		assertTrue(codeInfoService.findByFilter(filter, 1, 10).getResult().get(0).getCode().startsWith("BJ"));
		assertEquals(2, codeInfoService.findByFilter(filter, 1, 10).getTotalSize());
	}

	@Test
	public void userTypesCopyCachedAndNullValues() {
		DateTransferType dateType = new DateTransferType();
		Date date = new Date(1000L);
		// disassemble must copy: changing the date to 2000 afterwards leaves the cached value of
		// 1000 intact.
		Serializable cached = dateType.disassemble(date);
		date.setTime(2000L);
		assertEquals(new Date(1000L), dateType.assemble(cached, this));
		assertNull(dateType.deepCopy(null));
		ListOneColumnType listType = new ListOneColumnType();
		List<String> list = new ArrayList<String>(Arrays.asList("a"));
		cached = listType.disassemble(list);
		// Adding b to the list after disassembling leaves the cached one-element list unchanged.
		list.add("b");
		assertEquals(Arrays.asList("a"), listType.assemble(cached, this));
		assertNull(listType.deepCopy(null));
	}
}
