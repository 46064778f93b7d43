/*
 * Parses a push notification payload and persists two push-related values in app-private files.
 * setPushInfo reads the JSON fields ticker, title, text and url and stamps the receive time. It
 * then hands the url to parserURL, which accepts only the androidgdtj scheme and fills the
 * feature, website, coordinate and preview fields from its query string. The static getters and
 * setters keep a user id and a push count in mypush_userid.txt and mypush_num.txt under the
 * context's files directory, and they need no instance.
 */
package com.autonavi.gxdtaojin.data;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URI;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PushInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 推送打开的类型 */
	public static String PUSH_OPEN_TYPE = "gdtj_push_open_type";
	/** 推送消息中阙点的名字 */
	public static String PUSH_FEATURE_NAME = "gdtj_feature_name";
	/** 推送消息中网站的URL */
	public static String PUSH_WEBSITE_URL = "gdtj_push_website_url";
	/** 推送消息中里面的网站的NAME */
	public static String PUSH_WEBSITE_NAME = "gdtj_push_website_name";
	/** 推送消息中淘金详情的ID */
	public static String PUSH_MSG_ID = "gdtj_push_id";
	/** 推送消息中淘金详情的FLAG */
	public static String PUSH_MSG_FLAG = "gdtj_push_flag";
	/** 推送作为文件保存的总信息 */
	public static String PUSH_MSG_ALL = "gdtj_push_msg_all";
	/** 推送的坐标点经度 */
	public static String PUSH_GOLD_PREVIEW_LON = "gdtj_push_lon";
	/** 推送的坐标点纬度 */
	public static String PUSH_GOLD_PREVIEW_LAT = "gdtj_push_lat";
	/** 推送到淘金的签到预览的状态：如已签到，未签到 */
	public static String PUSH_GOLD_PREVIEW_TYPE = "gdtj_push_type";
	
	public String mPushOpentype;
	public String mPushFeatureName;
	public String mPushWebsiteUrl;
	public String mPushWebsiteName;
	public String mPushAndroid;
	public String mPushSourceApp;
	public String mPushTicker;
	public String mPushTitle;
	public String mPushContent;
	public String mPushUrl;
	public String mPushTime;
	
	/** 推送到淘金的签到预览的状态：如已签到，未签到 */
	public String mPushGoldPreviewType;
	
	/**
	 * Coordinates stay at the text 0 when the push url carries no Lon or Lat parameter.
	 */
	public String mPushLon = "0";
	public String mPushLat = "0";
	public String mPushFeatrueTitle;
	public String mPushFeatrueContent;
	
	public String mUserId;
	public String mPushId;

	/**
	 * Returns only the first line of the file. It returns an empty string when the context is null
	 * or the file is missing, and null when the file exists but is empty. If reading fails before
	 * a line is read, it returns the empty default.
	 */
	public static String getPushUserID(Context context){
		if(context == null)
			return "";
		
		File file = new File(context.getFilesDir(),"mypush_userid.txt");
		String userID = "";
		if(file.exists()){
			FileInputStream fin = null;
			try {
				fin = new FileInputStream(file);
			    BufferedReader buffreader = new BufferedReader(new InputStreamReader(fin));
                userID = buffreader.readLine();
                buffreader.close();
                }catch(FileNotFoundException e){
                	e.printStackTrace();
                }catch(IOException e){
                	e.printStackTrace();
                }catch(Exception e){
                	e.printStackTrace();
                }
			}
		return userID;
	}
    
    public static void setPushUserID(String userId,Context context){
    	if(context == null)
    		return;
    	File file = new File(context.getFilesDir(),"mypush_userid.txt");
		// String.valueOf writes a null id as the four letters null. The file is overwritten rather
		// than appended, so it holds one id at a time.
		String sb = String.valueOf(userId);
		FileOutputStream fout = null;
		try {
			 fout = new FileOutputStream(file);
			 fout.write(sb.getBytes());
			 fout.close();
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
    }
	
	
	/**
	 * Any read or parse failure is caught and leaves the count at 0. This includes an empty file,
	 * whose first line is null.
	 */
	public static int getPushNum(Context context){
		if(context == null)
			return 0;
		File file = new File(context.getFilesDir(),"mypush_num.txt");
		int pushNum = 0;
		if(file.exists()){
			FileInputStream fin = null;
			try {
				fin = new FileInputStream(file);
			    BufferedReader buffreader = new BufferedReader(new InputStreamReader(fin));
			    String sb = buffreader.readLine();
                buffreader.close();
                pushNum = Integer.parseInt(sb);
                }catch(FileNotFoundException e){
                	e.printStackTrace();
                }catch(IOException e){
                	e.printStackTrace();
                }catch(Exception e){
                	e.printStackTrace();
                }
			}
		return pushNum;
	}
    
    /**
     * Stores the count as decimal text, replacing the previous file, so getPushNum can read it
     * back with Integer.parseInt.
     */
    public static void setPushNum(int num,Context context){
    	if(context == null)
    		return;
    	File file = new File(context.getFilesDir(),"mypush_num.txt");
		String sb = String.valueOf(num);
		FileOutputStream fout = null;
		try {
			 fout = new FileOutputStream(file);
			 fout.write(sb.getBytes());
			 fout.close();
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * The argument is the JSON message body, not a URL. Malformed JSON is logged and leaves every
	 * field unchanged, including mPushTime, which is set only after parsing succeeds.
	 */
	public void setPushInfo(String url){
		if(TextUtils.isEmpty(url))
			return;
		try {
			JSONObject jsonObj = new JSONObject(url);
		    mPushTime=String.valueOf(System.currentTimeMillis()); 
			mPushTicker = jsonObj.optString("ticker");
			mPushTitle = jsonObj.optString("title");
			mPushContent = jsonObj.optString("text");
			mPushUrl = jsonObj.optString("url");
			parserURL(mPushUrl);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void parserURL(String url){
		if(TextUtils.isEmpty(url))
			return;
		// Keys and values are decoded one by one after the raw query is split, so "+" becomes a
		// space and encoded "&" or "=" stay inside values. URI.create throws
		// IllegalArgumentException for an invalid URL, and it is not caught here.
		URI uri = URI.create(url);
		mPushAndroid = uri.getScheme();
		// Any other scheme, or none, clears mPushAndroid to an empty string and skips the query,
		// so an empty mPushAndroid marks a link that was not parsed.
		if(!TextUtils.isEmpty(mPushAndroid) && mPushAndroid.equals("androidgdtj")){
			mPushOpentype = uri.getHost();
		}else{
			mPushAndroid = "";
			return;
		}
		String str = uri.getRawQuery();
		if(TextUtils.isEmpty(str))
			return;
		String[] strList = str.split("&");
		if(strList != null){
			for(int i = 0 ; i < strList.length; i ++){
				// A pair without a value gives an empty value. A value containing "=" is kept
				// whole. A repeated key overwrites the earlier one.
				String[] prms = strList[i].split("=", 2);
				String key = URLDecoder.decode(prms[0]);
				String value = prms.length > 1 ? URLDecoder.decode(prms[1]) : "";
				if(key.equalsIgnoreCase("sourceApplication")){
					mPushSourceApp = value;
				}else if(key.equalsIgnoreCase("featureName")){
					mPushFeatureName = value;
				}else if(key.equalsIgnoreCase("url")){
					mPushWebsiteUrl = value;
				}else if(key.equalsIgnoreCase("websiteName")){
					mPushWebsiteName = value;
				}else if(key.equalsIgnoreCase("Lon")){
					mPushLon = value;
				}else if(key.equalsIgnoreCase("Lat")){
					mPushLat = value;
				}else if(key.equalsIgnoreCase("Type")){
					//淘金推送时用到此字段
					mPushGoldPreviewType = value;
				}else if(key.equalsIgnoreCase("Title")){
					mPushFeatrueTitle = value;
				}else if(key.equalsIgnoreCase("Content")){
					mPushFeatrueContent = value;
				}
			}
		}
		// Without a featureName parameter the feature name falls back to the host, so the example
		// above gives gold.
		if(mPushFeatureName == null)
			mPushFeatureName = mPushOpentype;
		}
}
