/*
 * Serves tree-shaped data as JSON under "querytree", with each URL naming a service whose settings
 * come from rules/queryRules.properties on the classpath. A static initializer reads that file
 * once, when the class loads, into the params map. Each request then looks its service name up
 * through getQueryParam, turns an optional extendParam into one equality Predicate, and hands the
 * configured entity name to GenericTreeDataProvider, whose nodes come back as GenericTreeVO lists.
 */
package com.evrovia.framework.controller;

import com.evrovia.framework.controller.viewobject.GenericTreeVO;
import com.evrovia.framework.core.dao.support.Predicate;
import com.evrovia.framework.core.provider.GenericTreeDataProvider;
import com.evrovia.framework.util.StringUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.server.ResponseStatusException;

@Controller
@RequestMapping("querytree")
public class GenericTreeController{
	
	static Logger logger=LoggerFactory.getLogger(GenericTreeController.class);
	private static final String SERVICE_PARAMS_PATH = "rules/queryRules.properties";
	
	/**
	 * Filled only by the static initializer and later only read. Keys are the property names.
	 */
	static Map<String, GenericTreeQueryParam> params = new HashMap<String, GenericTreeQueryParam>();

	static {
		// Each property value is split on commas into entity name, extend-parameter name and
		// alias, in that order. A value with one, two or three parts is stored, and any other
		// count is skipped without a log. For example, "org=Organization,type" maps "org" to
		// entity Organization with extend parameter "type" and no alias.
		Properties properties = new Properties();
		try {
			Resource resource = new ClassPathResource(SERVICE_PARAMS_PATH);
			properties.load(resource.getInputStream());
			Enumeration<?> enumeration = properties.propertyNames();
			while (enumeration.hasMoreElements()) {
				String serviceName = (String) enumeration.nextElement();
				String serviceContent = properties.getProperty(serviceName);
				String[] serviceContents = StringUtils.split(serviceContent, ",");
				if(serviceContents.length==1){
					params.put(serviceName, new GenericTreeQueryParam(serviceName,serviceContents[0]));
				}
				if(serviceContents.length==2){
					params.put(serviceName, new GenericTreeQueryParam(serviceName,serviceContents[0],serviceContents[1]));
				}
				if(serviceContents.length==3){
					params.put(serviceName, new GenericTreeQueryParam(serviceName,serviceContents[0],serviceContents[1],serviceContents[2]));
				}
			}
		} catch (FileNotFoundException e) {
			// ClassPathResource throws this when the file is absent. params then stays empty, so
			// every tree URL answers 404, but the class still loads.
			logger.error("找不到树形查询配置文件："+SERVICE_PARAMS_PATH,e);
		} catch (IOException e) {
			// Entries are stored only after load has read the whole file, so a read failure also
			// leaves params empty.
			logger.error("传输树形查询配置文件["+SERVICE_PARAMS_PATH+"]错误！",e);
		}
	}
	
	/**
	 * Handles /querytree/children/code/{serviceName}. parentCode and extendParam are bound from
	 * request parameters of those names and may be absent, and an unknown serviceName ends in 404
	 * before any query. With the rule above, ?parentCode=01&extendParam=A queries Organization
	 * children of code 01 whose type equals "A". A blank extendParam adds no filter.
	 */
	@RequestMapping(value="/children/code/{serviceName}")
    public @ResponseBody List<GenericTreeVO> queryChildrenByCode(@PathVariable(name="serviceName", required=true) String serviceName,
    		String parentCode, String extendParam) {

		List<Predicate> extendParams = new ArrayList<Predicate>();
		GenericTreeQueryParam extendParamObject = getQueryParam(serviceName);
		if(StringUtils.isNotBlank(extendParam)){
			extendParams.add(new Predicate(extendParamObject.getExtendParamName(), Predicate.Operator.EQ, extendParam, null));
		}
		return GenericTreeDataProvider.queryChildrenByParentCode(extendParamObject.getServiceEntityName(), parentCode, extendParams);
	}
	
	/**
	 * Same as the code variant, but it selects children by the parent's id and gives the same 404
	 * for unknown names.
	 */
	@RequestMapping(value="/children/id/{serviceName}")
    public @ResponseBody List<GenericTreeVO> queryChildrenById(@PathVariable(name="serviceName", required=true) String serviceName,
    		String id, String extendParam) {
		
		GenericTreeQueryParam extendParamObject = getQueryParam(serviceName);
		
		List<Predicate> extendParams = new ArrayList<Predicate>();
		if(StringUtils.isNotBlank(extendParam)){
			extendParams.add(new Predicate(extendParamObject.getExtendParamName(), Predicate.Operator.EQ, extendParam, null));
		}
		return GenericTreeDataProvider.queryChildrenByParentId(extendParamObject.getServiceEntityName(), id, extendParams);
	}
	
	/**
	 * Returns the whole list for the configured entity with no parent or extra filter.
	 */
	@RequestMapping(value="/list/{serviceName}")
    public @ResponseBody List<GenericTreeVO> querylist(@PathVariable(name="serviceName", required=true) String serviceName) {
		
		GenericTreeQueryParam extendParamObject = getQueryParam(serviceName);
		return GenericTreeDataProvider.queryList(extendParamObject.getServiceEntityName());
	}
	
	
	/**
	 * The rules entry of serviceName; a name the rules do not configure answers 404.
	 */
	private static GenericTreeQueryParam getQueryParam(String serviceName) {
		GenericTreeQueryParam extendParamObject = params.get(serviceName);
		if(extendParamObject==null){
			throw new ResponseStatusException(HttpStatus.NOT_FOUND, serviceName);
		}
		return extendParamObject;
	}
	
	/**
	 * One parsed rule line. Parts absent from the line stay null, so extendParamName is null for
	 * one-part rules and alias is set only by three-part rules.
	 */
	public static class GenericTreeQueryParam{
		String serviceName;
		String serviceEntityName;
		String extendParamName;
		String alias;
		public GenericTreeQueryParam(String serviceName,
		String serviceEntityName) {
			this.serviceName = serviceName;
			this.serviceEntityName = serviceEntityName;
		}
		public GenericTreeQueryParam(String serviceName,
		String serviceEntityName,
		String extendParamName) {
			this.serviceName = serviceName;
			this.serviceEntityName = serviceEntityName;
			this.extendParamName = extendParamName;
		}
		public GenericTreeQueryParam(String serviceName,
				String serviceEntityName,
				String extendParamName,String alias) {
					this.serviceName = serviceName;
					this.serviceEntityName = serviceEntityName;
					this.extendParamName = extendParamName;
					this.alias = alias;
				}
		public String getServiceName() {
			return serviceName;
		}
		public void setServiceName(String serviceName) {
			this.serviceName = serviceName;
		}
		public String getServiceEntityName() {
			return serviceEntityName;
		}
		public void setServiceEntityName(String serviceEntityName) {
			this.serviceEntityName = serviceEntityName;
		}
		public String getExtendParamName() {
			return extendParamName;
		}
		public void setExtendParamName(String extendParamName) {
			this.extendParamName = extendParamName;
		}
		public String getAlias() {
			return alias;
		}
		public void setAlias(String alias) {
			this.alias = alias;
		}
	}
	

}
