/*
 * Callback for paged list queries: the implementation appends the query and count HQL to the two
 * buffers and adds bound parameters to queryParams, using the given filters and sorts.
 */
package com.evrovia.framework.core.dao.support;

import com.evrovia.framework.core.bo.Sorts;
import com.evrovia.framework.core.bo.hibernate.HqlParameter;

import java.util.List;

/**
 * 
 * 回调查询接口。
 * 
 * 分页列表查询时使用。populateQuery方法中传入了hql、countHql和查询参数列表，
 * 开发者只需使用buffer生成数据库查询语句并填充查询参数即可。
 * 
 */

public interface QueryCallBack<F extends Filters> {

	public void populateQuery(StringBuffer hql, StringBuffer countHql, List<HqlParameter> queryParams, F queryFilters, Sorts querySorts);

}
