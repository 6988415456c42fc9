package com.evrovia.framework.announcement.listener;

import com.evrovia.framework.announcement.event.UserAnnouncementEvent;

public class UserAnnouncementListener extends AnnouncementListener<UserAnnouncementEvent> {


	/**
	 * Each published UserAnnouncementEvent is stored through the shared service.
	 */
	@Override
	public void onApplicationEvent(UserAnnouncementEvent event) {
		super.createAnnouncement(event); 
	}
	
}
