/*
 * Holds the string keys that name each approval status of several office workflows, grouped by
 * flow with one constant per step. Each value is a dotted key made of the flow name and a step
 * number, not display text.
 */
package com.evrovia.framework.announcement.contant;

/**
 * Has only static constant members.
 */
public class AnnouncementContant {


	// 招聘计划制定申请标题
	public static final String OFCFLOW_RECRUIT_PLAN_STATUS1 = "ofcflow.recruit.plan.status1";// 待一级招聘计划审核
	public static final String OFCFLOW_RECRUIT_PLAN_STATUS2 = "ofcflow.recruit.plan.status2"; // 待二级招聘计划审核
	public static final String OFCFLOW_RECRUIT_PLAN_STATUS3 = "ofcflow.recruit.plan.status3";// 接收单位审批
	/**
	 * The last key of a flow is its returned state, as here and with status5 of the shared flow
	 * below.
	 */
	public static final String OFCFLOW_RECRUIT_PLAN_STATUS4 = "ofcflow.recruit.plan.status4";// 公告已退回
	// 草拟委任状编制所需报告流程
	public static final String OFCFLOW_DRAFTSERVANTREPORT_STATUS1 = "ofcflow.draftservantreport.status1";// 待一级委任状编制所需报告审核
	public static final String OFCFLOW_DRAFTSERVANTREPORT_STATUS2 = "ofcflow.draftservantreport.status2";// 过程已退回
	// 考察试用期公务员的流程
	public static final String OFCFLOW_PROBATIONSERVANT_STATUS1 = "ofcflow.probationservant.status1";// 待一级试用期公务员审核
	// 增列职务职级报表流程
	public static final String OFCFLOW_ALLFLOW_STATUS1 = "ofcflow.allflow.status1";// 待一级审批审核
	public static final String OFCFLOW_ALLFLOW_STATUS2 = "ofcflow.allflow.status2";// 待二级审批审核
	public static final String OFCFLOW_ALLFLOW_STATUS3 = "ofcflow.allflow.status3";// 待三级审批审核
	public static final String OFCFLOW_ALLFLOW_STATUS4 = "ofcflow.allflow.status4";// 待接收部门审批
	public static final String OFCFLOW_ALLFLOW_STATUS5 = "ofcflow.allflow.status5";// 审批退回


}
