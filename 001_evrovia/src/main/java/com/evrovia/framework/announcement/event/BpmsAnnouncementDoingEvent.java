/*
 * Spring application event whose payload becomes an announcement of the BPMS-doing type. Every
 * constructor hands the parent that type constant, and the convenience ones first pack their
 * arguments into an AnnouncementEventData. The announcement service later casts the event source
 * back to that class.
 */
package com.evrovia.framework.announcement.event;

import com.evrovia.framework.announcement.bo.Announcement;
import com.evrovia.framework.announcement.dto.AnnouncementEventData;

import java.util.List;

public class BpmsAnnouncementDoingEvent extends AnnouncementEvent {

	private static final long serialVersionUID = -1251736143970200477L;

	public BpmsAnnouncementDoingEvent(AnnouncementEventData source) {
		super(source,Announcement.ANNNOUCEMENT_TYPE_BPMS_DOING);
	}

	public BpmsAnnouncementDoingEvent(Boolean toUser, String targetId,
			         String msgCode, String createAt) {
		super(new AnnouncementEventData(toUser,targetId,msgCode,createAt),Announcement.ANNNOUCEMENT_TYPE_BPMS_DOING);
	}

	public BpmsAnnouncementDoingEvent(Boolean toUser, String targetId,
			String msgCode,List<String> title,List<String> content, String createAt) {
		// The title and content lists supply the {n} arguments for the templates that msgCode
		// selects, in list order.
		super(new AnnouncementEventData(toUser,targetId,msgCode,title,content,createAt),Announcement.ANNNOUCEMENT_TYPE_BPMS_DOING);
	}

	
}
