/*
 * Spring bean that receives each BpmsAnnouncementDoingEvent and passes it to the shared service,
 * which stores one row per recipient.
 */
package com.evrovia.framework.announcement.listener;

import com.evrovia.framework.announcement.event.BpmsAnnouncementDoingEvent;

import org.springframework.stereotype.Component;

@Component
public class BpmsAnnouncementDoingListener extends AnnouncementListener<BpmsAnnouncementDoingEvent>{

	@Override
	public void onApplicationEvent(BpmsAnnouncementDoingEvent event) {
		super.createAnnouncement(event); 
	}
}
