/*
 * Builds a log text for an operation from a template and the given argument objects, then stores
 * it through LogService. The template is looked up in the classpath file log/log.properties by the
 * operation's action. Each @@argName.property@@ placeholder in it is filled from the bean
 * properties of the matching argument. The file is read once into a static Properties that all
 * instances share.
 */
package com.evrovia.framework.core.logging.provider.impl;

import com.evrovia.framework.core.logging.bo.Log;
import com.evrovia.framework.core.logging.provider.LogProvider;
import com.evrovia.framework.core.logging.provider.Operation;
import com.evrovia.framework.core.logging.service.LogService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.beanutils.BeanMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

/**
 * 日志记录默认实现类
 *
 */
@Component("logProvider")
public class DefaultLogProviderImpl implements LogProvider {
	private static Logger logger = LoggerFactory.getLogger(DefaultLogProviderImpl.class);
	
    static public final String TEMPLATE_OCCUPY = "@@";
    
	private final static String PROPERTIES_FILENAME = "log/log.properties";

	/**
	 * Stays null when the file cannot be opened, and log() then records nothing.
	 */
	private static Properties properties = null;

	@Autowired
    private LogService logService;
    
    public void setLogService(LogService logService) {
        this.logService = logService;
    }
    
	/**
	 * The file is loaded only while properties is still null, so later instances reuse the first
	 * result; an IOException is logged and not rethrown, so bean creation does not fail.
	 */
	public DefaultLogProviderImpl(){
		try {
			if (properties == null) {
				ClassPathResource resource = new ClassPathResource(PROPERTIES_FILENAME);
				try (InputStream inputStream = resource.getInputStream()) {
					properties = new Properties();
					properties.load(inputStream);
				}
			} 
		} catch (IOException ex) {
			logger.error("log provider init failed.", ex);
		}
	}

	public void log(Operation operation, Map<String,Object> arg) {
		if (properties == null || properties.isEmpty()) {
			return;
		} 

		String action = operation.getAction();
		
		// An action with no template is skipped and no Log is saved; arg must be non-null, because
		// its keySet is read.
		if (properties.containsKey(action)) {
			String info = properties.getProperty(action);
			
			for (String key : arg.keySet()) {
				Object object = arg.get(key);
	            // Values of the same property across all elements are joined with commas: a key
	            // users holding beans named a and b turns @@users.name@@ into a,b.
	            if (object instanceof Collection){//如果是集合
	            	Collection<?> os = (Collection<?>)object;
	            	Iterator<?> it = os.iterator();
	            	
	            	Map<String,String> replaceMap = new HashMap<String,String>();
	            	while(it.hasNext()){
	            		Object o = it.next();
	            		BeanMap beanMap = new BeanMap(o);
	                	Set<?> keys = beanMap.keySet();
	                	for (Object obj : keys) {
	                		String tmp = new StringBuffer().append(TEMPLATE_OCCUPY).append(String.valueOf(key)).append(".").append(String.valueOf(obj)).append(TEMPLATE_OCCUPY).toString();
	                		//如果当前还没有替换关键字
	                		if(replaceMap.get(tmp) == null){
	                			replaceMap.put(tmp, String.valueOf(beanMap.get(obj)));
	                			continue;
	                		}
	                		//已经有替换关键字时
	                		String value = replaceMap.get(tmp) + "," + String.valueOf(beanMap.get(obj));
	                		replaceMap.put(tmp, value);
						}
	                	
	            	}

	            	// Substitution waits until every element is read, so each placeholder gets the
	            	// full joined value at once.
	            	for (String tmp : replaceMap.keySet()) {
	            		info = info.replace(tmp, replaceMap.get(tmp));
					}
	            	//在此如果未做替换，则会把带参数的常量（未替换）存入日志
	            } 
	            else{
		            // A null property value is written as the text null by String.valueOf.
		            BeanMap beanMap = new BeanMap(object);
		        	Set keys = beanMap.keySet();
		        	Iterator it = keys.iterator();
	
		    		while(it.hasNext()){
		    			Object tmp = it.next();
		    			String reg = new StringBuffer().append(TEMPLATE_OCCUPY).append(String.valueOf(key)).append(".").append(String.valueOf(tmp)).append(TEMPLATE_OCCUPY).toString();
		    			info = info.replace(reg, String.valueOf(beanMap.get(tmp)));
		    		}
	            }
			}

			Log log = new Log();
			log.setUserName(operation.getOperator());
			log.setOperDate(operation.getOperateTime());
			log.setLogInfo(info);
			log.setErrorMessage(operation.getErrorMessage());

			logService.saveLog(log);
		}
	}
}
