/*
 * Static log helpers, one per fetcher method, each writing an info line through GLog tagged with
 * the fetcher's simple name. Every message names the class and the method signature. Helpers that
 * take arguments add a separator line and each argument's value.
 */
package com.autonavi.gxdtaojin.base.others.glide;

import me.prinefen.log.GLog;

public class CustomDataFetcher_LogThisClass {

	/**
	 * Logs the path as it is, so a null path prints as null.
	 */
	public static void getBitmapFilePath(String filePath) {
		String tag = CustomDataFetcher.class.getSimpleName();
		GLog.i(tag, 
			"类名: CustomDataFetcher" +
			"\n" +
			"方法: getBitmapFilePath(java.lang.String)" +
			"\n"+
			"-------------------------------------------------------\n" +
			"filePath = " + filePath
		);
	}

	/**
	 * PhotoInfoWrapper has no toString, so the photo is logged as its class name and hash, not its
	 * path.
	 */
	public static void __constructor__(PhotoInfoWrapper photo) {
		String tag = CustomDataFetcher.class.getSimpleName();
		GLog.i(tag, 
			"类名: CustomDataFetcher" +
			"\n" +
			"方法: CustomDataFetcher(com.autonavi.gxdtaojin.base.others.glide.PhotoInfoWrapper)" +
			"\n"+
			"-------------------------------------------------------\n" +
			"photo = " + photo
		);
	}

	public static void getDataSource() {
		String tag = CustomDataFetcher.class.getSimpleName();
		GLog.i(tag, 
			"类名: CustomDataFetcher" +
			"\n" +
			"方法: getDataSource()"
		);
	}

	public static void getDataClass() {
		String tag = CustomDataFetcher.class.getSimpleName();
		GLog.i(tag, 
			"类名: CustomDataFetcher" +
			"\n" +
			"方法: getDataClass()"
		);
	}

	public static void cleanup() {
		String tag = CustomDataFetcher.class.getSimpleName();
		GLog.i(tag, 
			"类名: CustomDataFetcher" +
			"\n" +
			"方法: cleanup()"
		);
	}

	public static void cancel() {
		String tag = CustomDataFetcher.class.getSimpleName();
		GLog.i(tag, 
			"类名: CustomDataFetcher" +
			"\n" +
			"方法: cancel()"
		);
	}
}
