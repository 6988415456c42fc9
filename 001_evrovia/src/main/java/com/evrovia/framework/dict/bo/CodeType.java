/*
 * Concrete code type entity stored in CF_CODE_TYPE, adding two flag checks over the inherited
 * columns.
 */
package com.evrovia.framework.dict.bo;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CF_CODE_TYPE")
public class CodeType extends BaseCodeType<CodeType> {

	private static final long serialVersionUID = -8238618029325660711L;

	@Transient
	public Boolean isEntitySystemType() {
		// Unboxes systemType, so it needs a non-null value.
		return getSystemType().intValue() == YES;
	}

	@Transient
	public Boolean isExternalStorage() {
		return STORAGE_TYPE_EXTERNAL.equals(getStorageType());
	}
}
