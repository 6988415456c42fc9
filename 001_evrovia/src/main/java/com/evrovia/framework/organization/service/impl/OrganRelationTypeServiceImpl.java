/*
 * Serves organization relation types by passing calls to the injected OrganRelationTypeDao. Only
 * addOrganRelationType adds a rule of its own: it looks the code up first and saves only when no
 * type has that code yet. Every other method returns the DAO's result or side effect unchanged.
 */
package com.evrovia.framework.organization.service.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.organization.bo.OrganRelationType;
import com.evrovia.framework.organization.dao.OrganRelationTypeDao;
import com.evrovia.framework.organization.service.OrganRelationTypeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 组织结构关系类型服务实现类
 *
 */
@Service
public class OrganRelationTypeServiceImpl extends GenericServiceImpl<OrganRelationType> implements OrganRelationTypeService {
    /**
     * 组织结构关系类型Dao
     */
    @Autowired
    private OrganRelationTypeDao organRelationTypeDao;

    /**
     * 取得组织结构关系类型Dao
     *
     * @return 组织结构关系类型Dao
     */
    public OrganRelationTypeDao getOrganRelationTypeDao() {
        return organRelationTypeDao;
    }

    /**
     * 设置组织结构关系类型Dao
     *
     * @param organRelationTypeDao 组织结构关系类型Dao
     */
    public void setOrganRelationTypeDao(OrganRelationTypeDao organRelationTypeDao) {
        this.organRelationTypeDao = organRelationTypeDao;
    }

    @Override
    public void addOrganRelationType(OrganRelationType organRelationType) {
        // A duplicate code is ignored without any error. If code "X" already exists, the call
        // returns without saving, and because the method is void the caller cannot tell whether a
        // row was added.
        if (this.organRelationTypeDao.getOrganRelationTypeByCode(organRelationType.getCode()) == null) {
            this.organRelationTypeDao.save(organRelationType);
        }
    }

    @Override
    public Page<OrganRelationType> findByNameWithPage(String name, Integer pageNo, Integer pageSize) {
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("name", name);
        // As in the node type service, the name goes in a map under "name", with null and the page
        // values passed to the DAO unchanged.
        return this.organRelationTypeDao.findByNameWithPage(filterMap, null, pageNo, pageSize);
    }

    @Override
    public List<OrganRelationType> getAllOrganRelationTypes() {
        return this.organRelationTypeDao.findAll();
    }

    @Override
    public OrganRelationType getOrganRelationTypeByCode(String code) {
        // This is the same DAO lookup that addOrganRelationType uses for its duplicate check.
        return this.organRelationTypeDao.getOrganRelationTypeByCode(code);
    }

    @Override
    public OrganRelationType loadOrganRelationTypeById(String id) {
        return this.organRelationTypeDao.load(id);
    }

    @Override
    public void removeOrganRelationType(OrganRelationType organRelationType) {
        this.organRelationTypeDao.delete(organRelationType);
    }

    @Override
    public void updateOrganRelationType(OrganRelationType organRelationType) {
        // Unlike addOrganRelationType, this makes no code lookup, and the entity goes to the DAO
        // as given.
        this.organRelationTypeDao.update(organRelationType);
    }

}
