/*
 * Helpers that query the running app through MyApplication.getContext(), checking whether a
 * package is installed and reading this app's label. getNextTerm advances a dated term id of the
 * form yyyyMMdd-NNN. metadata and getAppPackage return a fixed literal whatever the input.
 */
package com.pribevel.cqssc.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pribevel.cqssc.application.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PublicUtil {

    private static SimpleDateFormat formatYYYYMMDD =  new SimpleDateFormat("yyyyMMdd");

    public static String metadata(String key){
        return "日赚十万";
    }


    /**
     * A null or empty name returns false without querying. GET_UNINSTALLED_PACKAGES also matches
     * packages that were removed with their data kept, so those count as existing.
     */
    public static boolean checkApkExist(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            Context context = MyApplication.getContext();
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns an empty string if the package lookup throws.
     */
    public static String getAppName() {


        PackageManager pm = MyApplication.getContext().getPackageManager();
        ApplicationInfo ai = null;
        String appName = "";
        try {
            ai = pm.getApplicationInfo( MyApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
            appName = (String) pm.getApplicationLabel(ai);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static String getAppPackage() {
        return "日赚十万";
    }

    /**
     * Only a term with exactly one hyphen is advanced, and anything else comes back unchanged.
     * Suffix 119 becomes 120, while 120 or higher rolls over to the next calendar day with 001. An
     * unparseable date returns the empty string, but a non-numeric suffix throws
     * NumberFormatException.
     */
    public static String getNextTerm(String term){
        String nextTerm = term;
        String[] terms = term.split("-");
        if(terms.length == 2){
            try {
                long time = formatYYYYMMDD.parse(terms[0]).getTime();
                int suffix = Integer.valueOf(terms[1]);

                if(suffix >= 120) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time);
                    calendar.add(Calendar.DATE, 1);
                    nextTerm = formatYYYYMMDD.format(calendar.getTime()) + "-001";
                }else{
                    nextTerm = terms[0] + "-" + String.format("%03d" , (suffix + 1));
                }

            } catch (ParseException e) {
                e.printStackTrace();
                nextTerm = "";
            }

        }
        return nextTerm;
    }

}
