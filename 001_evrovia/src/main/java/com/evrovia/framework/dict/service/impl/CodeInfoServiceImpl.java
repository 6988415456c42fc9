package com.evrovia.framework.dict.service.impl;

import com.evrovia.framework.core.service.impl.GenericTreeServiceImpl;
import com.evrovia.framework.dict.bo.CodeInfo;
import com.evrovia.framework.dict.service.CodeInfoService;

import org.springframework.stereotype.Service;

/**
 * @Title: CodeInfoServiceImpl.java
 * @Package com.evrovia.framework.dict.service.impl
 * @Description: CodeInfoService接口实现类
 */
@Service
public class CodeInfoServiceImpl extends GenericTreeServiceImpl<CodeInfo> implements CodeInfoService {

}
