package com.evrovia.framework.announcement.dto;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 公告事件的数据. toUser true means targetId is a user id, otherwise an organization node id
 * whose users all receive the announcement. With a msgCode the title and content lists fill the
 * templates of announ/title.properties and announ/content.properties; without one their first
 * elements are the text.
 */
public class AnnouncementEventData implements Serializable {

	private static final long serialVersionUID = 5236826779604932147L;

	private String userId;

	private String organId;

	private String msgCode;

	private List<String> title;

	private List<String> content;

	private String createAt;

	public AnnouncementEventData(Boolean toUser, String targetId, String msgCode, String createAt) {
		this(toUser, targetId, msgCode, null, null, createAt);
	}

	public AnnouncementEventData(Boolean toUser, String targetId, String msgCode, List<String> title,
			List<String> content, String createAt) {
		if (Boolean.TRUE.equals(toUser)) {
			this.userId = targetId;
		} else {
			this.organId = targetId;
		}
		this.msgCode = msgCode;
		this.title = title;
		this.content = content;
		this.createAt = createAt;
	}

	public AnnouncementEventData(Boolean toUser, String targetId, String title, String content, String createAt) {
		this(toUser, targetId, null, Collections.singletonList(title), Collections.singletonList(content), createAt);
	}

	public String getUserId() {
		return userId;
	}

	public String getOrganId() {
		return organId;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public List<String> getTitle() {
		return title;
	}

	public List<String> getContent() {
		return content;
	}

	public String getCreateAt() {
		return createAt;
	}
}
