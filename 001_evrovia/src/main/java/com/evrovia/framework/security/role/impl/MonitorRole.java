/*
 * Special role named Monitor whose check always returns false, so on its own it never satisfies
 * SpecialRoleProvider.check; only its name sets it apart from DBARole.
 */
package com.evrovia.framework.security.role.impl;

import com.evrovia.framework.security.role.SpecialRole;

/**
 * @ClassName: MonitorRole
 * @Description: 监控程序角色（特殊角色，不可交互，用户不可见）
 */
public class MonitorRole implements SpecialRole {
    private static final String ROLE_NAME = "Monitor";

    /**
     * (non-Javadoc)
     * 此角色方法永恒返回假
     * @see com.evrovia.framework.security.role.SpecialRole#check()
     */

    @Override
    public boolean check() {
        return false;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.evrovia.framework.security.role.SpecialRole#getRoleName()
     */

    @Override
    public String getRoleName() {
        return ROLE_NAME;
    }
}
