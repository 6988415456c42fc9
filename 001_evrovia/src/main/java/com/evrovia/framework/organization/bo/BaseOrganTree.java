/*
 * Maps a tree row that points to its root OrganNode and its OrganTreeType. Both links are lazy
 * foreign keys, so reading them needs an open persistence context. OrganModel rows carry their own
 * link to a tree, and this class keeps no collection of them.
 */
package com.evrovia.framework.organization.bo;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 组织结构树
 */
@MappedSuperclass
public class BaseOrganTree extends AbstractBO {

	@Transient
	private static final long serialVersionUID = -3790057330457432641L;
	@ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ROOT_NODE_ID")
    private OrganNode rootNode;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ORGAN_TREE_TYPE_ID")
    private OrganTreeType treeType;
    
    public BaseOrganTree() {

    }

    public OrganNode getRootNode() {
        return rootNode;
    }

    public void setRootNode(OrganNode rootNode) {
        this.rootNode = rootNode;
    }

    public OrganTreeType getTreeType() {
        return treeType;
    }

    public void setTreeType(OrganTreeType treeType) {
        this.treeType = treeType;
    }

}
