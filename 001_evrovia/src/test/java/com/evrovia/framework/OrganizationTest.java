/*
 * Integration tests of the organization module against the seeded tree described below, mixing
 * service calls with direct DAO access. They cover the rules for tree types and relation types,
 * and relations between nodes looked up by node code and relation type code. They also cover
 * queries that lead from nodes to users, positions, departments and roles, and the cache that is
 * filled at start. The unchanged count of relation types shows that PM already exists before any
 * relation uses it. Tests marked Transactional run inside a test transaction, so their direct DAO
 * work has a session to run in.
 */
package com.evrovia.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrovia.framework.core.test.AbstractTest;
import com.evrovia.framework.organization.bo.OrganModel;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganNodeType;
import com.evrovia.framework.organization.bo.OrganRelation;
import com.evrovia.framework.organization.bo.OrganRelationType;
import com.evrovia.framework.organization.bo.OrganRule;
import com.evrovia.framework.organization.bo.OrganTreeType;
import com.evrovia.framework.organization.dao.NodeUserDao;
import com.evrovia.framework.organization.dao.OrganModelDao;
import com.evrovia.framework.organization.dao.OrganNodeTypeDao;
import com.evrovia.framework.organization.exception.OrganException;
import com.evrovia.framework.organization.provider.OrganCacheProvider;
import com.evrovia.framework.organization.service.DepartmentService;
import com.evrovia.framework.organization.service.OrganNodeService;
import com.evrovia.framework.organization.service.OrganNodeTypeService;
import com.evrovia.framework.organization.service.OrganRelationService;
import com.evrovia.framework.organization.service.OrganRelationTypeService;
import com.evrovia.framework.organization.service.OrganTreeTypeService;
import com.evrovia.framework.organization.service.OrganizationService;
import com.evrovia.framework.organization.service.PositionService;
import com.evrovia.framework.organization.vo.OrganRelationVO;
import com.evrovia.framework.security.bo.SecurityRole;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.service.UserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.transaction.annotation.Transactional;

/**
 * S10 organization administration and S11 organization queries, on the seeded default tree
 * 总部 (HQ, unit) > 信息部 (HQ-IT, department) > 开发岗 (HQ-IT-DEV, position, holding demo).
 */
public class OrganizationTest extends AbstractTest {

	@Autowired
	private OrganizationService organizationService;

	@Autowired
	private OrganNodeService organNodeService;

	@Autowired
	private OrganNodeTypeService organNodeTypeService;

	@Autowired
	private OrganTreeTypeService organTreeTypeService;

	@Autowired
	private OrganRelationTypeService organRelationTypeService;

	@Autowired
	private OrganRelationService organRelationService;

	@Autowired
	private DepartmentService departmentService;

	@Autowired
	private PositionService positionService;

	@Autowired
	private UserService userService;

	@Autowired
	private NodeUserDao nodeUserDao;

	@Autowired
	private OrganNodeTypeDao organNodeTypeDao;

	@Autowired
	private OrganModelDao organModelDao;

	@Autowired
	private CacheManager cacheManager;

	/**
	 * Maps nodes to their codes in list order, so the assertions compare against an ordered list
	 * of codes.
	 */
	private static List<String> codes(List<OrganNode> nodes) {
		List<String> codes = new ArrayList<String>();
		for (OrganNode node : nodes) {
			codes.add(node.getCode());
		}
		return codes;
	}

	@Test
	public void treeTypesRefuseDuplicatesAndRemovalWhileInUse() {
		OrganTreeType duplicate = new OrganTreeType();
		duplicate.setCode("ADMIN_TREE");
		// ADMIN_TREE is already seeded, so adding another type with that code is refused by
		// returning false rather than by throwing.
		assertFalse(organTreeTypeService.addOrganTreeType(duplicate));
		try {
			// The seeded ttype-admin is in use, so removal must throw OrganException; reaching the
			// next line means the rule did not hold.
			organTreeTypeService.removeOrganTreeTypeById("ttype-admin");
			throw new AssertionError("a tree type in use was removed");
		} catch (OrganException expected) {
			// The failed removal must leave the type loadable by its code.
			assertNotNull(organTreeTypeService.loadOrganTreeTypeByCode("ADMIN_TREE"));
		}

		OrganTreeType unused = new OrganTreeType();
		unused.setCode("ORG.UNUSED");
		unused.setName("unused");
		assertTrue(organTreeTypeService.addOrganTreeType(unused));
		// Reloaded by code to get the stored entity with its generated id, which both the rule and
		// the removal below need.
		unused = organTreeTypeService.loadOrganTreeTypeByCode("ORG.UNUSED");
		OrganRule rule = new OrganRule();
		rule.setCode("ORG.RULE");
		rule.setOrganTreeType(unused);
		rule.setSuperiorNodeType(organNodeTypeService.getOrganNodeTypeByCode("d_class"));
		rule.setSubordinateNodeType(organNodeTypeService.getOrganNodeTypeByCode("d_dept"));
		// A rule from d_class to d_dept hangs on the otherwise unused tree type; the count of one
		// confirms it is stored before the removal.
		organTreeTypeService.save(OrganRule.class, rule);
		assertEquals(1, organTreeTypeService.findOrganRulesByOrganTreeType(unused, 1, 10).getTotalSize());
		// Removal still succeeds although the type owns a rule, so a rule alone does not make the
		// type count as in use.
		organTreeTypeService.removeOrganTreeTypeById(unused.getId());
		assertNull(organTreeTypeService.loadOrganTreeTypeByCode("ORG.UNUSED"));

		int relationTypes = organRelationTypeService.getAllOrganRelationTypes().size();
		OrganRelationType pm = new OrganRelationType();
		pm.setCode("PM");
		organRelationTypeService.addOrganRelationType(pm);
		// The count staying the same shows that a second PM code is not added, and the relation
		// test below relies on PM being present.
		assertEquals(relationTypes, organRelationTypeService.getAllOrganRelationTypes().size());
	}

	@Test
	public void relationsLinkNodesByTypeCode() {
		OrganRelation relation = new OrganRelation();
		relation.setName("hq manages it");
		relation.setParentNode(organNodeService.get("node-unit"));
		relation.setChildNode(organNodeService.get("node-dept"));
		relation.setOrganRelationType(organRelationTypeService.getOrganRelationTypeByCode("PM"));
		// Links the node with id node-unit, as parent, to node-dept, as child, under type PM; the
		// checks below address the same two nodes by their codes HQ and HQ-IT.
		organRelationService.addOrganRelation(relation);

		// The lookup goes by node codes and relation type code, although the relation was built
		// from node entities, and a different type code such as AM finds nothing.
		assertTrue(organRelationService.existOrganRelation("HQ", "HQ-IT", "PM"));
		assertFalse(organRelationService.existOrganRelation("HQ", "HQ-IT", "AM"));
		// The children of node-unit under PM; with the null filter argument the first child is the
		// department 信息部.
		List<OrganRelationVO> children = organRelationService.getOrganRelationWithSourceNode("node-unit", null, "PM", 10, 1)
				.getResult();
		assertEquals("信息部", children.get(0).getOrganNodeName());
		assertEquals(Arrays.asList("HQ-IT"), codes(organizationService.getJuniorOrganNodeForOrganNodeInHrRelation("HQ")));
		assertTrue(organizationService.getJuniorOrganNodeForOrganNodeInAdminRelation("HQ").isEmpty());
		// Walking upward from HQ-IT under PM gives back HQ, the reverse of the relation added
		// above.
		assertEquals(Arrays.asList("HQ"), codes(organizationService.getParentOrganNodeByOrganNodeAnOrganRelationType("HQ-IT", "PM")));
	}

	@Test
	@Transactional
	public void structureDepartmentsPositionsAndRoles() {
		assertEquals("DEFAULT_TREE", organizationService.getDefaultOrganTree().getCode());
		assertEquals(Arrays.asList("HQ"), codes(organizationService.getOrganRootNodes()));
		assertEquals(Arrays.asList("HQ-IT"), codes(organizationService.getOrganChildrenNodes("HQ")));
		// HQ is itself a unit, so the unit found for HQ is HQ itself.
		assertEquals("HQ", organizationService.getCurrentUnitOrganForOrganNodeCode("HQ").getCode());

		SecurityUser demo = userService.getUserByLoginName("demo");
		SecurityUser admin = userService.getUserByLoginName("admin");
		assertEquals("HQ-IT-DEV", positionService.getUserPosition(demo).getCode());
		// admin holds no position, so the lookup gives null rather than throwing; the department
		// lookups below treat admin the same way.
		assertNull(positionService.getUserPosition(admin));
		// demo holds a position, whose department is found above it
		assertEquals("HQ-IT", departmentService.getUserDepartment(demo).getCode());
		// The batch lookup is keyed by user id, and a user without a department yields null from
		// get.
		Map<String, OrganNode> departments = departmentService.getUsersDepartment(Arrays.asList(demo, admin));
		assertEquals("HQ-IT", departments.get(demo.getId()).getCode());
		assertNull(departments.get(admin.getId()));
		assertEquals(Arrays.asList("HQ-IT-DEV"),
				codes(positionService.getSubPositionsByDepartment(organNodeService.get("node-dept"))));

		List<String> roles = new ArrayList<String>();
		// Roles are collected across the default tree; containsAll allows admin to hold more roles
		// than these three.
		for (SecurityRole role : organizationService.loadAllRolesFromUser(admin, organizationService.getDefaultOrganTree())) {
			roles.add(role.getName());
		}
		assertTrue(roles.containsAll(Arrays.asList("USER_admin", "Administrator", "ORGAN_HQ")));

		// Reads the users of the position node node-post straight through the DAO; the checks show
		// the row comes back as a live user whose unset fax stays null.
		SecurityUser member = nodeUserDao.getAllUserByCurrentNode("node-post").get(0);
		assertEquals("demo", member.getLoginName());
		assertFalse(member.isEntityRemoved());
		assertNull(member.getFax());
	}

	@Test
	@Transactional
	public void nodeTypePageListsRemovedTypesWhenAskedFor() {
		OrganNodeType gone = new OrganNodeType();
		gone.setCode("ORG.GONE");
		gone.setName("gone type");
		// The type is saved already flagged removed, so only a query that asks for removed types
		// can find it.
		gone.setRemoved(true);
		organNodeTypeService.save(gone);
		Map<String, Object> filter = new HashMap<String, Object>();
		filter.put("name", "gone type");
		filter.put("removed", true);
		// One match shows the page query honours removed=true in the filter together with the
		// name.
		assertEquals(1, organNodeTypeDao.findByNameWithPage(filter, null, 1, 10).getTotalSize());
	}

	@Test
	@Transactional
	public void deletingAnOrganModelKeepsItsSharedRoles() {
		OrganModel model = new OrganModel();
		// The model links to the seeded role role-organ-hq, which other data shares, so the model
		// does not own it.
		model.getRoles().add(organModelDao.get(SecurityRole.class, "role-organ-hq"));
		organModelDao.save(model);
		// Deleting the model may only drop its link to the role; the lookup below checks that the
		// role itself survives.
		organModelDao.delete(model);
		assertNotNull(organModelDao.get(SecurityRole.class, "role-organ-hq"));
	}

	@Test
	public void cacheIsWarmedAtStartAndServesUserLookups() throws InterruptedException {
		// The cache key joins the implementation class name, the method name in brackets and the
		// argument, here the position code HQ-IT-DEV.
		String key = "com.evrovia.framework.organization.service.impl.OrganizationServiceImpl"
				+ "[getCurrentUnitOrganForOrganNodeCode]-HQ-IT-DEV";
		// The test waits for the cache to be filled by polling up to 100 times at 100 ms, about
		// ten seconds, before asserting.
		for (int i = 0; i < 100 && cacheManager.getCache("systemCacheDefine").get(key) == null; i++) {
			Thread.sleep(100);
		}
		assertNotNull(cacheManager.getCache("systemCacheDefine").get(key));
		String demo = userService.getUserByLoginName("demo").getId();
		// Looked up by demo's user id, the static provider returns demo's position node HQ-IT-DEV.
		assertEquals("HQ-IT-DEV", OrganCacheProvider.getOrganNodeInGovNode(demo).getCode());
	}
}
