/*
 * Base Spring application event for announcements: it carries the event data as its source and a
 * type code fixed by the constructor.
 */
package com.evrovia.framework.announcement.event;

import org.springframework.context.ApplicationEvent;

/**
 * 公告事件：源为AnnouncementEventData，类型为Announcement.ANNNOUCEMENT_TYPE_*之一
 */
public abstract class AnnouncementEvent extends ApplicationEvent {

	private static final long serialVersionUID = -3785829934187216612L;

	private Integer type;

	public AnnouncementEvent(Object source, Integer type) {
		super(source);
		this.type = type;
	}

	public Integer getType() {
		return type;
	}
}
