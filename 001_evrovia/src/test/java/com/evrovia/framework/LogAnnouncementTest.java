/*
 * Integration tests, run on the AbstractTest setup, that check logging and announcements by
 * writing through one bean and reading the result back through LogService or AnnouncementService.
 * One test shows that a service update writes a business log only when the calling thread carries
 * a session user. Another shows that a published LogEvent becomes one stored log built from a
 * message template. The last shows that announcements sent through AnnouncementManger reach each
 * named recipient. The assertions rely on the seeded users user-demo and user-admin and on the
 * node-post position.
 */
package com.evrovia.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrovia.framework.announcement.bo.Announcement;
import com.evrovia.framework.announcement.contant.AnnouncementContant;
import com.evrovia.framework.announcement.event.SystemAnnouncementEvent;
import com.evrovia.framework.announcement.event.UserAnnouncementEvent;
import com.evrovia.framework.announcement.service.AnnouncementService;
import com.evrovia.framework.announcement.util.AnnouncementManger;
import com.evrovia.framework.core.logging.bo.BusinessLog;
import com.evrovia.framework.core.logging.bo.Log;
import com.evrovia.framework.core.logging.context.SessionUser;
import com.evrovia.framework.core.logging.provider.Operation;
import com.evrovia.framework.core.logging.service.LogService;
import com.evrovia.framework.core.service.GenericService;
import com.evrovia.framework.core.test.AbstractTest;
import com.evrovia.framework.listener.LogEvent;
import com.evrovia.framework.resource.bo.SystemParam;
import com.evrovia.framework.resource.service.SystemParamService;
import com.evrovia.framework.security.bo.SecurityUser;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * S4 business log, S5 template operation log and S9 announcements.
 */
public class LogAnnouncementTest extends AbstractTest {

	@Autowired
	private LogService logService;

	@Autowired
	private SystemParamService systemParamService;

	@Autowired
	private AnnouncementService announcementService;

	@Autowired
	private ApplicationContext applicationContext;

	/**
	 * Counts every stored log whose class name is BusinessLog, so a rise between two calls shows
	 * that an advised call wrote a business log.
	 */
	private int businessLogs() {
		return logService.findAllByFullClassName(BusinessLog.class.getName()).size();
	}

	@Test
	public void businessLogIsSavedBeforeAdvisedMethodsOnlyForASessionUser() throws InterruptedException {
		SystemParam param = new SystemParam();
		param.setCode("LOG.PARAM");
		// The cast assumes save returns the new id as a String; the variable is final so the
		// lambda below can capture it.
		final String id = (String) systemParamService.save(param);
		int before = businessLogs();
		// a fresh thread has no session user
		Thread anonymous = new Thread(() -> systemParamService.update(systemParamService.get(id)));
		anonymous.start();
		// join makes the update finish before the count is compared, otherwise the assertion could
		// run ahead of the other thread.
		anonymous.join();
		assertEquals(before, businessLogs());

		Map<String, Object> user = new HashMap<String, Object>();
		user.put("userId", "user-log");
		user.put("userName", "logger");
		// The map is bound to the current test thread, so only calls made from this thread are
		// logged under user-log.
		SessionUser.setCurrentSessionUser(user);
		systemParamService.update(systemParamService.get(id));
		// Logs are read back by the userId put in the map; the assertions below take the first
		// entry as the log of this update.
		List<Log> logs = logService.findAllByUserId("user-log");
		assertTrue(businessLogs() > before);
		assertEquals("logger", logs.get(0).getUserName());
		assertEquals(BusinessLog.class.getName(), logs.get(0).getFullClassName());
		// The log text is expected to begin with the declaring class and method,
		// GenericService.update, followed by a bracketed argument list that opens with the
		// SystemParam class name.
		assertTrue(logs.get(0).getLogInfo().startsWith(GenericService.class.getName() + ".update [" + SystemParam.class.getName()));

		// a null user clears the thread's user, so later calls are not logged under it
		SessionUser.setCurrentSessionUser(null);
		systemParamService.update(systemParamService.get(id));
		// An unchanged size shows that the update made after clearing the user added no log under
		// user-log.
		assertEquals(logs.size(), logService.findAllByUserId("user-log").size());
	}

	@Test
	public void logEventFillsTheActionsTemplate() {
		SecurityUser user = new SecurityUser();
		user.setLoginName("new.account");
		Date when = new Date();
		// The operation code selects the message template, and the map published beside the
		// Operation supplies its values: the login name of the user entry ends up in the expected
		// text.
		Operation operation = new Operation("FrameWorkOperCreateAccount", "operator", when, null);
		applicationContext.publishEvent(new LogEvent(new Object[] { operation, Collections.<String, Object> singletonMap("user", user) }));
		// A second event under the same user name whose code has no template must add no log,
		// which the count of one below checks.
		applicationContext.publishEvent(new LogEvent(new Object[] { new Operation("NoTemplate", "operator", new Date(), null),
				Collections.<String, Object> emptyMap() }));
		int found = 0;
		for (Log log : logService.findAll()) {
			if ("operator".equals(log.getUserName())) {
				// Each log of operator must carry the filled template and the operation's own
				// date, not the time it was stored.
				assertEquals("创建账号：new.account", log.getLogInfo());
				assertEquals(when.getTime(), log.getOperDate().getTime());
				found++;
			}
		}
		// Exactly one match means the template-less event was dropped and the templated one was
		// stored once.
		assertEquals(1, found);
	}

	@Test
	public void announcementsReachEachRecipientWithTemplatedTexts() {
		// A system announcement addressed to the node-post position; the text chosen by
		// OFCFLOW_ALLFLOW_STATUS1 takes the first list into the title and the second into the
		// content, as the assertions below show.
		AnnouncementManger.send(new SystemAnnouncementEvent(false, "node-post", AnnouncementContant.OFCFLOW_ALLFLOW_STATUS1,
				Arrays.asList("请假"), Arrays.asList("张三的请假"), "2026-12-17"));
		// A user announcement goes straight to user-admin with its own title and content, with no
		// template.
		AnnouncementManger.send(new UserAnnouncementEvent(true, "user-admin", "hello", "hello admin", "2026-12-17"));

		// Queried with a null state, user-demo is expected to have exactly the one announcement
		// sent to the position it holds.
		List<Announcement> demo = announcementService.queryAnnouncementByUserIdAndState("user-demo", null);
		assertEquals(1, demo.size());
		assertEquals("待一级审批审核：请假", demo.get(0).getTitle());
		assertEquals("张三的请假待一级审批审核，请及时处理。", demo.get(0).getContent());
		assertEquals(Announcement.ANNNOUCEMENT_TYPE_SYS, demo.get(0).getType());

		// Loading by id marks the announcement as read, which is why the query for state 0 below
		// comes back empty.
		Announcement read = announcementService.queryAnnouncementInMemory(demo.get(0).getId());
		assertEquals(Announcement.ANNNOUCEMENT_STATUS_READED, read.getState());
		assertTrue(announcementService.queryAnnouncementByUserIdAndState("user-demo", 0).isEmpty());

		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("userId", "user-admin");
		// The paged query filters by the userId condition and asks for the first page of ten rows.
		List<Announcement> admin = announcementService.getUserAnnouncementListbyPage(condition, 1, 10, null).getResult();
		assertEquals(1, admin.size());
		assertEquals("hello admin", admin.get(0).getContent());
	}
}
