/*
 * Static entry points that fetch tree data from a GenericTreeService chosen at call time by its
 * bean name. Each method looks the bean up through SpringContextHolder, casts it to
 * GenericTreeService and forwards the remaining arguments unchanged. One provider therefore serves
 * any tree whose service is registered under a known name. Nothing is cached, so every call
 * repeats the lookup.
 */
package com.evrovia.framework.core.provider;

import com.evrovia.framework.controller.viewobject.GenericTreeVO;
import com.evrovia.framework.core.dao.support.Predicate;
import com.evrovia.framework.core.service.GenericTreeService;
import com.evrovia.framework.util.SpringContextHolder;

import java.util.List;

/**
 * GenericTree通用数据提供类
 * 获取树结构数据
 * 
 */
public class GenericTreeDataProvider {

    /**
     * 查询父节点的子节点列表
     * @param serviceName
     * @param parentCode
     * @param extendParams
     * @return
     */
    public static List<GenericTreeVO> queryChildrenByParentCode(String serviceName, String parentCode, List<Predicate> extendParams) {
        // The cast throws ClassCastException when the named bean is not a GenericTreeService; the
        // entity type of the service is not checked, because the raw type is used.
        GenericTreeService genericTreeService = (GenericTreeService)SpringContextHolder.getBean(serviceName);
        return genericTreeService.queryChildrenByParentCode(parentCode, extendParams);
    }

    /**
     * 查询父节点的子节点列表
     * @param serviceName
     * @param parentId
     * @param extendParams
     * @return
     */
    public static List<GenericTreeVO> queryChildrenByParentId(String serviceName, String parentId, List<Predicate> extendParams) {
        GenericTreeService genericTreeService = (GenericTreeService)SpringContextHolder.getBean(serviceName);
        // Same lookup as the code-based method, but the parent is identified by id.
        return genericTreeService.queryChildrenByParentId(parentId, extendParams);
    }

    /**
     * 查询孩子节点的祖先族谱（父，祖父等列表）
     * @param serviceName
     * @param childCode
     * @param extendParams
     * @return
     */
    public static List<GenericTreeVO> getUnclesByChildCode(String serviceName, String childCode, List<Predicate> extendParams) {
        GenericTreeService genericTreeService = (GenericTreeService)SpringContextHolder.getBean(serviceName);
        // extendParams go to the service untouched, so any extra filtering is done there.
        return genericTreeService.getUnclesByChildCode(childCode, extendParams);
    }

    /**
     * 查询孩子节点的祖先族谱（父，祖父等列表）
     * @param serviceName
     * @param childId
     * @param extendParams
     * @return
     */
    public static List<GenericTreeVO> getUnclesByChildId(String serviceName, String childId, List<Predicate> extendParams) {
        GenericTreeService genericTreeService = (GenericTreeService)SpringContextHolder.getBean(serviceName);
        return genericTreeService.getUnclesByChildId(childId, extendParams);
    }

    /**
     * 树结构列表
     * @param serviceName
     * @return
     */
    public static List<GenericTreeVO> queryList(String serviceName) {
      GenericTreeService genericTreeService = (GenericTreeService)SpringContextHolder.getBean(serviceName);
      // Unlike the other methods, this takes no predicates and returns whatever the service's
      // getList yields.
      return genericTreeService.getList();      
    }
}
