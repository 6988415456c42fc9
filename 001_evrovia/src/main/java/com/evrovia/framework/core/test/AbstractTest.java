/*
 * Base class for Spring JUnit 4 tests: each subclass runs with an application context built from
 * ApplicationConfiguration and shares one static logger.
 */
package com.evrovia.framework.core.test;

import com.evrovia.config.ApplicationConfiguration;

import org.junit.runner.RunWith;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@ContextConfiguration(classes = ApplicationConfiguration.class)
@RunWith(SpringJUnit4ClassRunner.class)
public class AbstractTest {
	/**
	 * The logger is named after AbstractTest, not the subclass, so every subclass logs under this
	 * one name.
	 */
	protected static Logger logger = LoggerFactory.getLogger(AbstractTest.class);
}
