package com.evrovia.framework.security.role;

/**
 * @ClassName: SpecialRole
 * @Description: SpecialRole
 */
public interface SpecialRole {
    /**
     * The provider counts a true result from any single role as a match.
     */
    boolean check();// 是否为此特殊角色

    String getRoleName();// 取得角色名称
}
