package com.evrovia.framework.core.cache.util;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

/**
 * 缓存Key自动生成工具
 * 
 */
@Component("defaultKeyGenerator")
public class DefaultKeyGenerator implements KeyGenerator {
    private Logger logger = LoggerFactory.getLogger(getClass());

    public Object generate(Object target, Method method, Object... params) {
        StringBuffer paramsKey = new StringBuffer();
        String separator = "";
        // Parameters are joined with commas, and a null parameter leaves its place empty.
        for (Object obj : params) {
            paramsKey.append(separator);
            separator = ",";
            if (obj != null) {
                paramsKey.append(obj.toString());
            }
        }
        // For example, method find on class a.B with params (1, null, "x") gives the key
        // "a.B[find]-1,,x".
        String key = target.getClass().getName() + "[" + method.getName() + "]-" + paramsKey.toString();
        logger.debug("当前缓存策略：" + key);
        return key;
    }
}
