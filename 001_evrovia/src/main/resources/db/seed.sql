-- Seed rows for the H2 stand-in, run at start once Hibernate has brought the schema up to date.
-- MERGE ... KEY keeps the script re-runnable.

-- NodeUserDaoImpl keeps the order of a node's users in this column, which no entity maps.
ALTER TABLE CS_USER_ORGANNODE ADD COLUMN IF NOT EXISTS ORDERS NUMBER(10);

MERGE INTO CS_WEBAPP_NODE (ID, REMOVED, CODE, NAME, NODE_TYPE) KEY (ID) VALUES
  ('app-default', 'N', 'DEFAULT_APP', '默认应用', 0);

-- admin / admin123 (SHA-1, unsalted) and demo / demo123 (SHA-1 salted with the login name)
MERGE INTO CS_USER (ID, REMOVED, LOGIN_NAME, NAME, PASSWORD, ACCOUNTTYPE, USERTYPE, STATUS) KEY (ID) VALUES
  ('user-admin', 'N', 'admin', '系统管理员', 'f865b53623b121fd34ee5426c792e5c33af8c227', 0, 0, 1),
  ('user-demo', 'N', 'demo', '演示用户', '8ff6147049a9913654c9644e2eb3c6d088b6ff26', 0, 0, 1);

-- each user's own role (USER_ + login name), the special Administrator role, the unit's role
MERGE INTO CS_ROLE (ID, REMOVED, NAME, TYPE) KEY (ID) VALUES
  ('role-admin', 'N', 'USER_admin', 'D'),
  ('role-demo', 'N', 'USER_demo', 'D'),
  ('role-administrator', 'N', 'Administrator', 'S'),
  ('role-organ-hq', 'N', 'ORGAN_HQ', 'D');
MERGE INTO CS_USER_ROLE (SECURITY_ROLE_ID, SECURITY_USER_ID) KEY (SECURITY_ROLE_ID, SECURITY_USER_ID) VALUES
  ('role-admin', 'user-admin'),
  ('role-demo', 'user-demo'),
  ('role-administrator', 'user-admin');

-- ACL resource types read by the resource providers: console functions and method resources
MERGE INTO CS_ACL_RES_TYPE (ID, REMOVED, NAME, CODE, CLASS_NAME, CATALOG, INHERITTYPE, WEBAPP_NODE_ID) KEY (ID) VALUES
  ('type-framework', 'N', '控制台功能', 'FrameWork', 'frameWorkServiceImpl:S', 1, 0, 'app-default'),
  ('type-action', 'N', 'ACTION', 'ACTION', 'actionServiceImpl:S', 1, 0, 'app-default');
MERGE INTO CS_ACL_OPERATION (ID, REMOVED, CODE, NAME, ACL_RES_TYPE_ID) KEY (ID) VALUES
  ('op-framework-action', 'N', 'Action', '访问', 'type-framework'),
  ('op-action-invoke', 'N', 'Action', '调用', 'type-action');

-- console functions: admin is granted sys and sys.user but not sys.role; demo is granted none
MERGE INTO CP_CONSOLE_OPERS (ID, REMOVED, RESOURCE_NAME, CODE, APP_NODE_ID, EXE_ORDER, PARENT_RESOURCE_ID) KEY (ID) VALUES
  ('func-sys', 'N', '系统管理', 'sys', 'app-default', 1, NULL),
  ('func-sys-user', 'N', '用户管理', 'sys.user', 'app-default', 1, 'func-sys'),
  ('func-sys-role', 'N', '角色管理', 'sys.role', 'app-default', 2, 'func-sys');
MERGE INTO CS_ACL_RESOURCE (ID, REMOVED, NAME, NATIVE_RESOURCE_ID, ACL_RES_TYPE_ID) KEY (ID) VALUES
  ('acl-sys', 'N', '系统管理', 'func-sys', 'type-framework'),
  ('acl-sys-user', 'N', '用户管理', 'func-sys-user', 'type-framework'),
  ('acl-sys-role', 'N', '角色管理', 'func-sys-role', 'type-framework');
MERGE INTO CS_ACL_PERMISSION (ID, REMOVED, ACL_RESOURCE_ID, ACL_OPERATION_ID) KEY (ID) VALUES
  ('perm-sys', 'N', 'acl-sys', 'op-framework-action'),
  ('perm-sys-user', 'N', 'acl-sys-user', 'op-framework-action'),
  ('perm-sys-role', 'N', 'acl-sys-role', 'op-framework-action');
MERGE INTO CS_ACC_PERMISSION (ACL_PERMISSION_ID, SECURITY_ROLE_ID) KEY (ACL_PERMISSION_ID, SECURITY_ROLE_ID) VALUES
  ('perm-sys', 'role-admin'),
  ('perm-sys-user', 'role-admin');
-- admin may grant every console function to others
MERGE INTO CS_PUB_PERMISSION (ACL_PERMISSION_ID, SECURITY_ROLE_ID) KEY (ACL_PERMISSION_ID, SECURITY_ROLE_ID) VALUES
  ('perm-sys', 'role-admin'),
  ('perm-sys-user', 'role-admin'),
  ('perm-sys-role', 'role-admin');

-- organization: unit > department > position on the default tree (default.organization.tree.code)
MERGE INTO CS_ORGAN_NODE_TYPE (ID, REMOVED, CODE, NAME, IS_TOP, DOWN, PEOPLE, IS_RELATION) KEY (ID) VALUES
  ('ntype-unit', 'N', 'd_class', '单位', 1, 1, 1, 1),
  ('ntype-dept', 'N', 'd_dept', '部门', 0, 1, 1, 1),
  ('ntype-post', 'N', 'd_post', '岗位', 0, 0, 1, 0);
MERGE INTO CS_ORGAN_RELATION_TYPE (ID, REMOVED, CODE, NAME) KEY (ID) VALUES
  ('rtype-pm', 'N', 'PM', '人事管理'),
  ('rtype-am', 'N', 'AM', '行政管理');
MERGE INTO CS_ORGAN_TREE_TYPE (ID, REMOVED, CODE, NAME) KEY (ID) VALUES
  ('ttype-admin', 'N', 'ADMIN_TREE', '行政组织树');
MERGE INTO CS_ORGAN_NODE (ID, REMOVED, CODE, NAME, ALL_NAME, ORGAN_NODE_TYPE_ID, ADMIN_USER_ID) KEY (ID) VALUES
  ('node-unit', 'N', 'HQ', '总部', '总部', 'ntype-unit', 'user-admin'),
  ('node-dept', 'N', 'HQ-IT', '信息部', '总部/信息部', 'ntype-dept', NULL),
  ('node-post', 'N', 'HQ-IT-DEV', '开发岗', '总部/信息部/开发岗', 'ntype-post', NULL);
MERGE INTO CS_ORGAN_TREE (ID, REMOVED, CODE, NAME, ROOT_NODE_ID, ORGAN_TREE_TYPE_ID) KEY (ID) VALUES
  ('tree-default', 'N', 'DEFAULT_TREE', '默认组织树', 'node-unit', 'ttype-admin');
MERGE INTO CS_ORGAN_MODEL (ID, REMOVED, ORG_NODE_ID, ORG_TREE_ID, PARENT_NODE_ID, ORG_NODE_CODE, PARENT_NODE_CODE, RANK, ORDERS) KEY (ID) VALUES
  ('model-unit', 'N', 'node-unit', 'tree-default', NULL, 'HQ', NULL, '1', 1),
  ('model-dept', 'N', 'node-dept', 'tree-default', 'node-unit', 'HQ-IT', 'HQ', '2', 1),
  ('model-post', 'N', 'node-post', 'tree-default', 'node-dept', 'HQ-IT-DEV', 'HQ-IT', '3', 1);
MERGE INTO CS_ORGAN_ROLE (ORGAN_MODEL_ID, SECURITY_ROLE_ID) KEY (ORGAN_MODEL_ID, SECURITY_ROLE_ID) VALUES
  ('model-unit', 'role-organ-hq');
MERGE INTO CS_USER_ORGANNODE (ORGAN_NODE_ID, SECURITY_USER_ID, ORDERS) KEY (ORGAN_NODE_ID, SECURITY_USER_ID) VALUES
  ('node-unit', 'user-admin', 1),
  ('node-post', 'user-demo', 1);

-- dictionary: a code type whose values nest two levels deep
MERGE INTO CF_CODE_TYPE (ID, REMOVED, CODE, NAME, DISP_ORDER, SYSTEM_TYPE, STORAGE_TYPE) KEY (ID) VALUES
  ('ctype-region', 'N', 'REGION', '行政区划', 1, 1, 0);
MERGE INTO CF_CODE_INFO (ID, REMOVED, CODE, NAME, DISP_ORDER, TYPE_ID, PARENT_ID) KEY (ID) VALUES
  ('ci-cn', 'N', 'CN', '中国', 1, 'ctype-region', NULL),
  ('ci-bj', 'N', 'BJ', '北京', 1, 'ctype-region', 'ci-cn'),
  ('ci-sh', 'N', 'SH', '上海', 2, 'ctype-region', 'ci-cn'),
  ('ci-bj-hd', 'N', 'BJHD', '海淀区', 1, 'ctype-region', 'ci-bj'),
  ('ci-bj-cy', 'N', 'BJCY', '朝阳区', 2, 'ctype-region', 'ci-bj');
