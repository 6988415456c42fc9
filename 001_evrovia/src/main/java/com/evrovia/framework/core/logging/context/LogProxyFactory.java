/*
 * Fronts the logging service as the LogProvider bean. Level checks are answered from a string map
 * of switches. A business object is turned into a Log entry stamped with the current thread's
 * session user, then handed to LogService. Queries and deletes pass straight through to
 * LogService, except the class-name lookup, which defaults to the configured entity class name.
 * The status map and entity class can be replaced through setters. setStatus swaps the whole map,
 * so any key the new map lacks reads as disabled.
 */
package com.evrovia.framework.core.logging.context;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.logging.bo.BusinessLog;
import com.evrovia.framework.core.logging.bo.Log;
import com.evrovia.framework.core.logging.service.LogService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 日志管理上下文入口点
 */
@Component("logProxyProvider")
public class LogProxyFactory implements LogProvider {
    /**
     * 日志实际处理类
     */
    @Autowired
    private LogService provider;

    /**
     * 日志控制开关（控制是否需要输出日志levle）
     */
    private Map<String, String> status = new HashMap<String, String>();

    /**
     * 自定义的日志实体Class类（可自己设置）
     */
    private Class<BusinessLog> businessEntityClass = BusinessLog.class;

    /**
     * Default switches: every level is on except warn. It is stored as "false", so isWarnEnabled
     * returns false until the map is replaced.
     */
    public LogProxyFactory() {
        status.put("debug", "true");
        status.put("error", "true");
        status.put("fatal", "true");
        status.put("info", "true");
        status.put("trace", "true");
        status.put("warn", "false");
    }

    /**
     * 保存日志对象
     */
    public Log saveBusinessLog(Object businessObject) {
        Log log = new Log();
        // The entry is tagged with the entity class name, the same value
        // findAllBusinessLogsByFullClassName falls back to for a blank name.
        log.setFullClassName(this.getBusinessEntityClass().getName());
        log.setBusinessObject(businessObject);
        // Without a user on this thread, the Log is returned with only the class name and object
        // set, and it is never passed to the service, so nothing is stored. Each call to
        // getCurrentSessionUser builds a fresh SessionUser from the thread's object.
        if (SessionUser.getCurrentSessionUser() != null) {
            // Copies the session user's readable properties onto Log properties with matching
            // names and setters, such as userId, userName and the dates.
            BeanUtils.copyProperties(SessionUser.getCurrentSessionUser(), log);
            if (log.getLoginDate() == null) {
                log.setLoginDate(new Date());
            }
            // The operation time is always the save time, overriding any operDate copied from the
            // session user.
            log.setOperDate(new Date());
            this.provider.saveLog(log);
        }
        return log;
    }

    /**
     * 删除日志
     */
    public void deleteBusinessLog(Log log) {
        this.provider.deleteLog(log);

    }

    /**
     * 根据日志ID，删除日志
     */
    public void deleteBusinessLogById(long log_id) {
        this.provider.deleteLogById(log_id);
    }

    /**
     * 删除某一日期之前的日志
     */
    public void deleteBusinessLogsBeforeDate(Date dt) {
        this.provider.deleteLogsBeforeDate(dt);
    }

    /**
     * 根据操作者ID，查询日志列表
     */
    public List<Log> findAllBusinessByUserId(String userId) {
        return this.provider.findAllByUserId(userId);
    }

    /**
     * 根据完整类名，查询日志列表
     */
    public List<Log> findAllBusinessLogsByFullClassName(String fullClassName) {
        String currFullClassName = fullClassName;
        // A null or whitespace-only name such as "  " is replaced by the entity class name, so by
        // default this lists the entries that saveBusinessLog tags.
        if (fullClassName == null || fullClassName.trim().equals("")) {
            currFullClassName = this.getBusinessEntityClass().getName();
        }
        return this.provider.findAllByFullClassName(currFullClassName);
    }

    /**
     * 查询所有日志信息
     */
    public List<Log> findAllBusinessLogs() {
        return this.provider.findAll();
    }

    /**
     * 根据条件，分页查询日志信息
     */
    public Page<Log> findBusinessLogsByPage(Map<String, Object> filters,
                                            int pageNo, int pageSize) {
        return this.provider.findLogsByPage(filters, pageNo, pageSize);
    }

    /**
     * 日志级别检测（不同级别）
     *
     * @return 不同级别，true，为开启；false为关闭
     */
    public boolean isDebugEnabled() {
        return this.getBooleanValue("debug");
    }

    public boolean isErrorEnabled() {
        return this.getBooleanValue("error");
    }

    public boolean isFatalEnabled() {
        return this.getBooleanValue("fatal");
    }

    public boolean isInfoEnabled() {
        return this.getBooleanValue("info");
    }

    public boolean isTraceEnabled() {
        return this.getBooleanValue("trace");
    }

    public boolean isWarnEnabled() {
        return this.getBooleanValue("warn");
    }

    public void setStatus(Map<String, String> status) {
        this.status = status;
    }

    public void setProvider(LogService provider) {
        this.provider = provider;
    }

    public void setBusinessEntityClass(Class<BusinessLog> businessEntityClass) {
        this.businessEntityClass = businessEntityClass;
    }

    public Class<?> getBusinessEntityClass() {
        Class<?> result = null;
        try {
            // A null class, for example after setBusinessEntityClass(null), falls back to loading
            // BusinessLog by name. If loading throws, the exception is swallowed and null is
            // returned.
            if (this.businessEntityClass == null) {
                result = Class.forName("com.evrovia.framework.core.logging.bo.BusinessLog");
            } else {
                result = this.businessEntityClass;
            }
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * 根据Key值获取Boolean值
     *
     * @param key Map集合的Key键
     * @return 如果Key的值非true，或非false，则返回flase
     */
    private boolean getBooleanValue(String key) {
        // Missing keys, null values and any text other than true/false after trimming and
        // lower-casing all read as false. For example, " TRUE " is enabled but "yes" is not.
        if (this.status.containsKey(key) && this.status.get(key) != null) {
            String value = this.status.get(key).toString().trim().toLowerCase();
            if ("true".equals(value) || "false".equals(value)) {
                return Boolean.valueOf(value).booleanValue();
            }else{
                return false;
            }
        } else {
            return false;
        }
    }
}
