/*
 * Special role named DBA whose check always returns false, so it never makes
 * SpecialRoleProvider.check return true; the provider just moves on to the next role in its list.
 */
package com.evrovia.framework.security.role.impl;

import com.evrovia.framework.security.role.SpecialRole;

/**
 * @ClassName: DBARole
 * @Description: 数据库管理员角色
 */
public class DBARole implements SpecialRole {

    private static final String ROLE_NAME = "DBA";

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
