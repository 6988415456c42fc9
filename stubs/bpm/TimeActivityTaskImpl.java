package stubs.bpm;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * STAND-IN, not part of the framework: the BPM engine's timer task, which the Quartz trigger of
 * QuartzConfiguration (bpms.scheduler.*) calls as the bean timeActivityTaskImpl. The engine itself
 * is not part of this code; this stand-in only records that the timer fired.
 */
@Component("timeActivityTaskImpl")
public class TimeActivityTaskImpl {

	private static final Logger logger = LoggerFactory.getLogger(TimeActivityTaskImpl.class);

	private final AtomicInteger runs = new AtomicInteger();

	public void run() {
		logger.info("BPM timer fired ({} runs)", runs.incrementAndGet());
	}

	/**
	 * How often the timer has fired.
	 */
	public int getRuns() {
		return runs.get();
	}
}
