package com.evrovia.framework.security.service;

import com.evrovia.framework.security.bo.ACLOperation;
import com.evrovia.framework.security.bo.ACLResource;
import com.evrovia.framework.security.bo.ACLResourceType;
import com.evrovia.framework.security.bo.SecurityRole;

import java.util.List;
import java.util.Map;

/**
 * 访问控制：用户通过其角色（含所在组的角色与上级角色）对资源操作的授权判断。
 * A permission is granted when one of the user's roles holds it and none revokes it; resources are
 * named by their native id.
 */
public interface ACLService {

	/**
	 * @param resourceTypeId 资源类型id
	 * @param operationCode 操作代码，null表示任一操作
	 */
	public boolean check(String userId, String resourceId, String resourceTypeId, String operationCode);

	/**
	 * @param resourceTypeCode 资源类型代码
	 * @param operationCode 操作代码
	 */
	public boolean checkByCode(String userId, String resourceId, String resourceTypeCode, String operationCode);

	/**
	 * 批量判断，返回的Map含每个资源id
	 */
	public Map<String, Boolean> checkByCode(String userId, List<String> resourceIds, String resourceTypeCode,
			String operationCode);

	/**
	 * 角色在给定资源上的授权状态: keys are "resourceId,resourceTypeId,operationId", values VALID
	 * (granted) or REVOKE (revoked).
	 */
	public Map<String, String> getAllACLResourceStatusByTypeAndRole(ACLResource[] resources, SecurityRole role,
			ACLResourceType resourceType);

	/**
	 * 角色可对资源授权（发布）的操作
	 */
	public ACLOperation[] getPublishResourceOperation(SecurityRole role, ACLResource resource);
}
