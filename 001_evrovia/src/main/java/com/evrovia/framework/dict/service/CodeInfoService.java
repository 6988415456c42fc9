/*
 * Service contract for CodeInfo entities, using the generic tree service operations.
 */
package com.evrovia.framework.dict.service;

import com.evrovia.framework.core.service.GenericTreeService;
import com.evrovia.framework.dict.bo.CodeInfo;

public interface CodeInfoService extends GenericTreeService<CodeInfo> {}
