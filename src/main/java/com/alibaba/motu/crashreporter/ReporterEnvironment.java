/*
 * Holds app and device identifiers in public fields of one process-wide instance, which
 * CrashReportStorage passes along when it builds report bytes.
 */
package com.alibaba.motu.crashreporter;

import android.content.Context;

public class ReporterEnvironment {

	public Context context;
	public String utdid;
	public String imsi;
	public String imei;
	public String appVersion;
	public String appKey;
	public String channel;
	public String userNick;
	public String deviceId;
	
	private static final ReporterEnvironment instance = new ReporterEnvironment(); 
	
	public static ReporterEnvironment getInstance(){
		return instance;
	}
	
}
