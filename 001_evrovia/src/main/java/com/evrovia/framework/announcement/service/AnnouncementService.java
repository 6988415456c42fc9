package com.evrovia.framework.announcement.service;

import com.evrovia.framework.announcement.bo.Announcement;
import com.evrovia.framework.announcement.event.AnnouncementEvent;
import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.GenericService;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.Null;

/**
 * The event given to createAnnouncement must carry an AnnouncementEventData as its source; a null
 * state in queryAnnouncementByUserIdAndState means no state filter.
 */
public interface AnnouncementService extends GenericService<Announcement>{
	/**
	 * 创建消息通知
	 * @param event
	 */
	public void createAnnouncement(AnnouncementEvent event);
	
	/**
	 * 根据消息状态和消息接收者ID查询消息记录
	 * @param userId
	 * @param state
	 * @return
	 */
	public List<Announcement> queryAnnouncementByUserIdAndState(String userId,@Null Integer state);
	
	/**
	 * 查询公告。
	 * 公告查询后，修改当前公告的状态为已读状态
	 * @param id
	 * @return
	 */
	public Announcement queryAnnouncementInMemory(String id);

	/**
	 * 分页获得当前用户的消息记录
	 * @param condMap
	 * @param pageNo
	 * @param pageSize
	 * @param sortMap
	 * @return
	 */
	public Page<Announcement> getUserAnnouncementListbyPage(
			Map<String, Object> condMap, int pageNo, int pageSize,
			Map<String, String> sortMap);
}
