/*
 * Holds string tokens for restriction kinds (eq, like) and logical connectives (and, or).
 */
package com.evrovia.framework.core.constants;

public class QueryConstants {
    public static final String RESTRICTION_EQ = "eq";
    public static final String RESTRICTION_LIKE = "like";

    public static final String LOGIC_AND = "and";
    public static final String LOGIC_OR = "or";
}
