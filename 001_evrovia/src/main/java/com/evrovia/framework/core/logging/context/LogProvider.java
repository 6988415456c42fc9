package com.evrovia.framework.core.logging.context;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.logging.bo.Log;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 提供对日志类提供的所有操作
 */
public interface LogProvider {

    /**
     * 是否支持debug日志输出
     *
     * @return
     */
    boolean isDebugEnabled();

    /**
     * 是否支持错误日志输出
     *
     * @return
     */
    boolean isErrorEnabled();

    /**
     * 是否支持致命错误日志输出
     *
     * @return
     */
    boolean isFatalEnabled();

    /**
     * 是否支持正常信息输出
     *
     * @return
     */
    boolean isInfoEnabled();

    /**
     * 是否支持最小信息输出
     *
     * @return
     */
    boolean isTraceEnabled();

    /**
     * 是否支持警告信息输出
     *
     * @return
     */
    boolean isWarnEnabled();

    /**
     * 保存业务操作日志
     *
     * @param businessObject 需要保存的实体对象
     * @return
     */
    Log saveBusinessLog(Object businessObject);

    /**
     * 删除日志
     *
     * @param log 需要删除的日志
     */
    void deleteBusinessLog(Log log);

    /**
     * 根据log id删除日志
     *
     * @param logId
     */
    void deleteBusinessLogById(long logId);

    /**
     * 删除某一日期前的所有log
     *
     * @param dt 日志日期
     */
    void deleteBusinessLogsBeforeDate(Date dt);

    /**
     * 根据用户id查找日志
     *
     * @param userId 用户id
     * @return
     */
    List<Log> findAllBusinessByUserId(String userId);

    /**
     * 根据日志类名（含包名）查找日志信息
     *
     * @param full_class_name 类名（含包名）
     * @return
     */
    List<Log> findAllBusinessLogsByFullClassName(String full_class_name);

    /**
     * 查找全部日志
     *
     * @return
     */
    List<Log> findAllBusinessLogs();

    /**
     * 根据查询条件分页查找日志
     *
     * @param filters  查询条件
     * @param pageNo   页码
     * @param pageSize 每页大小
     * @return
     */
    Page<Log> findBusinessLogsByPage(Map<String, Object> filters,
                                     int pageNo, int pageSize);

    /**
     * 获取日志实体的Class类
     *
     * @return
     */
    Class<?> getBusinessEntityClass();
}
