/*
 * Implements the Log queries as HQL through the Hibernate template. The fixed queries use
 * positional parameters and the paged search uses named ones. Paging itself is done by the
 * inherited findByHQLWithPage.
 */
package com.evrovia.framework.core.logging.dao.impl;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.bo.hibernate.HqlParameter;
import com.evrovia.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.evrovia.framework.core.logging.bo.Log;
import com.evrovia.framework.core.logging.dao.LogDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 日志信息DAO操作实现类
 */
@Repository
public class LogDAOImpl extends AbstractHibernateDAOImpl<Log> implements LogDAO {

    @Override
    protected Class<Log> getEntityClass() {
        return Log.class;
    }

    @Override
    public void deleteLogsBeforeDate(Date dt) {
        // The comparison is inclusive, so an entry whose operDate equals dt is deleted too.
        String hql = "delete from Log where operDate <= ?";
        super.getHibernateTemplate().bulkUpdate(hql, new Object[]{dt});
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Log> findAllByUserId(String userId) {
        // Exact match on userId, unlike the paged search, which matches substrings.
        return (List<Log>) super.getHibernateTemplate().find(" from Log o where o.userId=? ", new Object[]{userId});
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Log> findAllByFullClassName(String full_class_name) {
        return (List<Log>) super.getHibernateTemplate().find(" from Log o where o.fullClassName=? ", new Object[]{full_class_name});
    }

    @Override
    public Page<Log> findLogsByPage(Map<String, Object> filter, int pageNo, int pageSize) {
        // The 1=1 clause lets each filter append its condition with a leading "and". A null or
        // empty filter map returns all entries, paged.
        String hql = "select o from Log o where 1=1 ";
        List<HqlParameter> args = new ArrayList<HqlParameter>();
        if (filter == null) {
            filter = new HashMap<String, Object>();
        }
        // A key whose value is null is ignored, the same as an absent key.
        if (filter.get("id") != null) {
            hql += " and  o.id =:id ";
            args.add(new HqlParameter("id", filter.get("id")));
        }
        // Text filters match substrings: userId "adm" becomes the pattern "%adm%".
        if (filter.get("userId") != null) {
            hql += " and  o.userId like :userId ";
            args.add(new HqlParameter("userId", "%" + filter.get("userId") + "%"));
        }
        if (filter.get("userName") != null) {
            hql += " and  o.userName like :userName ";
            args.add(new HqlParameter("userName", "%" + filter.get("userName") + "%"));
        }
        if (filter.get("loginDate") != null) {
            hql += " and  o.loginDate =:loginDate ";
            args.add(new HqlParameter("loginDate", filter.get("loginDate")));
        }
        // The operDate range applies only when both bounds are given, and between includes both
        // ends. A single bound on its own is ignored.
        if (filter.get("startOperDate") != null
                && filter.get("endOperDate") != null) {
            hql += " and  o.operDate between :startOperDate and :endOperDate ";
            args.add(new HqlParameter("startOperDate", filter.get("startOperDate")));
            args.add(new HqlParameter("endOperDate", filter.get("endOperDate")));
        }

        if (filter.get("fullClassName") != null) {
            hql += " and  o.fullClassName like :fullClassName ";
            args.add(new HqlParameter("fullClassName", "%" + filter.get("fullClassName") + "%"));
        }
        return super.findByHQLWithPage(hql, args, pageNo, pageSize, null);
    }
}
