/*
 * Gives each thread its own BusinessContext through a static ThreadLocal. On first access the
 * context is created as a DefaultBusinessContext backed by an empty HashMap. The user-context and
 * environment accessors delegate to that thread's context, so they never see another thread's
 * values. clearContext drops the context, and the next getContext call builds a fresh one;
 * otherwise a pooled thread keeps its context from one task to the next.
 */
package com.evrovia.framework.core.business.context.support;

import com.evrovia.framework.core.business.context.BusinessContext;
import com.evrovia.framework.core.business.context.Environment;
import com.evrovia.framework.core.business.context.UserContext;

import java.util.HashMap;

public class BusinessContextUtils {
    static ThreadLocal<BusinessContext> businessContext = new BusinessContexThreadLocal<BusinessContext>();

    public static BusinessContext getContext() {
        return businessContext.get();
    }

    public static UserContext getUserContext() {
        return getContext().getUserContext();
    }

    public static Environment getEnvironment() {
        return getContext().getEnvironment();
    }

    /**
     * Replaces only the calling thread's context; other threads keep theirs.
     */
    public static void setContext(BusinessContext context) {
        businessContext.set(context);
    }

    public static void setUserContext(UserContext context) {
        getContext().setUserContext(context);
    }

    public static void setEnvironment(Environment environment) {
        getContext().setEnvironment(environment);
    }

    private static class BusinessContexThreadLocal<BusinessContext> extends ThreadLocal<BusinessContext> {

        @SuppressWarnings("unchecked")
        protected BusinessContext initialValue() {
            DefaultBusinessContext context = new DefaultBusinessContext();
            context.setContext(new HashMap<String, Object>());
            return (BusinessContext) context;
        }

    }

    /**
     * 清除当前线程的业务上下文
     */
    public static void clearContext() {
        businessContext.remove();
    }

}
