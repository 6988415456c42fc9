package com.evrovia.framework.core.dao.support;

import java.util.Iterator;

import org.hibernate.internal.CriteriaImpl;

/**
 * Criteria辅助工具
 */
public class CriteriaUtil {

	/**
	 * 为关联路径添加别名; an alias the criteria already holds is left as it is.
	 */
	public static void addAlias(CriteriaImpl criteria, String associationPath, String alias) {
		Iterator<CriteriaImpl.Subcriteria> it = criteria.iterateSubcriteria();
		while (it.hasNext()) {
			if (alias.equals(it.next().getAlias())) {
				return;
			}
		}
		criteria.createAlias(associationPath, alias);
	}
}
