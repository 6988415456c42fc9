/*
 * Serves organization node types by handing each request to the injected OrganNodeTypeDao and
 * returning its result unchanged. Only findByNameWithPage does any work of its own, wrapping the
 * name in a filter map before the call. Spring fills the DAO field through @Autowired, and the
 * setter lets a caller replace that instance.
 */
package com.evrovia.framework.organization.service.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.organization.bo.OrganNodeType;
import com.evrovia.framework.organization.dao.OrganNodeTypeDao;
import com.evrovia.framework.organization.service.OrganNodeTypeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 组织节点类型服务实现类
 *
 */
@Service
public class OrganNodeTypeServiceImpl extends GenericServiceImpl<OrganNodeType> implements OrganNodeTypeService {

    /**
     * 组织节点类型DAO
     */
    @Autowired
    private OrganNodeTypeDao organNodeTypeDao;

    /**
     * 取得组织节点类型DAO
     *
     * @return 组织节点类型DAO
     */
    public OrganNodeTypeDao getOrganNodeTypeDao() {
        return organNodeTypeDao;
    }

    /**
     * 设置组织节点类型DAO
     *
     * @param organNodeTypeDao 组织节点类型DAO
     */
    public void setOrganNodeTypeDao(OrganNodeTypeDao organNodeTypeDao) {
        // Every method below reads this field, so setting it to null makes each of them throw
        // NullPointerException.
        this.organNodeTypeDao = organNodeTypeDao;
    }

    @Override
    public void addOrganNodeType(OrganNodeType organNodeType) {
        this.organNodeTypeDao.save(organNodeType);
    }

    @Override
    public Page<OrganNodeType> findByNameWithPage(String name, Integer pageNo, Integer pageSize) {
        // The single name filter is keyed by the property name "name". The null second argument
        // and the page values reach the DAO unchanged, so matching and paging rules are whatever
        // the DAO applies.
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("name", name);
        return this.organNodeTypeDao.findByNameWithPage(filterMap, null, pageNo, pageSize);
    }

    @Override
    public void removeOrganNodeType(OrganNodeType organNodeType) {
        this.organNodeTypeDao.delete(organNodeType);
    }

    @Override
    public void updateOrganNodeType(OrganNodeType organNodeType) {
        this.organNodeTypeDao.update(organNodeType);
    }

    @Override
    public OrganNodeType getOrganNodeTypeByCode(String code) {
        // Matches on the "code" property rather than on the id that loadOrganNodeTypeById below
        // uses.
        return organNodeTypeDao.findUniqueBy("code", code);
    }

    @Override
    public OrganNodeType loadOrganNodeTypeById(String id) {
        return this.organNodeTypeDao.load(id);
    }

    @Override
    public List<OrganNodeType> getAllOrganNodeTypes() {
        return this.organNodeTypeDao.findAll();
    }

    @Override
    public List<OrganNodeType> getAllOrganNodeTypesWithTop() {
        // This calls its own DAO query rather than findAll, so its list can differ from
        // getAllOrganNodeTypes; what it adds is decided in the DAO.
        return this.organNodeTypeDao.getAllOrganNodeTypesWithTop();
    }

}
