/*
 * Static helpers that turn Unix-second strings and Date values into text, compare day or minute
 * strings, shift times by whole minutes and move a day between time zones. Each method that parses
 * or formats builds its own SimpleDateFormat, so no formatter is shared between calls or threads.
 * Parse failures come back as IllegalArgumentException wrapping the ParseException, while the two
 * Date formatters catch any error and return an empty string.
 */
package cn.com.zentavik.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期相关工具类
 */

public class DateUtil {
    /**
     * 将时间戳转换为时间
     */
    public static String timeStamp2Date(String seconds, String format) {
        // Null, empty and the literal text "null" all yield an empty string; any other text that
        // Long.valueOf cannot read throws NumberFormatException.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" multiplies the seconds by 1000 as text, so "1500" becomes 1500000
        // milliseconds; the output uses the device's default time zone.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    /**
     * 将时间转换为时间戳
     */
    public static String date2TimeStamp(Date date, String format) {
        try {
            // Despite the name, the date is formatted as text with the caller's pattern in the
            // default time zone; a null or invalid pattern is caught and gives "".
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将时间转换为时间戳
     */
    public static String date2TimeStampL(Date date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Fixes the output zone at eight hours ahead of GMT, so the same Date prints the same
            // text whatever the device zone is.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化时间戳
     */
    public static String timeStamp() {
        // Integer division drops the milliseconds, e.g. 1234567 ms gives "1234".
        long time = System.currentTimeMillis() / 1000;// 获取系统时间的10位的时间戳
        return String.valueOf(time);
    }

    /**
     * 如果date1 > date2 返回true 否则返回false
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        // Only the day counts; equal days keep the initial false, so the result is true only when
        // the first day is strictly later.
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;
    }

    //true表示开始时间小于或等于结束时间  false表示开始时间大于结束时间
    public static boolean isDate2Bigger(String startDate, String endDate) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(startDate);
            dt2 = sdf.parse(endDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        // Unlike isDateOneBigger, equal days return true here.
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = false;
        } else if (dt1.getTime() <= dt2.getTime()) {
            isBigger = true;
        }

        return isBigger;
    }

    /**
     * 格式化日期，加30分钟之后的日期
     */
    public static String getDate() {
        // Adding 30 minutes before taking the day means that from 23:30 onward the next day's date
        // is returned.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 30);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(cal.getTimeInMillis());
    }

    /**
     * Returns the two-digit hour, "00" to "23", of the time 30 minutes from now; at 10:45 it
     * returns "11".
     */
    public static String getHour() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 30);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        return simpleDateFormat.format(cal.getTimeInMillis());
    }

    /**
     * Returns the two-digit minute of the time two minutes from now; at 10:59 it returns "01".
     */
    public static String getMinutes() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 2);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm");
        return simpleDateFormat.format(cal.getTimeInMillis());
    }

    /**
     * Compares at minute precision and returns 0 only when s1 is strictly later than s2, otherwise
     * 1, including when both are equal.
     */
    public static int compare_date(String s1, String s2) {
        int b = 1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = sdf.parse(s1);
            Date dt2 = sdf.parse(s2);
            if (dt1.getTime() > dt2.getTime() && dt1.getTime() > dt2.getTime()) {
                b = 0;
            }
        } catch (Exception exception) {
            throw new IllegalArgumentException(exception);
        }
        return b;
    }

    /**
     * 获取指定日期前？分钟
     */
    public static String getDateBeforeMinutes(String date, int num) {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        try {
            ca.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date)); //设置时间为指定时间
        } catch (ParseException e1) {
            throw new IllegalArgumentException(e1);
        }
        // Calendar carries across hour and day boundaries, so 10:05 minus 10 becomes 09:55 and
        // 00:05 minus 10 lands on the previous day; a negative num moves the time forward.
        ca.add(Calendar.MINUTE, -num); //日期减num分钟
        Date resultDate = ca.getTime(); //结果
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(resultDate);//格式化时间
    }

    /**
     * 获取指定时间前？分钟
     */
    public static String getTimeBeforeMinutes(String date, int num) {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        try {
            ca.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date)); //设置时间为指定时间
        } catch (ParseException e1) {
            throw new IllegalArgumentException(e1);
        }
        ca.add(Calendar.MINUTE, -num); //日期减num分钟
        Date resultDate = ca.getTime(); //结果
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(resultDate);//格式化时间
    }

    /**
     * 获取指定时间后？分钟
     */
    public static String getTimeAfterMinutes(String date, int num) {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        try {
            ca.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date)); //设置时间为指定时间
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        // Seconds survive the shift, e.g. 10:59:30 plus 2 gives 11:01:30.
        ca.add(Calendar.MINUTE, num); //日期加num分钟
        Date resultDate = ca.getTime(); //结果
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(resultDate);//格式化时间
    }

    /**
     * 时区转换
     */
    public static String transformDate(String dateStr, TimeZone fromZone, TimeZone toZone) {
        Date parse = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long time = 0;
        try {
            // The day parses as local midnight, is moved back by fromZone's offset minus toZone's,
            // then formatted as a day again: with fromZone eight hours ahead, midnight becomes
            // 16:00 of the previous day, so the previous date returns; if toZone is ahead by under
            // a day, the date is unchanged.
            parse = sdf.parse(dateStr);
            if (parse != null) {
                int timeOffset = fromZone.getOffset(parse.getTime()) - toZone.getOffset(parse.getTime());
                parse = new Date(parse.getTime() - timeOffset);
            }
            time = parse.getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        return sdf.format(time);
    }
}
