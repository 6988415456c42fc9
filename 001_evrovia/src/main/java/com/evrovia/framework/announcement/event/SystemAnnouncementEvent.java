/*
 * Spring application event for system announcements. The system type constant is fixed here, and
 * its convenience constructors build the AnnouncementEventData source the service expects.
 */
package com.evrovia.framework.announcement.event;

import com.evrovia.framework.announcement.bo.Announcement;
import com.evrovia.framework.announcement.dto.AnnouncementEventData;

import java.util.List;

public class SystemAnnouncementEvent extends AnnouncementEvent {


	private static final long serialVersionUID = -1689713670055312375L;

	public SystemAnnouncementEvent(AnnouncementEventData source) {
		super(source,Announcement.ANNNOUCEMENT_TYPE_SYS);
	}


	public SystemAnnouncementEvent(Boolean toUser, String targetId,
			       String msgCode, String createAt) {
		super(new AnnouncementEventData(toUser,targetId,msgCode,createAt),Announcement.ANNNOUCEMENT_TYPE_SYS);
	}


	/**
	 * The list form lets the templates looked up by msgCode receive positional arguments. The
	 * shorter form leaves them unformatted.
	 */
	public SystemAnnouncementEvent(Boolean toUser, String targetId,
			       String msgCode, List<String> title, List<String> content,String createAt) {
		super(new AnnouncementEventData(toUser,targetId,msgCode,title,content,createAt),Announcement.ANNNOUCEMENT_TYPE_SYS);
	}
	

}
