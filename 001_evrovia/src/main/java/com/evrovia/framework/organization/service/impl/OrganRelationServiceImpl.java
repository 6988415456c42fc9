/*
 * Serves organization relations, each linking a parent node to a child node under a relation type.
 * Plain create, delete, load and lookup calls go straight to OrganRelationDao. The two paged
 * queries build a Hibernate DetachedCriteria, run it through the inherited findByCriteria, and map
 * each OrganRelation to an OrganRelationVO describing the node at the far end of the link. The
 * source query fixes the parent and reports children, while the target query fixes the child and
 * reports parents. existOrganRelation matches all three codes, and every criteria query here skips
 * rows whose removed flag is true.
 */
package com.evrovia.framework.organization.service.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganRelation;
import com.evrovia.framework.organization.dao.OrganRelationDao;
import com.evrovia.framework.organization.service.OrganRelationService;
import com.evrovia.framework.organization.vo.OrganRelationVO;
import com.evrovia.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 组织节点关系服务实现类
 *
 */
@Service
public class OrganRelationServiceImpl extends GenericServiceImpl<OrganRelation> implements OrganRelationService {
    /**
     * 组织结构关系Dao
     */
    @Autowired
    private OrganRelationDao organRelationDao;

    /**
     * 取得组织结构关系Dao
     *
     * @return 组织结构关系Dao
     */
    public OrganRelationDao getOrganRelationDao() {
        return organRelationDao;
    }

    /**
     * 设置组织结构关系Dao
     *
     * @param organRelationDao 组织结构关系Dao
     */
    public void setOrganRelationDao(OrganRelationDao organRelationDao) {
        this.organRelationDao = organRelationDao;
    }

    @Override
    public void addOrganRelation(OrganRelation organRelation) {
        this.organRelationDao.save(organRelation);
    }

    @Override
    public void deleteOrganRelation(OrganRelation organRelation) {
        this.organRelationDao.delete(organRelation);
    }

    @Override
    public OrganRelation[] getAllOrganRelationsByOrganNode(OrganNode organNode) {
        // Only the node's id is passed on, so a null organNode throws NullPointerException here.
        return this.organRelationDao.getAllOrganRelationsByOrganNode(organNode.getId());
    }

    @Override
    public OrganNode[] getOrganNodesByRelationWithSourceNode(String organNodeId, String relationTypeCode) {
        return null;
    }

    @Override
    public OrganNode[] getOrganNodesByRelationWithTargetNode(String organNodeId, String relationTypeCode) {
        return null;
    }

    @Override
    public OrganRelation loadOrganRelationById(String id) {
        return this.organRelationDao.load(id);
    }

    @Override
    public OrganRelation loadOrganRelationByIdWithLazy(String id, String[] propertyNames) {
        // The property names go to the DAO unchanged, and the DAO decides which lazy associations
        // to load.
        return this.organRelationDao.loadWithLazy(id, propertyNames);
    }

    @Override
    public void removeOrganRelationBetweenNodes(OrganRelation organRelation) {
    }

    @Override
    public OrganRelation[] getOrganRelationsByTypeCode(String typeCode) {
        return this.organRelationDao.getRelationsByTypeCode(typeCode);
    }

    @Override
    public Page<OrganRelationVO> getOrganRelationWithSourceNode(String organNodeId, String organNodeName, String relationTypeCode, Integer limit, Integer page) {
        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(OrganRelation.class);
        // Rows flagged as removed never appear in this listing.
        detachedCriteria.add(Restrictions.eq("removed", false));
        // 节点
        detachedCriteria.createAlias("parentNode", "p");
        // In the source view the given node is the parent side of each relation.
        detachedCriteria.add(Restrictions.eq("p.id", organNodeId));

        // The child alias is added only when a name is given. With a blank name the child is not
        // joined in the query and is reached through each relation in the loop below.
        // MatchMode.ANYWHERE makes a substring match, so "ale" matches "Sales".
        if (StringUtils.isNotBlank(organNodeName)) {
            detachedCriteria.createAlias("childNode", "c");
            detachedCriteria.add(Restrictions.like("c.name", organNodeName, MatchMode.ANYWHERE));
        }
        // 关系
        if (StringUtils.isNotBlank(relationTypeCode)) {
            // With a blank code, relations of all types are returned.
            detachedCriteria.createAlias("organRelationType", "t");
            detachedCriteria.add(Restrictions.eq("t.code", relationTypeCode));
        }

        // Join-fetching the parent and the relation type loads them in the main query. The loop
        // reads the type of every row.
        detachedCriteria.setFetchMode("parentNode", FetchMode.JOIN);
        detachedCriteria.setFetchMode("organRelationType", FetchMode.JOIN);


        // The arguments go in as (page, limit), the reverse of this method's parameter order.
        Page<OrganRelation> pageResult = this.findByCriteria(detachedCriteria, page, limit);
        List<OrganRelationVO> result = new ArrayList<>();
        for (OrganRelation relation : pageResult.getResult()) {
            OrganRelationVO vo = new OrganRelationVO();
            vo.setId(relation.getId());
            // The VO's node fields describe the child, the node at the other end from organNodeId.
            vo.setOrganNodeId(relation.getChildNode().getId());
            vo.setOrganNodeName(relation.getChildNode().getName());
            vo.setOrganNodeAllName(relation.getChildNode().getAllName());
            vo.setOrganRelationTypeId(relation.getOrganRelationType().getId());
            vo.setOrganRelationTypeCode(relation.getOrganRelationType().getCode());
            vo.setOrganRelationTypeName(relation.getOrganRelationType().getName());
            vo.setDescription(relation.getDescription());
            result.add(vo);
        }

        // The page keeps the counters of the OrganRelation query and swaps in the VO list, so the
        // totals count matched relation rows.
        return new Page<>(pageResult.getStart(), pageResult.getCurrentPageSize(), pageResult.getTotalSize(), pageResult.getPageSize(), result);
    }

    @Override
    public Page<OrganRelationVO> getOrganRelationWithTargetNode(String organNodeId, String organNodeName, String relationTypeCode, Integer limit, Integer page) {
        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(OrganRelation.class);
        detachedCriteria.add(Restrictions.eq("removed", false));
        // 节点
        detachedCriteria.createAlias("childNode", "c");
        // In the target view the given node is the child side, the reverse of
        // getOrganRelationWithSourceNode.
        detachedCriteria.add(Restrictions.eq("c.id", organNodeId));

        if (StringUtils.isNotBlank(organNodeName)) {
            detachedCriteria.createAlias("parentNode", "p");
            // The name filter applies to the parent here, because the parent is the node this view
            // reports.
            detachedCriteria.add(Restrictions.like("p.name", organNodeName, MatchMode.ANYWHERE));
        }
        // 关系
        if (StringUtils.isNotBlank(relationTypeCode)) {
            detachedCriteria.createAlias("organRelationType", "t");
            detachedCriteria.add(Restrictions.eq("t.code", relationTypeCode));
        }
        // The parent fetched here is the node copied into each VO below.
        detachedCriteria.setFetchMode("parentNode", FetchMode.JOIN);
        detachedCriteria.setFetchMode("organRelationType", FetchMode.JOIN);

        Page<OrganRelation> pageResult = this.findByCriteria(detachedCriteria, page, limit);
        List<OrganRelationVO> result = new ArrayList<>();
        for (OrganRelation relation : pageResult.getResult()) {
            OrganRelationVO vo = new OrganRelationVO();
            vo.setId(relation.getId());
            // The VO's node fields describe the parent, the node at the other end from
            // organNodeId.
            vo.setOrganNodeId(relation.getParentNode().getId());
            vo.setOrganNodeName(relation.getParentNode().getName());
            vo.setOrganNodeAllName(relation.getParentNode().getAllName());
            vo.setOrganRelationTypeId(relation.getOrganRelationType().getId());
            vo.setOrganRelationTypeCode(relation.getOrganRelationType().getCode());
            vo.setOrganRelationTypeName(relation.getOrganRelationType().getName());
            vo.setDescription(relation.getDescription());
            result.add(vo);
        }
        return new Page<>(pageResult.getStart(), pageResult.getCurrentPageSize(), pageResult.getTotalSize(), pageResult.getPageSize(), result);
    }

    @Override
    public Boolean existOrganRelation(String parentOrganNodeCode, String childOrganNodeCode, String organRelationTypeCode) {
        // All four conditions must hold on the same row: not removed, plus matching child, parent
        // and type codes.
        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(OrganRelation.class);
        // 是否删除
        detachedCriteria.add(Restrictions.eq("removed", false));
        // 子节点
        detachedCriteria.createAlias("childNode", "c");
        detachedCriteria.add(Restrictions.eq("c.code", childOrganNodeCode));
        // 父节点
        detachedCriteria.createAlias("parentNode", "p");
        detachedCriteria.add(Restrictions.eq("p.code", parentOrganNodeCode));
        // 关系类型
        detachedCriteria.createAlias("organRelationType", "t");
        detachedCriteria.add(Restrictions.eq("t.code", organRelationTypeCode));

        List<OrganRelation> result = this.findByCriteria(detachedCriteria);

        // At least one row gives TRUE. Both a null list and an empty list give FALSE. Two matching
        // rows still give just TRUE.
        return result != null && result.size() > 0 ? Boolean.TRUE : Boolean.FALSE;
    }
}
