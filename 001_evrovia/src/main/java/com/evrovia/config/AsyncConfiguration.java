/*
 * Replaces Spring's default executor for @Async methods with a thread pool whose limits come from
 * keys in the system properties bean. It also registers classes in provider packages that carry
 * @Async at class level.
 */
package com.evrovia.config;

import java.util.concurrent.Executor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncConfigurerSupport;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@Configuration
@EnableAsync
@ComponentScan(basePackages = {"com.evrovia.**.provider"}, includeFilters = {
        @ComponentScan.Filter(value = Async.class),
})
public class AsyncConfiguration extends AsyncConfigurerSupport {

    @Value("#{system['task.executor.core.pool.size']}")
    private Integer corePoolSize;
    @Value("#{system['task.executor.max.pool.size']}")
    private Integer maxPoolSize;
    @Value("#{system['task.executor.keep.alive.second']}")
    private Integer keepAliveSeconds;
    @Value("#{system['task.executor.queue.capacity']}")
    private Integer queueCapacity;
    @Value("#{system['task.executor.allow.core.thread.timeout']}")
    private Boolean allowCoreThreadTimeOut;

    @Override
    public Executor getAsyncExecutor(){
        //自定义
        ThreadPoolTaskExecutor taskExecutor = new ThreadPoolTaskExecutor();
        // Each null check leaves the Spring default in place: core size 1, unbounded max and
        // queue, and a 60 second keep-alive. Threads beyond the core size start only when the
        // queue is full. For example, with core 5, max 10 and capacity 100, a sixth thread starts
        // only once 100 tasks are waiting.
        if(corePoolSize!=null){ taskExecutor.setCorePoolSize(corePoolSize);}
        if(maxPoolSize!=null){taskExecutor.setMaxPoolSize(maxPoolSize);}
        if(queueCapacity!=null){taskExecutor.setQueueCapacity(queueCapacity);}
        if(keepAliveSeconds!=null){taskExecutor.setKeepAliveSeconds(keepAliveSeconds);}
        if(allowCoreThreadTimeOut!=null){taskExecutor.setAllowCoreThreadTimeOut(allowCoreThreadTimeOut);}
        // The executor is not a container bean, so nothing else calls initialize. Without this
        // call, the first submitted task fails with IllegalStateException.
        taskExecutor.initialize();
        return taskExecutor;
    }


}
