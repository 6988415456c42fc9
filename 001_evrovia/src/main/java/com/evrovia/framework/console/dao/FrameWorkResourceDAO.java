/*
 * Declares tree queries over function resources on top of the generic repository: the children of
 * a parent, whether a parent has any child, and the roots that have no parent.
 */
package com.evrovia.framework.console.dao;

import com.evrovia.framework.console.bo.FrameWorkResource;
import com.evrovia.framework.core.dao.GenericRepository;

import java.util.List;

public interface FrameWorkResourceDAO extends GenericRepository<FrameWorkResource> {

	public List<FrameWorkResource> getChildResourcesByParentResource(FrameWorkResource parentResource);


	public boolean isExistChildrenResourceByParentResource(FrameWorkResource parentResource);

	
	public List<FrameWorkResource> getTopResources();
}
