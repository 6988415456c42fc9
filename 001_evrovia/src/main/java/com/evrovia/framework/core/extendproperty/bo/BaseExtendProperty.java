package com.evrovia.framework.core.extendproperty.bo;

import com.evrovia.framework.core.bo.GenericEntity;

import javax.persistence.MappedSuperclass;

/**
 * 扩展属性实体基类: each subclass links its owner object one to one.
 */
@MappedSuperclass
public class BaseExtendProperty extends GenericEntity {

	private static final long serialVersionUID = -3830218398591357316L;
}
