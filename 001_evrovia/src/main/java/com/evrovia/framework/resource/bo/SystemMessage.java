/*
 * Entity bound to table CS_SYSTEM_MESSAGE that carries only the columns inherited from
 * GenericEntity.
 */
package com.evrovia.framework.resource.bo;

import com.evrovia.framework.core.bo.GenericEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 系统消息，表CS_SYSTEM_MESSAGE
 */
@Entity
@Table(name = "CS_SYSTEM_MESSAGE")
public class SystemMessage extends GenericEntity {

	private static final long serialVersionUID = -1364466012924470549L;
}
