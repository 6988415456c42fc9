/*
 * Special role named Administrator whose check always returns true, so any list containing it
 * makes SpecialRoleProvider.check return true.
 */
package com.evrovia.framework.security.role.impl;

import com.evrovia.framework.security.role.SpecialRole;

/**
 * @ClassName: AdministratorRole
 * @Description: 超级角色
 */
public class AdministratorRole implements SpecialRole {

    private static final String ROLE_NAME = "Administrator";

    /**
     * (non-Javadoc)
     * 此角色方法永远返回真
     * @see com.evrovia.framework.security.role.SpecialRole#check()
     */

    @Override
    public boolean check() {
        return true;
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
