package com.evrovia.framework.security.method.dao;

import com.evrovia.framework.core.dao.GenericRepository;
import com.evrovia.framework.security.method.bo.ActionResource;

import java.util.List;

/**
 * @ClassName: ActionResourceDAO
 * @Description: ActionResourceDAO
 */
public interface ActionResourceDAO extends GenericRepository<ActionResource> {

    /**
     * @Title: loadByName
     * @Description: 根据name加载
     * @param name
     * @return
     */
    public ActionResource loadByName(String name);

    /**
     * @Title: findActionResourceByClassName
     * @Description: 根据类名查询
     * @param className
     * @return
     * @throws
     */
    public List<ActionResource> findActionResourceByClassName(String className);

    /**
     * @Title: findActionResourceByClassNameAndMethodName
     * @Description: 根据类名和方法名查询
     * @param className
     * @param methodName
     * @return
     * @throws
     */
    public List<ActionResource> findActionResourceByClassNameAndMethodName(
            String className, String methodName);
}
