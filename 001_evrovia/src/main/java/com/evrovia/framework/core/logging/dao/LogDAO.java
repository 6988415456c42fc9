/*
 * Adds to the generic Hibernate DAO for Log the queries the logging service needs: bulk delete by
 * date, lookups by user id or class name, and filtered paging.
 */
package com.evrovia.framework.core.logging.dao;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.AbstractHibernateDAO;
import com.evrovia.framework.core.logging.bo.Log;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 日志信息的DAO类
 */
public interface LogDAO extends AbstractHibernateDAO<Log> {
    void deleteLogsBeforeDate(Date dt);

    List<Log> findAllByUserId(String userId);

    List<Log> findAllByFullClassName(String full_class_name);

    Page<Log> findLogsByPage(Map<String, Object> filters, int pageNo,
                             int pageSize);
}
