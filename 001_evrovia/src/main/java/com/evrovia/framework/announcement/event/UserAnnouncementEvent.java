/*
 * Spring application event for user announcements, tagged with the user type constant.
 */
package com.evrovia.framework.announcement.event;

import com.evrovia.framework.announcement.bo.Announcement;
import com.evrovia.framework.announcement.dto.AnnouncementEventData;

public class UserAnnouncementEvent extends AnnouncementEvent {

	private static final long serialVersionUID = -328494964538893713L;

	/**
	 * The source must be an AnnouncementEventData, because the service casts it to that class.
	 */
	public UserAnnouncementEvent(Object source) {
		super(source,Announcement.ANNNOUCEMENT_TYPE_USER);
	}

	public UserAnnouncementEvent(Boolean toUser, String targetId,
			String title, String content,String createAt) {
		// Single title and content strings go to a different AnnouncementEventData constructor
		// than the list-based events use.
		super(new AnnouncementEventData(toUser,targetId,title,content,createAt),Announcement.ANNNOUCEMENT_TYPE_USER);
	}
}
