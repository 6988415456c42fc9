package com.evrovia.framework.core.logging.service;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.logging.bo.Log;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 日志服务接口（记录于数据库表中）
 *
 */
public abstract interface LogService {

	/**
	 * 保存log
	 * @param entity
	 */
    public abstract void saveLog(Log entity);

    /**
     * 删除log
     * @param entity
     */
    public abstract void deleteLog(Log entity);
    
    /**
     * 根据id删除Log记录
     */
    public abstract void deleteLogById(long id);
    
    /**
     * 删除指定日期前的log
     * @param dt
     */
    public abstract void deleteLogsBeforeDate(Date dt);

    /**
     * 查找所有user的Log
     * @param userId
     * @return
     */
    public abstract List<Log> findAllByUserId(String userId);

    /**
     * 查找所有某个表的Log
     * @param fullClassName
     * @return
     */
    public abstract List<Log> findAllByFullClassName(String fullClassName);


    /**
     * Returns every stored log without paging. Use findLogsByPage or deleteLogsBeforeDate to bound
     * the amount of data.
     */
    public abstract List<Log> findAll();
    
    /**
     * 查找所有日志（分页）
     * @param filter
     * @param pageNo
     * @param pageSize
     * @return
     */
    public abstract Page<Log> findLogsByPage(final Map<String,Object> filter, final int pageNo, final int pageSize);
}
