package com.evrovia.framework.security.dao;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.security.bo.UserLoginHistory;

import java.util.List;
import java.util.Map;

/**
 * 描述：用户登录日志Dao
 */
public interface UserLoginHistoryDAO extends GenericRepository<UserLoginHistory> {

    /**
     * 描述：查询用户登录日志
     *
     * @param conditions 条件Map
     * @return 用户登录日志列表
     */
    List<UserLoginHistory> findUserLogins(Map<String, Object> conditions);

    /**
     * 描述：用户登录日志分页查询
     *
     * @param mapConditions 条件Map
     * @param pageNo        当前页码
     * @param pageSize      每页显示的条数
     * @return 用户分页结果
     */
    Page<UserLoginHistory> findUserLoginsByPage(Map<String, Object> mapConditions, Integer pageNo, Integer pageSize);
}
