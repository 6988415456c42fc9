/*
 * Wraps an advised method: the method runs first, then its arguments are logged, and its result is
 * returned unchanged. Entity arguments go to saveBusinessLog directly; if there are none, a
 * BusinessLog is saved naming the method's declaring class, the method and the arguments. If the
 * method throws, the exception leaves before any logging happens.
 */
package com.evrovia.framework.core.logging.advice;

import com.evrovia.framework.core.logging.bo.BusinessLog;
import com.evrovia.framework.core.logging.context.LogProvider;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class LogAroundMethodInvoke implements MethodInterceptor {   
    private LogProvider proxyProvider;
    private Class<?> businessEntityClass;
    private Class<?> innerBusinessEntityClass;
    public  Object invoke(MethodInvocation invocation) throws Throwable {  
        Object[] args =invocation.getArguments();
        Method method = invocation.getMethod();
        //如果现在调用的方法是保存方法, 不要进行日志的记录, 避免死循环
        if(method.getName().equals("saveBusinessLog")){
            // The save method still runs, just without logging, which keeps the provider's own
            // save from looping back through this interceptor.
            return invocation.proceed();
        }
        // 调用被拦截的方法, 如果不proceed不会调用目标方法
        Object result = invocation.proceed();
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
        	// Takes the class from the Method's declaring type, which can be an interface or
        	// superclass rather than the target's runtime class.
        	log.setPackageName(method.getDeclaringClass().getPackage().getName());
        	log.setClassName(method.getDeclaringClass().getName());
        	log.setMethodName(method.getName());
        	if(args!=null) {    			
        		log.setArgs(java.util.Arrays.toString(args));
        	}
    		proxyProvider.saveBusinessLog(log);
		}
        // Returned only after logging, so an exception thrown by saveBusinessLog replaces the
        // method's normal return.
        return result;
    }
    public void setProxyProvider(LogProvider proxyProvider) {
        this.proxyProvider = proxyProvider;
    }
}
