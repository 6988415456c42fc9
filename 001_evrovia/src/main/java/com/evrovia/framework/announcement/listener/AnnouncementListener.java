/*
 * Generic base for the announcement listeners. Spring delivers only events of type T to each
 * subclass, and every subclass forwards them to the shared service through createAnnouncement.
 */
package com.evrovia.framework.announcement.listener;

import com.evrovia.framework.announcement.event.AnnouncementEvent;
import com.evrovia.framework.announcement.service.AnnouncementService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;

public abstract class AnnouncementListener<T extends AnnouncementEvent> implements ApplicationListener<T>{

	/**
	 * Filled by Spring through the annotated setter below.
	 */
	AnnouncementService announcementService;

	public AnnouncementService getAnnouncementService() {
		return announcementService;
	}

	@Autowired
	public void setAnnouncementService(AnnouncementService announcementService) {
		this.announcementService = announcementService;
	}

	public void createAnnouncement(T event) {	
		announcementService.createAnnouncement(event);
	}
	
}
