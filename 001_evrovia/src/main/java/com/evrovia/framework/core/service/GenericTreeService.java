/*
 * Extends GenericService for tree-shaped entities whose type T is bounded by GenericTreeEntity of
 * itself. It adds lookups that return GenericTreeVO view objects rather than entities. Children
 * and ancestors can each be found by id or by code, and every such lookup also accepts extra
 * Predicate filters.
 */
package com.evrovia.framework.core.service;

import com.evrovia.framework.controller.viewobject.GenericTreeVO;
import com.evrovia.framework.core.bo.GenericTreeEntity;
import com.evrovia.framework.core.dao.support.Predicate;

import java.util.List;

/**
 * 树结构通用Service
 * 
 */
public interface GenericTreeService <T extends GenericTreeEntity<T>> extends GenericService<T>{

    /**
     *
     * @param parentId
     * @param extendParameters 植入的参数
     * @return
     */
    List<GenericTreeVO> queryChildrenByParentId(String parentId, List<Predicate> extendParameters);

    /**
     * Twin of queryChildrenByParentId that identifies the parent by code.
     */
    List<GenericTreeVO> queryChildrenByParentCode(String parentCode, List<Predicate> extendParameters);

    /**
     * 获取节点(childId)的所有父亲节点
     * @param childId
     * @param extendParameters 植入的参数
     * @return
     */
    List<GenericTreeVO> getUnclesByChildId(String childId, List<Predicate> extendParameters);

    List<GenericTreeVO> getUnclesByChildCode(String childCode, List<Predicate> extendParameters);

    /**
     * 列表展示
     * @return
     */
    List<GenericTreeVO> getList();
}
