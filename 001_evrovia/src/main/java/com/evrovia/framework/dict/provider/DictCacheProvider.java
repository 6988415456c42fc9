/*
 * Gives static access to three dictionary tree queries by delegating each call to the
 * DictableService bean that Spring injects into the shared static field. The instance setter must
 * run, when Spring creates this component, before any static method is called. Until then the
 * field is null.
 */
package com.evrovia.framework.dict.provider;

import com.evrovia.framework.dict.bo.CodeInfo;
import com.evrovia.framework.dict.service.DictableService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DictCacheProvider {
    /**
     * Static so the static query methods can reach the service. Written only by
     * setDictableService, so it holds whichever bean was injected last.
     */
    private static DictableService dictableService;

    /**
     * 把codeinfo作为key缓存，返回所能够提供的下级字典信息
     * 
     * @param codeTypeCode
     *            所查询子节点所属的类型code
     * @param parentCodeInfoCode
     *            parent的code
     * @return codeinfo list
     */
    public static List<CodeInfo> getCodeInfoByCodeTypeAndParentCode(String codeTypeCode, String parentCodeInfoCode) {
        // The call goes through the Spring-managed bean, so the caching declared on the service
        // method applies here.
        return dictableService.findCodeInfoByCodeType(codeTypeCode, parentCodeInfoCode);
    }

    /**
     * 把codeinfo作为key缓存，返回父节点的兄弟节点的字典信息
     * 
     * @param codeTypeCode
     *            所查询子节点所属的类型code
     * @param codeInfoCode
     *            某code节点的code
     * @return codeinfo list
     */
    public static List<CodeInfo> getUnclesByCodeTypeCodeAndCodeInfoCode(String codeTypeCode, String codeInfoCode) {
        return dictableService.getUnclesByCodeTypeCodeAndCodeInfoCode(codeTypeCode, codeInfoCode);
    }

    /**
     * 把codeinfo作为key缓存，返回所能够提供兄弟节点的字典信息
     * 
     * @param codeTypeCode
     *            所查询子节点所属的类型code
     * @param codeInfoCode
     *            某code节点的code
     * @return codeinfo list
     */
    public static List<CodeInfo> getBrothersByCodeTypeCodeAndCodeInfoCode(String codeTypeCode, String codeInfoCode) {
        return dictableService.getBrothersByCodeTypeCodeAndCodeInfoCode(codeTypeCode, codeInfoCode);
    }

    /**
     * Field injection cannot fill a static field, so Spring calls this instance setter to copy the
     * bean into it.
     */
    @Autowired
    public void setDictableService(DictableService dictableService) {
        DictCacheProvider.dictableService = dictableService;
    }

}
