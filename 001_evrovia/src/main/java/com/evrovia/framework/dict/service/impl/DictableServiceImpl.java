/*
 * Manages dictionary types and their tree-shaped entries. Most entry operations first look up the
 * type by its code, and its external-storage flag picks the DAO: the local entry DAO, or the
 * external DAO that works on the type's own table. The parent, sibling and child list queries are
 * cached in the system cache. Every add, update or removal of an entry ends with evictCachedLists,
 * so later reads rebuild from the DAOs. Removing a type walks its entries from the top level down
 * to the leaves before deleting the type.
 */
package com.evrovia.framework.dict.service.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.cache.CacehContant;
import com.evrovia.framework.core.cache.CacheProvider;
import com.evrovia.framework.core.exception.BusinessException;
import com.evrovia.framework.dict.bo.CodeInfo;
import com.evrovia.framework.dict.bo.CodeType;
import com.evrovia.framework.dict.dao.CodeInfoDAO;
import com.evrovia.framework.dict.dao.CodeTypeDAO;
import com.evrovia.framework.dict.dao.ExternalCodeInfoDao;
import com.evrovia.framework.dict.service.DictableService;
import com.evrovia.framework.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * Cache keys come from the bean named defaultKeyGenerator. evictCachedLists finds them by the
 * prefix of this class's name followed by "[".
 */
@Service
@CacheConfig(keyGenerator = "defaultKeyGenerator")
public class DictableServiceImpl implements DictableService {

    @Autowired
    private CodeTypeDAO codeTypeDAO;

    @Autowired
    private CodeInfoDAO codeInfoDAO;
    
    @Autowired
    private ExternalCodeInfoDao externalCodeInfoDao;

    /**
     * Used only to evict this service's cached lists after writes.
     */
    @Autowired
    private CacheProvider cacheProvider;

    /**
     * Setters allow the DAOs to be set by hand instead of by field injection.
     */
    public void setCodeInfoDAO(CodeInfoDAO codeInfoDAO) {
        this.codeInfoDAO = codeInfoDAO;
    }

    public void setCodeTypeDAO(CodeTypeDAO codeTypeDAO) {
        this.codeTypeDAO = codeTypeDAO;
    }
    
    public void setExternalCodeInfoDao(ExternalCodeInfoDao externalCodeInfoDao) {
        this.externalCodeInfoDao = externalCodeInfoDao;
    }

    @Override
    public boolean addCodeType(CodeType codeType) {
        // Duplicates are detected by type code alone. On a match nothing is saved and false is
        // returned.
        if (getCodeType(codeType.getCode()) != null) {
            return false;
        }
        codeTypeDAO.save(codeType);
        return true;
    }

    @Override
    public CodeType loadCodeTypeById(String id) {
        return codeTypeDAO.get(id);
    }

    @Override
    public CodeType getCodeType(String code) {
        return codeTypeDAO.getCodeType(code);
    }

    @Override
    public Page<CodeType> loadCodeTypeByPage(Map<String, Object> filter, Map<String, String> sortMap, Integer pageNo, Integer pageSize) {
        return codeTypeDAO.findCodeTypeByPageAndName(filter, sortMap, pageNo, pageSize);
    }

    @Override
    public void removeCodeType(String id) {
        CodeType codeType = loadCodeTypeById(id);
        // An external type's entries stay in their own table. Only a local type's entries are
        // deleted, one subtree at a time, before the type itself.
        if(!codeType.isExternalStorage()){
            // The one-argument query passes a null parent code. Each returned entry's
            // removeCodeInfo call then deletes that entry's whole subtree.
            Iterator<CodeInfo> itr = findCodeInfoByCodeType(codeType.getCode()).iterator();
            CodeInfo siblingCodeInfo = null;
            while (itr.hasNext()) {
                siblingCodeInfo = itr.next();
                removeCodeInfo(siblingCodeInfo.getId(), codeType);
            }
        }
        codeTypeDAO.delete(codeType);
        evictCachedLists();
    }

    public boolean addCodeInfo(CodeInfo codeInfo) {
        // Uses the type already set on the entry and passes no parent, so any parent already on
        // the entry is kept.
        return addCodeInfo(codeInfo, codeInfo.getCodeType(), null);
    }

    public boolean addCodeInfo(CodeInfo codeInfo, CodeType codeType, CodeInfo parent) {
        // A null parent leaves the entry's current parent untouched rather than clearing it.
        if (parent != null) {
            codeInfo.setParent(parent);
        }
        Assert.notNull(codeType, "字典类型不能为空！");
        addCodeInfoWithType(codeInfo, codeType.getCode());
        // Returns true whenever it returns at all, because a duplicate or missing type surfaces as
        // an exception instead.
        return true;
    }

    @Override
    public void addCodeInfoWithType(CodeInfo codeInfo, String codeTypeCode) {
        Assert.notNull(codeInfo, "字典实例不能为空！");
        String codeInfoCode = codeInfo.getCode();
        // The duplicate check covers the whole type by code. An unknown type code fails here with
        // IllegalArgumentException from the assertion in getCodeInfoByCode.
        CodeInfo checkDuplicate = getCodeInfoByCode(codeInfoCode, codeTypeCode);
        if (checkDuplicate != null) {
            throw new BusinessException("CodeInfo:" + codeInfoCode + " already exist!");
        } else {
            CodeType codeType = getCodeType(codeTypeCode);
            // Entries are added to local types only. An external type's entries live in its own
            // table, which this service only reads, changes and deletes from.
            Assert.isTrue(!codeType.isExternalStorage(), "external storage CodeType can't be added to yet");
            codeInfo.setCodeType(codeType);
            codeInfoDAO.save(codeInfo);
            // A new entry changes its parent's and siblings' lists, so the cached lists are
            // dropped.
            evictCachedLists();
        }

    }

    @Override
    public CodeInfo getCodeInfoByCode(String codeInfoCode, String codeTypeCode) {
        CodeType codeType = getCodeType(codeTypeCode);
        Assert.notNull(codeType, "字典类型不能为空！");
        // The external DAO needs the whole CodeType to reach the type's table, while the local DAO
        // filters by type code.
        if(codeType.isExternalStorage()){
            return externalCodeInfoDao.getCodeInfoByCode(codeInfoCode,codeType);
        }else{
            return codeInfoDAO.getCodeInfoByCode(codeInfoCode, codeTypeCode);
        }
    }

    @Override
    public CodeInfo loadCodeInfoById(String id) {
        return codeInfoDAO.get(id);
    }
    
    @Override
    public CodeInfo loadCodeInfoById(String id, CodeType codeType) {
        // A null type is treated as local storage.
        if(codeType==null || !codeType.isExternalStorage()){
            return codeInfoDAO.load(id);
        }else{
            return externalCodeInfoDao.getCodeInfoById(id, codeType);
        }
    }

    @Override
    public void removeCodeInfo(String id, CodeType codeType) {
        Assert.notNull(codeType,"invalid code["+codeType+"] of a CodeType");
        CodeInfo codeInfo = loadCodeInfoById(id,codeType);
        String codeInfoCode = codeInfo.getCode();
        // Children are found by using this entry's code as the parent code. Recursion is depth
        // first, so all descendants go before the entry itself. Example: A has children B and C,
        // and B has child D. Removing A deletes D, B, C, A, with siblings taken in the order the
        // query lists them.
        List<CodeInfo> childCodeInfos = findCodeInfoByCodeType(codeType.getCode(), codeInfoCode);
        Iterator<CodeInfo> iterator = childCodeInfos.iterator();
        while (iterator.hasNext()) {
            CodeInfo childCodeInfo = iterator.next();
            removeCodeInfo(childCodeInfo.getId(), codeType);
        }
        // Only this one entry is deleted here, because its descendants were removed by the
        // recursive calls above.
        if(codeType.isExternalStorage()){
            externalCodeInfoDao.removeOneCodeInfo(id, codeType);
        }else{
            codeInfoDAO.delete(codeInfo);
        }
        // Runs once for each removed entry, including every recursive call.
        evictCachedLists();
    }

    @Override
    public void updateCodeType(CodeType codeType) {
        codeTypeDAO.update(codeType);
    }

    @Override
    public void updateCodeInfo(CodeInfo codeInfo) {
        // Passing a null type sends the entry down the local merge path.
        updateCodeInfo(codeInfo,null);
    }
    
    @Override
    public void updateCodeInfo(CodeInfo codeInfo,CodeType codeType) {
        if (codeType != null && codeType.isExternalStorage()){
            externalCodeInfoDao.updateCodeInfo(codeInfo,codeType);
        }else{
            codeInfoDAO.merge(codeInfo);
        }
        evictCachedLists();
    }

    /**
     * Drops this service's cached lists from the system cache, which an added, changed or removed
     * entry makes stale. Other services' entries in that cache are kept.
     */
    private void evictCachedLists() {
        // Matches keys by their string form. Example: a key starting with this class's name and
        // "[" is removed, while a key built by another service's methods stays.
        for (Object key : cacheProvider.getAllKeys(CacehContant.CACEH_NAME_SYSTEM)) {
            if (String.valueOf(key).startsWith(getClass().getName() + "[")) {
                cacheProvider.remove(CacehContant.CACEH_NAME_SYSTEM, (String) key);
            }
        }
    }

    @Override
    public List<CodeType> findCodeTypeByName(String name) {
        return codeTypeDAO.findCodeTypeByName(name);
    }

    @Override
    public List<CodeInfo> findCodeInfoByName(String name) {
        return codeInfoDAO.findCodeInfoByName(name);
    }

    @Override
    public List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode) {
        // A null parent code asks the DAO for the entries directly under the type rather than
        // under some entry.
        return findCodeInfoByCodeType(codeTypeCode,null);
    }
    
    /**
     * Results are cached per argument pair. Under Spring's proxy-based caching, calls made from
     * inside this class reach the method directly and skip the cache; only calls from other beans
     * use it.
     */
    @Override
    @Cacheable(value="systemCacheDefine")
    public  List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode, String parentCodeInfoCode) {
        CodeType codeType = getCodeType(codeTypeCode);
        // The empty list is always replaced by one of the DAO results below.
        List<CodeInfo> result = new ArrayList<CodeInfo>();
        if(codeType.isExternalStorage()){
            result = externalCodeInfoDao.findCodeInfoByCodeType(codeType,parentCodeInfoCode);
        }else{
            result =  codeInfoDAO.findCodeInfoByCodeType(codeTypeCode,parentCodeInfoCode);
        }
        return result;
    }

    @Override
    public List<CodeType> getAllCodeType() {
        // Returns every type with no filter. Unlike queryCodeType, it does not exclude types
        // flagged as removed.
        return codeTypeDAO.findByCriteria(DetachedCriteria.forClass(CodeType.class));
    }

    @Override
	public List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode, String orderField, String orderType) {
		CodeType codeType = getCodeType(codeTypeCode);
		// An unknown type code gives null, not an empty list.
		if (codeType != null){
		    // Sorting is only available for local types. An external type fails with
		    // IllegalArgumentException.
		    Assert.isTrue(!codeType.isExternalStorage(),"external storage CodeType isn't sortable yet");
            List<CodeInfo> result = codeInfoDAO.findCodeInfoByCodeType(codeTypeCode, orderField, orderType);
            for (CodeInfo info : result) {
                // Forces each lazily loaded parent to load now, so callers can read getParent()
                // after the Hibernate session has closed.
                Hibernate.initialize(info.getParent());
            }
			return result;
		}
		return null;
	}

    @Override
    public List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode, String parentCodeInfoCode, String orderField,
            String orderType) {
        CodeType codeType = getCodeType(codeTypeCode);
        if (codeType != null){
            Assert.isTrue(!codeType.isExternalStorage(),"external storage CodeType isn't sortable yet");
            return codeInfoDAO.findCodeInfoByCodeType(codeTypeCode, parentCodeInfoCode,orderField, orderType);
        }
        return null;
    }
    
    
	@Override
	public List<CodeInfo> findCodeInfoByName(String codeTypeCode,String codeInfoName){
		// Always goes to the local DAO, whatever the type's storage.
		return codeInfoDAO.findCodeInfoByName(codeTypeCode, codeInfoName);
	}

    @Override
    @Cacheable(value="systemCacheDefine")
    public List<CodeInfo> getUnclesByCodeTypeCodeAndCodeInfoCode(String codeTypeCode, String codeInfoCode) {
        // Example: in a province, city, district tree, a district code gives every city under its
        // province. A city code, whose parent has no parent, falls through to the province list.
        // An unknown code also gives the top-level list.
        CodeInfo codeInfo = getCodeInfoByCode(codeInfoCode, codeTypeCode);
        if(codeInfo == null){
            return findCodeInfoByCodeType(codeTypeCode, null);
        }
        
        CodeInfo parentCodeInfo = codeInfo.getParent();
        if(parentCodeInfo!=null && parentCodeInfo.getParent() != null){
            // Copies the grandparent's children into a new list, so the cached result does not
            // share the entity's collection.
            return new ArrayList<CodeInfo>(parentCodeInfo.getParent().getChildren());
        }else if(parentCodeInfo!=null && parentCodeInfo.getParent() != null ){
            return new ArrayList<CodeInfo>();
        }
        return findCodeInfoByCodeType(codeTypeCode, null);
    }

    @Override
    @Cacheable(value="systemCacheDefine")
    public List<CodeInfo> getBrothersByCodeTypeCodeAndCodeInfoCode(String codeTypeCode, String codeInfoCode) {
        // An unknown code gives an empty list, unlike the uncle query, which falls back to the top
        // level.
        CodeInfo codeInfo = getCodeInfoByCode(codeInfoCode, codeTypeCode);
        if(codeInfo == null){
            return new ArrayList<>();
        }
        
        CodeInfo parentCodeInfo = codeInfo;
        if(parentCodeInfo!=null && parentCodeInfo.getParent() != null){
            // Returns the parent's children, which include the entry itself. A top-level entry
            // falls through to all top-level entries of the type.
            return new ArrayList<CodeInfo>(parentCodeInfo.getParent().getChildren());
        }else if(parentCodeInfo!=null && parentCodeInfo.getParent() != null ){
            return new ArrayList<CodeInfo>();
        }
        return findCodeInfoByCodeType(codeTypeCode, null);
    }
    
    @Override
    public Page<CodeType> queryCodeType(String code, String name, Integer limit, Integer page) {
        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CodeType.class);
        // Blank filters are skipped. Non-blank ones match anywhere in the value, so code "sex"
        // matches "user_sex".
        if (StringUtils.isNotBlank(code)) {
            detachedCriteria.add(Restrictions.like("code", code, MatchMode.ANYWHERE));
        }
        if (StringUtils.isNotBlank(name)) {
            detachedCriteria.add(Restrictions.like("name", name, MatchMode.ANYWHERE));
        }
        // Excludes types flagged as removed and lists the rest by ascending dispOrder.
        detachedCriteria.add(Restrictions.eq("removed", false));
        detachedCriteria.addOrder(Order.asc("dispOrder"));
        // The DAO receives the page number before the page size, the reverse of this method's
        // parameter order.
        return codeTypeDAO.findByCriteria(detachedCriteria, page, limit);
    }

   
    @Override
    public CodeInfo loadWithLazy(Serializable id, String... propertyNames) {
        // The named properties are passed to the DAO's loadWithLazy for loading along with the
        // entry.
        return codeInfoDAO.loadWithLazy(id, propertyNames);
    }


}
