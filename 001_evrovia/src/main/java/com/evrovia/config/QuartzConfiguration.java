/*
 * Schedules the run method of the timeActivityTaskImpl bean on a cron expression read from the bpm
 * properties, starting after a configured delay. The job detail, the cron trigger and the
 * scheduler are chained by calling each bean method from the next one.
 */
package com.evrovia.config;

import org.quartz.Trigger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.quartz.CronTriggerFactoryBean;
import org.springframework.scheduling.quartz.MethodInvokingJobDetailFactoryBean;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;

@Configuration
public class QuartzConfiguration {

    @Value("#{bpm['bpms.scheduler.delay']}")
    public Long bpmsShedulerDelay;
    @Value("#{bpm['bpms.scheduler.cron.expression']}")
    public String bpmsCronExpression;

    @Bean(value = "timeActivityServiceSchedulerBean")
    public MethodInvokingJobDetailFactoryBean timeActivityServiceSchedulerBean(){
        MethodInvokingJobDetailFactoryBean timeActivityServiceSchedulerBean =new MethodInvokingJobDetailFactoryBean();
        timeActivityServiceSchedulerBean.setTargetBeanName("timeActivityTaskImpl");
        timeActivityServiceSchedulerBean.setTargetMethod("run");
        // With concurrent set to false, a firing that arrives while the previous run is still
        // working does not start a second run in parallel.
        timeActivityServiceSchedulerBean.setConcurrent(false);
        return timeActivityServiceSchedulerBean;
    }

    @Bean(value = "bpmSchedulerCronTrigger")
    public CronTriggerFactoryBean bpmSchedulerCronTrigger(){
        CronTriggerFactoryBean bpmSchedulerCronTrigger=new CronTriggerFactoryBean();
        // Calling the bean method goes through the @Configuration proxy and returns the
        // container's initialized factory, so getObject yields the built JobDetail.
        bpmSchedulerCronTrigger.setJobDetail(this.timeActivityServiceSchedulerBean().getObject());
        // The delay is in milliseconds from trigger creation. For example, a value of 30000 holds
        // the first firing back by at least 30 seconds.
        bpmSchedulerCronTrigger.setStartDelay(bpmsShedulerDelay);
        bpmSchedulerCronTrigger.setCronExpression(bpmsCronExpression);
        return bpmSchedulerCronTrigger;
    }

    @Bean(value = "schedulerFactoryBean")
    public SchedulerFactoryBean schedulerFactoryBean(){
        SchedulerFactoryBean schedulerFactoryBean=new SchedulerFactoryBean();
        // The trigger carries its job detail, so the scheduler registers the job without a
        // separate setJobDetails call.
        schedulerFactoryBean.setTriggers(new Trigger[]{this.bpmSchedulerCronTrigger().getObject()});
        return schedulerFactoryBean;
    }
}
