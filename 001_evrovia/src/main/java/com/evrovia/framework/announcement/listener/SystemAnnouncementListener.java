/*
 * Spring bean that receives each SystemAnnouncementEvent and hands it to the service, which stores
 * announcements for its recipients.
 */
package com.evrovia.framework.announcement.listener;

import com.evrovia.framework.announcement.event.SystemAnnouncementEvent;

import org.springframework.stereotype.Component;

@Component
public class SystemAnnouncementListener extends AnnouncementListener<SystemAnnouncementEvent>{

	@Override
	public void onApplicationEvent(SystemAnnouncementEvent event) {
		super.createAnnouncement(event); 
	}

}
