package com.evrovia.framework.organization.vo;

/**
 * 组织结构节点视图
 */
public class OrganNodeVO extends BaseOrganVO {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 3707665277010713165L;
	
	/**
	 * 父节点
	 */
	public String parentId;

	/**
	 * 获取 父节点 父节点
	 * @return 父节点
	 */
	public String getParentId() {
		// The field is public, so reads and writes may also bypass these accessors.
		return parentId;
	}
	
	/**
	 * 设置 父节点 父节点
	 * @param parentId 父节点
	 */
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

}
