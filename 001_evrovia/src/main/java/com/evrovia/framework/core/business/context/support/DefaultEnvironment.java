/*
 * Holds environment values in plain fields for use outside a web request, and no setter validates
 * its input. currentDate is captured when the instance is created and stays fixed until
 * setCurrentDate replaces it. The IP address, MAC address and business type start as null.
 */
package com.evrovia.framework.core.business.context.support;

import com.evrovia.framework.core.business.context.Environment;

import java.util.Date;

/**
 * 非web环境下的简单实现
 *
 */
public class DefaultEnvironment implements Environment {

    private static final long serialVersionUID = -6865934707713122049L;

    private String ipAddress;

    /**
     * Set once at construction, so a long-lived instance reports its creation time, not the time
     * of the call.
     */
    private Date currentDate = new Date();

    private String macAddress;

    private String businessType;

    @Override
    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }

    @Override
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    @Override
    public String getIpAddress() {
        return ipAddress;
    }

    @Override
    public Date getCurrentDate() {
        return currentDate;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public String getBusinessType() {
        return businessType;
    }

}
