/*
 * Builds per-user authorization views over application resources. Resources of one type come from
 * one of three providers, chosen by the type's catalog, and are wrapped as ACLResource objects.
 * They are then checked against ACL status maps keyed by "resourceId,resourceTypeId,operationId".
 * getUserAuthStatus merges the target user's grant status with the operations the logged-in user's
 * roles may publish. It keeps only resources of the selected application node that the logged-in
 * user may grant, unless that user holds a special role named "Administrator". The services are
 * injected, and no other state is shared.
 */
package com.evrovia.framework.security.service.impl;

import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganTree;
import com.evrovia.framework.organization.service.OrganNodeService;
import com.evrovia.framework.organization.service.OrganTreeService;
import com.evrovia.framework.organization.service.OrganizationService;
import com.evrovia.framework.resource.bo.AppNode;
import com.evrovia.framework.resource.connector.Resource;
import com.evrovia.framework.resource.connector.provider.CustomResourceProvider;
import com.evrovia.framework.resource.connector.provider.DynamicResourceProvider;
import com.evrovia.framework.resource.connector.provider.GeneralResourceProvider;
import com.evrovia.framework.resource.service.AppNodeService;
import com.evrovia.framework.security.bo.ACLOperation;
import com.evrovia.framework.security.bo.ACLResource;
import com.evrovia.framework.security.bo.ACLResourceType;
import com.evrovia.framework.security.bo.SecurityRole;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.convert.SecurityConvert;
import com.evrovia.framework.security.service.ACLResourceService;
import com.evrovia.framework.security.service.ACLService;
import com.evrovia.framework.security.service.AuthenticationService;
import com.evrovia.framework.security.service.RoleService;
import com.evrovia.framework.security.service.UserService;
import com.evrovia.framework.security.vo.OperationVO;
import com.evrovia.framework.security.vo.ResourceVO;
import com.evrovia.framework.util.SecurityUtils;
import com.evrovia.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthenticationServiceImpl implements AuthenticationService {
	@Autowired
	private ACLResourceService aclResourceService;
	@Autowired
	private GeneralResourceProvider generalResourceProvider;
	@Autowired
	private DynamicResourceProvider dynamicResourceProvider;
	@Autowired
	private CustomResourceProvider customResourceProvider;

	@Autowired
	private UserService userService;

	@Autowired
	private RoleService roleService;

	@Autowired
	private ACLService aclService;

	@Autowired
	private OrganizationService organizationService;

	@Autowired
	OrganTreeService organTreeService;

	@Autowired
	OrganNodeService organNodeService;

	@Autowired
	AppNodeService appNodeService;

	/**
	 * Picks the provider by comparing the type's catalog with the three catalog constants and
	 * passes the type code to it; a catalog matching none of them leaves the result null.
	 */
	private Resource[] getResourceByType(ACLResourceType resourceType) {
		Resource[] resources = null;
		if (resourceType.getCatalog() == ACLResourceType.GENERAL_RESOURCE) {
			resources = generalResourceProvider.getResourceByType(resourceType.getCode());
		} else if (resourceType.getCatalog() == ACLResourceType.DYNAMIC_RESOURCE) {
			resources = dynamicResourceProvider.getResourceByType(resourceType.getCode());
		} else if (resourceType.getCatalog() == ACLResourceType.CUSTOM_RESOURCE) {
			resources = customResourceProvider.getResourceByType(resourceType.getCode());
		}
		return resources;
	}

	/**
	 * 
	 * 获取工程中所有符合给定资源类型的资源
	 *
	 * @param resourceType  资源类型
	 * @return  返回所有符合给定类型的资源
	 */
	@Override
	public List<Resource> getAllResources(ACLResourceType resourceType) {
		Resource[] resources = getResourceByType(resourceType);
		// Arrays.asList wraps the provider's array in a fixed-size list, so callers cannot add or
		// remove entries, and the chosen provider must return a non-null array here.
		return Arrays.asList(resources);
	}

	/**
	 * 
	 * 
	 * 将系统提供的资源对象转换成服务所用的ACLResource对象
	 * 
	 * @param resList  系统中的资源列表
	 * @param resourceType  资源类型
	 * @return  返回转换后的ACLResource列表
	 */
	public ACLResource[] transferNativeResourceToACLResource(List<Resource> resList, ACLResourceType resourceType) {
		// The array is sized from the list and filled in iteration order, so result[i] corresponds
		// to the i-th resource; only the type, name and native id are copied, and an empty list
		// yields an empty array.
		ACLResource[] result = new ACLResource[resList.size()];
		Iterator<Resource> iterator = resList.iterator();
		int index = 0;
		while (iterator.hasNext()) {
			Resource resource = iterator.next();
			result[index] = new ACLResource();
			result[index].setAclResourceType(resourceType);
			result[index].setName(resource.getResourceName());
			result[index].setNativeResourceId(resource.getId());
			index++;
		}

		return result;
	}

	/**
	 * 
	 * 获取用户在给定资源类型下所有资源的授权状态
	 *
	 * @param resourceType  给定资源类型
	 * @param securityUser  用户信息
	 * @return  返回用户在给定资源类型下所有资源的授权状态信息，
	 * <pre>
	 *  	在Map中用 resourceId,resourceTypeId,operationId 作为key，以 VALID，REVOKE作为Map的值，VALID(有效授权)，REVOKE（无效授权）
	 *  </pre>
	 */
	@Override
	public Map<String, String> getAuthStatusByUser(ACLResourceType resourceType, SecurityUser securityUser,
			List<Resource> resources) {
		// Only the user's default role is consulted, so the returned statuses reflect grants held
		// directly by the user rather than those inherited through organization roles.
		SecurityRole securityRole = roleService.loadDefaultRoleWithUser(securityUser);
		ACLResource[] aclResArray = transferNativeResourceToACLResource(resources, resourceType);
		return aclService.getAllACLResourceStatusByTypeAndRole(aclResArray, securityRole, resourceType);
	}

	@Override
	public Map<String, String> getAllAuthStatusByUser(ACLResourceType resourceType, SecurityUser securityUser,
			OrganTree organTree, List<Resource> resources) {
		SecurityRole securityUserRole = roleService.loadDefaultRoleWithUser(securityUser);
		// Roles come from the user's position in the given organization tree, while the default
		// role loaded above is used only to exclude it below.
		SecurityRole[] securityRoles = organizationService.loadAllRolesFromUser(securityUser, organTree);
		ACLResource[] aclResArray = transferNativeResourceToACLResource(resources, resourceType);
		Map<String, String> result = new HashMap<String, String>();
		for (int i = 0; i < securityRoles.length; i++) {
			//用户自身的角色的权限已经包含在用户的数据中
			if (!Objects.equals(securityRoles[i].getId(), securityUserRole.getId())) {
				// putAll lets later roles overwrite earlier ones for the same key; if one role
				// yields VALID and a later role REVOKE for "r1,t2,op3", the map keeps REVOKE.
				result.putAll(aclService.getAllACLResourceStatusByTypeAndRole(aclResArray, securityRoles[i],
						resourceType));
			}
		}

		return result;
	}

	/**
	 * 
	 * 获取用户角色声明的可授权资源
	 *
	 * @param roles  用户角色
	 * @param publishResource  暴露的资源
	 * @return  用户角色声明的可授权资源列表
	 */
	private ACLOperation[] getPublishResourceOperation(SecurityRole[] roles, ACLResource publishResource) {
		// Operations from every role are concatenated without removing duplicates, and a role that
		// publishes nothing adds nothing.
		List<ACLOperation> result = new ArrayList<ACLOperation>();
		for (int i = 0; i < roles.length; i++) {
			ACLOperation[] operationArray = aclService.getPublishResourceOperation(roles[i], publishResource);
			result.addAll(Arrays.asList(operationArray));
		}
		return result.toArray(new ACLOperation[result.size()]);
	}

	/**
	 * 
	 * 获取资源列表下的可授权状态
	 *
	 * @param resourceType  给定资源类型
	 * @param loginUser  声明的对象
	 * @param organTree  树对象
	 * @return  返回资源列表下的可授权状态
	 */
	public Map<String, Boolean> getPublishStatus(ACLResourceType resourceType, SecurityUser loginUser,
			OrganTree organTree, List<Resource> resources) {
		Map<String, Boolean> publishResAndOperMap = new HashMap<String, Boolean>();
		ACLResource[] aclResArray = transferNativeResourceToACLResource(resources, resourceType);

		SecurityRole[] roles = organizationService.loadAllRolesFromUser(loginUser, organTree);
		for (int i = 0; i < aclResArray.length; i++) {
			// Built from the native resource id so that, joined with the operation's resource type
			// id and operation id, it matches the key format of the status maps. Only true is ever
			// stored, so a missing key means not publishable.
			String resNativeAndTypeId = String.valueOf(aclResArray[i].getNativeResourceId());
			ACLOperation[] authOperArray = getPublishResourceOperation(roles, aclResArray[i]);
			for (int j = 0; j < authOperArray.length; j++) {
				publishResAndOperMap.put(resNativeAndTypeId + "," + authOperArray[j].getAclResourceType().getId() + ","
						+ authOperArray[j].getId(), true);
			}
		}
		return publishResAndOperMap;
	}

	@Override
	public List<ResourceVO> getUserAuthStatus(SecurityUser securityUser, ACLResourceType resourceType,
			OrganTree organTree, OrganNode organNode, ACLOperation operation, AppNode appNode) {

		// Every resource of the type is loaded first; filtering by application node happens later,
		// inside the loop.
		List<Resource> resources = getAllResources(resourceType);// 获得系统所有的资源

		Map<String, String> authResAndOpMap = getAuthStatusByUser(resourceType, securityUser, resources);// 获得用户授权的所有资源

		// The publish check uses the logged-in principal, reloaded through userService, and not
		// the user whose permissions are being displayed.
		SecurityUser loginUser = userService.get(SecurityUtils.getPrincipal().getId());// 获取登录用户的对象

		Map<String, Boolean> publishResAndOperMap = getPublishStatus(resourceType, loginUser, organTree, resources);// 获得声明的资源
		
		Boolean blAdmin = isLoginUserAdmin(loginUser.getId());//判断登录用户是否是超级管理员
		
		// The operation is converted according to the type's inherit type, and the converted id
		// becomes the third part of each lookup key.
		OperationVO operationVO = SecurityConvert.convertOperationToVo(operation, resourceType.getInheritType());

		String resourceTypeId = resourceType.getId();
		List<ResourceVO> anthResource = new ArrayList<ResourceVO>();
		for (Resource resource : resources) {
			// Resources whose system id differs from the selected application node are skipped
			// before any VO work is done.
			if (!StringUtils.equals(resource.getSystemId(), appNode.getId())) {// 选择的应用节点内的所有的菜单
				continue;
			}
			ResourceVO vo = new ResourceVO();
			vo.setId(resource.getId());
			vo.setName(resource.getResourceName());
			if (resource.getParentResource() != null) {
				vo.setParentId(resource.getParentResource().getId());
			} else {
				// "0" marks a top-level resource, so the returned list can be assembled into a
				// tree by parent id.
				vo.setParentId("0");
			}
			vo.setAuthcUserId(securityUser.getId());
			vo.setResourceTypeName(resourceType.getName());
			vo.setResourceTypeId(resourceType.getId());
			// For resource "r1", type "t2" and operation "op3" the key is "r1,t2,op3", and the
			// same string is used to look up both the user status map and the publish map.
			String key = resource.getId() + "," + resourceTypeId + "," + operationVO.getId();
			String permissionStatusUser = authResAndOpMap.get(key);// 获得用户的权限信息
			Boolean publishStatus = publishResAndOperMap.get(key);// 判断登录用户是否是授权人
			// A resource appears in the result only if the logged-in user may publish this exact
			// key or is an administrator; other users never see resources they cannot grant.
			if (publishStatus == null && !blAdmin) {// 用户不是给定资源的授权人，授权人不让此条数据作为数据返回
				continue;
			}
			vo.setOperationId(operationVO.getId());
			vo.setOperationName(operationVO.getName());
			//表示已经授权
			if (permissionStatusUser != null && permissionStatusUser.equals("VALID")) {// 判断用户是否有操作权限
				vo.setAuthcName(SecurityConvert.transferUserAuthStatus("AUTH_BY_USER"));
				vo.setAuthc(1);
				//撤销授权
			} else if (permissionStatusUser != null && permissionStatusUser.equals("REVOKE")) {// 判断用户是否有操作权限
				vo.setAuthcName(SecurityConvert.transferUserAuthStatus("REVOKE_BY_USER"));
				vo.setAuthc(-1);
			} else {
				vo.setAuthcName(SecurityConvert.transferUserAuthStatus("NO_AUTH"));
				vo.setAuthc(0);
			}
			anthResource.add(vo);
		}
		return anthResource;
	}

	@Override
	public List<ResourceVO> getAuthResourceForUserByResorucTypeAndOrganTree(String securityUserId,
			String resourceTypeId, String organNodeId, String organTreeId, String operationId, String appNodeId) {
		// Each argument is an id, resolved through its own service before delegating to
		// getUserAuthStatus, which does the actual work.
		ACLResourceType resourceType = aclResourceService.loadResourceTypeById(resourceTypeId);
		SecurityUser securityUser = userService.get(securityUserId);
		OrganNode organNode = organNodeService.get(organNodeId);
		OrganTree organTree = organTreeService.get(organTreeId);
		AppNode appNode = appNodeService.get(appNodeId);
		ACLOperation operation = aclResourceService.loadOperationById(operationId);
		return getUserAuthStatus(securityUser, resourceType, organTree, organNode, operation, appNode);
	}

	/**
	 * A blank id returns false without any lookup. Otherwise only the user's special roles are
	 * checked, for a case-sensitive name equal to "Administrator". The loop keeps going after a
	 * match, which does not change the result.
	 */
	public Boolean isLoginUserAdmin(String securityUserId) {
		Boolean isAdministrator = false;
		if (StringUtils.isNotBlank(securityUserId)) {
			SecurityUser securityUser = userService.get(securityUserId);
			SecurityRole[] securityRoles = roleService.loadAllSpecialRoleFromUser(securityUser);
			for (int i = 0; i < securityRoles.length; i++) {
				if (securityRoles[i].getName().equals("Administrator")) {
					isAdministrator = true;
				}
			}
		}
		return isAdministrator;

	}
}
