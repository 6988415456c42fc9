/*
 * Integration tests of DictableService and DictCacheProvider. Local values are added as a tree and
 * read back as children, uncles and brothers. Cached lists must follow added and removed values.
 * External types read three small tables that differ only in how a row names its parent.
 */
package com.evrovia.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrovia.framework.core.test.AbstractTest;
import com.evrovia.framework.dict.bo.CodeInfo;
import com.evrovia.framework.dict.bo.CodeType;
import com.evrovia.framework.dict.dao.impl.CodeInfoMapping;
import com.evrovia.framework.dict.provider.DictCacheProvider;
import com.evrovia.framework.dict.service.DictableService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * S8 dictionary administration and lookups, for values kept locally and in external tables.
 */
public class DictionaryTest extends AbstractTest {

	@Autowired
	private DictableService dictableService;

	@Autowired
	private DataSource dataSource;

	/**
	 * Sorting makes the assertions independent of the order in which the service returns values.
	 */
	private static List<String> codes(List<CodeInfo> infos) {
		List<String> codes = new ArrayList<String>();
		for (CodeInfo info : infos) {
			codes.add(info.getCode());
		}
		Collections.sort(codes);
		return codes;
	}

	private CodeInfo info(String code, CodeInfo parent, String type) {
		CodeInfo info = new CodeInfo();
		info.setCode(code);
		info.setName(code);
		info.setParent(parent);
		// The value is read back by code after adding, so the caller gets the stored id, which
		// later parents and removals need.
		dictableService.addCodeInfoWithType(info, type);
		return dictableService.getCodeInfoByCode(code, type);
	}

	@Test
	public void localValuesFormATreeAndAreRemovedWithTheirType() {
		CodeType type = new CodeType();
		type.setCode("DICT.LOCAL");
		type.setName("local");
		assertTrue(dictableService.addCodeType(type));
		// Adding the same code again is refused with false.
		assertFalse(dictableService.addCodeType(type));
		// The tree built here: A has children A1 and A2, A1 has A11, and B is a second top value.
		CodeInfo a = info("A", null, "DICT.LOCAL");
		CodeInfo a1 = info("A1", a, "DICT.LOCAL");
		info("A2", a, "DICT.LOCAL");
		info("A11", a1, "DICT.LOCAL");
		info("B", null, "DICT.LOCAL");

		// A null parent code asks for the top values.
		assertEquals(Arrays.asList("A", "B"), codes(DictCacheProvider.getCodeInfoByCodeTypeAndParentCode("DICT.LOCAL", null)));
		assertEquals(Arrays.asList("A1", "A2"), codes(DictCacheProvider.getCodeInfoByCodeTypeAndParentCode("DICT.LOCAL", "A")));
		// the uncles of A11 are its parent and the parent's siblings; a top value has the top level
		assertEquals(Arrays.asList("A1", "A2"), codes(dictableService.getUnclesByCodeTypeCodeAndCodeInfoCode("DICT.LOCAL", "A11")));
		assertEquals(Arrays.asList("A", "B"), codes(dictableService.getUnclesByCodeTypeCodeAndCodeInfoCode("DICT.LOCAL", "A1")));
		// Brothers include the value itself, so A2's brothers are A1 and A2.
		assertEquals(Arrays.asList("A1", "A2"), codes(dictableService.getBrothersByCodeTypeCodeAndCodeInfoCode("DICT.LOCAL", "A2")));
		// An unknown code gives an empty list.
		assertTrue(dictableService.getBrothersByCodeTypeCodeAndCodeInfoCode("DICT.LOCAL", "NONE").isEmpty());

		// Removing the type must also remove its values, which is checked directly in
		// CF_CODE_INFO.
		dictableService.removeCodeType(dictableService.getCodeType("DICT.LOCAL").getId());
		assertNull(dictableService.getCodeType("DICT.LOCAL"));
		assertEquals(0, (int) new JdbcTemplate(dataSource).queryForObject(
				"select count(*) from CF_CODE_INFO where CODE in ('A', 'A1', 'A11')", Integer.class));
	}

	@Test
	public void cachedListsFollowAddedAndRemovedValues() {
		CodeType type = new CodeType();
		type.setCode("DICT.CACHED");
		type.setName("cached");
		dictableService.addCodeType(type);
		// The same lookup is repeated before adding, after adding and after removing, so a cached
		// list must be refreshed at each change.
		assertTrue(dictableService.findCodeInfoByCodeType("DICT.CACHED", null).isEmpty());
		CodeInfo c = info("C", null, "DICT.CACHED");
		assertEquals(Arrays.asList("C"), codes(dictableService.findCodeInfoByCodeType("DICT.CACHED", null)));
		dictableService.removeCodeInfo(c.getId(), dictableService.getCodeType("DICT.CACHED"));
		assertTrue(dictableService.findCodeInfoByCodeType("DICT.CACHED", null).isEmpty());
	}

	private void externalType(String code, int parentType, String parentIdColumn, String parentCodeColumn) {
		CodeInfoMapping mapping = new CodeInfoMapping();
		// Each parent kind gets its own table: DICT_EXT_0, DICT_EXT_1 or DICT_EXT_2.
		mapping.setTableName("DICT_EXT_" + parentType);
		mapping.setIdColumn("EID");
		mapping.setCodeColumn("ECODE");
		mapping.setNameColumn("ENAME");
		// As the callers pass them, parent type 0 maps no parent column, 1 links by PID and 2
		// links by PCODE.
		mapping.setParentType(parentType);
		mapping.setParentIdColumn(parentIdColumn);
		mapping.setParentCodeColumn(parentCodeColumn);
		CodeType type = new CodeType();
		type.setCode(code);
		type.setName(code);
		type.setStorageType(CodeType.STORAGE_TYPE_EXTERNAL);
		type.setCodeInfoMapping(mapping);
		dictableService.addCodeType(type);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.execute("create table DICT_EXT_" + parentType
				+ " (EID varchar(10), ECODE varchar(10), ENAME varchar(20), PID varchar(10), PCODE varchar(10))");
		// The rows are X (id 1) and Y (id 3) at the top, and X1 (id 2) under X by both PID and
		// PCODE.
		jdbc.update("insert into DICT_EXT_" + parentType + " values ('1', 'X', 'x', null, null), ('2', 'X1', 'x1', '1', 'X'), ('3', 'Y', 'y', null, null)");
	}

	@Test
	public void externalTablesAreReadFlatOrByParentIdOrCode() {
		externalType("DICT.EXT0", 0, null, null);
		externalType("DICT.EXT1", 1, "PID", null);
		externalType("DICT.EXT2", 2, null, "PCODE");

		assertEquals(Arrays.asList("X", "X1", "Y"), codes(dictableService.findCodeInfoByCodeType("DICT.EXT0", null)));
		// With no parent column the type is flat: every row is top level, and X has no children.
		assertTrue(dictableService.findCodeInfoByCodeType("DICT.EXT0", "X").isEmpty());
		for (String type : Arrays.asList("DICT.EXT1", "DICT.EXT2")) {
			assertEquals(Arrays.asList("X", "Y"), codes(dictableService.findCodeInfoByCodeType(type, null)));
			assertEquals(Arrays.asList("X1"), codes(dictableService.findCodeInfoByCodeType(type, "X")));
		}
		// The name comes from the ENAME column.
		assertEquals("x1", dictableService.getCodeInfoByCode("X1", "DICT.EXT1").getName());
		assertNull(dictableService.getCodeInfoByCode("NONE", "DICT.EXT1"));
		CodeType type = dictableService.getCodeType("DICT.EXT2");
		assertEquals("X", dictableService.loadCodeInfoById("1", type).getCode());
		// An unknown id gives null rather than an exception.
		assertNull(dictableService.loadCodeInfoById("9", type));

		// the mapping has no description column; external values are changed but not added
		CodeInfo x = dictableService.getCodeInfoByCode("X", "DICT.EXT2");
		x.setName("x renamed");
		dictableService.updateCodeInfo(x, type);
		// The renamed value must be read back through the same service.
		assertEquals("x renamed", dictableService.getCodeInfoByCode("X", "DICT.EXT2").getName());
		try {
			info("Z", null, "DICT.EXT2");
			// This line is reached only if the add succeeds. AssertionError is not caught below,
			// so the test then fails.
			throw new AssertionError("a value of an external type was added to the local table");
		} catch (IllegalArgumentException expected) {
			assertNull(dictableService.getCodeInfoByCode("Z", "DICT.EXT2"));
		}
	}
}
