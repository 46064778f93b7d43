/*
 * Installs itself as the process-wide uncaught exception handler. On a crash it shows a toast,
 * gathers device fields, writes a crash report and ends the process. init must run first: it
 * stores the context used for the toast and the analytics report and keeps the previous default
 * handler. The report joins the activity and fragment stack, a few device values and the stack
 * trace with its causes; it is sent through MobclickAgent and appended to a daily log file.
 * getDeviceInfo fills deviceInfo before writeCrashLog reads it, so they run in that order.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.ActivityStackUtils;
import com.alsavio.basic.utils.PathUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.ws;

@SuppressLint("SimpleDateFormat")
public class CrashUtils implements Thread.UncaughtExceptionHandler {
	private static final String LOG_TAG = "DevInfo";
	
	private static CrashUtils _instance = new CrashUtils();
	private Context context;
	/**
	 * Filled by getDeviceInfo; writeCrashLog reads only the TIME, versionCode and MANUFACTURER
	 * keys.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	/**
	 * Date part of the log file name, so all crashes on one day share a file.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy_MM_dd:HH:mm:ss");
	
	/**
	 * The handler in place before init, used only when handleException declines a throwable.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	public static CrashUtils getInstance() {
		return _instance;
	}
	
	private CrashUtils() {
		super();
	}
	
	public void init(Context context) {
		this.context = context;
		// The old handler is read before this one replaces it, so delegation stays possible.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();  
        Thread.setDefaultUncaughtExceptionHandler(this); 
	}
	
	// Lists the activity stack with the active fragments, read through the private mActive field
	public String getActivitiesInfo() {
		StringBuilder builder = new StringBuilder();
		for (Activity activity : ActivityStackUtils.getSGlobalActivityStack()) {
			builder.append("\n").append(activity.getClass().getSimpleName());
			if(activity instanceof FragmentActivity){
				FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
				try {
					// Reads the fragment manager's private mActive field as a SparseArray. If the
					// field is missing or has another type, the exception is caught, this
					// activity's listing stops where it failed, and the other activities are still
					// listed.
					Field activeField = fm.getClass().getDeclaredField("mActive");
					activeField.setAccessible(true);
					SparseArray<Fragment> activeValue = (SparseArray<Fragment>) activeField.get(fm);
					if(activeValue == null){
						activeValue = new SparseArray<Fragment>();
					}
					int n = activeValue.size();
					for (int i = 0; i < n; ++i) {
						Fragment fragment = activeValue.valueAt(i);
						if(fragment != null){
							builder.append("\n    ").append(fragment.getClass().getSimpleName())
							.append(",Added=").append(fragment.isAdded())
							.append(",Hidden=").append(fragment.isHidden())
							.append(",Resumed=").append(fragment.isResumed())
							.append(",Visible=").append(fragment.isVisible());
							
							// Goes one level into child fragments with deeper indentation; a null
							// child map skips to the next top-level fragment.
							FragmentManager fm_child = fragment.getChildFragmentManager();
							Field activeField_child = fm_child.getClass().getDeclaredField("mActive");
							activeField_child.setAccessible(true);
							SparseArray<Fragment> activeValue_child = (SparseArray<Fragment>) activeField_child.get(fm_child);
							if(activeValue_child == null){
								continue;
							}
							int n_child = activeValue_child.size();
							for (int i_child = 0; i_child < n_child; ++i_child) {
								Fragment fragment_child = activeValue_child.valueAt(i_child);
								if(fragment_child != null){
									builder.append("\n        ").append(fragment_child.getClass().getSimpleName())
									.append(",Added=").append(fragment_child.isAdded())
									.append(",Hidden=").append(fragment_child.isHidden())
									.append(",Resumed=").append(fragment_child.isResumed())
									.append(",Visible=").append(fragment_child.isVisible());
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return builder.toString();
	}
	
	public void getDeviceInfo(Context context) {
		// Fixed version values, stored as strings like the Build fields.
		deviceInfo.put("versionName", "9.8.2.7"); 
		deviceInfo.put("versionCode", String.valueOf(9827)); 

		
		// Every declared field of Build is copied by name. For static fields the object passed to
		// get is ignored, and access failures are printed and skipped.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get("").toString());
				KXLog.d(LOG_TAG, field.getName() + ":" + field.get(""));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Returns the log file name, or null when storage is not mounted or writing fails;
	 * handleException ignores the result.
	 */
	private String writeCrashLog(final Throwable ex) {
		StringBuffer buffer = new StringBuffer();
		String activitiesInfo = getActivitiesInfo();
		buffer.append(activitiesInfo);
		// Only three keys are written, in HashMap iteration order; TIME gets the current date and
		// time, not its stored value.
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if(key.equals("TIME")){
				buffer.append(key).append("=").append(dateTimeFormat.format(new Date())).append("\r\n");
			}
			if(key.equals("versionCode")){
				buffer.append(key).append("=").append(value).append("\r\n");
			}
			if(key.equals("MANUFACTURER")){
				buffer.append(key).append("=").append(value).append("\r\n");
			}
		}
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// The trace goes into the report writer and also to standard error.
		ex.printStackTrace(printWriter);
		ex.printStackTrace();
		Throwable cause = ex.getCause();
		// Each cause in the chain is printed again in full, followed by a blank line.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			printWriter.append("\r\n");
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		// Every tab becomes CRLF before the text is logged and saved.
		String crData = result.replaceAll("\t", "\r\n");
		KXLog.e("com.autonavi.gxdtaojin", crData);
		buffer.append(crData);
		buffer.append("\r\n\r\n\r\n");
		// The analytics report goes out before the file write, so it is sent even when storage is
		// unavailable.
		MobclickAgent.reportError(context, buffer.toString());
		String currentDate = dateFormat.format(new Date());
		String fileName = "GXDLorvario_CrashLog_" + currentDate + ".log";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			{
				try {
					File floder = new File(PathUtil.getFilesDir() + "/GXDLorvarioCache/LogInfos");
					KXLog.d(LOG_TAG, floder.toString());
					if (!floder.exists()) {
						floder.mkdirs();
					}
					File checkFile = new File(floder.toString() + "/" + fileName);
					// Once the day's file passes 1048576 bytes (1 MiB), later crashes that day go
					// to a second file with _1_ in its name.
					if (checkFile.exists()) {
						long fileLength = checkFile.length();
						if (fileLength > 1048576) {
							fileName = "GXDLorvario_CrashLog_1_" + currentDate + ".log";
						}
					}
					
					// Opened in append mode, so several crashes pile up in the same file.
					FileOutputStream outputStream = new FileOutputStream(floder + "/" + fileName, true);
					try {
						outputStream.write(buffer.toString().getBytes());
					} finally {
						outputStream.close();
					}
					return fileName;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return null;
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns false only for a null throwable and true for any other; in uncaughtException true
	 * leads to process exit.
	 */
	public boolean handleException(final Throwable ex) {
		if (ex == null) {
			return false;
		}
		
		// A toast needs a Looper, so a new thread prepares one and loops; it keeps running until
		// the process ends.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(context, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_LONG).show();
				Looper.loop();
			}
			
		}.start();
		// Device info is collected and the log is written synchronously, before the process exits.
		getDeviceInfo(context);
		writeCrashLog(ex);
		return true;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Delegation happens only for a null throwable when a previous handler was saved; every
		// other case takes the exit path.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			KXLog.i("DEV_TEST", "即将退出进程！");
			try {
				// The one-second pause gives the toast time to show before the process exits.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ws.a();
			// Exit status 0 ends the process once the log has been written.
			System.exit(0);
		}
	}
}
