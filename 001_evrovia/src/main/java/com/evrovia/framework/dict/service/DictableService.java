package com.evrovia.framework.dict.service;

import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.dict.bo.CodeInfo;
import com.evrovia.framework.dict.bo.CodeType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Dictionary API. A CodeType groups CodeInfo entries, which form a tree through their parent. Most
 * lookups take codes rather than ids, and a CodeInfo code is unique only within its type. A type
 * may keep its entries in external storage instead of the local table. Some operations, such as
 * the sorted lookups, accept only local types.
 */
public interface DictableService {

    // ///////////CodeType///////////////
    /**
     * 添加新的字典类型, 如果已经存在则不添加
     * 
     * @return 是否添加成功
     */
    boolean addCodeType(CodeType codeType);

    /**
     * 根据id 查询codetype,如果存在返回
     * 
     * @param id
     * @return 如果存在返回，否则返回null
     */
    CodeType loadCodeTypeById(String id);

    /**
     * 更新codetype
     * 
     * @param codeType
     */
    void updateCodeType(CodeType codeType);

    /**
     * 根据字典类型code查询字典类型
     * 
     * @return 如果存在返回，否则返回null
     */
    CodeType getCodeType(String codeTypeCode);

    /**
     * 所有字典类型
     * 
     * @return 所有字典类型
     */
    List<CodeType> getAllCodeType();

    /**
     * 根据名称查询字典类型
     * @param name 字典类型名称
     * @return CodeType list
     */
    List<CodeType> findCodeTypeByName(String name);

    /**
     * Returns one page of code types. The filter and sort maps are handed to the DAO as given, and
     * pageNo and pageSize select the page.
     */
    Page<CodeType> loadCodeTypeByPage(Map<String, Object> filter, Map<String, String> sortMap, Integer pageNo, Integer pageSize);

    /**
     * 删除codeType 同时删除关联的CodeInfo
     * @param id
     */
    void removeCodeType(String id);

    /**
     * 根据id查询codeinfo, 不存在返回null
     * 
     * @param id
     * @return 如果存在返回，否则返回null
     */
    CodeInfo loadCodeInfoById(String id);
    
    /**
     * 根据id和codeType查询codeinfo
     * @param id
     * @param codeType
     * @return
     */
    CodeInfo loadCodeInfoById(String id, CodeType codeType);

    /**
     * 更新codeInfo
     * 
     * @param codeInfo
     */
    void updateCodeInfo(CodeInfo codeInfo);

    /**
     * 更新codeInfo
     * 
     * @param codeInfo
     * @param codeType
     */
    void updateCodeInfo(CodeInfo codeInfo, CodeType codeType);

    /**
     * 根据codeinfo id删除codeinfo及其子节点
     * 
     * @param id
     */
    void removeCodeInfo(String id, CodeType codeType);

    /**
     * 根据名称查询CodeInfo(是否要限制所属字典类型)
     * 
     * @param name
     * @return
     */
    List<CodeInfo> findCodeInfoByName(String name);

    /**
     * 添加字典数据并制定字典类型，如果已存在则抛出异常
     * 
     * @param codeInfo
     * @param codeTypeCode 字典类型Code
     */
    void addCodeInfoWithType(CodeInfo codeInfo, String codeTypeCode);

    /**
     * 根据CodeInfo的Code和字典类型的Code查询CodeInfo
     * 
     * @param codeInfoCode
     * @param codeTypeCode
     * @return CodeInfo
     */
    CodeInfo getCodeInfoByCode(String codeInfoCode, String codeTypeCode);

    /**
     * 根据字典类型查询字典数据(只查询直接出子节点)
     * 
     * @param codeTypeCode
     * @return CodeInfo List
     */
    List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode);

    /**
     * 获取某字典类型下的所有字典数据
     * 
     * @param codeTypeCode
     *            the code of a CodeType
     * 
     * @return all of the codeInfos found
     */
    List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode, String parentCodeInfoCode);

    /**
     * 获得是指定字典类型的排序字典信息
     * 
     * @param codeTypeCode
     *            the code of a CodeType
     * @param orderField
     *            the field name for ordering(e.g. "id" is for no-ordering)
     * @param orderType
     *            "asc" or "desc"(Default: Employed 'asc' if it not "desc")
     * @return CodeInfo List
     */
    List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode, String orderField, String orderType);

    /**
     * 获得是指定字典类型及parentCodeInfoCode的排序字典信息
     * 
     * @param codeTypeCode
     *            the code of a CodeType
     * @param orderField
     *            the field name for ordering(e.g. "id" is for no-ordering)
     * @param orderType
     *            "asc" or "desc"(Default: Employed 'asc' if it not "desc")
     * @return CodeInfo List
     */
    List<CodeInfo> findCodeInfoByCodeType(String codeTypeCode, String parentCodeInfoCode, String orderField, String orderType);

    /**
     * 根据名称查询字典数据
     * 
     * @param codeTypeCode
     *            字典类型
     * @param codeInfoName
     *            字典数据名称
     * @return
     */
    List<CodeInfo> findCodeInfoByName(String codeTypeCode, String codeInfoName);

    /**
     * 根据字典类型code和codeinfo的code 查询其父节点的兄弟节点
     * @param codeTypeCode
     * @param codeInfoCode
     * @return
     */
    List<CodeInfo> getUnclesByCodeTypeCodeAndCodeInfoCode(String codeTypeCode,String codeInfoCode);
    
    /**
     * Returns the siblings of the entry with the given code, meaning all children of its parent,
     * the entry itself included. If the code does not exist in that type, the result is an empty
     * list. For a top-level entry, the result is all top-level entries of the type.
     */
    List<CodeInfo> getBrothersByCodeTypeCodeAndCodeInfoCode(String codeTypeCode,String codeInfoCode);

    /**
     * 根据code和name查询字典列表并分页
     * 
     * @param code
     * @param name
     * @param limit
     * @param page
     * @return
     */
    Page<CodeType> queryCodeType(String code, String name, Integer limit, Integer page);
    

    /**
     * codeinfo 延迟加载指定属性
     * @param id
     * @param propertyNames
     * @return
     */
    CodeInfo loadWithLazy(Serializable id,String... propertyNames);
}
