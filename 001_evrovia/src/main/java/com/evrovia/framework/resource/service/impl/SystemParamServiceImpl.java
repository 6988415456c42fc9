/*
 * Looks up system parameters by their code field and caches each result.
 */
package com.evrovia.framework.resource.service.impl;

import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.resource.bo.SystemParam;
import com.evrovia.framework.resource.service.SystemParamService;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
@CacheConfig(keyGenerator="defaultKeyGenerator")
public class SystemParamServiceImpl extends GenericServiceImpl<SystemParam>
        implements SystemParamService {
    
    @Override
    @Cacheable("systemCacheDefine")
    public SystemParam querySystemParam(String code) {
        
        return findUniqueBy("code", code);
    }
}
