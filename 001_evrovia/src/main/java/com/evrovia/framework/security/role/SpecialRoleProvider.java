/*
 * Holds a list of special roles and reports whether any of them applies, checking them in list
 * order and stopping at the first match.
 */
package com.evrovia.framework.security.role;

import java.util.Iterator;
import java.util.List;

/**
 * @ClassName: SpecialRoleProvider
 * @Description: SpecialRoleProvider
 */
public class SpecialRoleProvider {

    /**
     * Must be set before add, remove or check is called, since none of them create the list.
     */
    private List<SpecialRole> specialRoles;// 所有的特殊角色

    /**
     * @return the specialRoles
     */
    public List<SpecialRole> getSpecialRoles() {
        return specialRoles;
    }

    /**
     * @param specialRoles
     *            the specialRoles to set
     */
    public void setSpecialRoles(List<SpecialRole> specialRoles) {
        this.specialRoles = specialRoles;
    }

    public void addSpecialRoles(SpecialRole role) {
        this.specialRoles.add(role);
    }

    public void removeSpecialRoles(SpecialRole role) {
        this.specialRoles.remove(role);
    }

    public boolean check() {
        Iterator<SpecialRole> i = specialRoles.iterator();
        SpecialRole role = null;
        boolean status = false;
        while (i.hasNext()) {
            role = i.next();
            // Example: with the roles [DBA, Administrator], DBA returns false and Administrator
            // returns true, so the loop breaks and check returns true; an empty list returns
            // false.
            if (role.check()) {
                status = true;
                break;
            }
        }
        return status;
    }
}
