/*
 * Resolves the app's distribution channel string through VasDolly's ChannelReaderUtil and keeps
 * the first non-empty answer in a static cache, so later calls skip the read. A private helper can
 * instead scan the installed APK's zip entries for a META-INF name with a given prefix.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 用于获取渠道信息
 */
public class ChannelUtils {
	/**
	 * APK中渠道信息前缀
	 */
	private final static String CHANNEL_KEY = "channel";

	private static final String DEFAULT_CHANNEL = "100";

	private static String cachedChannel;

	/**
	 * Takes the first zip entry whose name starts with "META-INF/" plus the prefix. If no entry
	 * matches, or the APK cannot be opened, it returns DEFAULT_CHANNEL.
	 */
	private static String readChannelFromApk(Context context, String channelPre) {
		String channel = "";

		/* 从APK中读取渠道信息 */
		String sourceDir = context.getApplicationInfo().sourceDir;
		String key = "META-INF/" + channelPre;
		String channelNumber = "";
		ZipFile zipfile = null;

		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				if (entryName.startsWith(key)) {
					channelNumber = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != zipfile) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (!TextUtils.isEmpty(channelNumber)) {
			// 截取渠道号
			String[] channelArr = channelNumber.split("_");
			if (null != channelArr && channelArr.length >= 2) {
				// Keeps everything after the first underscore, so "META-INF/channel_abc_1" gives
				// "abc_1". A matching name with no underscore leaves the result as the empty
				// string.
				channel = channelNumber.substring(channelArr[0].length() + 1);
			}
		}
		else {
			channel = DEFAULT_CHANNEL;
		}

		return channel;
	}

	/**
	 * 获取渠道信息
	 */
	public static String getChannel(Context context) {
		return getChannel(context, DEFAULT_CHANNEL);
	}

	public static String getChannel(Context context, String defaultChannel) {
		if (!TextUtils.isEmpty(cachedChannel)) {
			return cachedChannel;
		} else {
			// An empty read is stored but fails the isEmpty check, so each later call asks the
			// reader again rather than caching the miss.
			cachedChannel = ChannelReaderUtil.getChannel(context);
			if (!TextUtils.isEmpty(cachedChannel)) {
				return cachedChannel;
			} else {
				return defaultChannel;
			}
		}
	}
}
