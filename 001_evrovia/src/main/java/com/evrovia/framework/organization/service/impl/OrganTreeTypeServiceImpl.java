/*
 * Manages organization tree types and the rules attached to them, passing persistence to three
 * DAOs. Creating a type requires that its code is not already taken. Both deletion paths load the
 * type with its rule collection, delete each rule and then delete the type.
 * removeOrganTreeTypeById first refuses when any non-removed organization tree still refers to the
 * type. Lookups and paging go straight through to the type and rule DAOs.
 */
package com.evrovia.framework.organization.service.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.organization.bo.OrganRule;
import com.evrovia.framework.organization.bo.OrganTree;
import com.evrovia.framework.organization.bo.OrganTreeType;
import com.evrovia.framework.organization.dao.OrganRuleDao;
import com.evrovia.framework.organization.dao.OrganTreeDao;
import com.evrovia.framework.organization.dao.OrganTreeTypeDao;
import com.evrovia.framework.organization.exception.OrganException;
import com.evrovia.framework.organization.service.OrganTreeTypeService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrganTreeTypeServiceImpl extends GenericServiceImpl<OrganTreeType> implements OrganTreeTypeService {

	@Autowired
	private OrganTreeTypeDao organTreeTypeDao;
	@Autowired
	private OrganRuleDao organRuleDao;
	@Autowired
	private OrganTreeDao organTreeDao;

	public OrganTreeTypeDao getOrganTreeTypeDao() {
		return organTreeTypeDao;
	}

	public void setOrganTreeTypeDao(OrganTreeTypeDao organTreeTypeDao) {
		this.organTreeTypeDao = organTreeTypeDao;
	}

	public OrganRuleDao getOrganRuleDao() {
		return organRuleDao;
	}
	
	public void setOrganTreeDao(OrganTreeDao organTreeDao) {
		this.organTreeDao = organTreeDao;
	}

	public void setOrganRuleDao(OrganRuleDao organRuleDao) {
		this.organRuleDao = organRuleDao;
	}

	@Override
	public Boolean addOrganTreeType(OrganTreeType organTreeType) {
		boolean result = false;
		if (organTreeTypeDao.loadByCode(organTreeType.getCode()) == null) {
			organTreeTypeDao.save(organTreeType);
			result = true;
		}
		return result;
	}

	@Override
	public void updateOrganTreeType(OrganTreeType organTreeType) {
		organTreeTypeDao.update(organTreeType);
	}

	@Override
	public void deleteOrganTreeType(OrganTreeType organTreeType) {
		// 删除组织树类型中关联的所有关联规则
		organTreeType = organTreeTypeDao.loadWithLazy(organTreeType.getId(), "organRule");
		// The rules are deleted from a copied list, so the loop does not walk the entity's own
		// collection while its elements are being deleted.
		List<OrganRule> result = new ArrayList<OrganRule>(organTreeType.getOrganRule());
		for (int i = 0; i < result.size(); i++) {
			OrganRule organRule = result.get(i);
			organRuleDao.delete(organRule);
		}
		// The type is deleted only after every rule in the copied list.
		organTreeTypeDao.delete(organTreeType);
	}

	@Override
	public OrganTreeType loadWithLazy(String id, String[] propertyNames) {
		return organTreeTypeDao.loadWithLazy(id, propertyNames);
	}

	public Set<OrganRule> getOrganRulesByOrganTreeType(OrganTreeType organTreeType) {
		// Only the argument's id is used; the returned set comes from a reload with "organRule"
		// requested.
		OrganTreeType result = organTreeTypeDao.loadWithLazy(organTreeType.getId(), "organRule");
		return result.getOrganRule();
	}

	@Override
	public OrganTreeType loadOrganTreeTypeByCode(String code) {
		return organTreeTypeDao.findUniqueBy("code", code);
	}

	@Override
	public OrganTreeType loadOrganTreeTypeById(String id) {
		return organTreeTypeDao.load(id);
	}

	@Override
	public Page<OrganTreeType> findOrganTreeTypeByName(String name, Integer pageNo, Integer pageSize) {
		return organTreeTypeDao.findByLikeNameWithPage(name, pageNo, pageSize);
	}

	@Override
	public void removeOrganTreeTypeById(String id) {
		OrganTreeType organTreeType = organTreeTypeDao.loadWithLazy(id, "organRule");
		// 判断该树类型是否正在被使用，若正在被使用，则不能删除
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(OrganTree.class);
		detachedCriteria.add(Restrictions.eq("treeType", organTreeType));
		detachedCriteria.add(Restrictions.eq("removed", false));
		List<OrganTree> orgtrees = organTreeDao.findByCriteria(detachedCriteria, OrganTree.class);
		if (orgtrees != null && !orgtrees.isEmpty()) {
			throw new OrganException(OrganException.ORGAN_TREE_TYPE_ALREADY_APPLIED);
		}
		// 删除组织树类型中关联的所有关联规则
		List<OrganRule> result = new ArrayList<OrganRule>(organTreeType.getOrganRule());
		for (int i = 0; i < result.size(); i++) {
			OrganRule organRule = result.get(i);
			organRuleDao.delete(organRule);
		}
		organTreeTypeDao.delete(organTreeType);
	}

	@Override
	public Page<OrganRule> findOrganRulesByOrganTreeType(OrganTreeType organTreeType, Integer pageNo, Integer pageSize) {
		return organRuleDao.findRulesByTreeTypeWithPage(organTreeType, pageNo, pageSize);
	}

	@Override
	public OrganTreeType[] getAllTreeTypes() {
		List<OrganTreeType> result = organTreeTypeDao.findAll();
		// A null list from findAll is returned as null, not turned into an empty array.
		return result == null ? null : result.toArray(new OrganTreeType[result.size()]);
	}

	@Override
	public List<OrganTreeType> getAllAvailabledOrganTreeType() {
		DetachedCriteria criteria = DetachedCriteria.forClass(OrganTreeType.class);
		criteria.add(Restrictions.eq("removed", false));
		return this.findByCriteria(criteria);
	}

}
