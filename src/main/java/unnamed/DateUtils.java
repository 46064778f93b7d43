/*
 * Static date and time helpers. They format epoch values, render midnight as "24时" of the previous
 * day, and write durations in Chinese day, hour and minute units; a few helpers parse text.
 * Formatters build a fresh SimpleDateFormat on each call, and only currentDateTime uses the shared
 * static calendar. Input units differ: formatMinute, formatSecond, formatSecondDash,
 * formatTimestamp, formatTimestampHour24 and formatRemaining take seconds, while formatDate,
 * formatDayOnly, formatDay and formatWithHour24 take milliseconds.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

    /**
     * Maps a zero-based Calendar month to its English abbreviation; values outside 0..11 fall back
     * to "Jan".
     */
    public static String getMonthAbbr(int month) {
        switch (month) {
            case 0:
                return "Jan";
            case 1:
                return "Feb";
            case 2:
                return "Mar";
            case 3:
                return "Apr";
            case 4:
                return "May";
            case 5:
                return "Jun";
            case 6:
                return "Jul";
            case 7:
                return "Aug";
            case 8:
                return "Sep";
            case 9:
                return "Oct";
            case 10:
                return "Nov";
            case 11:
                return "Dec";
        }

        return "Jan";
    }

    public static long parseDaySuffix(@Nullable String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.getDefault());
        String nowDay = format.format(new Date());
        // The pattern replaces the same number of trailing characters of the current time text. A
        // 5-character "18:30" keeps today's date and returns today at 18:30 in epoch milliseconds.
        // Empty or null input, or a result that does not parse, returns -1.
        String day = nowDay.substring(0, nowDay.length() - pattern.length()) + pattern;
        try {
            Date date = format.parse(day);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * At hour 0 in 24-hour mode, the part before "HH" is formatted one hour earlier, i.e. on the
     * previous day, and "24" stands in for the hour. "MM月dd日HH时" at midnight therefore shows the
     * previous date with "24时".
     */
    public static String formatWithHour24(String pattern, long time, boolean isHour24) {
        if (isHour24) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(time));
            if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
                // One hour earlier lands on the previous day, which supplies the date shown before
                // "24".
                long prevTime = time - 60 * 60 * 1000L;
                String[] split = TextUtils.split(pattern, "HH");
                StringBuffer sb = new StringBuffer();
                if (split.length == 0) {
                    return formatDate(pattern, time);
                } else if (split.length > 0) {
                    sb.append(formatDate(split[0], prevTime)).append("24");
                }
                // Any text after "HH" is formatted at the original time, so minutes keep their
                // real value.
                if (split.length > 1) {
                    sb.append(formatDate(split[1], time));
                }
                return sb.toString();
            }
            return formatDate(pattern, time);
        }
        return formatDate(pattern, time);
    }

    public static String formatDuration(long seconds) {
        String day, hour, minute;
        // The branches use strict greater-than: 90061 s gives "01天01小时01分钟", exactly 86400 s gives
        // "24小时00分钟", and exactly 3600 s gives "60分钟".
        if (seconds > 3600 * 24) {
            day = "" + seconds / (24 * 3600);
            hour = "" + seconds % (24 * 3600) / 3600;
            minute = "" + seconds % (3600) / 60;
            return padTwoDigits(day) + "天" + padTwoDigits(hour) + "小时"
                    + padTwoDigits(minute) + "分钟";
        } else if (seconds > 3600) {
            hour = "" + seconds / 3600;
            minute = "" + seconds % (3600) / 60;
            return padTwoDigits(hour) + "小时" + padTwoDigits(minute) + "分钟";
        } else {
            minute = "" + seconds / 60;
            minute = padTwoDigits(minute);
            return padTwoDigits(minute) + "分钟";
        }
    }

    public static String formatDate(String pattern, long time) {
        // Uses the device's default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(new Date(time));
    }

    public static String formatMinute(long timestamp) {
        // The argument is in epoch seconds and is scaled to milliseconds.
        Timestamp ts = new Timestamp(timestamp * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
        return dateFormat.format(ts);
    }

    public static String formatSecond(long timestamp) {
        Timestamp ts = new Timestamp(timestamp * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
        return dateFormat.format(ts);
    }

    public static String formatSecondDash(long timestamp) {
        Timestamp ts = new Timestamp(timestamp * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return dateFormat.format(ts);
    }

    public static String padTwoDigits(String s) {
        String target = s;
        if (s.length() == 1) {
            target = "0" + s;
        }
        return target;
    }

    public static String formatDayOnly(Long timestamp) {

        String time = "";
        // Null or zero returns an empty string; other values are read as epoch milliseconds.
        if (timestamp == null || "".equals(timestamp) || timestamp == 0) {
            return time;
        }

        Date date = new Date(timestamp);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return dateFormat.format(date);
    }


    public static String formatRemaining(long endTime) {
        // endTime is in epoch seconds; a deadline already reached or passed returns an empty
        // string.
        long now = System.currentTimeMillis() / 1000;
        long remaining = endTime - now;
        if (remaining > 0) {
            return formatDuration(remaining);
        } else {
            return "";
        }
    }

    public static long secondsSince2011() {
        // The reference instant is parsed in the default time zone; if parsing fails, the method
        // returns 0.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        long diff = 0;
        try {
            Date d1 = format1.parse("2011-01-01 00:00:00");
            diff = (new Date().getTime() - d1.getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return diff;
    }

    public static String formatTimestamp(long timestamp, String pattern) {
        Timestamp ts = new Timestamp(timestamp * 1000);
        SimpleDateFormat dateFormat = null;
        // An empty pattern uses a year-to-hour Chinese format, and a pattern that SimpleDateFormat
        // rejects falls back to month and day; a formatting error returns an empty string.
        if (TextUtils.isEmpty(pattern)) {
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时");
        } else {
            try {
                dateFormat = new SimpleDateFormat(pattern);
            } catch (Exception e) {
                dateFormat = new SimpleDateFormat("MM月dd日");
            }
        }
        String format = "";
        try {
            format = dateFormat.format(ts);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return format;
    }

    public static String formatTimestampHour24(long timestamp, String pattern) {
        // Stepping back 60 milliseconds makes an exact midnight format as the previous day, and
        // "24时" is then appended to that date text.
        Timestamp ts = new Timestamp(timestamp * 1000 - 60);
        SimpleDateFormat dateFormat = null;
        if (TextUtils.isEmpty(pattern)) {
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        } else {
            try {
                dateFormat = new SimpleDateFormat(pattern);
            } catch (Exception e) {
                dateFormat = new SimpleDateFormat("MM月dd日");
            }
        }
        String format = "";
        try {
            format = dateFormat.format(ts);
            format += "24时";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return format;
    }

    public static String formatDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * Compares calendar days in the default time zone by their yyyy-MM-dd text, not by elapsed
     * time.
     */
    public static boolean isSameDay(long time1, long time2) {
        return formatDay(time1).equals(formatDay(time2));
    }

    public static String currentDateTime() {
        // Overwrites the time of the shared static calendar on every call.
        calendar.setTime(new Date());
        StringBuffer sb = new StringBuffer("");
        // The month goes through getMonthAbbr and monthIndex, which return 0..11 unchanged, and
        // then gets +1. Day and hour are unpadded, while minute and second are padded, so 9 h 5
        // min 3 s gives "9:05:03".
        sb.append(calendar.get(Calendar.YEAR)).append("/")
                .append((monthIndex(getMonthAbbr(calendar.get(Calendar.MONTH))) + 1))
                .append("/")
                .append(calendar.get(Calendar.DATE)).append(" ")
                .append(calendar.get(Calendar.HOUR_OF_DAY)).append(":")
                .append(twoDigits(calendar.get(Calendar.MINUTE))).append(":")
                .append(twoDigits(calendar.get(Calendar.SECOND)));
        return sb.toString();
    }


    /**
     * Reverses getMonthAbbr; any unrecognized string, null included, maps to 0.
     */
    public static int monthIndex(String month) {
        return "Jan".equals(month) ? 0 : "Feb".equals(month) ? 1
                : "Mar".equals(month) ? 2 : "Apr".equals(month) ? 3
                : "May".equals(month) ? 4 : "Jun".equals(month) ? 5
                : "Jul".equals(month) ? 6 : "Aug".equals(month) ? 7
                : "Sep".equals(month) ? 8 : "Oct".equals(month) ? 9
                : "Nov".equals(month) ? 10 : "Dec".equals(month) ? 11 : 0;

    }

    public static String twoDigits(int value) {
        return value < 10 ? "0" + value : value + "";
    }
}
