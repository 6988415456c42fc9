/*
 * Maps the shared columns of a dictionary code type: its name, code, description, display order,
 * level, system flag and storage kind, plus the set of code values that point back to it. For a
 * type stored externally, the mapping details sit in the EXTERNAL_MAPPING column as a JSON string.
 * getCodeInfoMapping and setCodeInfoMapping convert between that string and a CodeInfoMapping
 * object with json-lib.
 */
package com.evrovia.framework.dict.bo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.evrovia.framework.core.bo.GenericEntity;
import com.evrovia.framework.dict.dao.impl.CodeInfoMapping;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import net.sf.json.JSONObject;

@MappedSuperclass
public class BaseCodeType<T> extends GenericEntity {

	private static final long serialVersionUID = 3570614005199453339L;

	@Transient
	public final static int YES = 1;

	@Transient
	public final static int NO = 0;

	@Transient
	public final static Integer STORAGE_TYPE_INTERNAL = 0;

	@Transient
	public final static Integer STORAGE_TYPE_EXTERNAL = 1;

	@Column(name = "DISP_ORDER")
	private Integer dispOrder;

	/**
	 * New types default to YES (1), which CodeType.isEntitySystemType reads as a system type.
	 */
	@Column(name = "SYSTEM_TYPE")
	private Integer systemType = YES;

	@Column(name = "LEVE")
	private Integer level;

	/**
	 * Inverse side of CodeInfo.codeType with cascade ALL, so persist, merge and remove on a type
	 * carry over to its values; hidden from JSON so a serialized type does not embed its values.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "codeType")
	@JsonIgnore
	private Set<CodeInfo> codeInfos = new HashSet<>();

	@Column(name = "NAME", nullable = false, length = 255)
	private String name;

	@Column(name = "CODE", length = 100)
	private String code;

	@Column(name = "DESCRIPTION", nullable = true, length = 255)
	private String description;

	/**
	 * Defaults to STORAGE_TYPE_INTERNAL (0); CodeType.isExternalStorage compares it with
	 * STORAGE_TYPE_EXTERNAL.
	 */
	@Column(name = "STORAGE_TYPE")
	private Integer storageType = STORAGE_TYPE_INTERNAL;

	@Column(name = "EXTERNAL_MAPPING")
	private String externalMapping;

	/**
	 * Not persisted; it only holds the last object parsed or set, while externalMapping is the
	 * stored form.
	 */
	@Transient
	@JsonIgnore
	private CodeInfoMapping codeInfoMapping;

	public String getCode() {
		return code;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public Set<CodeInfo> getCodeInfos() {
		return codeInfos;
	}

	public void setCodeInfos(final Set<CodeInfo> codeInfos) {
		this.codeInfos = codeInfos;
	}

	public Integer getSystemType() {
		return systemType;
	}

	public void setSystemType(final Integer systemType) {
		this.systemType = systemType;
	}

	public Integer getDispOrder() {
		return dispOrder;
	}

	public void setDispOrder(final Integer dispOrder) {
		this.dispOrder = dispOrder;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(final Integer level) {
		this.level = level;
	}

	public Integer getStorageType() {
		return storageType;
	}

	public void setStorageType(final Integer storageType) {
		this.storageType = storageType;
	}

	public String getExternalMapping() {
		return externalMapping;
	}

	public void setExternalMapping(final String externalMapping) {
		this.externalMapping = externalMapping;
	}

	public CodeInfoMapping getCodeInfoMapping() {
		// Reparses externalMapping on every call and overwrites the held field, so a change made
		// through setExternalMapping shows up here, but edits to a previously returned object are
		// not stored until it is passed back to setCodeInfoMapping.
		codeInfoMapping = (CodeInfoMapping) JSONObject.toBean(JSONObject.fromObject(externalMapping),
				CodeInfoMapping.class);
		return codeInfoMapping;
	}

	public void setCodeInfoMapping(final CodeInfoMapping codeInfoMapping) {
		this.codeInfoMapping = codeInfoMapping;
		// Serializing at once keeps the persisted column in step with the object just set.
		externalMapping = JSONObject.fromObject(codeInfoMapping).toString();
	}
}
