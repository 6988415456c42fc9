/*
 * Serves system resources, which are the resource types with catalog 1 and whose ACLResourceType
 * class name has the form "class:kind". A lazily built map links each type code to the Spring bean
 * named by the class part, or to that class name when no such bean exists. getResourceByType reads
 * the map and instantiates classes reflectively when needed. getResourceService chooses between
 * the map and a new instance according to the kind part.
 */
package com.evrovia.framework.resource.connector.provider.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.resource.connector.Resource;
import com.evrovia.framework.resource.connector.provider.GeneralResourceProvider;
import com.evrovia.framework.resource.connector.service.ResourceService;
import com.evrovia.framework.resource.exception.ResourceException;
import com.evrovia.framework.security.bo.ACLResourceType;
import com.evrovia.framework.security.service.ACLResourceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

/**
 * 系统资源类型数据提供者
 * 
 * 
 */
@Service
public class GeneralResourceProviderImpl implements GeneralResourceProvider, ApplicationContextAware {
	/**
	 * Kind suffix after the colon in a type's class name. With this suffix the service comes from
	 * resourceMap; with any other suffix a new instance of the class is created on each call.
	 */
	public static final String SPRING_RESOURCE = "S";

	/**
	 * 系统资源管理服务类映射表
	 */
	private Map<String, Object> resourceMap = new HashMap<String, Object>();

	@Autowired
	private ApplicationContext ctx;

	@Autowired
	private ACLResourceService aclResourceService;

	private Log logger = LogFactory.getLog(GeneralResourceProviderImpl.class);

	public void setResourceMap(Map<String, Object> resourceMap) {
		this.resourceMap = resourceMap;
	}

	public Map<String, Object> getResourceMap() {
		return resourceMap;
	}

	public void setAclResourceService(ACLResourceService aclResourceService) {
		this.aclResourceService = aclResourceService;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.ctx = applicationContext;
	}

	@Override
	public Resource[] getResourceByType(String resourceType) {
		initResourceMap();
		ResourceService<Resource> resourceService = null;
		try {
			Object obj = resourceMap.get(resourceType);
			if (ResourceService.class.isInstance(obj)) {
				resourceService = (ResourceService<Resource>) obj;
			} else {
				// A fresh instance is made on each call; any failure here or in the query, such as
				// an unknown class, is logged and an empty array is returned.
				Object object = Class.forName(String.valueOf(obj)).newInstance();
				if (ResourceService.class.isInstance(object)) {
					resourceService = (ResourceService<Resource>) object;
				}
			}
			List<Resource> result = resourceService.getResource();
			return result.toArray(new Resource[result.size()]);
		} catch (Exception ex) {
			logger.warn(ex);
		}

		return new Resource[] {};
	}

	@Override
	public String[] getResourceTypes() {
		List<String> result = new ArrayList<String>();
		ACLResourceType[] types = aclResourceService.getAllResourceTypes();
		for (int i = 0; i < types.length; i++) {
			if (types[i].getCatalog() == 1) {
				result.add(types[i].getCode());
			}
		}
		return result.toArray(new String[result.size()]);
	}

	@Override
	public Page<Resource> getResourceByTypeByPage(String resourceType, Map<String, Object> filter,
			Map<String, String> sort, Integer pageNo, Integer pageSize) {
		Page<Resource> result = null;
		try {
			// Failures surface as RuntimeException, including ResourceException for a type outside
			// catalog 1; they are logged and the method returns null.
			ResourceService<Resource> resourceService = getResourceService(resourceType);
			result = resourceService.getResource(filter, sort, pageNo, pageSize);
		} catch (RuntimeException ex) {
			logger.warn(ex);
		}
		return result;
	}

	@Override
	public ResourceService<Resource> getResourceService(String resourceTypeCode) {
		initResourceMap();
		ACLResourceType resourceType = aclResourceService.getResourceTypeByCode(resourceTypeCode);
		if (resourceType.getCatalog() != 1) {
			throw new ResourceException(ResourceException.RESOURCE_TYPE_NOTMATCH);
		}
		String className = resourceType.getClassName();
		// The class name must contain a colon. For "a.B:S", resType is "S" and the service comes
		// from resourceMap; for "a.B" with any other suffix, class a.B is instantiated.
		String resType = className.split(":")[1];
		ResourceService<Resource> resourceService = null;
		if (!resType.equals(SPRING_RESOURCE)) {
			try {
				Object object = Class.forName(className.split(":")[0]).newInstance();
				if (ResourceService.class.isInstance(object)) {
					resourceService = (ResourceService<Resource>) object;
				}
			} catch (Exception e) {
				logger.warn(e);
			}
		} else {
			resourceService = (ResourceService<Resource>) resourceMap.get(resourceTypeCode);
		}
		return resourceService;
	}

	private void initResourceMap() {
		// The map counts as built once it holds any entry, so with no catalog-1 types it is
		// rebuilt on every call.
		if (resourceMap.size() > 0) {
			return;
		}
		// The filled map is later written onto this context bean through its resourceMap property,
		// so the Spring-managed instance holds the same map.
		GeneralResourceProvider generalResourceProvider = (GeneralResourceProviderImpl) ctx
				.getBean("generalResourceProviderImpl");
		BeanWrapper beanWrapper = new BeanWrapperImpl(generalResourceProvider);
		ACLResourceType[] resourceTypes = aclResourceService.getAllResourceTypes();
		for (int i = 0; i < resourceTypes.length; i++) {
			if (resourceTypes[i].getCatalog() == 1) {
				try {
					// The part before the colon is used as a bean name. If the context has no such
					// bean, the name itself is stored instead, so getResourceByType can
					// instantiate it as a class.
					resourceMap.put(resourceTypes[i].getCode(),
							ctx.getBean(resourceTypes[i].getClassName().split(":")[0]));
				} catch (BeansException ex) {
					resourceMap.put(resourceTypes[i].getCode(),
							resourceTypes[i].getClassName().split(":")[0]);
					logger.warn(ex);
				}
			}
		}
		beanWrapper.setPropertyValue("resourceMap", resourceMap);

	}
}
