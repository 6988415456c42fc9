/*
 * Spring-managed transverse variant of the dynamic-group service; it adds nothing beyond its
 * generateOrganNodeId override.
 */
package com.evrovia.framework.security.group.impl;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DefaultTransverseDynaGroupService extends AbstractDynaGroupService
{
	@Override
	public String generateOrganNodeId(Map<String, Object> filter)
	{
		return null;
	}

}
