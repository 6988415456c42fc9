/*
 * Spring bean that receives each BpmsAnnouncementDoneEvent and passes it to the shared service,
 * which stores one row per recipient.
 */
package com.evrovia.framework.announcement.listener;

import com.evrovia.framework.announcement.event.BpmsAnnouncementDoneEvent;

import org.springframework.stereotype.Component;

@Component
public class BpmsAnnouncementDoneListener extends AnnouncementListener<BpmsAnnouncementDoneEvent> {

	@Override
	public void onApplicationEvent(BpmsAnnouncementDoneEvent event) {
		super.createAnnouncement(event); 
	}
}
