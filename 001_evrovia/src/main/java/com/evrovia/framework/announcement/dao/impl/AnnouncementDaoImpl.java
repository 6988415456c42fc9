/*
 * Hibernate repository for Announcement rows. It can fetch a user's announcements with an optional
 * state filter, set the state of many ids at once, or return one page of a user's non-removed
 * announcements, newest first. Each query appends its state clause and binds the state parameter
 * under the same null test, so the HQL text and the bound names always match.
 */
package com.evrovia.framework.announcement.dao.impl;

import com.evrovia.framework.announcement.bo.Announcement;
import com.evrovia.framework.announcement.dao.AnnouncementDao;
import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.impl.GenericRepositoryImpl;
import com.evrovia.framework.core.dao.support.QueryParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository
public class AnnouncementDaoImpl extends GenericRepositoryImpl<Announcement> implements AnnouncementDao{

	/**
	 * Tells the generic base which mapped entity its inherited operations act on.
	 */
	@Override
	public Class<Announcement> getEntityClass() {
		return Announcement.class;
	}

	@Override
	public List<Announcement> queryAnnouncementByStateAndUserId(
			@Null final Integer state, String userId) {
		
		// Unlike the paged query below, this query does not filter on removed, so removed records
		// come back too.
		StringBuffer queryString = new StringBuffer("from Announcement where userId = :userId ");
		if(state != null){
			queryString.append("and state = :state");
		}
		
		Query query=this.currentSession().createQuery(queryString.toString());
		query.setString("userId", userId);
		if(state != null){
			query.setInteger("state", state);
		}
		return query.list();
	}
	
	@Override
	public void updateAnnouncementState(List<String> ids,@NotNull Integer state) {
		
		StringBuffer queryString = new StringBuffer("update Announcement set state=:state where id in (:ids)");		
		Query query=this.currentSession().createQuery(queryString.toString());
		query.setInteger("state", state);
		query.setParameterList("ids", ids);
		// A bulk HQL update goes straight to the database, so Announcement objects already held in
		// the session keep their old state.
		query.executeUpdate();
	}
	
	@Override
	public Page<Announcement> getUserAnnouncementListbyPage(
			Map<String,Object> condMap ,int pageNo, int pageSize,
			Map<String,String> sortMap) {
		String queryString = " from Announcement  where userId =:userId and removed = false " ;
		
		List<QueryParameter> args = new ArrayList<QueryParameter>();
		// A null or absent state leaves the results unfiltered. A present value must be an
		// Integer, or the cast below throws ClassCastException.
		if(condMap.get("state") != null){
			queryString = queryString + " and state = :state";
		}
		args.add(new QueryParameter("userId", (String)condMap.get("userId")));
		
		if(condMap.get("state") != null){
			args.add(new QueryParameter("state", (Integer)condMap.get("state")));
		}
		
		queryString = queryString + " order by createDt desc";
		return findByHQL(queryString,args,pageNo,pageSize);
	}
}
