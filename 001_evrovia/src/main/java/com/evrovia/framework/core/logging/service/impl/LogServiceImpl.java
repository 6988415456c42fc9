/*
 * Implements LogService by passing every call straight to the injected LogDAO, without checks or
 * transformation of its own, so results and exceptions are the DAO's.
 */
package com.evrovia.framework.core.logging.service.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.logging.bo.Log;
import com.evrovia.framework.core.logging.dao.LogDAO;
import com.evrovia.framework.core.logging.service.LogService;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 日志服务实现类（记录于数据库表中）
 *
 */
@Service
public class LogServiceImpl implements LogService {

    @Autowired
    private LogDAO logDAO;
    
    public void saveLog(final Log entity) {
        logDAO.save(entity);
    }

    public void deleteLog(final Log entity) {
        logDAO.delete(entity);
    }
    
    public void deleteLogById(final long id) {
        // The primitive id is boxed to a Long before it reaches deleteById.
        logDAO.deleteById(new Long(id));
    }
    
    public void deleteLogsBeforeDate(final Date dt) {
    	logDAO.deleteLogsBeforeDate(dt);
    }    

    public List<Log> findAllByUserId(String userId) {
        return logDAO.findAllByUserId(userId);
    }

    public List<Log> findAllByFullClassName(String fullClassName) {
        return logDAO.findAllByFullClassName(fullClassName);
    }

    public List<Log> findAll() {
        return logDAO.findAll();
    }

    /**
     * The filter map and the paging numbers are handed over as given; how pageNo is counted is up
     * to the DAO.
     */
    public Page<Log> findLogsByPage(final Map<String,Object> filter, final int pageNo, final int pageSize) {
      return logDAO.findLogsByPage(filter, pageNo, pageSize);
    }

    /**
     * Lets the DAO be set without field injection.
     */
    public void setLogDAO(final LogDAO logDAO) {
        this.logDAO = logDAO;
    }

}
