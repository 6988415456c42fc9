package com.evrovia.framework.core.logging.provider;

import java.util.Map;

/**
 * 日志记录通用接口
 *
 */
public interface LogProvider {

	//日志记录
    public abstract void log(Operation op, Map<String,Object> params);

}
