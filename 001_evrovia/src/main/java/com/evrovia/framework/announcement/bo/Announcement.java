/*
 * Maps one CS_ANNOUNCEMENT row: a message for one user id, with a title, content, a type code and
 * a read state. The id, audit columns and removed flag come from GenericEntity. createDt only
 * reads CREATED_TIME, because it is neither inserted nor updated through this field.
 */
package com.evrovia.framework.announcement.bo;

import com.evrovia.framework.core.bo.GenericEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 公告：发给一个用户的一条消息，表CS_ANNOUNCEMENT
 */
@Entity
@Table(name = "CS_ANNOUNCEMENT")
public class Announcement extends GenericEntity {

	@Transient
	private static final long serialVersionUID = 3361452297306707412L;

	/** 公告类型：系统、用户、流程待办、流程已办 */
	@Transient
	public static final Integer ANNNOUCEMENT_TYPE_SYS = 0;
	/**
	 * Type codes 0 to 3 are stored in the TYPE column.
	 */
	@Transient
	public static final Integer ANNNOUCEMENT_TYPE_USER = 1;
	@Transient
	public static final Integer ANNNOUCEMENT_TYPE_BPMS_DOING = 2;
	@Transient
	public static final Integer ANNNOUCEMENT_TYPE_BPMS_DONE = 3;

	/** 公告状态：0未读，1已读，2已发布 */
	@Transient
	public static final Integer ANNNOUCEMENT_STATUS_READED = 1;

	/**
	 * The receiving user's id, 32 characters long like the generated entity ids.
	 */
	@Column(name = "USER_ID", length = 32)
	private String userId;

	@Column(name = "TITLE", length = 255)
	private String title;

	@Column(name = "CONTENT", length = 2000)
	private String content;

	@Column(name = "TYPE")
	private Integer type;

	/**
	 * A new announcement starts at state 0, unread; ANNNOUCEMENT_STATUS_READED (1) marks it as
	 * read.
	 */
	@Column(name = "STATE")
	private Integer state = 0;

	/** 创建时间：只读，按它排序 */
	@Column(name = "CREATED_TIME", insertable = false, updatable = false)
	private Date createDt;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
