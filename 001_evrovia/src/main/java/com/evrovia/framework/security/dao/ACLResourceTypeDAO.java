package com.evrovia.framework.security.dao;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.security.bo.ACLOperation;
import com.evrovia.framework.security.bo.ACLResourceType;

import java.util.List;
import java.util.Map;

/**
 * 资源类型信息DAO
 */
public interface ACLResourceTypeDAO extends GenericRepository<ACLResourceType> {

    /**
     * 描述：分页查询资源类型的所有操作
     *
     * @param resourceType 资源类型对象
     * @param pageNo 当前页码
     * @param pageSize 每页最多的记录数
     * @return  资源类型的所有操作（分页的形式）
     */
    Page<ACLOperation> getOperationsByPage(ACLResourceType resourceType, Integer pageNo, Integer pageSize);

    /**
     * 描述：查询资源类型的所有操作
     *
     * @param resourceType 资源类型对象
     * @return  资源类型的所有操作
     */
    List<ACLOperation> getOperations(ACLResourceType resourceType);


    /**
     * 描述：资源类型的分页查询
     *
     * @param mapConditions 查询条件Map
     * @param mapOrders 排序条件Map
     * @param pageNo 当前页码
     * @param pageSize 每页最多的记录数
     * @return 查询结果
     */
    Page<ACLResourceType> findResourceTypesByPage(Map<String, Object> mapConditions,Map<String, String> mapOrders,Integer pageNo, Integer pageSize);
}
