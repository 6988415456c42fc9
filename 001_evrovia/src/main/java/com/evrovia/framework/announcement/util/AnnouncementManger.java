/*
 * Static entry points that hand each of four announcement event types to the Spring application
 * context from SpringContextHolder, which publishes it to the listeners registered for that type.
 * The overloads differ only in parameter type, so the argument's compile-time type picks the
 * method.
 */
package com.evrovia.framework.announcement.util;

import com.evrovia.framework.announcement.event.BpmsAnnouncementDoingEvent;
import com.evrovia.framework.announcement.event.BpmsAnnouncementDoneEvent;
import com.evrovia.framework.announcement.event.SystemAnnouncementEvent;
import com.evrovia.framework.announcement.event.UserAnnouncementEvent;
import com.evrovia.framework.util.SpringContextHolder;

public class AnnouncementManger {

	public static void send(BpmsAnnouncementDoingEvent event) {
		SpringContextHolder.getApplicationContext().publishEvent(event);
	}

	public static void send(BpmsAnnouncementDoneEvent event) {
		SpringContextHolder.getApplicationContext().publishEvent(event);
	}

	public static void send(SystemAnnouncementEvent event) {
		SpringContextHolder.getApplicationContext().publishEvent(event);
	}

	public static void send(UserAnnouncementEvent event) {
		SpringContextHolder.getApplicationContext().publishEvent(event);
	}
}
