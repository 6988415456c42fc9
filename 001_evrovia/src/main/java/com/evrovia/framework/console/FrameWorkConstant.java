/*
 * Defines string codes for the console's function tree: one for the tree's resource and one for
 * each account or authorization operation. The account operations are create, audit, forbid,
 * allow, delete and update. The authorization operations are authorize, revoke, publish and
 * temporary authorize for users, and authorize, revoke and publish for groups. The constants are
 * plain values and nothing here checks them.
 */
package com.evrovia.framework.console;

/**
 * Except for FrameWorkCode, each constant's value is the same text as its field name.
 * FrameWorkCode holds "FrameWork", the same text as FrameWorkResource.TYPE.
 */
public class FrameWorkConstant {

	/**
	 * 功能树资源编码
	 */
	public static final String FrameWorkCode = "FrameWork";

	/**
	 * 账户功能点
	 */
	public static final String FrameWorkOperAccount = "FrameWorkOperAccount";

	/**
	 * 创建账户
	 */
	public static final String FrameWorkOperCreateAccount = "FrameWorkOperCreateAccount";

	/**
	 * 审核账户
	 */
	public static final String FrameWorkOperAuditAccount = "FrameWorkOperAuditAccount";

	/**
	 * 禁用账户
	 */
	public static final String FrameWorkOperForbidAccount = "FrameWorkOperForbidAccount";

	/**
	 * 激活账户
	 */
	public static final String FrameWorkOperAllowAccount = "FrameWorkOperAllowAccount";

	/**
	 * 删除账户
	 */
	public static final String FrameWorkOperDeleteAccount = "FrameWorkOperDeleteAccount";
	
	/**
	 * 更新账户
	 */
	public static final String FrameWorkOperUpdateAccount = "FrameWorkOperUpdateAccount";

	/**
	 * 权限点
	 */
	public static final String FrameWorkOperAuth = "FrameWorkOperAuth";
	/**
	 * 用户授权
	 */
	public static final String FrameWorkOperUserAuth = "FrameWorkOperUserAuth";
	/**
	 * 用户撤销
	 */
	public static final String FrameWorkOperUserRevoke = "FrameWorkOperUserRevoke";
	/**
	 * 用户发布
	 */
	public static final String FrameWorkOperUserPublish = "FrameWorkOperUserPublish";
	/**
	 * 用户临时授权
	 */
	public static final String FrameWorkOperUserTempAuth = "FrameWorkOperUserTempAuth";
	/**
	 * 用户组授权
	 */
	public static final String FrameWorkOperGroupAuth = "FrameWorkOperGroupAuth";
	/**
	 * 用户组撤销
	 */
	public static final String FrameWorkOperGroupRevoke = "FrameWorkOperGroupRevoke";
	/**
	 * 用户组发布
	 */
	public static final String FrameWorkOperGroupPublish = "FrameWorkOperGroupPublish";
}
