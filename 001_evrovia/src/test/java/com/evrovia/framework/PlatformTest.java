/*
 * Tests of platform pieces that need no organization data: a scheduled timer bean, the async
 * executor, message lookup, the per-thread business context, number rounding and parsing, and the
 * parameter builder for stored procedure beans. The timer test only waits for a run counter to
 * rise above zero. The context test changes the current thread's context and clears it at the end,
 * so later tests see the default operator again. The locale test restores the default locale in a
 * finally block.
 */
package com.evrovia.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evrovia.framework.core.business.context.support.BusinessContextUtils;
import com.evrovia.framework.core.business.context.support.DefaultUserContext;
import com.evrovia.framework.core.storeprocedure.annotation.SpIn;
import com.evrovia.framework.core.storeprocedure.bean.AnnotationBeanSpParametersBuilder;
import com.evrovia.framework.core.storeprocedure.bean.SpSupportBean;
import com.evrovia.framework.core.test.AbstractTest;
import com.evrovia.framework.core.util.NumberUtils;
import com.evrovia.framework.util.I18nMessageSource;
import com.evrovia.framework.util.MapUtils;
import com.evrovia.framework.util.OperatorUtils;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.AsyncConfigurer;

import stubs.bpm.TimeActivityTaskImpl;

/**
 * S18 the scheduled BPM timer and S19 the async executor, i18n messages, the business context and
 * the static helpers.
 */
public class PlatformTest extends AbstractTest {

	@Autowired
	private TimeActivityTaskImpl timeActivityTaskImpl;

	@Autowired
	private AsyncConfigurer asyncConfigurer;

	@Test
	public void quartzFiresTheTimerTask() throws InterruptedException {
		// Polls up to 150 times at 100 ms, about fifteen seconds, and stops as soon as the
		// scheduler has run the task once.
		for (int i = 0; i < 150 && timeActivityTaskImpl.getRuns() == 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(timeActivityTaskImpl.getRuns() > 0);
	}

	@Test
	public void asyncExecutorRunsElsewhere() throws Exception {
		Thread caller = Thread.currentThread();
		CompletableFuture<Thread> worker = new CompletableFuture<Thread>();
		// The task hands back the thread it ran on, and get blocks until then; a different thread
		// shows that the executor does not run tasks on the caller.
		asyncConfigurer.getAsyncExecutor().execute(() -> worker.complete(Thread.currentThread()));
		assertNotEquals(caller, worker.get());
	}

	@Test
	public void messagesContextAndHelpers() {
		assertEquals("用户名或密码错误", I18nMessageSource.getText("login.error.tips"));
		// An unknown key comes back as the key text itself instead of null or an exception.
		assertEquals("no.such.key", I18nMessageSource.getText("no.such.key"));

		// Before any context is set, the user context answers with a default operator name.
		assertEquals("测试操作员", BusinessContextUtils.getUserContext().getOperatorName());
		DefaultUserContext user = new DefaultUserContext();
		user.setOperatorName("张三");
		BusinessContextUtils.setUserContext(user);
		// MediOrgId goes into the same thread's context map and is read back by
		// OperatorUtils.getMediOrgId.
		BusinessContextUtils.getContext().put("MediOrgId", "org-1");
		assertEquals("张三", BusinessContextUtils.getUserContext().getOperatorName());
		assertEquals("张三", OperatorUtils.getOperator());
		assertEquals("org-1", OperatorUtils.getMediOrgId());
		// each thread answers with its own context
		assertEquals("测试操作员", CompletableFuture.supplyAsync(OperatorUtils::getOperator).join());
		// Clearing the context restores the default operator, so later tests on this thread are
		// not affected.
		BusinessContextUtils.clearContext();
		assertEquals("测试操作员", BusinessContextUtils.getUserContext().getOperatorName());

		// Values come back in key order, with null for a key the map lacks.
		assertArrayEquals(new Object[] { 2, null }, MapUtils.getValuesByKeys(Collections.singletonMap("b", 2), new String[] { "b", "c" }));
	}

	@Test
	public void numbersAlreadyAtTheirScaleStay() {
		// Each input already has the target number of decimals, so floor and ceil must leave it as
		// it is; 0.125 rounds half up to 0.13 rather than to the even 0.12.
		assertEquals(0.29, NumberUtils.floor(0.29, 2), 1e-9);
		assertEquals(-0.3, NumberUtils.ceil(-0.3, 1), 1e-9);
		assertEquals(0.13, NumberUtils.round(0.125, 2), 1e-9);
	}

	@Test
	public void patternsParseUnderACommaLocale() {
		Locale locale = Locale.getDefault();
		// Under the German locale the decimal separator is a comma, yet the dot patterns must
		// still turn 3.14159 into 3.14.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(3.14, NumberUtils.parse("3.14159", "0.00"), 0);
			assertEquals(3.14, NumberUtils.trim(3.14159, "0.00"), 0);
		} finally {
			Locale.setDefault(locale);
		}
	}

	/**
	 * A bean with one readable, annotated property, code, and one write-only property, note, which
	 * has a setter but no getter.
	 */
	public static class WriteOnlyBean implements SpSupportBean {
		private String code;

		@SpIn(order = 1)
		public String getCode() {
			return code;
		}

		public void setNote(String note) {
		}
	}

	@Test
	public void spParametersSkipWriteOnlyProperties() {
		// Only code is expected among the parameter properties; note has no getter and is left
		// out.
		assertArrayEquals(new String[] { "code" }, AnnotationBeanSpParametersBuilder.build(WriteOnlyBean.class).getProperties());
	}
}
