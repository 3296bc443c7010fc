/*
 * Converts between epoch milliseconds, Date, Calendar and formatted strings, and builds relative
 * Chinese labels such as today, yesterday or N days ago. Most methods build a fresh
 * SimpleDateFormat per call, using the default locale and time zone; toDate and isToday instead
 * share two per-thread "yyyy-MM-dd" formatters held in ThreadLocal fields. Day-based labels reduce
 * a timestamp to its local midnight with getDateMillis and compare it with getTodayDate and its
 * neighbours. Elapsed-time labels bucket the gap to System.currentTimeMillis through the private
 * toSeconds to toYears chain. The week helpers move the Calendar passed in to a Monday and return
 * it as the first list element, followed by copies for the later days.
 */
package com.bellevik.live.utils;

import android.util.Log;

import com.bellevik.live.utils.log.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class DateUtils {
    /**
     * Milliseconds in 24 hours (24*60*60*1000); long2MsgListFormat divides midnight differences by
     * it to count days.
     */
    private static final long ONE_DAY = 86400000L;
    private static final String ONE_DAY_AGO = "天前";
    private static final long ONE_HOUR = 3600000L;
    private static final String ONE_HOUR_AGO = "小时前";
    private static final long ONE_MINUTE = 60000L;
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_SECOND_AGO = "秒前";
    private static final long ONE_WEEK = 604800000L;
    private static final String ONE_YEAR_AGO = "年前";

    public static String getDateToString(Date time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(time);
    }

    /**
     * Clearing the calendar and setting only the year gives January 1, 00:00:00.000 of the current
     * year in the default zone, so any later instant, including one in a future year, returns
     * true.
     */
    public static boolean isCurrentYear(long time) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        cal.clear();
        cal.set(Calendar.YEAR, year);
        long currentYearFirstTime = cal.getTimeInMillis();
        if (time>=currentYearFirstTime) return true;
        else return false;
    }

    public static String getTimeToString(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    /**
     * The ParseException is swallowed, so callers get null for text that does not match the
     * pattern.
     */
    public static Date getStringToDate(String time, String format) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * 返回当前日期的一周（包含当前日期）
     */
    public static ArrayList<Calendar> dateToWeek(Calendar currentDate) {
        ArrayList<Calendar> mondayPlusThreeDays = new ArrayList<Calendar>();
        // Calendar.SUNDAY is 1. Stepping a Sunday back to Saturday keeps it in the week that began
        // on the previous Monday rather than moving it into the next week.
        int currentWeekDay = currentDate.get(Calendar.DAY_OF_WEEK); // 获得当前日期是一个星期的第几天
        if (1 == currentWeekDay) {
            currentDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        currentDate.setFirstDayOfWeek(Calendar.MONDAY); // 设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        int day = currentDate.get(Calendar.DAY_OF_WEEK);
        // With Monday (2) as the first day, adding 2 minus DAY_OF_WEEK lands on Monday; for
        // example, Thursday (5) moves back 3 days, and a Sunday shifted to Saturday (7) moves back
        // 5 days.
        currentDate.add(Calendar.DATE, currentDate.getFirstDayOfWeek() - day); // 获得一个星期的第一天
        // The caller's Calendar itself is mutated and stored as the first entry, so the caller's
        // reference now points at the Monday.
        mondayPlusThreeDays.add(currentDate); // 星期一
        for (int i = 1; i < 7; i++) {
            // Each later day is a separate Calendar copied from the Monday's millis and advanced i
            // days, giving seven entries from Monday to Sunday.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(currentDate.getTimeInMillis());
            c.add(Calendar.DAY_OF_MONTH, i);
            mondayPlusThreeDays.add(c);
        }
        return mondayPlusThreeDays;
    }


    /**
     * @param currentDate    当前的日期
     * @param weekOffset  距离当前需要偏移的周数
     * @param season  需要的跨度
     */
    public static ArrayList<Calendar> dateToScope(Calendar currentDate,int weekOffset,int season) {
        ArrayList<Calendar> mondayPlusThreeDays = new ArrayList<Calendar>();
        int currentWeekDay = currentDate.get(Calendar.DAY_OF_WEEK); // 获得当前日期是一个星期的第几天
        if (1 == currentWeekDay) {
            currentDate.add(Calendar.DAY_OF_MONTH, -1);
        }
        currentDate.setFirstDayOfWeek(Calendar.MONDAY); // 设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        int day = currentDate.get(Calendar.DAY_OF_WEEK);
        currentDate.add(Calendar.DATE, currentDate.getFirstDayOfWeek() - day); // 获得一个星期的第一天
        // A negative weekOffset moves to an earlier week; for example, -1 gives the Monday seven
        // days before the current week's Monday.
        currentDate.add(Calendar.DAY_OF_MONTH, 7*weekOffset); // 偏移 weekOffset 周
        mondayPlusThreeDays.add(currentDate); // 星期一
        // season is the total number of days in the list, including the Monday; a value of 1 or
        // less returns only the Monday.
        for (int i = 1; i < season; i++) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(currentDate.getTimeInMillis());
            c.add(Calendar.DAY_OF_MONTH, i);
            mondayPlusThreeDays.add(c);
        }
        return mondayPlusThreeDays;
    }

    /**
     * 判断两个日期是否为同一天（只比较年、月、日）
     */
    public static boolean isSameDay(Calendar c1, Calendar c2) {
        // Each field is read in that calendar's own time zone, so two calendars in different zones
        // can differ for the same instant.
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) && (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)) && (c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Both strings must be decimal epoch milliseconds. A non-numeric value throws
     * NumberFormatException, which the catch turns into false.
     */
    public static boolean isSameData(String millis1, String millis2) {
        try {
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            Long time1 = new Long(millis1);
            Long time2 = new Long(millis2);
            // Formatting and re-parsing with the seconds-precision pattern drops the milliseconds
            // in the default zone; only the day fields matter to isSameDay afterwards.
            String d1 = sdf1.format(time1);
            String d2 = sdf2.format(time2);
            Date date1 = sdf1.parse(d1);
            Date date2 = sdf2.parse(d2);
            c1.setTime(date1);
            c2.setTime(date2);
            return isSameDay(c1, c2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 计算两个时间相差的小时数（保留一位小数）
     * @param startTime    yyyy-MM-dd HH:mm 格式
     * @param endTime         yyyy-MM-dd HH:mm 格式
     */
    public static String time(String startTime,String endTime) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date1 = sdf.parse(startTime);
            Date date2 = sdf.parse(endTime);
            // The result is in hours, despite the variable name: 3.6E06 is the number of
            // milliseconds in an hour. For example, 10:00 to 11:30 is 5,400,000 ms, giving "1.5".
            // It is negative when endTime is earlier.
            long diff = date2.getTime() - date1.getTime();
            double days = diff / 3.6E06;
            // String.format uses the default locale, so the decimal separator can be a comma; text
            // that fails to parse makes the method return null.
            String str = String.format("%.1f",days);
            LogUtils.e("days = " + days+"----------time==========="+str);
            return str;
        } catch (Exception e) {
        }
        return null;
    }

    /***
     * 描述:把long类型的时间戳转换成Calendar
     * @param time long类型的时间戳
     * @return Calendar类型的时间
     */
    public static  Calendar long2Calendar(long time){
        try {
            Calendar calendar=Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return calendar;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 长整形时间转化为：今天 12:08，明天 12:08，后天 12:08，其他为 MM-dd HH:mm
     * @param time 将要转化的时间
     */
    public static String long2DDhhmm(long time){
        try{
            Calendar mCalendar=long2Calendar(time);
            SimpleDateFormat sdf0=new SimpleDateFormat("HH:mm");
            String timeStr0=sdf0.format(mCalendar.getTime());
            // The midnight of the given day is compared for exact equality with the midnights of
            // today, tomorrow and the day after; every other day, past or future, falls through to
            // "MM-dd HH:mm".
            long date=getDateMillis(mCalendar);
            if (date == getTodayDate().getTimeInMillis()) {
                return "今天 "+timeStr0;
            } else if (date == getTomorrowDate().getTimeInMillis()) {
                return "明天 "+timeStr0;
            }  else if (date == getAfterTomorrowDate().getTimeInMillis()) {
                return "后天 "+timeStr0;
            } else {
                SimpleDateFormat sdf=new SimpleDateFormat("MM-dd HH:mm");
                return sdf.format(mCalendar.getTime());
            }
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 描述:把时间转化为消息列表格式:例：12:08，昨天 12:08，N天前，N天后
     * @param time 将要转化的时间
     */
    public static String long2MsgListFormat(long time){
        Calendar calendar=long2Calendar(time);
        try{
            SimpleDateFormat sdf0=new SimpleDateFormat("HH:mm");
            String timeStr0=sdf0.format(calendar.getTime());
            long date=getDateMillis(calendar);
            // Today shows only HH:mm and yesterday adds a prefix. Other days, including future
            // ones, get a signed day count.
            if (date == getTodayDate().getTimeInMillis()) {
                return timeStr0;
            } else if (date == getYestdayDate().getTimeInMillis()) {
                return "昨天 "+timeStr0;
            } else{
                // The day count is the difference between the two midnights. For example, a date 5
                // days before today gives "5天前".
                int days = (int) Math.round((date - getTodayDate().getTimeInMillis()) / (double) ONE_DAY);
                return Math.abs(days)+(days<0?"天前":"天后");
            }
        }catch (Exception e){
            e.printStackTrace();
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
        }
    }


    public static long getDateMillis(Calendar cal){
        // The year, month and day are copied into a fresh Calendar, and then the time fields are
        // reset. The result is local midnight in the default zone, in the same form as
        // getTodayDate, so the two can be compared exactly.
        Calendar date=Calendar.getInstance();
        date.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.clear(Calendar.MINUTE);
        date.clear(Calendar.SECOND);
        date.clear(Calendar.MILLISECOND);
        return date.getTimeInMillis();
    }

    /**
     * 获取今天的0点0分0秒0毫秒
     */
    public static Calendar getTodayDate(){
        Calendar todayDate = Calendar.getInstance();
        // HOUR_OF_DAY is set explicitly, while the smaller fields are cleared, which leaves them
        // at zero.
        todayDate.set(Calendar.HOUR_OF_DAY, 0);
        todayDate.clear(Calendar.MINUTE);
        todayDate.clear(Calendar.SECOND);
        todayDate.clear(Calendar.MILLISECOND);
        return todayDate;
    }

    /**
     * 获取明天的0点0分0秒0毫秒
     */
    public static Calendar getTomorrowDate(){
        Calendar tomorrowDate = Calendar.getInstance();
        tomorrowDate.setTimeInMillis(getTodayDate().getTimeInMillis());
        // Adding to DAY_OF_MONTH is calendar-aware: it rolls over month and year ends and keeps
        // midnight across daylight-saving shifts, unlike adding a fixed 24 hours.
        tomorrowDate.add(Calendar.DAY_OF_MONTH, 1);
        return tomorrowDate;
    }

    /**
     * 获取后天的0点0分0秒0毫秒
     */
    public static Calendar getAfterTomorrowDate(){
        Calendar afterTomorrowDate = Calendar.getInstance();
        afterTomorrowDate.setTimeInMillis(getTodayDate().getTimeInMillis());
        afterTomorrowDate.add(Calendar.DAY_OF_MONTH, 2);
        return afterTomorrowDate;
    }

    /**
     * 获取昨天的0点0分0秒0毫秒
     */
    public static Calendar getYestdayDate(){
        Calendar yesterdayDate = Calendar.getInstance();
        yesterdayDate.setTimeInMillis(getTodayDate().getTimeInMillis());
        yesterdayDate.add(Calendar.DAY_OF_MONTH,-1);
        return yesterdayDate;
    }

    /**
     * 获取前天的0点0分0秒0毫秒
     */
    public static Calendar getBeforeYestdayDate(){
        Calendar beforeYesterdayDate = Calendar.getInstance();
        beforeYesterdayDate.setTimeInMillis(getTodayDate().getTimeInMillis());
        beforeYesterdayDate.add(Calendar.DAY_OF_MONTH,-2);
        return beforeYesterdayDate;
    }



    /**
     * 计算出多少时多少分
     */
    public static String calculateSecond2HourMinute(int seconds) {
        // Whole hours and leftover minutes are computed, and remaining seconds are dropped; for
        // example, 3725 seconds gives 1 hour and 125 % 60... more exactly (3725 % 3600) / 60 = 2,
        // so "1时2分".
        int hour = seconds / 3600;
        int minute = (seconds%3600) / 60;
        return hour+"时"+minute+"分";
    }

    /**
     * 计算出多少时多少分
     */
    public static String calculateSecond2HourMinute2(int seconds) {
        int hour = seconds / 3600;
        int minute = (seconds%3600) / 60;
        return hour+"时"+minute+"分";
    }

    /**
     * 格式化时间戳
     */
    public static String formatWorksDate(long timeMillis){
        String formatDate = "";
        long currentTimeMillis = System.currentTimeMillis();
        // 计算与当前时间相差的毫秒数
        long detaTime = currentTimeMillis-timeMillis;
        if(detaTime<60*1000){// 小于1分钟
            long second = DateUtils.toSeconds(detaTime);// 获取多少秒前
            formatDate = (second>0?second:1)+"秒前";
        }else if(detaTime<45*60*1000){ // 小于45分钟
            long minutes = DateUtils.toMinutes(detaTime);
            formatDate = (minutes>0?minutes:1)+"分钟前";
        }else if(detaTime<24*60*60*1000){ // 小于24小时
            long hours = DateUtils.toHours(detaTime);
            formatDate = (hours>0?hours:1)+"小时前";
        }else if(detaTime < 48*60*60*1000){// 小于48小时
            formatDate ="昨天";
        }else if(isCurrentYear(timeMillis)){ // 时间戳是当前年的格式  MM月dd日
            formatDate = new SimpleDateFormat("MM月dd日").format(new Date(timeMillis));
        }else{ // 不在当前年
            formatDate = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(timeMillis));
        }
        return formatDate;
    }
    /**
     * 计算时间戳距现在多久，返回如：N秒前、N分钟前、N小时前、昨天、N天前、N月前、N年前
     */
    public static String formatHowLongAgo(long timeMillis){
        String formatDate = "";
        long currentTimeMillis = System.currentTimeMillis();
        // 计算与当前时间相差的毫秒数
        long detaTime = currentTimeMillis-timeMillis;
        if(detaTime<60*1000){// 小于1分钟
            long second = DateUtils.toSeconds(detaTime);// 获取多少秒前
            formatDate = (second>0?second:1)+"秒前";
        }else if(detaTime<45*60*1000){ // 小于45分钟
            long minutes = DateUtils.toMinutes(detaTime);
            formatDate = (minutes>0?minutes:1)+"分钟前";
        }else if(detaTime<24*60*60*1000){ // 小于24小时
            long hours = DateUtils.toHours(detaTime);
            formatDate = (hours>0?hours:1)+"小时前";
        }else if(detaTime < 48*60*60*1000){// 小于48小时
            formatDate ="昨天";
        }else if(detaTime < 30L*24*60*60*1000){// 小于30天
            long days = DateUtils.toDays(detaTime);
            formatDate = (days>0?days:1)+"天前";
        }else if(detaTime < 12L*28*24*60*60*1000){// 小于12个28天
            long months = DateUtils.toMonths(detaTime);
            formatDate = (months>0?months:1)+"月前";
        }else{
            long years = DateUtils.toYears(detaTime);
            formatDate = (years>0?years:1)+"年前";
        }
        return formatDate;
    }

    /**
     * 显示当前日期
     */
    public static String showNowTime(){
        Date date =  new Date(System.currentTimeMillis());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        return sf.format(date);
    }
    /**
     * 格式化给定时间为 yyyy-MM-dd HH:mm:ss
     */
    public static String showNowTime(long   timedata){
        Date date =  new Date(timedata);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(date);
    }

    /**
     * 格式化给定时间为 HH:mm
     */
    public static String showDeviceTime(long   timedata){
        Date date =  new Date(timedata);
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        return sf.format(date);
    }

    /**
     * 转换时间格式
     */
    public static String longToString(long   timedata,String format){
        Date date =  new Date(timedata);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(date);
    }


    public static String getTimeShort(Date currentTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(currentTime);
    }
    public static String getTimeShorts(Date currentTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(currentTime);
    }
    public static long getsTimeShort(String sdate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // If parsing fails, the current instant is returned instead; otherwise the result is the
        // local midnight of the given date.
        Date date = new Date();
        try {
            date = formatter.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * @param ms 视频的总时长  小时：分钟：秒
     * @return 00：00：00
     */
    public static String getVideoDuration(long ms) {
        // Hours are not wrapped at 24, and the hours field is omitted under an hour. For example,
        // 3,725,000 ms gives "01:02:05", and 125,000 ms gives "02:05".
        long secondsTotal = ms / 1000;
        long second = secondsTotal % 60;
        long minute = (secondsTotal / 60) % 60;
        long hour = secondsTotal / 3600;
        if(hour>0) {
            return new Formatter().format("%02d:%02d:%02d", hour, minute, second).toString();
        }else{
            return new Formatter().format("%02d:%02d", minute, second).toString();
        }
    }

    // 毫秒转换为秒
    private static long toSeconds(long date) {
        return date/1000L;
    }

    //秒转换为分
    private static long toMinutes(long date) {
        return toSeconds(date)/60L;
    }
    //分转换为小时
    private static long toHours(long date) {
        return toMinutes(date)/60L;
    }
    // 小时转换为天
    private static long toDays(long date) {
        return toHours(date)/24L;
    }
    // 天转换为月
    private static long toMonths(long date) {
        return toDays(date)/30L;
    }
    // 天转换为年
    private static long toYears(long date) {
        return toDays(date)/365L;
    }


    public static String getWeek(String pTime){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(pTime);
            // "E" yields the short weekday name in the default locale; unparseable input returns
            // an empty string.
            SimpleDateFormat sdf = new SimpleDateFormat("E");
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  "";
    }

    /**
     * 获取星期的文字
     * @param time 时间格式:yyyy-MM-dd
     * @return 星期的文字，例如：周一
     */

    public static String getDayofWeek(String time){
        String Week="";
        Calendar cd = Calendar.getInstance();
        Date date = null;
        // A null argument throws NullPointerException here. Unparseable text leaves cd at the
        // current time, so it also yields today's weekday.
        if(time.equals("")){//time为空，默认为当天
            cd.setTime(new Date(System.currentTimeMillis()));
        }else{
            SimpleDateFormat format = new SimpleDateFormat ("yyyy-MM-dd",Locale.getDefault());
            try {
                date=format.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(date !=null){
                cd.setTime(new Date(date.getTime()));
            }
        }
        Week=getWeek(cd.get(Calendar.DAY_OF_WEEK));
        return Week;
    }

    public static String getDayofWeek(long time){
        String Week="";
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(time);
        Week=getWeek(cd.get(Calendar.DAY_OF_WEEK));
        return Week;
    }
    /**
     * 描述:根据日期判断所在星期
     * @param week 星期的标记位，calender的星期标记位
     * @return 顺序为是：周日 周一 周二 周三 周四 周五 周六
     */
    public static String getWeek(int week){
        switch (week) {
            case 1:
                return "周日";
            case 2:
                return "周一";
            case 3:
                return "周二";
            case 4:
                return "周三";
            case 5:
                return "周四";
            case 6:
                return "周五";
            case 7:
                return "周六";
        }
        return "";
    }

    /**
     * 描述:判断时间是否是当天
     * @param date 将要比较的时间，时间格式：yyyy-MM-dd
     * @return 是当天:true;/不是当天:false
     */
    public static boolean isToday(String date){
        // toDate returns null for unparseable text, which makes the result false. DateFormat.parse
        // reads only a matching prefix, so a date followed by extra text still compares by its
        // date part.
        Date time=toDate(date);
        Date today=new Date();

        if(time!=null){
            // Both instants are formatted to day strings in the default zone, so equal strings
            // mean the same local calendar day.
            String nowDate=dateFormater2.get().format(today);
            String timeDate=dateFormater2.get().format(time);
            if(nowDate.equals(timeDate)){
                return true;
            }
        }
        return false;
    }

    /**
     * SimpleDateFormat is not thread-safe; ThreadLocal gives each thread its own instance, created
     * on first get. This one is used for parsing in toDate, and dateFormater2 for formatting in
     * isToday.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * String类型转换为date类型
     * sdate String 字符型日期，格式为yyyy-MM-dd
     */
    public static Date toDate(String sdate) {
        try {
            // A ParseException becomes null rather than an exception for the caller.
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 描述:判断startDate与endDate时间差是否超过paramHours
     * @param startDate 开始时间，时间格式yyyy/MM/dd HH:mm
     * @param endDate 结束时间，时间格式yyyy/MM/dd HH:mm
     * @param paramHours 与比较时间的时间差
     * @return 超过:true;/没有超过:false
     */
    public static boolean isExceedHours(String startDate,String endDate,int paramHours){
        long beginTime=getTimeMillis(startDate);
        long endTime=getTimeMillis(endDate);
        // Unparseable input counts as 0 through getTimeMillis, so the difference is measured from
        // the epoch.
        long diff = endTime - beginTime;
        long hours=diff/(3600*1000);
        long minutes=(diff-hours*3600*1000)/(60*1000);
        // Only whole hours count, and the test is strictly greater. For example, a gap of 2 h 59
        // min with paramHours 2 gives hours = 2, so the result is false.
        if (hours>paramHours){
            return true;
        }
        return false;
    }

    /**
     * 描述:将一个时间日期转换为毫秒
     * @return 当前时间的毫秒形式
     */
    private static long  getTimeMillis(String date){
        // The expected form is "yyyy/MM/dd HH:mm" in the default zone; on a parse failure, the
        // error is logged and 0 is returned.
        SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long millis=0;
        try {
            Date date1=simpleDateFormat1.parse(date);
            millis=date1.getTime();
        } catch (ParseException e) {
            Log.e("获取时间异常", e.toString());
        }
        return millis;
    }

}
