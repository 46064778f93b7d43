/*
 * Buffers page key/value mappings in a single instance and sends them as one analytics custom
 * event through the default UT tracker. A batch goes out when 20 distinct keys have built up, or
 * when sendPageMapping is called directly. Both methods lock the instance, so adding and flushing
 * never interleave.
 */
package com.ut.mini.internal;

import android.text.TextUtils;

import com.alibaba.analytics.utils.Logger;
import com.ut.mini.UTAnalytics;

import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

public class UTPageMappingTrack {

	/**
	 * Keys are unique here, so putting an existing key overwrites its value and does not grow the
	 * batch.
	 */
	private Map<String, String> mUTPageMap = new Hashtable<String, String>();

	private static UTPageMappingTrack mUTPageMappingTrack = null;

	public static synchronized UTPageMappingTrack getInstance(){
		if(mUTPageMappingTrack == null){
			mUTPageMappingTrack = new UTPageMappingTrack();
		}
		return mUTPageMappingTrack;
	}

	private static final String PAGEMAPPING_NAME = "PageMapping";// 页面name
	private static final int PAGEMAPPING_EVENTID = 67701;
	private static final int MAX_LINENUM = 20;//一次发送20条
	private static final int MAX_LENGTH = 500;//限制字段长度为500

	public synchronized void putPageMapping(String key,String value){
		if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
			return;
		}
		if(key.length() > MAX_LENGTH){
			// Truncation happens before URL encoding, so the stored key can exceed 500 characters;
			// each non-ASCII character becomes several %XX triples.
			key = key.substring(0, MAX_LENGTH);
		}

		try {
			key = URLEncoder.encode(key, "UTF-8");
		} catch (Exception e) {
			Logger.d("", e);
		}

		// Values are truncated but never URL-encoded.
		if(value.length() > MAX_LENGTH){
			value = value.substring(0, MAX_LENGTH);
		}
		mUTPageMap.put(key, value);

		if(mUTPageMap.size() >= MAX_LINENUM){
			sendPageMapping();
		}
	}

	public synchronized void sendPageMapping(){
		if(mUTPageMap.size() > 0){
			UTOriginalCustomHitBuilder builder = new UTOriginalCustomHitBuilder(PAGEMAPPING_NAME, PAGEMAPPING_EVENTID, null, null, null, mUTPageMap);
			Map<String, String> map = builder.build();
			UTAnalytics.getInstance().getDefaultTracker().send(map);
			// Clearing after the send lets the next batch start empty.
			mUTPageMap.clear();
		}
	}
}
