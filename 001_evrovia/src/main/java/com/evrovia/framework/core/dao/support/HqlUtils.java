package com.evrovia.framework.core.dao.support;

/**
 * HQL辅助工具
 */
public class HqlUtils {

	/**
	 * 由查询语句生成统计总数的语句: the select list is replaced by count(*), or by count(distinct x)
	 * for "select distinct x", and a trailing order by is dropped. "from Log o where o.userId=:id
	 * order by o.id" gives "select count(*) from Log o where o.userId=:id".
	 */
	public static String getCountHql(String query) {
		String lower = query.toLowerCase();
		int from = lower.trim().startsWith("from ") ? lower.indexOf("from ") : lower.indexOf(" from ") + 1;
		int order = lower.lastIndexOf(" order by ");
		String body = order > from ? query.substring(from, order) : query.substring(from);
		String select = query.substring(0, from).trim();
		boolean distinct = lower.trim().startsWith("select distinct ");
		return "select count(" + (distinct ? select.substring(7).trim() : "*") + ") " + body;
	}
}
