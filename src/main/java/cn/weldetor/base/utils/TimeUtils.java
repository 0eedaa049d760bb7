/*
 * Formats and reads times using the default-locale ICU Calendar and three shared SimpleDateFormat
 * fields. nowAddTime turns an "HH:mm" string into that time today. belongShaiXuan, calendarTask
 * and calendarTaskasd build their begin and end Calendars from it, then compare the current moment
 * against them.
 */
package cn.weldetor.base.utils;

import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;

import java.text.ParseException;
import java.util.Date;

public class TimeUtils {

    /**
     * Shared by getTime and isShifouWanCheng; getDateMToString builds its own instance with the
     * same pattern.
     */
    public static SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat sff = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat nyrsf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static String getCurrentTime() {
        return System.currentTimeMillis() + "";
    }
    public static String getTime() {
        return sf.format(new Date());
    }
    //yyyy-MM-dd
    public static String getTimeT() {
        return sff.format(new Date());
    }
    /**
     * @return 当前毫秒值
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * @return 年
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * @return 月
     */
    public static int getMonth() {
        // 月从0开始，所以要+1
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * @return 日
     */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    /**
     * @return 时
     */
    public static int getHour() {
        // Calendar.HOUR is the hour within the morning or afternoon, 0 to 11, so 15:00 reads as 3.
        return Calendar.getInstance().get(Calendar.HOUR);
    }

    /**
     * @return 分
     */
    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * @return 秒
     */
    public static int getSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    public static String getDateToString(long time) {
        // The argument is taken as seconds: 86400 becomes 86,400,000 ms, one day after the epoch,
        // formatted in the default time zone.
        Date d = new Date(time * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    public static String getDateMToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }

    public static boolean isShifouWanCheng(String start, String end, Double afloat) {
        try {
            // afloat is a length in minutes: 1.5 gives 90,000 ms, so the result is true only when
            // end is more than 90 s after start.
            long huodeTimeLong = (long) (afloat * 60 * 1000);
            Date s = sf.parse(start);
            Date e = sf.parse(end);

            if (e.getTime() - s.getTime() > huodeTimeLong){
                return true;
            }
        } catch (ParseException e) {
        }
        // A start or end that does not match yyyy-MM-dd HH:mm:ss lands in the empty catch and
        // yields false.
        return false;
    }

    /**
     * 判断时间是否在开始时间之后
     */
    public static boolean belongCalendar(Date date, Calendar beginTime, Calendar endTime) {
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        return now.after(beginTime);
    }

    /**
     * 判断时间是否在开始时间之前
     */
    public static boolean belongCalendarhou(Date date, Calendar beginTime, Calendar endTime) {
        Calendar now = Calendar.getInstance();
        now.setTime(date);

        return now.before(beginTime);
    }

    /**
     * 判断当前时间在时间区间内
     */
    public static boolean belongShaiXuan(String s,String e) {
        Date date=new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(nowAddTime(s));

        Calendar endTime = Calendar.getInstance();
        endTime.setTime(nowAddTime(e));
        // Both bounds are exclusive. If s fails to parse, nowAddTime returns a moment taken after
        // date, so after() is false and the check fails.
        return now.after(beginTime) && now.before(endTime);
    }

    public static boolean calendarTask(final String s, final String e){
        Date date = new Date();
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(nowAddTime(s));
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(nowAddTime(e));
        // True when the current moment is later than today's time s.
        return TimeUtils.belongCalendar(date, beginTime, endTime);
    }
    public static boolean calendarTaskasd(final String s, final String e){
        Date date = new Date();
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(nowAddTime(s));
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(nowAddTime(e));
        // True when the current moment is earlier than today's time s.
        return TimeUtils.belongCalendarhou(date, beginTime, endTime);
    }

    public static Date nowAddTime(String shijian) {
        Date br_time1 = null;
        try {
            // Prefixes today's yyyy-MM-dd to shijian, so "08:30" gives 08:30 today in the default
            // time zone.
            br_time1 = nyrsf.parse(sff.format(new Date())+" "+shijian);
        } catch (ParseException e1) {
            return new Date();
        }
        return br_time1;
    }

}
