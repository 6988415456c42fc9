/*
 * Defines a serializable per-request context holding a UserContext, an Environment, and arbitrary
 * values stored and fetched by string key.
 */
package com.evrovia.framework.core.business.context;

import java.io.Serializable;

public interface BusinessContext extends Serializable {
    public UserContext getUserContext();

    public Environment getEnvironment();

    public void setUserContext(UserContext userContext);

    public void setEnvironment(Environment environment);

    public Object get(String key);

    public void put(String key, Object value);

}
