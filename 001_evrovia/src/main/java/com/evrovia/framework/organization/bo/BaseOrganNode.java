/*
 * Maps the shared columns of one organization node: contact details, a node type, an icon code, an
 * administrator and a set of member users. As a @MappedSuperclass it only supplies columns to an
 * @Entity subclass such as OrganNode, which adds the links to OrganModel rows. Type, icon and
 * administrator are single foreign keys on the node row, while members live in a separate join
 * table that this side owns.
 */
package com.evrovia.framework.organization.bo;

import com.evrovia.framework.dict.bo.CodeInfo;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 组织结构项,对树来说代表了一个节点
 */
@MappedSuperclass
public class BaseOrganNode extends AbstractBO {
	@Transient
	private static final long serialVersionUID = 5854931332721953622L;
	/**
	 * The icon is a CodeInfo row referenced by id through the ICON column, not a stored image or
	 * path, and it loads lazily.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ICON")
	private CodeInfo icon;	
    /**
     * 地址
     */
    @Column(name="DEPT_ADDRESS",length=255)
    private String deptAddress;
    /**
     * 负责人
     */
    @Column(name="PRINCIPAL",length=255)
    private String principal;
    /**
     * 负责人电话
     */
    @Column(name="PRINCIPAL_PHONE",length=255)
    private String principalPhone;
    /**
     * 传真
     */
    @Column(name = "FAX", length = 255)
    private String fax;
    /**
     * 关联的组织节点类型
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ORGAN_NODE_TYPE_ID")
    private OrganNodeType organNodeType;
    /**
     * adminUser is a single lazy link kept apart from users; nothing here requires the
     * administrator to also be in the member set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="ADMIN_USER_ID")
    private SecurityUser adminUser;
    /**
     * This side owns CS_USER_ORGANNODE, one row per node and user pair. PERSIST and MERGE cascade,
     * so saving a node also saves new or detached users in the set; REMOVE does not, so deleting a
     * node drops only the join rows. The fetch type is left at the JPA default for many-to-many,
     * which is lazy.
     */
    @ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, targetEntity = SecurityUser.class)
    @JoinTable(name = "CS_USER_ORGANNODE", joinColumns = {@JoinColumn(name = "ORGAN_NODE_ID")}, inverseJoinColumns = {@JoinColumn(name = "SECURITY_USER_ID")})
    private Set<SecurityUser> users = new HashSet<SecurityUser>();
    @Column(name="ALL_NAME")
    private String allName;
    @Column(name="FLAG")
    private String flag;
    @Column(name="BIZ_TYPE")
    private String bizType;
    public BaseOrganNode() {
    }

    public String getDeptAddress() {
        return deptAddress;
    }

    public void setDeptAddress(String deptAddress) {
        this.deptAddress = deptAddress;
    }

    public CodeInfo getIcon() {
		return icon;
	}

	public void setIcon(CodeInfo icon) {
		this.icon = icon;
	}

	public OrganNodeType getOrganNodeType() {
        return organNodeType;
    }

    public void setOrganNodeType(OrganNodeType organNodeType) {
        this.organNodeType = organNodeType;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getPrincipalPhone() {
        return principalPhone;
    }

    public void setPrincipalPhone(String principalPhone) {
        this.principalPhone = principalPhone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public Set<SecurityUser> getUsers() {
        return users;
    }

    /**
     * Replaces the set itself; passing null drops the empty HashSet built at construction, so
     * getUsers then returns null.
     */
    public void setUsers(Set<SecurityUser> securityUsers) {
        this.users = securityUsers;
    }

	public SecurityUser getAdminUser() {
		return adminUser;
	}

	public void setAdminUser(SecurityUser adminUser) {
		this.adminUser = adminUser;
	}

	public String getAllName() {
		return allName;
	}

	public void setAllName(String allName) {
		this.allName = allName;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

}
