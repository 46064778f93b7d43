/*
 * Formats and parses times for display. The formatUnixTime family, getTimestampToDate,
 * getTimestampToDateHour and getRegionExpireTime take seconds and multiply by 1000. getPushTime,
 * getYearMonthDayByStamps, isSameDay and format take milliseconds. Formatting uses
 * SimpleDateFormat in the default time zone, some methods with a fixed Locale.CHINA. The only
 * shared state is the static calendar, which now overwrites on each call.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

	/**
	 * Shared by now, which resets it to the current time on each call.
	 */
	private static Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

	/**
	 * Builds a new SimpleDateFormat for each call, using the default locale and time zone.
	 */
	private static String formatTime(String pattern,long timeStamp){
		return new SimpleDateFormat(pattern).format(new Date(timeStamp));
	}

	/**
	 * Pads only one-character strings; longer ones such as "123" are returned as they are.
	 */
	private static String padZero(String timeString){
		if(timeString.length() == 1) return "0"+timeString;
		return timeString;
	}

	/**
	 * Reverses monthAbbreviation by returning the 0-based month for a three-letter English name.
	 * "Jan" and any unrecognised value give 0.
	 */
	private static int monthIndex(String shortMonth) {
		int index = 0;
		if ("Jan".equals(shortMonth)) {
		} else if ("Feb".equals(shortMonth)) {
			index = 1;
		} else if ("Mar".equals(shortMonth)) {
			index = 2;
		} else if ("Apr".equals(shortMonth)) {
			index = 3;
		} else if ("May".equals(shortMonth)) {
			index = 4;
		} else if ("Jun".equals(shortMonth)) {
			index = 5;
		} else if ("Jul".equals(shortMonth)) {
			index = 6;
		} else if ("Aug".equals(shortMonth)) {
			index = 7;
		} else if ("Sep".equals(shortMonth)) {
			index = 8;
		} else if ("Oct".equals(shortMonth)) {
			index = 9;
		} else if ("Nov".equals(shortMonth)) {
			index = 10;
		} else if ("Dec".equals(shortMonth)) {
			index = 11;
		}
		return index;
	}

    /**
     * Completes a trailing fragment of the "yyyy-MM-dd-HH:mm" layout with the leading characters
     * of the current time, then parses it to milliseconds. "12:30" becomes today at 12:30. Returns
     * -1 for empty input or when parsing fails.
     */
    public static long dateToMillis(@Nullable String date){
        long result = -1;
        if (TextUtils.isEmpty(date)){
            return result;
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.getDefault());
        String inDate = sf.format(new Date());
        // The fragment's length decides how many leading characters come from now. A fragment
        // longer than the formatted current time makes this negative, and substring throws.
        int indexCut = inDate.length() - date.length();
        String realDate = inDate.substring(0,indexCut)+date;
        try {
            return sf.parse(realDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
	
	private static String twoDigits(final int n) {
		return (n < 10 ? "0"+n : ""+n);
	}
	
	public static String format(String pattern,long timeStamp,boolean needSubtraction){
		// At hour 0 the time is shown as hour "24" of the previous day. The part before "HH" is
		// formatted one hour earlier and the part after it at the given time. A pattern without
		// "HH" still gets "24" appended.
		if(needSubtraction) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date(timeStamp));
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			if(hour == 0){
				// At 00:15 with "MM-dd HH:mm", the date part is formatted one hour back on the
				// previous day and the minutes at the real time, giving the previous day's "MM-dd
				// 24:15".
				long hopeTimeStamp = timeStamp-60*60*1000L;
				String[] patterns = TextUtils.split(pattern,"HH");
				StringBuffer buffer = new StringBuffer();
				// An empty pattern splits into no pieces and is formatted normally. Only the first
				// two pieces are used, so a second "HH" and everything after it are dropped.
				if(patterns.length == 0){
					return formatTime(pattern,timeStamp);
				}else if(patterns.length > 0){
					buffer.append(formatTime(patterns[0],hopeTimeStamp));
					buffer.append("24");
				}
				if(patterns.length>1){
					buffer.append(formatTime(patterns[1],timeStamp));
				}
				return buffer.toString();
			}
			return formatTime(pattern,timeStamp);
		}else{
			return formatTime(pattern,timeStamp);
		}
	}

	/**
	 * 时间格式化
	 * xx天 xx小时 xx分钟
	 *
	 * @param time 秒数
	 **/
	public static String formatSecondsTime(long time) {
		// Drops leftover seconds and pads each field to two digits. 90061 gives "01天01小时01分钟",
		// exactly 86400 stays in the hour branch as "24小时00分钟", and under 60 gives "00分钟".
		if (time > (24 * 60 * 60)) {
			String day = time / (24 * 60 * 60) + "";
			String hour = time % (24 * 60 * 60) / 3600 + "";
			String minute = time % 3600 / 60 + "";
			return padZero(day) + "天" + padZero(hour) + "小时" + padZero(minute) + "分钟";
		} else if (time > 3600) {
			String hour = time / 3600 + "";
			String minute = time % 3600 / 60 + "";
			return padZero(hour) + "小时" + padZero(minute) + "分钟";
		} else {
			String minute = time / 60 + "";
			return padZero(padZero(minute)) + "分钟";
		}
	}


    public static String formatUnixTime(long unixTime){
		// Multiplies seconds by 1000 for the millisecond Timestamp. The three formatUnixTime
		// methods differ only in their pattern.
		Timestamp ts = new Timestamp(unixTime * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
		return sdf.format(ts);
	}
    public static String formatUnixTime2(long unixTime){
		Timestamp ts = new Timestamp(unixTime * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
		return sdf.format(ts);
	}
    public static String formatUnixTimeForSecond(long unixTime){
		Timestamp ts = new Timestamp(unixTime * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return sdf.format(ts);
	}
	
	/**
	 * Takes milliseconds, not seconds; null and 0 return an empty string.
	 */
	public static String getPushTime(Long dateString) {  
        if (dateString == null || dateString.equals("")|| dateString == 0) {  
            return "";  
        }  
  
        Date date = new Date(dateString);  
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",  
                Locale.CHINA);  
        return format.format(date);  
    }


	public static String getRegionExpireTime(long timeStamp) {

		// timeStamp is in seconds and is compared with the current time in seconds. A value at or
		// before now gives "", and a future one gives the remaining span through
		// formatSecondsTime.
		long time  = timeStamp - System.currentTimeMillis() / 1000;
		if (time > 0) {

			return formatSecondsTime(time);
		}
		return "";
	}

	/**
	 * 获取以20110101时刻为基准的秒数
	 */
	public static long getTimeSecondFrom2011() {

		// Parses the reference moment in the default time zone and returns the whole seconds
		// elapsed since then, or 0 if parsing fails.
		long timeSeconds = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

		try {

			Date date = sdf.parse("2011-01-01 00:00:00");
			long date2011Seconds = date.getTime();
			long now = new Date().getTime();
			timeSeconds = (now - date2011Seconds) / 1000;
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return timeSeconds;
	}

	/**
	 * 将时间戳（秒）转换成格式化的时间
	 *
	 * @param timeStamp       时间戳
	 * @param fortmatTimeStamp 格式
	 */
	public static String getTimestampToDate(long timeStamp, String fortmatTimeStamp) {

		// An empty pattern uses "yyyy年MM月dd日HH时" and an invalid one falls back to "MM月dd日". A
		// formatting failure leaves the result empty.
		Timestamp ts = new Timestamp(timeStamp * 1000);
		String tsStr = "";
		SimpleDateFormat dateFormat;
		if (TextUtils.isEmpty(fortmatTimeStamp)) {
			dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时");    //默认样式
		} else {//可自定义格式
			try {
				dateFormat = new SimpleDateFormat(fortmatTimeStamp);
			} catch (Exception e) {
				dateFormat = new SimpleDateFormat("MM月dd日");
			}
		}
		try {
			tsStr = dateFormat.format(ts);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tsStr;
	}

	/**
	 * 将时间戳（秒）格式化为日期并附加“24时”
	 */
	public static String getTimestampToDateHour(long timeStamp, String fortmatTimeStamp) {

		// Subtracts 60 ms after scaling seconds to milliseconds. A value exactly at midnight
		// therefore formats as the previous day, and the appended "24时" names the end of that day.
		Timestamp ts = new Timestamp(timeStamp * 1000-60);
		String tsStr = "";
		SimpleDateFormat dateFormat;
		if (TextUtils.isEmpty(fortmatTimeStamp)) {
			dateFormat = new SimpleDateFormat("yyyy年MM月dd日");    //默认样式
		} else {//可自定义格式
			try {
				dateFormat = new SimpleDateFormat(fortmatTimeStamp);
			} catch (Exception e) {
				dateFormat = new SimpleDateFormat("MM月dd日");
			}
		}
		try {
			tsStr = dateFormat.format(ts);
			tsStr += "24时";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tsStr;
	}


    /**
     * Takes milliseconds and formats the day in the default time zone; isSameDay compares two such
     * strings.
     */
    public static  String getYearMonthDayByStamps(long stamps){
        Date date = new Date(stamps);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    public static boolean isSameDay(long stamps1,long stamps2){
        return getYearMonthDayByStamps(stamps1).equals(getYearMonthDayByStamps(stamps2));
    }

    /**
     * Builds "year/month/day hour:mm:ss". The month goes through monthAbbreviation and monthIndex,
     * which return its 0-based value, before adding 1. Only minutes and seconds are zero-padded.
     */
    public static String now() {
        calendar.setTime(new Date());
        StringBuffer sb = new StringBuffer("");
        sb.append(calendar.get(Calendar.YEAR)).append("/");
        sb.append(monthIndex(monthAbbreviation(calendar.get(Calendar.MONTH)))+1).append("/");
        sb.append(calendar.get(Calendar.DAY_OF_MONTH)).append(" ");
        sb.append(calendar.get(Calendar.HOUR_OF_DAY)).append(":");
        sb.append(twoDigits(calendar.get(Calendar.MINUTE))).append(":");
        sb.append(twoDigits(calendar.get(Calendar.SECOND)));
        return sb.toString();
    }

	/**
	 * Maps a 0-based Calendar month to its English three-letter name; out-of-range values give
	 * "Jan".
	 */
	private static String monthAbbreviation(final int month) {
		String shortMonth = "Jan";
		switch (month) {
			case 0:
				break;
			case 1:
				shortMonth = "Feb";
				break;
			case 2:
				shortMonth = "Mar";
				break;
			case 3:
				shortMonth = "Apr";
				break;
			case 4:
				shortMonth = "May";
				break;
			case 5:
				shortMonth = "Jun";
				break;
			case 6:
				shortMonth = "Jul";
				break;
			case 7:
				shortMonth = "Aug";
				break;
			case 8:
				shortMonth = "Sep";
				break;
			case 9:
				shortMonth = "Oct";
				break;
			case 10:
				shortMonth = "Nov";
				break;
			case 11:
				shortMonth = "Dec";
				break;
		}
		return shortMonth;
	}

}
