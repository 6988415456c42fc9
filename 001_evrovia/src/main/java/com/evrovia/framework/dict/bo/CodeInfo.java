/*
 * Persists one dictionary code value in CF_CODE_INFO as a node in a tree of values through
 * GenericTreeEntity. It holds a description, a display order, two free remark columns and, via
 * TYPE_ID, the code type it belongs to. getTarget turns the entity into the tree view object used
 * by the generic tree layer.
 */
package com.evrovia.framework.dict.bo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.evrovia.framework.controller.viewobject.GenericTreeVO;
import com.evrovia.framework.core.bo.GenericTreeEntity;
import com.evrovia.framework.util.mapper.PropertyMapper;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "CF_CODE_INFO")
public class CodeInfo extends GenericTreeEntity<CodeInfo> {

	private static final long serialVersionUID = -8549935748392790979L;

	@Transient
	public final static int YES = 1;

	@Transient
	public final static int NO = 0;

	@Column(name = "DESCRIPTION", nullable = true, length = 255)
	private String description;

	/**
	 * A primitive int, so an unset order is 0 rather than null.
	 */
	@Column(name = "DISP_ORDER")
	private int dispOrder;

	@Column(name = "REMARK1")
	private String remark1;

	@Column(name = "REMARK2")
	private String remark2;

	/**
	 * Owning side of BaseCodeType.codeInfos; hidden from JSON so that serializing a value does not
	 * pull in its type and loop back through that type's values.
	 */
	@ManyToOne
	@JoinColumn(name = "TYPE_ID")
	@JsonIgnore
	public CodeType codeType;

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public int getDispOrder() {
		return dispOrder;
	}

	public void setDispOrder(final int dispOrder) {
		this.dispOrder = dispOrder;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(final String remark1) {
		this.remark1 = remark1;
	}

	public String getRemark2() {
		return remark2;
	}

	public void setRemark2(final String remark2) {
		this.remark2 = remark2;
	}

	public CodeType getCodeType() {
		return codeType;
	}

	public void setCodeType(final CodeType codeType) {
		this.codeType = codeType;
	}

	@Override
	public GenericTreeVO getTarget() {
		return PropertyMapper.toMapper(this);
	}

}
