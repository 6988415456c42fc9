/*
 * Exposes read-only dictionary lookups under /dictquery as JSON. Single values come from
 * DictableService, while lists of children, uncles and brothers come from the static
 * DictCacheProvider, keyed by type code and value code. Each by-id list endpoint first loads the
 * value through the service and checks that its type code equals the type code in the path. It
 * then calls the same cache lookup as its by-code twin with the value's code, and a type mismatch
 * yields an empty list.
 */
package com.evrovia.framework.dict.controller;

import com.evrovia.framework.dict.bo.CodeInfo;
import com.evrovia.framework.dict.provider.DictCacheProvider;
import com.evrovia.framework.dict.service.DictableService;
import com.evrovia.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dictquery")

public class DictRestController {

	/**
	 * Field-injected by Spring; used to load single values by id or by code.
	 */
	@Autowired
	DictableService dictableService;

	/**
	 * 通过ID查询码值实体
	 *
	 * @param codeInfoId
	 * @return
	 */
	@RequestMapping(value = "/load/id/{codeInfoId}")

	public @ResponseBody CodeInfo loadCodeInfoById(
			@PathVariable(name = "codeInfoId", required = true) String codeInfoId) {
		return dictableService.loadCodeInfoById(codeInfoId);
	}

	/**
	 * 通过类型以及Code查询码值实体
	 *
	 * @param codeTypeCode
	 * @param codeInfoCode
	 * @return
	 */
	@RequestMapping(value = "/load/code/{codeTypeCode}/{codeInfoCode}")

	public @ResponseBody CodeInfo loadCodeInfoById(
			@PathVariable(name = "codeTypeCode", required = true) String codeTypeCode,
			@PathVariable(name = "codeInfoCode", required = true) String codeInfoCode) {
		// The service takes the value code before the type code, the reverse of the path order.
		return dictableService.getCodeInfoByCode(codeInfoCode, codeTypeCode);
	}

	/**
	 * 通过parentCode查询其下的子码值
	 *
	 * @param codeTypeCode
	 * @param parentCodeInfoCode
	 *            当此参数为空时，则返回当前类型下的所有元素
	 * @return
	 */
	@RequestMapping(value = { "/sub/code/{codeTypeCode}/{parentCodeInfoCode}",
			"/sub/code/{codeTypeCode}" })

	public @ResponseBody List<CodeInfo> getSubCodeInfoWithCode(
			@PathVariable(name = "codeTypeCode", required = true) String codeTypeCode,
			@PathVariable(name = "parentCodeInfoCode", required = false) String parentCodeInfoCode) {
		// When the shorter path matches, parentCodeInfoCode is null and that null is passed
		// straight to the cache.
		return DictCacheProvider.getCodeInfoByCodeTypeAndParentCode(codeTypeCode, parentCodeInfoCode);
	}

	/**
	 * 通过parentId查询其下的子码值
	 *
	 * @param codeTypeCode
	 * @param parentCodeInfoId
	 * @return
	 */
	@RequestMapping(value = { "/sub/id/{codeTypeCode}/{parentCodeInfoId}",
			"/sub/id/{codeTypeCode}" })

	public @ResponseBody List<CodeInfo> getSubCodeInfoWithId(
			@PathVariable(name = "codeTypeCode", required = true) String codeTypeCode,
			@PathVariable(name = "parentCodeInfoId", required = false) String parentCodeInfoId) {
		// A null id from the shorter path skips the database, and an id that loads nothing is
		// handled the same way: both fall back to the type-wide lookup with a null parent, so
		// /sub/id/T/unknownId answers like /sub/id/T.
		final CodeInfo parentCodeInfo = parentCodeInfoId == null ? null : dictableService.loadCodeInfoById(parentCodeInfoId);
		if (parentCodeInfo == null) {
			return DictCacheProvider.getCodeInfoByCodeTypeAndParentCode(codeTypeCode, null);
		} else if (StringUtils.equals(codeTypeCode, parentCodeInfo.getCodeType().getCode())) {
			return DictCacheProvider.getCodeInfoByCodeTypeAndParentCode(codeTypeCode,
					parentCodeInfo.getCode());
		} else {
			// A value from a different type has no children under this type, so nothing is
			// returned.
			return new ArrayList<>();
		}

	}

	/**
	 * 通过Code查询叔伯码值
	 *
	 * @param codeTypeCode
	 * @param codeInfoCode
	 * @return
	 */
	@RequestMapping(value = { "/local/code/{codeTypeCode}/{codeInfoCode}",
			"/local/code/{codeTypeCode}" })

	public @ResponseBody List<CodeInfo> getLocalCodeInfoWithCode(
			@PathVariable(name = "codeTypeCode", required = true) String codeTypeCode,
			@PathVariable(name = "codeInfoCode", required = false) String codeInfoCode) {
		return DictCacheProvider.getUnclesByCodeTypeCodeAndCodeInfoCode(codeTypeCode, codeInfoCode);
	}

	/**
	 * 通过ID查询叔伯码值
	 *
	 * @param codeTypeCode
	 * @param codeInfoId
	 * @return
	 */
	@RequestMapping(value = { "/local/id/{codeTypeCode}/{codeInfoId}", "/local/id/{codeTypeCode}" })

	public @ResponseBody List<CodeInfo> getLocalCodeInfoWithId(
			@PathVariable(name = "codeTypeCode", required = true) String codeTypeCode,
			@PathVariable(name = "codeInfoId", required = false) String codeInfoId) {
		// Same fallback as the sub endpoint: no id, or an id that loads nothing, asks the cache
		// for uncles with a null value code.
		final CodeInfo codeInfo = codeInfoId == null ? null : dictableService.loadCodeInfoById(codeInfoId);
		if (codeInfo == null) {
			return DictCacheProvider.getUnclesByCodeTypeCodeAndCodeInfoCode(codeTypeCode, null);
		} else if (StringUtils.equals(codeTypeCode, codeInfo.getCodeType().getCode())) {
			return DictCacheProvider.getUnclesByCodeTypeCodeAndCodeInfoCode(codeTypeCode,
					codeInfo.getCode());
		} else {
			return new ArrayList<>();
		}

	}

	/**
	 * 通过Code查询兄弟
	 *
	 * @param codeTypeCode
	 * @param codeInfoCode
	 * @return
	 */
	@RequestMapping(value = "/bro/code/{codeTypeCode}/{codeInfoCode}")

	public @ResponseBody List<CodeInfo> getBroCodeInfoWithCode(
			@PathVariable(name = "codeTypeCode", required = true) String codeTypeCode,
			@PathVariable(name = "codeInfoCode", required = true) String codeInfoCode) {
		return DictCacheProvider.getBrothersByCodeTypeCodeAndCodeInfoCode(codeTypeCode, codeInfoCode);
	}

	/**
	 * 通过ID查询兄弟
	 *
	 * @param codeTypeCode
	 * @param codeInfoId
	 * @return
	 */
	@RequestMapping(value = "/bro/id/{codeTypeCode}/{codeInfoId}")

	public @ResponseBody List<CodeInfo> getBroCodeInfoWithId(
			@PathVariable(name = "codeTypeCode", required = true) String codeTypeCode,
			@PathVariable(name = "codeInfoId", required = true) String codeInfoId) {
		// Unlike the sub and local endpoints, both path parts are required, and an unknown id
		// gives an empty list instead of a type-wide result.
		final CodeInfo codeInfo = dictableService.loadCodeInfoById(codeInfoId);
		if (codeInfo == null) {
			return new ArrayList<>();
		} else if (StringUtils.equals(codeTypeCode, codeInfo.getCodeType().getCode())) {
			return DictCacheProvider.getBrothersByCodeTypeCodeAndCodeInfoCode(codeTypeCode,
					codeInfo.getCode());
		} else {
			return new ArrayList<>();
		}

	}
}
