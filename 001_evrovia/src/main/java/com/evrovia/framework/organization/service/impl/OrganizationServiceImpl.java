/*
 * Answers organization-structure queries: the unit a node belongs to, nodes reached from a node
 * through relations, root and child nodes, name searches, and a user's roles and nodes. It does
 * this mostly by calling node, relation and model DAOs and other organization services. Several
 * queries run against a default tree, which init resolves once from the system key
 * default.organization.tree.code and keeps in defaultOrganTree. Those queries need init to have
 * run and the code to name an existing tree. Methods marked @Cacheable store results in
 * systemCacheDefine, with keys from defaultKeyGenerator. Results are copied into OrganNodeVO
 * objects, and null entries are skipped.
 */
package com.evrovia.framework.organization.service.impl;

import com.evrovia.framework.organization.bo.OrganNode;
import com.evrovia.framework.organization.bo.OrganTree;
import com.evrovia.framework.organization.dao.OrganModelDao;
import com.evrovia.framework.organization.dao.OrganNodeDao;
import com.evrovia.framework.organization.dao.OrganRelationDao;
import com.evrovia.framework.organization.service.OrganNodeService;
import com.evrovia.framework.organization.service.OrganTreeService;
import com.evrovia.framework.organization.service.OrganizationService;
import com.evrovia.framework.organization.vo.OrganNodeVO;
import com.evrovia.framework.security.bo.SecurityRole;
import com.evrovia.framework.security.bo.SecurityUser;
import com.evrovia.framework.security.dao.UserDAO;
import com.evrovia.framework.security.service.RoleService;
import com.evrovia.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
@CacheConfig(keyGenerator = "defaultKeyGenerator")
public class OrganizationServiceImpl implements OrganizationService {

	/**
	 * Spring expression that reads the key from the bean named system; it is injected before init
	 * uses it.
	 */
	@Value("#{system['default.organization.tree.code']}")
	private String defaultOrganTreeCode;

	/**
	 * Read by getCurrentUnitOrganForOrganNodeCode, getJuniorOrganNodeForOrganNodeInRelation, and
	 * the getOrganRootNodes and getOrganChildrenNodes overloads that take no tree. Set only by
	 * init or setDefaultOrganTree.
	 */
	private OrganTree defaultOrganTree;
	
	Logger logger = LoggerFactory.getLogger(getClass());
	
	@Autowired
	OrganNodeDao organNodeDAO;

	@Autowired
	OrganModelDao organModelDao;

	@Autowired
	UserDAO userDAO;

	@Autowired
	OrganTreeService organTreeService;

	@Autowired
	OrganRelationDao orgRelOrgDAO;

	@Autowired
	RoleService roleService;

	@Autowired
	OrganNodeService organNodeService;

	@PostConstruct
	public void init() {
		OrganTree defaultOrganTree = organTreeService.getOrganTreeByCode(defaultOrganTreeCode);
		this.setDefaultOrganTree(defaultOrganTree);
	}
    
	 	 
	/**
	 * 根据组织节点编号获取组织节点所在的单位信息
	 */
	@Override
	@Cacheable(value = "systemCacheDefine")
	public OrganNode getCurrentUnitOrganForOrganNodeCode(String organNodeCode) {
		OrganNode userNode = organNodeDAO.getOrganNodeByCode(organNodeCode);
		// 若节点类型为 d_class，则取其在缺省组织树上的上级节点
		List<String> searchNodeTypes = new ArrayList<String>();
		if (StringUtils.equals(userNode.getOrganNodeType().getCode(), "d_class")) {
			searchNodeTypes.add("d_class");
			List<OrganNode> unitNodes = organNodeDAO.getSuperOrganNodeForOrganNode(userNode.getId(), searchNodeTypes, this.defaultOrganTree.getId());
			if (unitNodes != null && unitNodes.size() > 0) {
				userNode = unitNodes.get(0);
			}
		}			
		return userNode;
	}

	@Override
	public List<OrganNode> getJuniorOrganNodeForOrganNodeInHrRelation(String organNodeCode) {
		// Fixed relation type code "PM"; the work is done by
		// getJuniorOrganNodeForOrganNodeInRelation.
		List<String> relationTypes = new ArrayList<String>();
		relationTypes.add("PM");
		return this.getJuniorOrganNodeForOrganNodeInRelation(organNodeCode,relationTypes);
	}
	
	@Override
	public List<OrganNode> getJuniorOrganNodeForOrganNodeInAdminRelation(String organNodeCode) {
		// Same as the HR variant, with relation type code "AM".
		List<String> relationTypes = new ArrayList<String>();
		relationTypes.add("AM");
		return this.getJuniorOrganNodeForOrganNodeInRelation(organNodeCode,relationTypes);
	}
	
	/**
	 * 根据组织节点(职位)获取该节点所直接管理的并且处于缺省组织树上的直接下属单位/部门/职位
	 */
	@Override
	@Cacheable(value = "systemCacheDefine")
	public List<OrganNode> getJuniorOrganNodeForOrganNodeInRelation(String organNodeCode,List<String> relationTypes) {		
		OrganNode userNode = organNodeDAO.getOrganNodeByCode(organNodeCode);
		userNode = this.getCurrentUnitOrganForOrganNodeCode(userNode.getCode());
		return organNodeDAO.getJuniorOrganNodeForOrganNodeInRelation(userNode.getId(), relationTypes, this.defaultOrganTree.getId(), 1);
	}
	
	@Override
	@Cacheable(value = "systemCacheDefine")
	public List<OrganNode> getParentOrganNodeByOrganNodeAnOrganRelationType(String organNodeCode,String organRelationCode) {
		// Looks up the node by code and passes its id, together with the relation code, to the
		// relation DAO.
		return orgRelOrgDAO.getParentOrganNodeByOrganNodeAnOrganType(organNodeDAO.getOrganNodeByCode(organNodeCode).getId(), organRelationCode);
	}
	
	@Override
	public List<OrganNode> getOrganRootNodes() {
		return organNodeDAO.getOrganRootNodes(this.defaultOrganTree.getId());
	}
	
	@Override
	public List<OrganNode> getOrganRootNodes(OrganTree organTree) {
		return organNodeDAO.getOrganRootNodes(organTree.getId());
	}
	
	@Override
	public List<OrganNode> getOrganChildrenNodes(String parentNodeCode) {
		return organNodeDAO.getOrganChildrenNodes(parentNodeCode, this.defaultOrganTree.getId());
	}
	
	@Override
	public List<OrganNode> getOrganChildrenNodes(OrganTree organTree, String parentNodeCode) {
		return organNodeDAO.getOrganChildrenNodes(parentNodeCode, organTree.getId());
	}
	
	public void setDefaultOrganTreeCode(String defaultOrganTreeCode) {
		this.defaultOrganTreeCode = defaultOrganTreeCode;
	}

	public void setDefaultOrganTree(OrganTree defaultOrganTree) {
		this.defaultOrganTree = defaultOrganTree;
	}
	
	@Override
	public OrganTree getDefaultOrganTree(){
		return this.defaultOrganTree;
	}
	
    public void setOrganNodeDAO(OrganNodeDao organNodeDAO) {
		this.organNodeDAO = organNodeDAO;
	}

	public void setUserDAO(UserDAO userDAO) {
		this.userDAO = userDAO;
	}

	public void setOrganTreeService(OrganTreeService organTreeService) {
		this.organTreeService = organTreeService;
	}

	public void setOrgRelOrgDAO(OrganRelationDao orgRelOrgDAO) {
		this.orgRelOrgDAO = orgRelOrgDAO;
	}


	@Override
	@Cacheable(value = "systemCacheDefine")
	public List<OrganNodeVO> queryAvailabledDepartmentOrganNode(String organTreeId, 
			String organNodeName) {
		List<OrganNodeVO> result = new ArrayList<OrganNodeVO>();
		// Copies the id, code, name and description of each non-null node into a VO, keeping the
		// DAO's order.
		List<OrganNode> nodes = organNodeDAO.queryAvailabledDepartmentOrganNode(organTreeId, organNodeName);
		for (OrganNode node : nodes) {
			OrganNodeVO vo = new OrganNodeVO();
			if(node!=null){
				vo.setId(node.getId());
				vo.setCode(node.getCode());
				vo.setName(node.getName());
				vo.setDescription(node.getDescription());
				result.add(vo);
			}
		}
		return result;
	}
	
	@Override
	public List<OrganNodeVO> queryAvailabledOrganNodeStructure(
			String treeCode, String keyword) {
		// Each row is a pair: index 0 is the parent and index 1 is the node itself. The VO stores
		// the parent's id as parentId, and rows whose node is null are dropped.
		List<OrganNode[]> queryResult = organNodeDAO.queryAvailabledOrganNodeStructure(treeCode, keyword);
		Iterator<OrganNode[]> iterator = queryResult.iterator();
		List<OrganNodeVO> result = new ArrayList<OrganNodeVO>();
		while(iterator.hasNext()){
			OrganNode[] nodes = iterator.next();
			OrganNode parent = nodes[0];
			OrganNode node = nodes[1];
			if(node!=null){
				OrganNodeVO vo = new OrganNodeVO();
				vo.setId(node.getId());
				vo.setCode(node.getCode());
				vo.setName(node.getName());
				vo.setDescription(node.getDescription());
				vo.setParentId(parent.getId());
				result.add(vo);
			}
		}
		return result;
	}

	@Override
	public SecurityRole[] loadAllRolesFromUser(SecurityUser user,
            OrganTree organTree) {
		// Combines the roles RoleService gives the user with one default role for each node the
		// user administers in the given tree. Those default roles are loaded from the model DAO.
		// The list is not de-duplicated, so a role reached both ways appears twice.
		List<SecurityRole> result = new ArrayList<SecurityRole>();
		SecurityRole[] roles = roleService.loadAllRolesFromUser(user);
		result.addAll(Arrays.asList(roles));
		OrganNode[] adminNodes = organNodeService.getOrganNodesByAdminUserAndTree(user, organTree);
		for(int i=0; i<adminNodes.length; i++){
			result.add(organModelDao.loadDefaultRoleWithOrgan(adminNodes[i], organTree));
		}
		return result.toArray(new SecurityRole[result.size()]);
	}

	
	@Override
	public List<OrganNodeVO> getOrganNodesByUserId(String securityUserId) {
		// Each VO carries only the id and the full name from getAllName, not the plain name or
		// code.
		OrganNode[] queryReuslt= organNodeService.getOrganNodesByUserId(securityUserId);
		List<OrganNodeVO> result = new ArrayList<OrganNodeVO>();
		for (OrganNode organNode : queryReuslt) {
			if(organNode!=null){
				OrganNodeVO vo = new OrganNodeVO();
				vo.setId(organNode.getId());
				vo.setName(organNode.getAllName());
				result.add(vo);
			}
		}
		return result;
	}
	
	@Override
	public List<OrganNodeVO> getOrgaNodeByUserIdAndTreeId(String securityUserId,
			String treeId) {
		List<OrganNode> queryReuslt= organNodeService.getOrgaNodeByUserIdAndTreeId(securityUserId,treeId);
		List<OrganNodeVO> result = new ArrayList<OrganNodeVO>();
		for (OrganNode organNode : queryReuslt) {
			if(organNode!=null){
				OrganNodeVO vo = new OrganNodeVO();
				vo.setId(organNode.getId());
				vo.setName(organNode.getAllName());
				result.add(vo);
			}
		}
		return result;
	}

}
