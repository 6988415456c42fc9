/*
 * Writes business logs after an advised method returns normally. It follows the throwing advice
 * but records no exception text: qualifying entity arguments are saved one by one; otherwise a
 * BusinessLog is saved naming the target's runtime class, the method and the arguments.
 */
package com.evrovia.framework.core.logging.advice;

import com.evrovia.framework.core.logging.bo.BusinessLog;
import com.evrovia.framework.core.logging.context.LogProvider;

import java.lang.reflect.Method;

import org.springframework.aop.AfterReturningAdvice;

public class LogAfterMethodReturning implements AfterReturningAdvice {
    private LogProvider proxyProvider;
    private Class<?> businessEntityClass;
    private Class<?> innerBusinessEntityClass;
    public void afterReturning(Object returnValue, Method method,Object[] args, Object target) throws Throwable {
        //如果现在调用的方法是保存方法, 不要进行日志的记录, 避免死循环
        if(method.getName().equals("saveBusinessLog")){
            return;
        }
        if (businessEntityClass==null) {
            businessEntityClass = proxyProvider.getBusinessEntityClass();
        }
        if (innerBusinessEntityClass==null) {
            // Unlike the sibling advices, a failure to load BusinessLog here is not caught and
            // leaves afterReturning.
            innerBusinessEntityClass = Class.forName("com.evrovia.framework.core.logging.bo.BusinessLog");
        }
        // Stays true only while no argument has been saved as an entity. Arguments (entity, "x")
        // give one entity save and no fallback log; arguments ("x", "y") give one fallback log.
        boolean isFirst = true;
        for(int i=0;i<args.length;i++){
            if(businessEntityClass.isInstance(args[i])){
            	if (!innerBusinessEntityClass.isInstance(args[i])) {
            		proxyProvider.saveBusinessLog(args[i]);
                    isFirst = false;
				}
            }
        }
        if (isFirst) {
        	BusinessLog log = new BusinessLog();
        	log.setPackageName(target.getClass().getPackage().getName());
        	log.setClassName(target.getClass().getName());
        	log.setMethodName(method.getName());
        	if(args!=null) {    			
        		log.setArgs(java.util.Arrays.toString(args));
        	}
    		proxyProvider.saveBusinessLog(log);
		}
    }
    public void setProxyProvider(LogProvider proxyProvider) {
        this.proxyProvider = proxyProvider;
    }
}
