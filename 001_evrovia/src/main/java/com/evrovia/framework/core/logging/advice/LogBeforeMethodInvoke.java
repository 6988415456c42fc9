/*
 * Logs calls before an advised method runs, using the same rules as the other logging advices.
 * Entity arguments that are not BusinessLog instances are saved through the provider; otherwise a
 * BusinessLog is saved with the declaring class, the method name and the arguments. Because it
 * runs before the call, the log exists even if the method later fails. Any exception thrown here
 * keeps the method from running.
 */
package com.evrovia.framework.core.logging.advice;

import com.evrovia.framework.core.logging.bo.BusinessLog;
import com.evrovia.framework.core.logging.context.LogProvider;

import java.lang.reflect.Method;

import org.springframework.aop.MethodBeforeAdvice;

public class LogBeforeMethodInvoke implements MethodBeforeAdvice {
    private LogProvider proxyProvider;
    private Class<?> businessEntityClass;
    private Class<?> innerBusinessEntityClass;
    public  void before(Method method, Object[] args, Object target) throws Throwable {
        //如果现在调用的方法是保存方法, 不要进行日志的记录, 避免死循环
        if(method.getName().equals("saveBusinessLog")){
            return;
        }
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
            	// A BusinessLog argument is not saved as an entity. If it is the only candidate,
            	// the fallback log still shows it through Arrays.toString.
            	if (!innerBusinessEntityClass.isInstance(args[i])) {
            		proxyProvider.saveBusinessLog(args[i]);
                    isFirst = false;
				}
            }
        }
        if (isFirst) {
        	BusinessLog log = new BusinessLog();
        	log.setPackageName(method.getDeclaringClass().getPackage().getName());
        	log.setClassName(method.getDeclaringClass().getName());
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
