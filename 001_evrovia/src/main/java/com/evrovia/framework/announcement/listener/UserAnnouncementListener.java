/*
 * Spring bean that receives each UserAnnouncementEvent and hands it to the service, which stores
 * announcements for its recipients.
 */
package com.evrovia.framework.announcement.listener;

import com.evrovia.framework.announcement.event.UserAnnouncementEvent;

import org.springframework.stereotype.Component;

@Component
public class UserAnnouncementListener extends AnnouncementListener<UserAnnouncementEvent> {


	@Override
	public void onApplicationEvent(UserAnnouncementEvent event) {
		super.createAnnouncement(event); 
	}
	
}
