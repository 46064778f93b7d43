/*
 * Holds string code constants and a feedback-submission check that accepts any argument set; the
 * class keeps no state.
 */
package com.autonavi.gxdtaojin.test;

/**
 * 意见反馈参数检查器
 */
public class FeedBackChecker {
	public static final String TAG = "feedbackchecker";
	
	public static final String Gdtjaccount = "11002";
	public static final String Gdtjother = "11000";
	public static final String Gdtjwdrdeposit = "11001";
	public static final String Gdtjpdadvice = "11003";
	public static final String Gdtjexamineslow = "11004";
	
	/**
	 * 意见反馈的提交参数检查，当前总是通过
	 */
	public static boolean feedBackSubmitChecker(String channel, String sign, String diu, String dic, String model,
			String from, String dip, String type, String contact, String description, String longitude, String latitude,
			String div) {
		// No parameter is read, so null or empty arguments also yield true.
		return true;
	}
}
