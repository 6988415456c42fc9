/*
 * Stores resource groups through the inherited generic service and works out each group's members
 * when asked. getGroupResources creates the filter class named on the group, gives it the group's
 * name/value pairs and returns what the filter yields. getAllResource and isResourceInGroup both
 * rely on it, so membership is computed on each call and not stored. Type-based queries go to
 * ResourceGroupDAO instead of the inherited methods.
 */
package com.evrovia.framework.resource.service.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.resource.bo.ResourceGroup;
import com.evrovia.framework.resource.connector.Resource;
import com.evrovia.framework.resource.connector.filter.MapResourceFilter;
import com.evrovia.framework.resource.dao.ResourceGroupDAO;
import com.evrovia.framework.resource.exception.ResourceException;
import com.evrovia.framework.resource.service.ResourceGroupService;
import com.evrovia.framework.security.bo.ACLResourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

/**
 * 资源组. A group's members are the resources its filter gives: className names a
 * MapResourceFilter, and propValues ("name,value;name,value") are the filter's properties.
 */
@Service
public class ResourceGroupServiceImpl extends GenericServiceImpl<ResourceGroup> implements ResourceGroupService {

	/**
	 * Runs the type-based queries that need HQL and paging.
	 */
	@Autowired
	private ResourceGroupDAO resourceGroupDAO;

	/**
	 * Its autowire-capable bean factory builds each group's filter, so the filter's own
	 * dependencies are injected.
	 */
	@Autowired
	private ApplicationContext applicationContext;

	@SuppressWarnings("unchecked")
	private Resource[] getGroupResources(ResourceGroup resourceGroup) {
		MapResourceFilter<Resource> filter;
		try {
			// createBean makes a new filter instance on each call, so the property values added
			// below belong to this group only. A class that exists but is not a MapResourceFilter
			// fails here with ClassCastException, not ResourceException.
			filter = (MapResourceFilter<Resource>) applicationContext.getAutowireCapableBeanFactory()
					.createBean(Class.forName(resourceGroup.getClassName()));
		} catch (ClassNotFoundException e) {
			throw new ResourceException("Resource filter not existed: " + resourceGroup.getClassName());
		}
		// The string is split on ';' and then once on ','. For example, "a,1;b,x,y;c" sets a=1 and
		// b="x,y" and skips c because it has no comma. An empty string yields no pairs.
		if (resourceGroup.getPropValues() != null) {
			for (String prop : resourceGroup.getPropValues().split(";")) {
				String[] nameValue = prop.split(",", 2);
				if (nameValue.length == 2) {
					filter.addPropValue(nameValue[0], nameValue[1]);
				}
			}
		}
		Resource[] resources = filter.getResource();
		// A null from the filter becomes an empty array, so the callers' loops need no null check.
		return resources == null ? new Resource[0] : resources;
	}

	/**
	 * The members of the group that are groups themselves.
	 */
	@Override
	public ResourceGroup[] getAllResource(ResourceGroup resourceGroup) {
		// Keeps only the members that are ResourceGroup instances, in the order the filter returns
		// them, and drops the others.
		List<ResourceGroup> result = new ArrayList<ResourceGroup>();
		for (Resource resource : getGroupResources(resourceGroup)) {
			if (resource instanceof ResourceGroup) {
				result.add((ResourceGroup) resource);
			}
		}
		return result.toArray(new ResourceGroup[result.size()]);
	}

	@Override
	public ResourceGroup loadResourceGroupById(String resourceGroupId) {
		return get(resourceGroupId);
	}

	@Override
	public void addResourceGroup(ResourceGroup resourceGroup) {
		save(resourceGroup);
	}

	@Override
	public void removeResourceGroup(ResourceGroup resourceGroup) {
		delete(resourceGroup);
	}

	@Override
	public void updateResourceGroup(ResourceGroup resourceGroup) {
		update(resourceGroup);
	}

	@Override
	public ResourceGroup[] getAllResourceGroups() {
		// Passes a null filter to the inherited findByFilter and copies the resulting list into an
		// array.
		List<ResourceGroup> groups = findByFilter(null);
		return groups.toArray(new ResourceGroup[groups.size()]);
	}

	@Override
	public Page<ResourceGroup> getResourceGroupsByPage(Map<String, Object> where, Map<String, String> orderby,
			Integer pageNum, Integer pageSize) {
		return findByFilter(where, orderby, pageNum, pageSize);
	}

	@Override
	public ResourceGroup getResourceGroupByCode(String resourceCode) {
		return findUniqueBy("code", resourceCode);
	}

	@Override
	public ResourceGroup[] getResourceGroupByType(ACLResourceType resourceType) {
		// Skips removed groups and orders the rest by id; the type is bound to the named parameter
		// :type.
		List<ResourceGroup> groups = resourceGroupDAO.findByHQL(
				"from ResourceGroup g where g.type = :type and g.removed = false order by g.id",
				Collections.singletonList(new QueryParameter("type", resourceType)));
		return groups.toArray(new ResourceGroup[groups.size()]);
	}

	/**
	 * A resource is in the group when the group's filter gives a resource of that id.
	 */
	@Override
	public boolean isResourceInGroup(String resourceCode, ResourceGroup resourceGroup) {
		// Rebuilds the filter on every call and scans its members one by one, comparing each
		// getResourceId with equals.
		for (Resource resource : getGroupResources(resourceGroup)) {
			if (resourceCode.equals(resource.getResourceId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Page<ResourceGroup> getResourceGroupsByTypeByPage(ACLResourceType resourceType, Integer pageNum,
			Integer pageSize) {
		return resourceGroupDAO.getResourceGroupsByTypeByPage(resourceType, pageNum, pageSize);
	}
}
