/*
 * Integration tests of resource handling, covering several areas: ACL resource types of different
 * catalogs resolved by their providers, custom resources and resource groups, typed system
 * parameters, the tree of console functions with ACL checks, app node deletion and the Redis
 * facade. The helpers type, param and function each save a new record, and type and function read
 * it back so the test holds the stored copy with its id. ConsolePrefixFilter is named by a
 * resource group as its filter class and selects console functions by a code prefix taken from the
 * group's properties. The Redis test needs a reachable server and makes its key unique with the
 * nano clock.
 */
package com.evrovia.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrovia.framework.console.bo.FrameWorkResource;
import com.evrovia.framework.console.service.FrameWorkService;
import com.evrovia.framework.core.exception.ServiceException;
import com.evrovia.framework.core.test.AbstractTest;
import com.evrovia.framework.redis.connector.RedisConnector;
import com.evrovia.framework.resource.bo.AppNode;
import com.evrovia.framework.resource.bo.CustomResource;
import com.evrovia.framework.resource.bo.ResourceGroup;
import com.evrovia.framework.resource.bo.SystemParam;
import com.evrovia.framework.resource.connector.Resource;
import com.evrovia.framework.resource.connector.filter.impl.AbstractMapResourceFilter;
import com.evrovia.framework.resource.connector.provider.CustomResourceProvider;
import com.evrovia.framework.resource.connector.provider.DynamicResourceProvider;
import com.evrovia.framework.resource.connector.provider.SystemParamProvider;
import com.evrovia.framework.resource.dao.AppNodeRepository;
import com.evrovia.framework.resource.exception.ResourceException;
import com.evrovia.framework.resource.service.CustomResourceService;
import com.evrovia.framework.resource.service.ResourceGroupService;
import com.evrovia.framework.resource.service.SystemParamService;
import com.evrovia.framework.security.bo.ACLResourceType;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.service.ACLResourceService;
import com.evrovia.framework.security.service.AuthenticationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * S12 resources for the ACL, S13 system parameters and messages, S14 console functions, S17 Redis.
 */
public class ResourceTest extends AbstractTest {

	@Autowired
	private AuthenticationService authenticationService;

	@Autowired
	private ACLResourceService aclResourceService;

	@Autowired
	private CustomResourceService customResourceService;

	@Autowired
	private ResourceGroupService resourceGroupService;

	@Autowired
	private DynamicResourceProvider dynamicResourceProvider;

	@Autowired
	private CustomResourceProvider customResourceProvider;

	@Autowired
	private SystemParamService systemParamService;

	@Autowired
	private FrameWorkService frameWorkService;

	@Autowired
	private AppNodeRepository appNodeRepository;

	/**
	 * Saves a new ACL resource type in the given catalog, naming it after its code in lower case,
	 * and reads it back by code so callers get the stored type.
	 */
	private ACLResourceType type(String code, int catalog) {
		ACLResourceType type = new ACLResourceType();
		type.setCode(code);
		type.setName(code.toLowerCase());
		type.setCatalog(catalog);
		aclResourceService.save(type);
		return aclResourceService.getResourceTypeByCode(code);
	}

	/**
	 * Collects resource ids in list order for comparison with expected lists.
	 */
	private static List<String> ids(List<? extends Resource> resources) {
		List<String> ids = new ArrayList<String>();
		for (Resource resource : resources) {
			ids.add(resource.getResourceId());
		}
		return ids;
	}

	/** A group's members: the console functions whose code starts with the group's "prefix". */
	public static class ConsolePrefixFilter extends AbstractMapResourceFilter<Resource> {
		/**
		 * Being field-injected, this filter finds its service only when the container creates or
		 * autowires it.
		 */
		@Autowired
		private FrameWorkService frameWorkService;

		@Override
		public Resource[] getResource() {
			List<Resource> result = new ArrayList<Resource>();
			for (FrameWorkResource resource : frameWorkService.getResource()) {
				// filter comes from the base class and, going by the test below, holds the group's
				// propValues, so prefix,sys. selects codes starting with sys.; a group without a
				// prefix entry passes null to startsWith, which throws NullPointerException.
				if (resource.getCode().startsWith((String) filter.get("prefix"))) {
					result.add(resource);
				}
			}
			return result.toArray(new Resource[result.size()]);
		}
	}

	@Test
	public void eachCatalogHasItsProviderAndCustomResourcesAreUnique() {
		// Resources of the FrameWork type are console functions, and the seeded func-sys and
		// func-sys-user must be among them.
		assertTrue(ids(authenticationService.getAllResources(aclResourceService.getResourceTypeByCode("FrameWork")))
				.containsAll(Arrays.asList("func-sys", "func-sys-user")));

		// A type in the custom catalog makes getAllResources return the custom resources of that
		// type, here exactly the one added.
		ACLResourceType custom = type("RES.CUSTOM", ACLResourceType.CUSTOM_RESOURCE);
		CustomResource resource = new CustomResource();
		resource.setCode("res.c1");
		resource.setResourceName("c1");
		resource.setType(custom);
		customResourceService.addNewResource(resource);
		CustomResource saved = customResourceService.getResourceByCodeAndType("res.c1", custom);
		assertEquals(Arrays.asList(saved.getId()), ids(authenticationService.getAllResources(custom)));
		assertTrue(Arrays.asList(customResourceProvider.getResourceTypes()).contains("RES.CUSTOM"));
		saved.setResourceName("c1 renamed");
		// The rename goes through update before the duplicate check, so the stored res.c1 is still
		// a single record afterwards.
		customResourceService.updateResource(saved);
		try {
			CustomResource duplicate = new CustomResource();
			duplicate.setCode("res.c1");
			duplicate.setType(custom);
			// A second res.c1 of the same type is refused with ResourceException, and the count of
			// that type stays one.
			customResourceService.addNewResource(duplicate);
			throw new AssertionError("a duplicate custom resource was added");
		} catch (ResourceException expected) {
			assertEquals(1, customResourceService.getResourcesByType(custom).length);
		}

		ACLResourceType dynamic = type("RES.DYNAMIC", ACLResourceType.DYNAMIC_RESOURCE);
		ResourceGroup group = new ResourceGroup();
		group.setCode("res.g1");
		group.setResourceName("system functions");
		group.setType(dynamic);
		// The group names the filter class and passes it the property prefix with value sys.,
		// written as a name,value pair.
		group.setClassName(ConsolePrefixFilter.class.getName());
		group.setPropValues("prefix,sys.");
		resourceGroupService.addResourceGroup(group);
		group = resourceGroupService.getResourceGroupByCode("res.g1");
		// In the dynamic catalog the group itself is the listed resource, not the functions it
		// selects.
		assertEquals(Arrays.asList(group.getId()), ids(authenticationService.getAllResources(dynamic)));
		// Membership is decided by function code through the prefix filter, so func-sys-role
		// belongs to the group while func-sys does not.
		assertTrue(resourceGroupService.isResourceInGroup("func-sys-role", group));
		assertFalse(resourceGroupService.isResourceInGroup("func-sys", group));
		// The reverse lookup finds exactly one group of the dynamic type containing func-sys-user.
		assertEquals(1, dynamicResourceProvider.getGroupsByResource("func-sys-user", dynamic).length);
		assertTrue(Arrays.asList(dynamicResourceProvider.getResourceTypes()).contains("RES.DYNAMIC"));
	}

	/**
	 * Stores the value as text together with the Java class name that the provider reads it back
	 * as.
	 */
	private void param(String code, Class<?> type, String value) {
		SystemParam param = new SystemParam();
		param.setCode(code);
		param.setType(type.getName());
		param.setValue(value);
		systemParamService.save(param);
	}

	@Test
	public void systemParametersAreReadByTheirType() {
		param("RES.STRING", String.class, "text");
		param("RES.INT", Integer.class, "42");
		param("RES.FLOAT", Float.class, "1.5");
		param("RES.BOOL", Boolean.class, "true");
		assertEquals("text", SystemParamProvider.getString("RES.STRING"));
		assertEquals(Integer.valueOf(42), SystemParamProvider.getInteger("RES.INT"));
		assertEquals(Float.valueOf(1.5f), SystemParamProvider.getFloat("RES.FLOAT"));
		assertTrue(SystemParamProvider.isBoolean("RES.BOOL"));
		// Reading a text parameter as an integer gives null instead of throwing.
		assertNull(SystemParamProvider.getInteger("RES.STRING"));
		// querySystemParam returns the stored entity, whose value is still the raw text.
		assertEquals("42", systemParamService.querySystemParam("RES.INT").getValue());
	}

	/**
	 * Creates a console function under the default app node and reloads it by code to get its id.
	 */
	private FrameWorkResource function(String code, FrameWorkResource parent) {
		FrameWorkResource resource = new FrameWorkResource();
		resource.setCode(code);
		resource.setResourceName(code);
		resource.setAppNodeId("app-default");
		resource.setParentResource(parent);
		frameWorkService.createFrameWorkResource(resource);
		return frameWorkService.findFrameWorkResourceByCode(code);
	}

	@Test
	public void consoleFunctionsFormATreeFilteredByTheAcl() {
		FrameWorkResource top = function("res.top", null);
		function("res.child", top);
		try {
			// Creating the same code again under the same parent throws ServiceException, and the
			// child count stays one.
			function("res.child", top);
			throw new AssertionError("a duplicate function code was created");
		} catch (ServiceException expected) {
			assertEquals(1, frameWorkService.getFrameWorkResourceByParentId("app-default", top.getId()).size());
		}
		assertTrue(ids(Arrays.asList(frameWorkService.getTopFrameWorkResources())).contains(top.getId()));
		FrameWorkResource gone = function("res.gone", top);
		gone.setRemoved(true);
		frameWorkService.updateFrameWorkResource(gone);
		// Deleting by the top code must also make the child and the function flagged removed
		// unreachable, as the two null lookups below check.
		frameWorkService.deleteFrameWorkResource("res.top");
		assertNull(frameWorkService.findFrameWorkResourceByCode("res.child"));
		assertNull(frameWorkService.getFrameWorkResourceById(gone.getId()));

		String admin = "user-admin";
		// Under parent code sys, admin is granted only func-sys-user, and the check by code
		// accepts sys but refuses sys.role.
		assertEquals(Arrays.asList("func-sys-user"), ids(Arrays.asList(frameWorkService.getAuthResourceByParentResource(admin, "sys"))));
		assertTrue(frameWorkService.isAuthFrameWorkResrouce(admin, "sys"));
		assertFalse(frameWorkService.isAuthFrameWorkResrouce(admin, "sys.role"));
	}

	@Test
	@Transactional
	public void deletingAnAppNodeKeepsItsUsers() {
		AppNode node = new AppNode();
		node.setCode("RES.NODE");
		// The seeded user-demo is linked to the new node; deleting the node may only drop that
		// link, not the user.
		node.getUsers().add(appNodeRepository.get(SecurityUser.class, "user-demo"));
		appNodeRepository.save(node);
		appNodeRepository.delete(node);
		assertNotNull(appNodeRepository.get(SecurityUser.class, "user-demo"));
	}

	@Test
	public void redisFacadeStoresValuesListsSetsAndMaps() throws InterruptedException {
		String key = "evrovia-test:" + System.nanoTime();
		// Set with a one second lifetime; the 1.5 s sleep outlasts it, so the key must be gone
		// afterwards.
		assertEquals("OK", RedisConnector.set(key, "v", 1));
		assertEquals("v", RedisConnector.get(key));
		Thread.sleep(1500);
		assertFalse(RedisConnector.exists(key));

		RedisConnector.setObject(key, new ArrayList<String>(Arrays.asList("a", "b")), 0);
		assertEquals(Arrays.asList("a", "b"), RedisConnector.getObject(key));
		// Objects use their own methods, apart from plain strings; delObject returns the number of
		// keys removed, here one.
		assertEquals(1, RedisConnector.delObject(key));
		assertFalse(RedisConnector.existsObject(key));

		RedisConnector.setList(key, Arrays.asList("x", "y"), 60);
		// listAdd appends at the end, giving x, y, z in that order.
		RedisConnector.listAdd(key, "z");
		assertEquals(Arrays.asList("x", "y", "z"), RedisConnector.getList(key));
		// The key is deleted before each new structure is written, so every structure starts on an
		// empty key.
		RedisConnector.del(key);
		RedisConnector.setSet(key, new HashSet<String>(Arrays.asList("p", "q")), 60);
		assertEquals(new HashSet<String>(Arrays.asList("p", "q")), RedisConnector.getSet(key));
		RedisConnector.del(key);
		RedisConnector.setObjectMap(key, Collections.<String, Object> singletonMap("k", 7), 60);
		assertTrue(RedisConnector.mapObjectExists(key, "k"));
		assertEquals(7, RedisConnector.getObjectMap(key).get("k"));
		// mapObjectRemove returns the number of fields removed, here one.
		assertEquals(1, RedisConnector.mapObjectRemove(key, "k"));
		// getBytesKey turns the key into its bytes, a single byte for k.
		assertArrayEquals(new byte[] { 'k' }, RedisConnector.getBytesKey("k"));
		RedisConnector.delObject(key);
	}
}
