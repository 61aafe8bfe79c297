/*
 * Static date helpers built on SimpleDateFormat and Calendar: they convert between Date and text,
 * shift a date by days, months, years, hours or minutes, measure spans between two dates, and find
 * the bounds of weeks, ten-day periods, months and quarters. Each call creates its own formatter
 * or calendar, so calls share no state. Week, ten-day, month, quarter and year bounds keep a time
 * of day instead of resetting it to midnight. Several span methods return 0 or 1 for null input,
 * while the shift and bound methods expect a non-null date.
 */
package cn.com.mivarel.rew.tn.commons.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateProcessUtils {

    /**
     * Patterns for the format parameters; FORMAT_WITHOUT_TIME is also how getDateByTime and
     * isSameDay reduce a date to its day.
     */
    public final static String FORMAT_WITH_TIME = "yyyy-MM-dd HH:mm:ss";
    public final static String FORMAT_WITHOUT_TIME = "yyyy-MM-dd";
    public final static String FORMAT_MONTH_TIME = "yyyy-MM";

    /***************************************************基础转换方法***************************************************/
    /**
     * 字符串转换为日期
     */
    public static Date stringToDate(String dateString, String dateFormat) {
        Date date;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range value such as month 13
            // rolls into the next year instead of failing.
            SimpleDateFormat format = new SimpleDateFormat(dateFormat);
            date = format.parse(dateString);
        } catch (Exception e) {
            // Any failure, such as unparseable text, becomes a RuntimeException carrying only the
            // original message, not the cause.
            throw new RuntimeException(e.getMessage());
        }
        return date;
    }

    /**
     * 日期转换为字符串
     */
    public static String dateToString(Date date, String dateFormat) {
        // A null date gives an empty string rather than an exception.
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat(dateFormat);//yyyy-MM-dd HH:mm:ss
            return format.format(date);
        }
        return "";
    }

    /**
     * 根据格式类匹配日期(按格式截取后重新解析)
     */
    public static java.util.Date formatDate(Date date, String pattern) {
        if (date != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                // Formatting and then reparsing drops every field the pattern lacks: with
                // "yyyy-MM-dd", 2016-04-06 15:20 comes back as 2016-04-06 00:00.
                String dateStr = sdf.format(date);
                return sdf.parse(dateStr);
            } catch (Exception e) {
                // A failure is only printed, and the method then returns null, just as it does for
                // a null date.
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }

    /**
     * 根据给定日期得到后n天
     *
     * @param date
     * @param number
     * @return
     */
    public static java.util.Date getNumberDaysAfter(java.util.Date date,
                                                    int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A negative number moves backwards; date must be non-null because Calendar.setTime reads
        // it.
        calendar.add(Calendar.DAY_OF_MONTH, number);
        return calendar.getTime();
    }

    /**
     * 根据给定日期得到后n月
     *
     * @param date
     * @param number
     * @return
     */
    public static java.util.Date getNumberMonthAfter(java.util.Date date, int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar clamps to the end of a shorter month: January 31, 2016 plus one month gives
        // February 29, 2016.
        calendar.add(Calendar.MONTH, number);
        return calendar.getTime();
    }

    /**
     * 根据给定日期得到后n年
     *
     * @param date
     * @param number
     * @return
     */
    public static java.util.Date getNumberYearAfter(java.util.Date date,
                                                    int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // February 29, 2016 plus one year gives February 28, 2017.
        calendar.add(Calendar.YEAR, number);
        return calendar.getTime();
    }

    /**
     * 根据给定日期得到后n小时
     *
     * @param date
     * @param number
     * @return
     */
    public static java.util.Date getNumberHoursAfter(java.util.Date date,int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding hours carries across days, so 23:00 plus 2 gives 01:00 on the next day.
        calendar.add(Calendar.HOUR_OF_DAY, number);
        return calendar.getTime();
    }

    public static java.util.Date getNumberMinuteAfter(java.util.Date date,int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, number);
        return calendar.getTime();
    }

    /**
     * 根据时间字符串及给定日期得到日期时间，24小时制
     *
     * @param date
     * @param time  "10:30"
     * @return
     */
    public static java.util.Date getDateByTime(java.util.Date date, String time) {
        // A null date yields "", which leaves the combined text unparseable, so the method returns
        // null.
        String tempDateString = dateToString(date, DateProcessUtils.FORMAT_WITHOUT_TIME);
        if (StringUtils.isBlank(time)) {
            return null;
        }
        // A full-width colon is replaced with ":", so "10：30" and "10:30" both give, for example,
        // 2016-04-06 10:30.
        String datime = tempDateString + " " + time.replace("：", ":");
        try {
            // The pattern uses HH, the 24-hour clock, so "12:30" is noon and "14:30" is 14:30.
            return DateProcessUtils.stringToDate(datime, "yyyy-MM-dd HH:mm");
        } catch (Exception ex) {
            // Unparseable text returns null instead of passing on the RuntimeException from
            // stringToDate.
            return null;
        }
    }



    /****************************************************获取时间差**********************************************************/
    /**
     * 比较时间是否比第二个时间接近
     * @param curTime 当前时间
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return
     */
    public static boolean compNearStartDate(Date curTime, Date startTime, Date endTime) {
        // Any null argument counts as closer to the start.
        if (curTime == null || startTime == null || endTime == null) {
            return true;
        }
        // Compares curTime - startTime with endTime - curTime; both sides are in milliseconds.
        return curTime.getTime() - startTime.getTime() < endTime.getTime() - curTime.getTime();
    }

    /**
     * 取得两个日期之间的跨年数(按月数四舍五入)
     * @param startDate
     * @param endDate
     * @return
     */
    public static int getYearSpan(Date startDate, Date endDate) {
        // Date.getYear and getMonth give year minus 1900 and a zero-based month, so only their
        // differences matter, and the day is ignored: March 2015 to October 2016 is 19 months, and
        // 19/12 = 1.58 rounds to 2.
        float monthDiff = (endDate.getYear() - startDate.getYear()) * 12.0f + endDate.getMonth() - startDate.getMonth();
        return Math.round(monthDiff / 12);
    }

    /**
     * 取得两个日期之间的跨月数
     * @param startDate
     * @param endDate
     * @return
     */
    public static int getMonthSpan(Date startDate, Date endDate) {
        float monthDiff = (endDate.getYear() - startDate.getYear()) * 12.0f + endDate.getMonth() - startDate.getMonth();
        // The day of month is ignored, so January 31 to February 1 is 1, and a start after the end
        // gives a negative count.
        return (int) monthDiff;
    }

    /**
     * 得到starttime 到 endtime 的 天数
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static long getDaySpan(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            return 0;
        }
        // A start after the end gives 0, the same as null input.
        if (startDate.after(endDate)) {
            return 0;
        }
        long realSubtract = endDate.getTime() - startDate.getTime();
        long oneDaySpan = 1000 * 60 * 60 * 24L;
        // Whole days are truncated and one is added, so both ends count: equal dates give 1, and
        // 2016-04-01 00:00 to 2016-04-02 12:00 gives 36/24 = 1, plus 1 = 2.
        return realSubtract / oneDaySpan + 1;
    }

    /**
     * 得到startTime 到 endTime 的 分钟数
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static float getMinuteSpan(Date startDate, Date endDate) {
        if(startDate == null || endDate == null){
            return 0f;
        }
        if (startDate.after(endDate)) {
            return 0f;
        }
        long realSubtract = endDate.getTime() - startDate.getTime();
        long oneMinuteSpan = 1000 * 60L;
        // The integer division happens before the conversion to float, so the result is always
        // whole: 30 seconds apart gives 0 + 1 = 1.
        return realSubtract / oneMinuteSpan + 1;
    }

    /**
     * 得到starttime 到 endtime 的 小时数
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static float getHourSpan(Date startDate, Date endDate) {
        if(startDate == null || endDate == null){
            return 0f;
        }
        if (startDate.after(endDate)) {
            return 0f;
        }
        long realSubtract = endDate.getTime() - startDate.getTime();
        long oneDaySpan = 1000 * 60 * 60L;
        // Whole hours plus one, as with minutes: 10:00 to 12:30 gives 2 + 1 = 3.
        return realSubtract / oneDaySpan + 1;
    }

    /**
     * 得到starttime 到 endtime 的 秒数
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static int getSecondSpan(Date startDate, Date endDate) {
        if(startDate == null || endDate == null){
            return 0;
        }
        if (startDate.after(endDate)) {
            return 0;
        }
        // Truncates to whole seconds with no added one; the int cast holds spans up to about 68
        // years.
        return (int) ((endDate.getTime() - startDate.getTime()) / 1000);
    }

    /****************************************************获取指定日期*************************************************************/
    /**
     * 获取指定时间(年份小于1900时加1900)
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     * @param second
     * @return
     */
    public static java.util.Date getDate(Integer year,Integer month,Integer day,Integer hour,Integer minute,Integer second) {
        // A year below 1900 is treated as an offset from 1900, matching Date.getYear, so 116
        // becomes 2016.
        if (year < 1900) {
            year += 1900;
        }
        Calendar cal = Calendar.getInstance();
        // month is zero-based as in Calendar, so 3 means April; milliseconds keep the current
        // instant's value, and a null argument fails on unboxing.
        cal.set(year, month, day, hour, minute, second);
        return cal.getTime();
    }

    /**
     * 年份第一天
     *
     * @param date
     * @return
     */
    public static java.util.Date getYearFirstDay(java.util.Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the month and day change, so date's time of day is kept.
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DATE, 1);
        return calendar.getTime();
    }

    /**
     * 月的第一天
     *
     * @param date
     * @return
     */
    public static java.util.Date getMonthStartDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1);
        return calendar.getTime();
    }

    /**
     * 月的最后一天
     *
     * @param date
     * @return
     */
    public static java.util.Date getMonthEndDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 0);
        // getActualMaximum gives the month's real length, for example 29 for February 2016.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * 返回指定时间的小时(加1)
     *
     * @return
     */
    public static int getHours(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // HOUR_OF_DAY runs from 0 to 23, so this returns 1 to 24: 13:45 gives 14.
        return cal.get(Calendar.HOUR_OF_DAY) + 1;
    }

    /**
     * 判断是否是同一天
     * @param date
     * @param date1
     * @return
     */
    public static boolean isSameDay(Date date, Date date1){
        // Both dates are compared as yyyy-MM-dd text, so two nulls both give "" and count as the
        // same day, while one null does not.
        return dateToString(date, FORMAT_WITHOUT_TIME).equals(dateToString(date1, FORMAT_WITHOUT_TIME));
    }

    /**
     * 一周的第一天
     *
     * @param date
     * @return
     */
    public static Date getFirstDayOfWeek(Date date) {
        Calendar cal = new GregorianCalendar();
        // Monday is set as the first day so the chosen week runs Monday to Sunday: Sunday
        // 2016-04-10 gives Monday 2016-04-04, not the following day.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek()); // Monday
        return cal.getTime();
    }

    /**
     * 一周的最后一天
     *
     * @param date
     * @return
     */
    public static Date getLastDayOfWeek(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(date);
        // Calendar.MONDAY is 2, so 8 is set, and the lenient calendar reads it as the Sunday that
        // closes the same Monday-based week: Wednesday 2016-04-06 gives 2016-04-10.
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() + 6); // Sunday
        return cal.getTime();
    }

    /**
     * 获取周(默认按照周一到周日进行排序)
     *
     * @param date
     * @return
     */
    public static int getWeekOfYear(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // Requiring 7 days makes week 1 the first full Monday-to-Sunday week, so days before the
        // year's first Monday belong to the last week of the previous year.
        cal.setMinimalDaysInFirstWeek(7);
        cal.setTime(date);
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 获得指定年周的结束日期
     *
     * @param year
     * @param week
     * @return
     */
    public static Date getLastDayOfWeek(int year, int week) {
        Calendar calendar = new GregorianCalendar();
        // Only year, month and day are set, so the result carries the current time of day.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1
        );
        // Adds week*7-1 days to January 1 and takes the Sunday of that Monday-based week: year
        // 2016, week 1 gives January 7, then Sunday January 10.
        GregorianCalendar gc = (GregorianCalendar) calendar.clone();
        // Week 1 starts on the first Monday of the year, as getWeekOfYear counts.
        gc.add(Calendar.DATE, week * 7 - 1);
        return getLastDayOfWeek(gc.getTime());
    }

    /**
     * 获得指定年周的开始日期
     *
     * @param year
     * @param week
     * @return
     */
    public static Date getFirstDayOfWeek(int year, int week) {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1
        );

        GregorianCalendar gc = (GregorianCalendar) calendar.clone();
        // Returns the Monday of week `week` as getWeekOfYear counts (week 1 starts on the first
        // Monday of the year), and keeps the current time of day.
        gc.add(Calendar.DATE, week * 7 - 1);
        // For year 2016 and week 1, the date is Thursday January 7, whose Monday is January 4.
        return getFirstDayOfWeek(gc.getTime());
    }

    /**
     * 是由date所在的旬
     * early早旬
     * middle中旬
     * late晚旬
     *
     * @param date
     * @return
     */
    public static String getTenDayOfMonth(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        int dateIndex = calendar.get(Calendar.DATE);
        // Days 1-10, 11-20, and 21 to the month's end form the three periods, so the last one
        // holds 8 to 11 days.
        if (dateIndex <= 10) {
            return "early"; //早旬
        } else if (dateIndex <= 20) {
            return "middle"; //中旬
        } else {
            return "late"; //晚旬
        }
    }


    /**
     * 是由date所在的旬
     * 1早旬
     * 2中旬
     * 3晚旬
     *
     * @param date
     * @return
     */
    public static int getTenDayIndex(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        int dateIndex = calendar.get(Calendar.DATE);
        if (dateIndex <= 10) {
            return 1; //早旬
        } else if (dateIndex <= 20) {
            return 2; //中旬
        } else {
            return 3; //晚旬
        }
    }

    /**
     * 返回date所在的旬的开始日期
     *
     * @param date
     * @return
     */
    public static Date getTenDayStartDate(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        int dateIndex = calendar.get(Calendar.DATE);

        if (dateIndex <= 10) {
            calendar.set(Calendar.DATE, 1);
            return calendar.getTime();
        } else if (dateIndex <= 20) {
            calendar.set(Calendar.DATE, 11);
            return calendar.getTime();
        } else {
            calendar.set(Calendar.DATE, 21);
            return calendar.getTime();
        }
    }

    /**
     * 返回date所在的旬的结束日期
     *
     * @param date
     * @return
     */
    public static Date getTenDayEndDate(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        int dateIndex = calendar.get(Calendar.DATE);

        if (dateIndex <= 10) {
            calendar.set(Calendar.DATE, 10);
            return calendar.getTime();
        } else if (dateIndex <= 20) {
            calendar.set(Calendar.DATE, 20);
            return calendar.getTime();
        } else {
            // The last period ends on the month's final day, anywhere from 28 to 31, so
            // getMonthEndDate supplies it.
            return getMonthEndDate(calendar.getTime());
        }
    }

    /**
     * 获取个旬所属的月
     *
     * @param date
     * @return
     */
    public static String getTenDayMonthOfYear(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // MONTH is zero-based, hence the + 1: April 15 gives "middle 4".
        int month = calendar.get(Calendar.MONTH) + 1;
        int dateIndex = calendar.get(Calendar.DATE);

        if (dateIndex <= 10) {
            return "early " + month;
        } else if (dateIndex <= 20) {
            return "middle " + month;
        } else {
            return "late " + month;
        }
    }

    public static int getTenDaySpan(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            // Null input counts as a single period.
            return 1;
        }

        int myear = getMonthSpan(startDate,endDate);
        int startTenDay = getTenDayIndex(startDate);
        int endTenDay = getTenDayIndex(endDate);
        // Each month between the dates adds three periods: April 5 to May 25, 2016 is 1 month
        // apart, so 1*3 + 3 - 1 + 1 = 6.
        return myear * 3 + endTenDay - startTenDay + 1;
    }

    /**
     * 返回是由date所在的季度
     * @param date
     * @return 1-4季度
     */
    public static int getQuarterOfYear(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // MONTH is zero-based: 0-2 is quarter 1, 3-5 quarter 2, 6-8 quarter 3, and 9-11 quarter 4.
        int month = calendar.get(Calendar.MONTH);
        if (month <= 2) {
            return 1;
        } else if (month <= 5) {
            return 2;
        } else if (month <= 8) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * 获取季度的第一天
     * @param year
     * @param quarter
     * @return
     */
    public static Date getFirstDayByQuarter(int year, int quarter) {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DATE,1);
        // Any quarter other than 1, 2 or 3, including 0 or 5, falls through to October; the time
        // of day is the current one.
        if (quarter == 1) {
            calendar.set(Calendar.MONTH, 0);
        } else if (quarter == 2) {
            calendar.set(Calendar.MONTH, 3);
        } else if (quarter == 3) {
            calendar.set(Calendar.MONTH, 6);
        } else {
            calendar.set(Calendar.MONTH, 9);
        }

        return calendar.getTime();
    }

    /**
     * 取得两个日期之间的季度跨度
     * @param startDate
     * @param endDate
     * @return
     */
    public static int getQuarterSpan(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            // Null input counts as a single quarter.
            return 1;
        }

        // Difference of calendar years; each whole year adds 4 quarters.
        int myear = getYear(endDate) - getYear(startDate);
        int startQuarter = getQuarterOfYear(startDate);
        int endQuarter = getQuarterOfYear(endDate);
        // November 2015 to February 2016 gives 1*4 + 1 - 4 + 1 = 2 quarters, counting both ends.
        return myear * 4 + endQuarter - startQuarter + 1;
    }

    /**
     * 取得某个日期的年份
     * @return
     */
    public static int getYear(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    //测试方法
    public static void main(String[] args) {
        // Calls several helpers once and discards the results, so it only shows whether they
        // throw.
        getYearFirstDay(new Date());
        getFirstDayOfWeek(new Date());
        getLastDayOfWeek(new Date());
        getQuarterOfYear(new Date());
        getTenDayOfMonth(new Date());
        stringToDate("2016-04-1", "yyyy-MM-dd");
        stringToDate("2016-04-1", "yyyy-MM-dd");
        stringToDate("2016-04-1", "yyyy-MM-dd");

        stringToDate("2016-06-30", "yyyy-MM-dd");
    }

}
