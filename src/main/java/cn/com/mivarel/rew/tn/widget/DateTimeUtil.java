/*
 * Turns a Date into display text in two ways: formatDifference measures elapsed milliseconds, and
 * formatFriendly compares local calendar days. Both fall back to getUpDateTime for older dates.
 * Every public method returns an empty string for null and builds a new SimpleDateFormat on each
 * call, with the China locale and the device time zone.
 */
package cn.com.mivarel.rew.tn.widget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 列表中的时间显示：距今多久、友好时间、更新日期、直播开始时间
 */
public class DateTimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** 距今多久：刚刚、N分钟前、N小时前、N天前，超过一个月显示日期 */
    public static String formatDifference(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative diff, which is below MINUTE and so reads as the
        // just-now text.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return getUpDateTime(date);
    }

    /** 友好时间：今天、昨天显示时分，一周内显示N天前，更早显示日期 */
    public static String formatFriendly(Date date) {
        if (date == null) {
            return "";
        }
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        // Both ends are local midnights shifted into local time, so dividing by DAY counts
        // calendar days rather than 24-hour spans: 23:50 yesterday and 00:10 today differ by 1.
        long days = startOfDay(new Date()) / DAY - startOfDay(date) / DAY;
        if (days == 0) {
            return "今天 " + time;
        } else if (days == 1) {
            return "昨天 " + time;
        } else if (days > 1 && days <= 7) {
            return days + "天前";
        }
        return getUpDateTime(date);
    }

    /** 更新日期 yyyy-MM-dd */
    public static String getUpDateTime(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** 直播开始时间 MM月dd日 HH:mm */
    public static String getLunarDays(Date date) {
        return date == null ? "" : new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Adding the zone and daylight offsets to local midnight gives a whole multiple of DAY, so
     * each local date maps to one day number.
     */
    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    }
}
