/*
 * Implements the function-resource service over the DAO and the ACL service. Resources are found
 * by their unique code, and permission is checked against the entity id as a string, with type
 * "FrameWork" and permission "Action". The authorized-list methods load candidates, ask the ACL
 * service once for the whole id list, then drop each entry mapped to false. Deletion walks the
 * tree depth first.
 */
package com.evrovia.framework.console.service.impl;

import com.evrovia.framework.console.bo.FrameWorkResource;
import com.evrovia.framework.console.dao.FrameWorkResourceDAO;
import com.evrovia.framework.console.service.FrameWorkService;
import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.exception.ServiceException;
import com.evrovia.framework.resource.connector.service.impl.GenericResourceServiceImpl;
import com.evrovia.framework.security.service.ACLService;
import com.evrovia.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.FetchMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FrameWorkServiceImpl extends GenericResourceServiceImpl<FrameWorkResource> implements FrameWorkService {

	@Autowired
	private FrameWorkResourceDAO frameWorkResourceDAO;

	@Autowired
	private ACLService aclService;

	private static Logger logger = LoggerFactory.getLogger(FrameWorkServiceImpl.class);

	public void setFrameWorkResourceDAO(FrameWorkResourceDAO frameWorkResourceDAO) {
		this.frameWorkResourceDAO = frameWorkResourceDAO;
	}

	@Override
	public boolean isAuthFrameWorkResrouce(String userId, String resourceCode) {

		// An unknown code yields false without calling the ACL service.
		boolean result = false;
		FrameWorkResource frameWorkResource = this.findFrameWorkResourceByCode(resourceCode);
		if (frameWorkResource != null) {
			result = aclService.checkByCode(userId, String.valueOf(frameWorkResource.getId()),
					FrameWorkResource.TYPE, "Action");
		}
		return result;
	}

	@Override
	public List<FrameWorkResource> getResource() {
		return frameWorkResourceDAO.findAll();
	}

	@Override
	public FrameWorkResource getFrameWorkResourceById(String id) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(FrameWorkResource.class);
		detachedCriteria.add(Restrictions.eq("id", id));
		// Fetches the parent in the same query, so the lazily mapped parent comes loaded with the
		// node.
		detachedCriteria.setFetchMode("parentResource", FetchMode.JOIN);

		List<FrameWorkResource> result = findByCriteria(detachedCriteria);
		// Returns the first match, or null when no row has that id.
		if (result != null && !result.isEmpty())
			return result.get(0);
		return null;
	}

	@Override
	public FrameWorkResource findFrameWorkResourceByCode(String code) {
		return frameWorkResourceDAO.findUniqueBy("code", code);
	}

	public ACLService getAclService() {
		return aclService;
	}

	public void setAclService(ACLService aclService) {
		this.aclService = aclService;
	}

	/**
	 * Depth-first: every child subtree is deleted before its parent, so no remaining row points at
	 * a deleted parent. A child flagged removed is deleted directly, without looking below it.
	 */
	@Override
	public void deleteFrameWorkResource(String resourceCode) {
		FrameWorkResource resource = this.findFrameWorkResourceByCode(resourceCode);
		// Children flagged removed are listed too, since they still point at this parent.
		Iterator<FrameWorkResource> iterator = frameWorkResourceDAO.findByCriteria(DetachedCriteria
				.forClass(FrameWorkResource.class).add(Restrictions.eq("parentResource", resource))).iterator();
		FrameWorkResource childResource = null;
		while (iterator.hasNext()) {
			childResource = iterator.next();
			if (childResource.isEntityRemoved()) {
				// A child flagged removed is not found by its code, so it is deleted here.
				frameWorkResourceDAO.delete(childResource);
				continue;
			}
			// Recursion goes by code. For root A with child B and grandchild C, the deletes run in
			// the order C, B, A.
			this.deleteFrameWorkResource(childResource.getCode());
		}
		frameWorkResourceDAO.delete(resource);

	}

	@Override
	public FrameWorkResource[] getTopFrameWorkResources() {
		List<FrameWorkResource> result = frameWorkResourceDAO.getTopResources();

		return result.toArray(new FrameWorkResource[result.size()]);
	}

	@Override
	public void createFrameWorkResource(FrameWorkResource resource) {
		// A code already in use raises ServiceException and nothing is saved.
		FrameWorkResource existing = this.findFrameWorkResourceByCode(resource.getCode());
		if (existing != null) {
			throw new ServiceException(resource.getCode() + "already existed");
		}
		frameWorkResourceDAO.save(resource);
	}

	@Override
	public void updateFrameWorkResource(FrameWorkResource resource) {
		// Saves the entity as given, without the duplicate-code check that create performs.
		frameWorkResourceDAO.update(resource);
	}

	@Override
	public FrameWorkResource[] getAuthResourceByParentResource(String userId, String parentResourceCode) {
		// An unknown code falls back to the root resources, not to an empty result.
		FrameWorkResource resource = this.findFrameWorkResourceByCode(parentResourceCode);
		List<FrameWorkResource> result = null;
		List<FrameWorkResource> removedList = new ArrayList<>();
		if (resource != null) {
			result = frameWorkResourceDAO.getChildResourcesByParentResource(resource);
		} else {
			// Copied into an ArrayList because a list from Arrays.asList is fixed-size and
			// removeAll below would fail on it.
			result = new ArrayList<FrameWorkResource>(Arrays.asList(this.getTopFrameWorkResources()));
		}

		// With no candidates, returns an empty array without asking the ACL service.
		if (result == null || result.size() == 0) {
			return new FrameWorkResource[0];
		}

		List<String> resourceIds = new ArrayList<String>();
		Iterator<FrameWorkResource> iter = result.iterator();
		while (iter.hasNext()) {
			FrameWorkResource element = iter.next();
			resourceIds.add(String.valueOf(element.getId()));
		}
		// A single batch call returns a map from each id string to whether the user holds Action
		// on that resource.
		Map<String, Boolean> map = aclService.checkByCode(userId, resourceIds, FrameWorkResource.TYPE,
				"Action");

		Iterator<FrameWorkResource> iter1 = result.iterator();
		while (iter1.hasNext()) {
			FrameWorkResource element = iter1.next();
			String resouceId = String.valueOf(element.getId());
			boolean flag = map.get(resouceId);
			// Denied entries are collected and removed after the loop, since removing them from
			// the list inside this loop would break the iteration.
			if (!flag) {
				removedList.add(element);
			}
		}
		// For example, candidates A, B and C with the map {A: true, B: false, C: true} leave A and
		// C.
		result.removeAll(removedList);

		return result.toArray(new FrameWorkResource[result.size()]);
	}

	@Override
	public FrameWorkResource[] getAuthResourceByUserId(String userId) {
		// Starts from findAll, with no parent or removed filter added in this method.
		List<FrameWorkResource> result = frameWorkResourceDAO.findAll();
		List<String> resourceIds = new ArrayList<String>();
		List<FrameWorkResource> removedList = new ArrayList<>();
		Iterator<FrameWorkResource> iter = result.iterator();
		while (iter.hasNext()) {
			FrameWorkResource element = iter.next();
			resourceIds.add(String.valueOf(element.getId()));
		}
		Map<String, Boolean> map = aclService.checkByCode(userId, resourceIds, FrameWorkResource.TYPE,
				"Action");
		Iterator<FrameWorkResource> iter1 = result.iterator();
		while (iter1.hasNext()) {
			FrameWorkResource element = iter1.next();
			String resouceId = String.valueOf(element.getId());
			boolean flag = map.get(resouceId);
			if (!flag) {
				removedList.add(element);
			}
		}
		result.removeAll(removedList);
		// Only emptiness matters here, because a null list would already have failed at
		// iterator(). The check picks which debug message to log.
		if (result != null && !result.isEmpty()) {
			logger.debug("用户【" + userId + "】获取授权功能：" + result.toString());
		} else {
			logger.debug("用户【" + userId + "】无授权功能.");
		}
		return result.toArray(new FrameWorkResource[result.size()]);
	}

	@Override
	public Page<FrameWorkResource> getResource(Map<String, Object> filter, Map<String, String> sort, Integer pageNo,
			Integer pageSize) {
		// Filtering, sorting and paging are all done by the inherited findByFilter.
		return findByFilter(filter, sort, pageNo, pageSize);
	}

	@Override
	public List<FrameWorkResource> getFrameWorkResourceByParentId(String appNodeId, String parentId) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(FrameWorkResource.class);
		// A blank parent id, such as null or "", selects the roots. Otherwise the parent is joined
		// and its id is matched.
		if (StringUtils.isNotBlank(parentId)) {
			// createAlias returns the same criteria object, so the restriction added through
			// pDetachedCriteria applies to the main query.
			DetachedCriteria pDetachedCriteria = detachedCriteria.createAlias("parentResource", "p");
			pDetachedCriteria.add(Restrictions.eq("p.id", parentId));
		} else {
			detachedCriteria.add(Restrictions.isNull("parentResource"));
		}

		// Both branches also restrict the result to the given application node and to rows not
		// flagged removed.
		detachedCriteria.add(Restrictions.eq("appNodeId", appNodeId));
		detachedCriteria.add(Restrictions.eq("removed", false));

		return findByCriteria(detachedCriteria);
	}
}
