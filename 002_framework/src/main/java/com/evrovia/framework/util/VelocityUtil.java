/*
 * Sets up the static Velocity engine once, when the class loads, so that it reads templates from
 * the classpath and caches them. merge then combines a named template with a context and writes
 * the result to a writer, and the JSP tags produce all their markup through it.
 */
package com.evrovia.framework.util;

import java.io.Writer;
import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * velocity辅助工具类
 *
 */
public class VelocityUtil {
	protected static Logger logger = LoggerFactory.getLogger(VelocityUtil.class);
	
	static{
		//加载初始化相关配置属性
		Properties p = new Properties();
		p.put("file.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
		//开启缓存
		p.put("file.resource.loader.cache", "true");
		//3600秒检查一次
		p.put("file.resource.loader.modificationCheckInterval", "3600");
		Velocity.init(p);
	}
	
	/**
	 * 根据velocity模板生成文本
	 * @param context velocity数据容器
	 * @param templatePath 模板文件
	 * @param writer 输出流
	 */
	public static void merge(VelocityContext context, String templatePath, Writer writer){
		Template t = null;
		try{
			t = Velocity.getTemplate(templatePath);
		}catch(ResourceNotFoundException rnfe){
			logger.error("无法获取模板文件（" + templatePath + "）资源！");
		}catch(ParseErrorException pee){
			logger.error("模板引擎解析模板文件（" + templatePath + "）资源时出现错误！", pee);
		}
		// A missing or unparsable template is only logged, so the calling tag writes nothing
		// rather than throwing.
		if(t != null){
			// A null context is replaced by an empty one, which lets tags that have no parameters
			// pass null.
			if(context != null){
				t.merge(context, writer);
			}else{
				t.merge(new VelocityContext(), writer);
			}
		}
	}
}
