/*
 * Data access for announcements: looks them up by state and recipient, sets one state on a batch
 * of announcements by id, and pages a user's announcements using a parameter map and an order map.
 * GenericRepository, typed to Announcement, supplies the shared operations.
 */
package com.evrovia.framework.announcement.dao;

import com.evrovia.framework.announcement.bo.Announcement;
import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.dao.GenericRepository;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;

public interface AnnouncementDao extends GenericRepository<Announcement> {

	/**
	 * @param state
	 *            公告状态0：未读、1：已读、2：已发布
	 * @param userId
	 *            用户ID
	 * @return 根据公告状态和接收人获取公告
	 */
	List<Announcement> queryAnnouncementByStateAndUserId(@Null Integer state,
			String userId);

	/**
	 * 
	 * @param annoIdList
	 *            公告ID
	 * @param state
	 *            公告状态0：未读、1：已读、2：已发布
	 */
	void updateAnnouncementState(List<String> annoIdList,
			@NotNull Integer state);

	/**
	 * @说明： 根据接收人分页获取公告 Page<Announcement>
	 */
	Page<Announcement> getUserAnnouncementListbyPage(
			Map<String, Object> params, int page, int rows,
			Map<String, String> orderMap);

}
