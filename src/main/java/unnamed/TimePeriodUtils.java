/*
 * Tells whether the current local time of day falls in any of a comma-separated list of
 * "HH:mm-HH:mm" periods. It compares minutes since midnight and includes both ends of each period.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePeriodUtils {
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static boolean isInTimePeriods(String timePeriods) {
        if (timePeriods == null || timePeriods.isEmpty()) {
            return false;
        }

        String[] periods = timePeriods.split(",");
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Minutes since local midnight, e.g. 14:05 gives 845.
        int nowMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

        for (String period : periods) {
            // Entries are trimmed, and a malformed entry simply counts as not matching.
            if (isInPeriod(nowMinutes, period.trim())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInPeriod(int nowMinutes, String period) {
        if (period == null || !period.contains("-")) {
            return false;
        }

        // Anything other than exactly one dash, e.g. "08:00-12:00-14:00", gives a part count other
        // than two and is rejected.
        String[] parts = period.split("-");
        if (parts.length != 2) {
            return false;
        }

        try {
            String startTimeStr = parts[0].trim();
            String endTimeStr = parts[1].trim();

            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();

            startCal.setTime(TIME_FORMAT.parse(startTimeStr));
            int startMinutes = startCal.get(Calendar.HOUR_OF_DAY) * 60 + startCal.get(Calendar.MINUTE);

            endCal.setTime(TIME_FORMAT.parse(endTimeStr));
            int endMinutes = endCal.get(Calendar.HOUR_OF_DAY) * 60 + endCal.get(Calendar.MINUTE);

            // 处理跨天的时间段
            if (endMinutes <= startMinutes) {
                // For example, "22:00-06:00" gives start 1320 and end 360, so 23:30 (1410) and
                // 05:00 (300) match but 12:00 (720) does not. Equal ends, such as "08:00-08:00",
                // match the whole day.
                return nowMinutes >= startMinutes || nowMinutes <= endMinutes;
            }

            return nowMinutes >= startMinutes && nowMinutes <= endMinutes;

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }


}
