/*
 * Turns published announcement events into stored Announcement rows and serves per-user reads. At
 * startup, init loads title and content templates from two classpath property files.
 * createAnnouncement then collects recipients from the event's user id and organisation node and
 * builds title and content either from those templates or from the raw lists. It saves one row per
 * recipient. The read methods forward to AnnouncementDao, except the single-record read, which
 * loads the record and marks it read.
 */
package com.evrovia.framework.announcement.service.impl;

import com.evrovia.framework.announcement.bo.Announcement;
import com.evrovia.framework.announcement.dao.AnnouncementDao;
import com.evrovia.framework.announcement.dto.AnnouncementEventData;
import com.evrovia.framework.announcement.event.AnnouncementEvent;
import com.evrovia.framework.announcement.service.AnnouncementService;
import com.evrovia.framework.core.bo.Page;
import com.evrovia.framework.core.service.impl.GenericServiceImpl;
import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.dao.NodeUserDao;
import com.evrovia.framework.organization.service.OrganNodeService;
import com.evrovia.framework.security.bo.SecurityUser;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

@Service
public class AnnouncementServiceImpl extends GenericServiceImpl<Announcement> implements AnnouncementService {

	Logger logger = LoggerFactory.getLogger(AnnouncementServiceImpl.class);
	/**
	 * Keyed by msgCode, with MessageFormat patterns as values. Filled once by init and only read
	 * afterwards.
	 */
	Properties contentProperties = null;

	Properties titleProperties = null;

	@Autowired
	AnnouncementDao announcementDAO;

	@Autowired
	OrganNodeService organNodeService;

	@Autowired
	NodeUserDao nodeUserDAO;

	public AnnouncementDao getAnnouncementDAO() {
		return announcementDAO;
	}

	public void setAnnouncementDAO(AnnouncementDao announcementDAO) {
		this.announcementDAO = announcementDAO;
	}

	public OrganNodeService getOrganNodeService() {
		return organNodeService;
	}

	public void setOrganNodeService(OrganNodeService organNodeService) {
		this.organNodeService = organNodeService;
	}

	public NodeUserDao getNodeUserDAO() {
		return nodeUserDAO;
	}

	public void setNodeUserDAO(NodeUserDao nodeUserDAO) {
		this.nodeUserDAO = nodeUserDAO;
	}

	@PostConstruct
	public void init() {
		/* 加载消息内容 */
		try {
			// The null checks skip any file that is already loaded. One IOException ends the whole
			// try block, so a failure on the title file also skips the content file.
			if (titleProperties == null) {
				ClassPathResource resource = new ClassPathResource("announ/title.properties");
				try (InputStream inputStream = resource.getInputStream()) {
					titleProperties = new Properties();
					titleProperties.load(inputStream);
				}
			}
			if (contentProperties == null) {
				ClassPathResource resource = new ClassPathResource("announ/content.properties");
				try (InputStream inputStream = resource.getInputStream()) {
					contentProperties = new Properties();
					contentProperties.load(inputStream);
				}
			}
		} catch (IOException ex) {
			logger.error("公告服务类初始化失败！", ex);
		}
	}

	@Override
	public void createAnnouncement(AnnouncementEvent event) {
		// Every announcement event must carry an AnnouncementEventData source, or this cast throws
		// ClassCastException.
		AnnouncementEventData data = (AnnouncementEventData) event.getSource();
		/* 设置可以收到消息的用户ID */
		List<String> annUserIds = new ArrayList<String>();
		if (data.getUserId() != null) {
			annUserIds.add(data.getUserId());
		}
		if (StringUtils.isNotBlank(data.getOrganId())) {
			OrganNode organNode = organNodeService.loadOrganNodeById(data
					.getOrganId());
			List<SecurityUser> securityUsers = null;
			// Nodes with type code d_class get their users from getAllUserByNode, called with the
			// id as a String. Every other node type uses getAllUserByCurrentNode with the raw id.
			if (com.evrovia.framework.util.StringUtils.equals(organNode.getOrganNodeType()
					.getCode(), "d_class")) {
				securityUsers = nodeUserDAO
						.getAllUserByNode(String.valueOf(organNode.getId()));
			} else {
				securityUsers = nodeUserDAO.getAllUserByCurrentNode(organNode
						.getId());
			}
			if (securityUsers != null && !securityUsers.isEmpty()) {
				for (SecurityUser securityUser : securityUsers) {
					// Ids are compared as strings. A member who matches the direct userId, or who
					// is returned twice, therefore gets only one announcement.
					if (!annUserIds
							.contains(String.valueOf(securityUser.getId()))) {
						annUserIds.add(String.valueOf(securityUser.getId()));
					}
				}
			}

		}
		String title = null;
		String content = null;
		// Example: a title template "{0} finished {1}" with the title list [A, B] gives "A
		// finished B". A blank or missing template skips formatting. MessageFormat treats single
		// quotes as escapes, so apostrophes inside a template must be doubled.
		if (StringUtils.isNotBlank(data.getMsgCode())) {
			title = titleProperties.getProperty(data.getMsgCode());
			if (StringUtils.isNotBlank(title) && data.getTitle() != null) {
				title = MessageFormat.format(title, data.getTitle().toArray());
			}
			content = contentProperties.getProperty(data.getMsgCode());
			if (StringUtils.isNotBlank(content) && data.getContent() != null) {
				content = MessageFormat.format(content, data.getContent().toArray());
			}
		} else {
			// Without a msgCode, only the first element of each list is used.
			if (data.getTitle() != null && !data.getTitle().isEmpty()) {
				title = data.getTitle().get(0);
			}
			if (data.getContent() != null && !data.getContent().isEmpty()) {
				content = data.getContent().get(0);
			}
		}
		// Nothing is saved when there are no recipients or the content is blank. A null title is
		// still saved.
		if (!annUserIds.isEmpty() && StringUtils.isNotBlank(content)) {
			/* 保存消息 */
			for (String annUserId : annUserIds) {
				Announcement ann = new Announcement();
				ann.setUserId(annUserId);
				ann.setTitle(title);
				ann.setContent(content);
				// The type comes from the event subclass, which set it in its constructor.
				ann.setType(event.getType());
				this.save(ann);
			}
		}
	}

	@Override
	public List<Announcement> queryAnnouncementByUserIdAndState(String userId,
			Integer state) {
		// The DAO takes its parameters in the other order, state first. A null state returns all
		// of the user's records.
		return announcementDAO.queryAnnouncementByStateAndUserId(state, userId);
	}

	@Override
	public Announcement queryAnnouncementInMemory(String id) {

		// Marks the record read and merges it, returning the merged instance rather than the
		// loaded one.
		Announcement announcement = this.load(id);

		/* 更新消息状态 */
		announcement.setState(Announcement.ANNNOUCEMENT_STATUS_READED);
		return this.merge(announcement);
	}

	@Override
	public Page<Announcement> getUserAnnouncementListbyPage(
			Map<String, Object> condMap, int pageNo, int pageSize,
			Map<String, String> sortMap) {
		// The DAO builds the query from the userId and state keys in condMap.
		return announcementDAO.getUserAnnouncementListbyPage(condMap,pageNo,
				pageSize, sortMap);
	}

}
