/*
 * Maps the shared columns of an organization model row that places one OrganNode inside an
 * OrganTree under a parent OrganNode, with a rank, a sort number and a set of SecurityRole links.
 * Because the class is a @MappedSuperclass, an @Entity subclass receives these columns. The node,
 * tree and parent links are lazy, so reading them needs an open persistence context. The node and
 * its parent are each held twice, once as an entity link and once as a code string, and no method
 * here keeps the two in step.
 */
package com.evrovia.framework.organization.bo;

import com.evrovia.framework.core.bo.GenericEntity;
import com.evrovia.framework.security.bo.SecurityRole;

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
 * <pre>
 * 1.对于一个组织节点层级中间桥梁
 * 2.有顺序
 * 3.有层级
 * </pre>
 */
@MappedSuperclass
public class BaseOrganModel extends GenericEntity{
	@Transient
	private static final long serialVersionUID = 3496153618072079606L;
	//组织层级 0 为注册用户级别的组织层,所有用户默认属于的一个组织
	//1级别一般作为某个公司或集团
	//2级别作为某个部门或者分公司
    @Column(name="RANK")
    private String rank;
    //排序号，必须为数字
    @Column(name = "ORDERS")
    private Long orders;
    /**
     * 关联的组织节点
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ORG_NODE_ID")
    private OrganNode organNode;
    /**
     * 关联的组织树
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ORG_TREE_ID")
    private OrganTree organTree;
    /**
     * 上一个组织节点
     */
    @ManyToOne(fetch = FetchType.LAZY)
   @JoinColumn(name = "PARENT_NODE_ID")
    private OrganNode parentNode;
    /**
     * 组织结构节点代码
     */
    @Column(name="ORG_NODE_CODE",length=255)
    private String organNodeCode;
    /**
     *上级组织结构节点代码
     */
    @Column(name = "PARENT_NODE_CODE", length = 255)
    private String parentNodeCode;
     /**
     * 组织关联的角色
     */
    @ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH}, targetEntity = SecurityRole.class, fetch = FetchType.LAZY)
    @JoinTable(name = "CS_ORGAN_ROLE", joinColumns = {@JoinColumn(name = "ORGAN_MODEL_ID")}, inverseJoinColumns = {@JoinColumn(name = "SECURITY_ROLE_ID")})
    private Set<SecurityRole> roles = new HashSet<SecurityRole>();						
    public BaseOrganModel() {

    }

    public Long getOrders() {
        return orders;
    }

    /**
     * The Long type is the only thing here that keeps orders numeric; null is accepted and stored
     * as an empty ORDERS column.
     */
    public void setOrders(Long orders) {
        this.orders = orders;
    }

    /**
     * rank holds the level as text, so values such as "0", "1" and "2" compare as strings, and
     * "10" sorts before "2".
     */
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public OrganNode getOrganNode() {
        return organNode;
    }

    /**
     * Changing the node link leaves organNodeCode as it was, so ORG_NODE_ID and ORG_NODE_CODE name
     * the same node only if callers set both.
     */
    public void setOrganNode(OrganNode organNode) {
        this.organNode = organNode;
    }

    public OrganTree getOrganTree() {
        return organTree;
    }

    public void setOrganTree(OrganTree organTree) {
        this.organTree = organTree;
    }

    public OrganNode getParentNode() {
        return parentNode;
    }

    /**
     * Likewise, setParentNode does not touch parentNodeCode, so PARENT_NODE_ID and
     * PARENT_NODE_CODE can differ unless both are set.
     */
    public void setParentNode(OrganNode parentNode) {
        this.parentNode = parentNode;
    }

    /**
     * This side owns CS_ORGAN_ROLE. REMOVE is not cascaded, so deleting this row deletes only the
     * join rows and keeps the linked SecurityRole rows, which others may share.
     */
    public Set<SecurityRole> getRoles() {
        return roles;
    }

    /**
     * Replaces the whole set; passing null drops the empty HashSet built at construction, so later
     * getRoles calls return null.
     */
    public void setRoles(Set<SecurityRole> roles) {
        this.roles = roles;
    }

	public String getOrganNodeCode() {
		return organNodeCode;
	}

	public void setOrganNodeCode(String organNodeCode) {
		this.organNodeCode = organNodeCode;
	}

	public String getParentNodeCode() {
		return parentNodeCode;
	}

	public void setParentNodeCode(String parentNodeCode) {
		this.parentNodeCode = parentNodeCode;
	}

}
