/*
 * Date and countdown helpers built on four shared SimpleDateFormat patterns, all using the
 * device's default time zone. The converters shift, parse or print dates. nextTermLastTime and its
 * formatter count the seconds left to the next slot boundary: five-minute slots before 02:00 and
 * from 22:00, and ten-minute slots from 10:00 to 22:00. Outside the draw hours set by
 * isKaijiangShijian, the count runs to 10:00 instead.
 */
package com.pribevel.cqssc.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint({"DefaultLocale", "SimpleDateFormat"})
public class TimeUtil {

    private static SimpleDateFormat formatYYYYMMDD =  new SimpleDateFormat("yyyy-MM-dd");

    private static SimpleDateFormat formatYYYYMMDDHHMMSS =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static SimpleDateFormat formatHHMMSS =  new SimpleDateFormat("HHmmss");

    private static SimpleDateFormat formatHHMMSS2 =  new SimpleDateFormat("HH:mm:ss");



    // An unparseable day comes back unchanged. Otherwise Calendar carries across month and year
    // ends, and a negative offset moves the date backwards.
    public static String dayOf(String startDay, int offSet){
        Date startDate = null;

        try {
            startDate = formatYYYYMMDD.parse(startDay);
        } catch (ParseException e) {
            e.printStackTrace();
            return startDay;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        cal.add(Calendar.DATE, offSet);
        startDay = formatYYYYMMDD.format(cal.getTime());
        return startDay;
    }

    public static String minuteOf(String startDay, int offSet) throws Exception{
        Date startDate = formatYYYYMMDDHHMMSS.parse(startDay);

        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        cal.add(Calendar.MINUTE, offSet);
        return formatYYYYMMDDHHMMSS.format(cal.getTime());
    }

    public static long dayToLong(String day) throws Exception{
        return formatYYYYMMDD.parse(day).getTime();
    }

    // Returns -1 when parsing fails, unlike dayToLong and minuteOf, which throw.
    public static long timeToLong(String time) {
        long millis = -1;
        try {
            millis = formatYYYYMMDDHHMMSS.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }
    // Compares local midnight of day with the current instant, so today itself yields false and
    // only later days yield true.
    public static boolean afterToday(String day) throws Exception{
        Date currentDate = new Date(System.currentTimeMillis());

        long time = dayToLong(day);

        long cTime = currentDate.getTime();
        return (time - cTime) > 0;
    }

    public static String currentYYYYMMDD(){
        return formatYYYYMMDD.format( new Date(System.currentTimeMillis()) ) ;
    }

    // The argument is in epoch seconds and is multiplied by 1000 before formatting; dayOfMs takes
    // milliseconds as they are.
    public static String dayOfSeconds(String seconds){

        Long millis = (Long.valueOf(seconds)) * 1000;

        return formatYYYYMMDDHHMMSS.format( new Date(millis) ) ;
    }

    public static String dayOfMs(String ms){

        Long millis = Long.valueOf(ms);

        return formatYYYYMMDDHHMMSS.format( new Date(millis) ) ;
    }

    public static String currentYYYYMMDDHHMMSS(){
        return formatYYYYMMDDHHMMSS.format( new Date(System.currentTimeMillis()) ) ;
    }

    public static String currentHHMMSS(){
        return formatHHMMSS.format( new Date(System.currentTimeMillis()) ) ;
    }

    public static String currentHHMMSS2(){
        return formatHHMMSS2.format( new Date(System.currentTimeMillis()) ) ;
    }

    public static String nextTermLastTimeToMMSS(){

        return nextTermLastTimeToMMSS(nextTermLastTime());
    }

    // 3725 gives hh 1, mm 2, ss 5 and "01:02:05", while 125 gives "02:05". A negative count clamps
    // both fields to zero and prints "00:00".
    public static String nextTermLastTimeToMMSS(int next){
        String s;
        if(next >= 3600){
            int hh = next / 3600;
            int mm = (next - hh * 3600) / 60;
            int ss = next % 60;
            if(hh < 0)hh = 0;
            if(mm < 0)mm = 0;
            if(ss < 0)ss = 0;
            s = String.format("%02d:%02d:%02d", hh, mm, ss);
        }else {
            int mm = next / 60;
            int ss = next % 60;
            if(mm < 0)mm = 0;
            if(ss < 0)ss = 0;
            s = String.format("%02d:%02d", mm, ss);
        }
        return s;
    }


    public static int nextTermLastTime(){
        return nextTermLastTime(currentHHMMSS2());
    }

    // Expects "HH:mm:ss". The draw-hours test reads the device clock rather than hms, so the
    // branch taken follows the current time. Inside hours, 10:23:15 gives mm 23, next slot 3 and
    // 1800 - 1395 = 405 seconds, and 00:07:30 gives 600 - 450 = 150. An hour from 2 to 9 while the
    // test is true leaves the result at 0.
    public static int nextTermLastTime(String hms){
        String[] hmss = hms.split(":");

        String timeStr = hmss[1] + hmss[2];

        Integer time =  Integer.valueOf(timeStr);

        Integer hh = Integer.valueOf(hmss[0]);
        Integer mm = Integer.valueOf(hmss[1]);
        Integer ss = Integer.valueOf(hmss[2]);
        time = mm * 60 + ss;
        int lastTime = 0;
        // Outside hours, 08:30:00 gives 36000 - 28800 - 1800 = 5400 seconds until 10:00.
        if(isKaijiangShijian()){
            if(hh >= 0 && hh < 2){

                int next = mm / 5 + 1;

                lastTime = next * 60 * 5 - time;
            }else if(hh >= 10 && hh < 22){
                int next = mm / 10 + 1;

                lastTime = next * 60 * 10 - time;
            }else if(hh >= 22 && hh <= 23){
                int next = mm / 5 + 1;

                lastTime = next * 60 * 5 - time;
            }
        }else{
            // Outside draw hours: seconds left until 10:00
            lastTime = 10 * 60 * 60 - hh * 3600 -  time;
        }
        return lastTime;
    }

    // Reads HHmmss as an integer, which drops leading zeros, so 01:57:00 compares as 15700 and
    // 10:00:00 as 100000; both bounds are inclusive.
    private static boolean isKaijiangShijian(){
        boolean ret = false;
        // Draw hours: 10:00:00 - 23:59:59 and 00:00:00 - 01:57:00

        String currentTime = TimeUtil.currentHHMMSS();



        Integer time = Integer.valueOf(currentTime);


            if(time >= 100000 && time <= 235959 || time >= 0 && time <= 15700)ret = true;

        return ret;
    }



}
