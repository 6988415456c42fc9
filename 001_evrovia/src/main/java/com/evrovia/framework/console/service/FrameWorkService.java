/*
 * Declares the console's operations on function resources, adding to the generic resource service.
 * These are lookups by id or code, a per-user permission check by code, create and update, and
 * delete by code. It also declares queries for root resources, the authorized children of a
 * parent, every authorized resource of a user, and the children under an application node.
 */
package com.evrovia.framework.console.service;

import com.evrovia.framework.console.bo.FrameWorkResource;
import com.evrovia.framework.resource.connector.service.ResourceService;

import java.util.List;

public interface FrameWorkService extends ResourceService<FrameWorkResource> {

	public FrameWorkResource getFrameWorkResourceById(String id);

	public FrameWorkResource findFrameWorkResourceByCode(String code);

	public boolean isAuthFrameWorkResrouce(String userId, String resourceCode);

	public void deleteFrameWorkResource(String resourceCode);

	public void createFrameWorkResource(FrameWorkResource resource);

	public void updateFrameWorkResource(FrameWorkResource resource);

	public FrameWorkResource[] getAuthResourceByParentResource(String userId, String parentResourceCode);

	public FrameWorkResource[] getTopFrameWorkResources();

	public FrameWorkResource[] getAuthResourceByUserId(String userId);

	public List<FrameWorkResource> getFrameWorkResourceByParentId(String appNodeId, String parentId);

}
