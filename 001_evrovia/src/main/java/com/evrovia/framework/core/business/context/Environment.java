/*
 * Describes the serializable environment of a request: IP address, MAC address, business type and
 * the date treated as current, each readable and writable.
 */
package com.evrovia.framework.core.business.context;

import java.io.Serializable;
import java.util.Date;

public interface Environment extends Serializable {

    public String getIpAddress();

    public Date getCurrentDate();

    public String getMacAddress();

    public String getBusinessType();

    public void setCurrentDate(Date currentDate);

    public void setMacAddress(String macAddress);

    public void setIpAddress(String ipAddress);

    public void setBusinessType(String businessType);
}
