/*
 * Fixed string keys that name the screen or action a push message asks the app to open. The
 * trailing comments give each target page. Keys differ in letter case, and OpenURL, openWebURL,
 * EmbeddedOpenURL and defaultOpenURL are four distinct strings.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

public class PushClassConfig {

	public static final String PUSH_FEATURE_OPEN_MESSAGE_CENTRE = "OpenMessageCentre";//消息中心
	public static final String PUSH_FEATURE_OPEN_SETTING = "OpenSetting";//设置
	public static final String PUSH_FEATURE_OPEN_FB = "OpenFB";//意见反馈
	public static final String PUSH_FEATURE_OPEN_FAQ = "OpenFAQ";//常见问题解答
	public static final String PUSH_FEATURE_OPEN_TASK = "OpenTask";//我的任务
	public static final String PUSH_FEATURE_OPEN_TASKGUIDE = "OpenTaskGuidance";//任务指导
	public static final String PUSH_FEATURE_OPEN_LEVEL = "OpenLevel";//我的等级
	public static final String PUSH_FEATURE_OPEN_SCORE = "OpenScore";//我的积分
	public static final String PUSH_FEATURE_OPEN_MINE_AWARDS = "OpenMineAwards";//我的奖励
	public static final String PUSH_FEATURE_OPEN_RECORDS = "OpenRecords";//成交记录
	public static final String PUSH_FEATURE_OPEN_INCOME = "OpenIncome";//我的收益
	public static final String PUSH_FEATURE_OPEN_MYINFO = "OpenMyInfo";//我的信息
	public static final String PUSH_FEATURE_OPEN_WEBURL = "openWebURL";
	public static final String PUSH_FEATURE_BR_OPEN_URL = "OpenURL";
	public static final String PUSH_FEATURE_EMBEDDED_OPEN_URL = "EmbeddedOpenURL";
	public static final String PUSH_FEATURE_OPEN_URL_BY_BROWSER = "defaultOpenURL";
	public static final String PUSH_FEATURE_OPEN_APP = "openAPP";
	
	/**
	 * Lower camel-case keys for the task, home and personal-info screens. OpenTask, areaSearch and
	 * myTask all carry the same 我的任务 label.
	 */
	public static final String PUSH_FEATURE_OPEN_SANDIAN = "sandian";//作业主页
	public static final String PUSH_FEATURE_OPEN_SANDIAN_TOPIC = "sandianTopic"; //专题
	public static final String PUSH_FEATURE_OPEN_MAIN = "main";//主页
	public static final String PUSH_FEATURE_OPEN_AREAGET = "areaGet";//首页领取任务
	public static final String PUSH_FEATURE_OPEN_ROADGET = "roadGet";//线路领取
	public static final String PUSH_FEATURE_OPEN_AREASEARCH = "areaSearch";//我的任务
	public static final String PUSH_FEATURE_OPEN_ROADSEARCH = "roadSearch";//我的线路
	public static final String PUSH_FEATURE_OPEN_NEW_MYTASK = "myTask"; // 我的任务
	public static final String PUSH_FEATURE_OPEN_NEW_MYINCOME = "myIncome";// 我的收益
	public static final String PUSH_FEATURE_OPEN_USER_INFO_PAGE = "editPersonalInfo"; // 我的个人信息
	
	/**
	 * Keys for the message box and for a single message's detail page.
	 */
	public static final String PUSH_FEATURE_MSG_CENTER = "messageBox";// 打开消息盒子
	public static final String PUSH_FEATURE_MSG_DETAIL = "messageDetail"; // 跳转到消息详情页
	
}
