/*
 * Writes a business log when an advised method throws. Each argument that is an instance of the
 * provider's business entity class, but not a BusinessLog, is saved through saveBusinessLog. If no
 * argument qualified, a BusinessLog is saved instead, holding the class, the method name, the
 * arguments and the exception message. Calls to a method named saveBusinessLog are skipped, so
 * saving through an advised provider does not re-enter this advice.
 */
package com.evrovia.framework.core.logging.advice;

import com.evrovia.framework.core.logging.bo.BusinessLog;
import com.evrovia.framework.core.logging.context.LogProvider;

import java.lang.reflect.Method;

import org.springframework.aop.ThrowsAdvice;
import org.springframework.aop.framework.AopProxy;

public class LogAfterExceptionThrowing implements ThrowsAdvice {    
    /**
     * Must be set through setProxyProvider before the first call, because both the entity class
     * lookup and every save go through it.
     */
    private LogProvider proxyProvider;
    private Class<?> businessEntityClass;
    private Class<?> innerBusinessEntityClass;
    public  void afterThrowing(Method m, Object[] args,Object target, Throwable throwable) {
        //如果现在调用的方法是保存方法, 不要进行日志的记录, 避免死循环
        if(m.getName().equals("saveBusinessLog")){
            return;
        }
        // Looked up once on first use and then cached for the life of this advice instance.
        if (businessEntityClass==null) {
            businessEntityClass = proxyProvider.getBusinessEntityClass();
        }
        if (innerBusinessEntityClass==null) {
            try {
                innerBusinessEntityClass = Class.forName("com.evrovia.framework.core.logging.bo.BusinessLog");
            } catch (Exception e) {}
        }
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
        	// For an AopProxy target, the package and class recorded are those of the object its
        	// getProxy returns, not of the proxy wrapper.
        	if (target instanceof AopProxy) {
        		Object proxy = ((AopProxy)target).getProxy();
				log.setPackageName(proxy.getClass().getPackage().getName());
				log.setClassName(proxy.getClass().getName());
			}else{
	        	log.setPackageName(target.getClass().getPackage().getName());
	        	log.setClassName(target.getClass().getName());
			}
        	log.setMethodName(m.getName());
        	if(args!=null) {    			
        		log.setArgs(java.util.Arrays.toString(args));
        	}
        	log.setThrowable(throwable.getMessage());
    		proxyProvider.saveBusinessLog(log);
		}
    }
    public void setProxyProvider(LogProvider proxyProvider) {
        this.proxyProvider = proxyProvider;
    }
}
