/*
 * Runs HQL queries against ActionResource rows, and each query filters out rows flagged removed.
 * Every value is bound as a named parameter rather than joined into the query text. A lookup by
 * resource name returns one entity or null. A lookup by class name, optionally narrowed by method
 * name, returns the whole list that findByHQL produces.
 */
package com.evrovia.framework.security.method.dao.impl;

import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.QueryParameter;
import com.evrovia.framework.security.method.bo.ActionResource;
import com.evrovia.framework.security.method.dao.ActionResourceDAO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * @ClassName: ActionResourceDAOImpl
 * @Description: ActionResourceDAOImpl
 */
@Repository
public class ActionResourceDAOImpl extends
        GenericRepositoryImpl<ActionResource> implements ActionResourceDAO {

    @Override
    public Class<ActionResource> getEntityClass() {
        // Supplies the entity class that the generic repository base works with.
        return ActionResource.class;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.evrovia.framework.security.method.dao.ActionResourceDAO#loadByName
     *      (java.lang.String)
     */

    @Override
    public ActionResource loadByName(String name) {
        String hql = "from ActionResource where resourceName =:name and removed=false";
        List<QueryParameter> params = new ArrayList<QueryParameter>();
        params.add(new QueryParameter("name", name));
        List<ActionResource> result = this.findByHQL(hql, params);
        // When several non-removed rows share the name, only the first one returned is used, and
        // the query has no ordering, so the database decides which row that is; an empty result
        // yields null.
        if (result.size() > 0) {
            return result.get(0);
        }
        return null;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.evrovia.framework.security.method.dao.ActionResourceDAO#findActionResourceByClassName
     *      (java.lang.String)
     */

    @Override
    public List<ActionResource> findActionResourceByClassName(String className) {
        String hql = "from ActionResource where className =:className and removed=false";
        List<QueryParameter> params = new ArrayList<QueryParameter>();
        params.add(new QueryParameter("className", className));
        return this.findByHQL(hql, params);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.evrovia.framework.security.method.dao.ActionResourceDAO#findActionResourceByClassNameAndMethodName
     *      (java.lang.String, java.lang.String)
     */

    @Override
    public List<ActionResource> findActionResourceByClassNameAndMethodName(
            String className, String methodName) {
        // Both equality conditions must hold, so a null class or method name matches no rows,
        // because an SQL equality test against null is never true.
        String hql = "from ActionResource where className =:className and methodName = :methodName and removed=false";
        List<QueryParameter> params = new ArrayList<QueryParameter>();
        params.add(new QueryParameter("className", className));
        params.add(new QueryParameter("methodName", methodName));
        return this.findByHQL(hql, params);
    }

}
