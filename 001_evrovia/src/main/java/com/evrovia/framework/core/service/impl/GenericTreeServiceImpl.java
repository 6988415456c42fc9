/*
 * Tree version of the generic service for GenericTreeEntity nodes, answering child and
 * sibling-of-parent queries and returning each node as the GenericTreeVO from its getTarget().
 * Lookups are Predicate filters, on the parent node or the parent code plus any caller-supplied
 * extendParams, run through the inherited findByFilter. The uncle queries walk parent links on the
 * loaded child and fall back to filter queries near the top of the tree. Results of the four query
 * methods are cached in systemCacheDefine with keys from the defaultKeyGenerator bean.
 */
package com.evrovia.framework.core.service.impl;

import com.evrovia.framework.controller.viewobject.GenericTreeVO;
import com.evrovia.framework.core.bo.GenericTreeEntity;
import com.evrovia.framework.core.dao.GenericTreeRepository;
import com.evrovia.framework.core.dao.support.Predicate;
import com.evrovia.framework.core.exception.ServiceException;
import com.evrovia.framework.core.service.GenericTreeService;
import com.evrovia.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.util.Assert;

@CacheConfig(keyGenerator = "defaultKeyGenerator")
public abstract class GenericTreeServiceImpl<T extends GenericTreeEntity<T>> extends GenericServiceImpl<T> implements GenericTreeService<T>{

	/**
	 * Only getUnclesByChildId uses this to load the child; the other lookups use the inherited
	 * genericRepository through get and findByFilter.
	 */
	@Autowired
	GenericTreeRepository<T> genericTreeRepository;	
	
	/**
	 * 根据指定父节点的ID，查询这个父节点下的子节点的集合
	 * @param parentId 父节点的NodeID（GUID）
	 * @return
	 */
	@Override
	@Cacheable(value = "systemCacheDefine")
	public List<GenericTreeVO> queryChildrenByParentId(String parentId,List<Predicate> extendParams) {		
		// A blank parentId leaves parent null, and the EQN predicate then compares parent against
		// null; both uncle methods call this with null to fetch top-level nodes. If get returns
		// null for an unknown id, the filter is built exactly as for a blank id.
		T parent = null;
		if(StringUtils.isNotBlank(parentId)){
			parent = this.get(parentId);
		}	
		List<Predicate> filters = new ArrayList<Predicate>();
		filters.add(new Predicate("parent", Predicate.Operator.EQN, parent, null));		
		// extendParams are appended to the parent condition and narrow the result, while null or
		// empty adds nothing.
		if(!(extendParams == null || extendParams.isEmpty())){
			filters.addAll(extendParams);
		}	
		List<T> result = this.findByFilter(filters);
		List<GenericTreeVO> targetList = new ArrayList<GenericTreeVO>();
		for (T t:result) {
			// Only view objects are returned, each built by the entity's own getTarget().
			targetList.add(t.getTarget());
		}
		return  targetList;
	}
	
	
	/**
	 * 根据指定父节点的代码，查询这个父节点下的子节点的集合
	 * @param parentCode 父节点的Code
	 * @return
	 */
	@Override
	@Cacheable(value = "systemCacheDefine")
	public List<GenericTreeVO> queryChildrenByParentCode(String parentCode,List<Predicate> extendParams) {
		
		
		List<Predicate> filters = new ArrayList<Predicate>();
		// The condition is on the path parent.code with "parent" as the fourth Predicate argument,
		// and no parent node is loaded first, unlike the id variant.
		filters.add(new Predicate("parent.code", Predicate.Operator.EQN, parentCode, "parent"));	
		if(!(extendParams == null || extendParams.isEmpty())){
			filters.addAll(extendParams);
		}	
		List<T> result = this.findByFilter(filters);
		List<GenericTreeVO> targetList = new ArrayList<GenericTreeVO>();
		for (T t:result) {
			targetList.add(t.getTarget());
		}
		return  targetList;
		
	}
	
	/**
	 * 根据子节点ID，查询这个子节点的父节点的所有兄弟节点
	 * @param childId 子节点的GUID
	 * @return
	 */
	@Override
	@Cacheable(value = "systemCacheDefine")
	public List<GenericTreeVO> getUnclesByChildId(String childId,List<Predicate> extendParams) {
		T child = genericTreeRepository.get(childId);
		// Spring's Assert.notNull throws IllegalArgumentException with this message when the id
		// matches no node.
		Assert.notNull(child, "根据节点ID[" + childId + "]查询的节点不存在！");
		T parent = child.getParent();
		List<T> uncles = new ArrayList<T>();
		// A node with no parent falls back to findByFilter(extendParams), and extendParams may be
		// null. A node whose parent has no parent gets the root nodes that match extendParams. With
		// a grandparent, the result is that node's children. That set includes the parent itself,
		// does not apply extendParams, and has no defined order.
		if(parent==null){
			uncles = this.findByFilter(extendParams);
		}else if (parent != null && parent.getParent() != null) {
			Set<T> unclesSet = parent.getParent().getChildren();
			uncles.addAll(unclesSet);
		} else if (parent != null) {
			return this.queryChildrenByParentId(null, extendParams);
		}
		List<GenericTreeVO> targetList = new ArrayList<GenericTreeVO>();
		for (T t:uncles) {
			targetList.add(t.getTarget());
		}
		return targetList;
	}

	/**
	 * 根据子节点的代码，查询这个子节点的父节点的所有兄弟节点
	 * @param childCode 子节点的节点代码
	 * @return
	 */
	@Override
	@Cacheable(value = "systemCacheDefine")
	public List<GenericTreeVO> getUnclesByChildCode(String childCode,List<Predicate> extendParams) {
		List<Predicate> filters = new ArrayList<Predicate>();
		filters.add(new Predicate("code", Predicate.Operator.EQN, childCode, null));	
		if(!(extendParams == null || extendParams.isEmpty())){
			filters.addAll(extendParams);
		}	
		List<T> childs = this.findByFilter(filters);
		T child = null;
		// Exactly one node must match the code together with extendParams. For example, two
		// matches throw ServiceException reporting [2], and no match reports [0].
		if(childs == null || childs.isEmpty() || childs.size() > 1){
			throw new ServiceException("在根据代码查询当前节点时参数不对，查询结果：["+(childs != null && !childs.isEmpty() ? childs.size() : 0)+"]个节点");
		}else{
			child = childs.get(0);
		}
		T parent = child.getParent();
		List<T> uncles = new ArrayList<T>();
		// These branches mirror getUnclesByChildId, but here extendParams have already narrowed
		// the child lookup as well.
		if (parent==null) {
			uncles = this.findByFilter(extendParams);
		}else if (parent != null && parent.getParent() != null) {
			Set<T> unclesSet = parent.getParent().getChildren();
			uncles.addAll(unclesSet);
		} else if (parent != null) {
			return this.queryChildrenByParentId(null, extendParams);
		}
		List<GenericTreeVO> targetList = new ArrayList<GenericTreeVO>();
		for (T t:uncles) {
			targetList.add(t.getTarget());
		}
		return targetList;
	}
	@Override
	public List<GenericTreeVO> getList() {
		// Null filters are passed, so the result is whatever the repository returns for an
		// unfiltered query, and unlike the methods above it is not cached.
		List<T> result = this.findByFilter(null);
		List<GenericTreeVO> targetList = new ArrayList<GenericTreeVO>();
		for (T t:result) {
			targetList.add(t.getTarget());
		}
		return  targetList;
	}
}
