/*
 * Sets up app-wide libraries at process start and gives static access to two preference files. The
 * shared "cqssc" file holds the login name, password, user id and exit flag. A per-user file,
 * named after the user id, holds the selected prediction and plan numbers, analysis plans and data
 * start times. onCreate must run before any static accessor. The per-user file is opened in
 * onCreate only when auto-login applies, or later by setUsernamePassword, and
 * dataSharedPreferences is null until then. Prediction limits and defaults come from fixed tables
 * keyed by the type-info code.
 */
package com.pribevel.cqssc.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.stetho.Stetho;
import com.umeng.analytics.MobclickAgent;
import com.pribevel.cqssc.dao.VipInfoDao;
import com.pribevel.cqssc.utils.TimeUtil;

public class MyApplication extends Application {

    /**
     * These are assigned in onCreate or setUsernamePassword and read by the static methods from
     * any thread; volatile makes a new reference visible to other threads.
     */
    private static volatile SharedPreferences sharedPreferences;
    private static volatile SharedPreferences dataSharedPreferences;

    private static volatile Context context;

    private static boolean vip = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(true);

        // the inspector reads the app's preferences, saved password included: debug builds only
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Stetho.initializeWithDefaults(this);
        }
        ButterKnife.setDebug(true);
        Utils.init(this);
        CrashUtils.init();

        // This file is opened before isAutoLogin is called, because that check reads it; the
        // per-user file below is named by the stored user id.
        sharedPreferences = context.getSharedPreferences("cqssc", MODE_PRIVATE);

        if (isAutoLogin()) {
            dataSharedPreferences = context.getSharedPreferences(MyApplication.userid(), MODE_PRIVATE);
        }
    }

    public static String username() {
        return sharedPreferences.getString("username", "");
    }

    public static String password() {
        return sharedPreferences.getString("password", "");
    }

    public static String userid() {
        return sharedPreferences.getString("userid", "");
    }

    /**
     * Defaults to true, so with no stored value the app counts as logged out and isAutoLogin
     * returns false.
     */
    public static boolean exit() {
        return sharedPreferences.getBoolean("exit", true);
    }

    public static void setExit(boolean exit) {
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("exit", exit);
        // commit() writes synchronously, so the flag is on disk before the caller continues.
        edit.commit();
    }

    public static void setUsernamePassword(String username, String password, String userid) {
        // Switches to the new user's file first, so later per-user reads and writes go to that
        // user.
        dataSharedPreferences = context.getSharedPreferences(userid, MODE_PRIVATE);

        final SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("username", username);
        edit.putString("password", password);
        edit.putString("userid", userid);
        edit.commit();
        // Clears the exit flag in a second commit; after it, isAutoLogin returns true as long as
        // the username and password are non-empty.
        setExit(false);
    }

    public static boolean isAutoLogin() {
        // Requires a non-empty stored username, a non-empty password and a false exit flag; with
        // nothing stored it returns false.
        return !TextUtils.isEmpty(username()) && !TextUtils.isEmpty(password()) && !exit();
    }

    public static Context getContext() {
        return context;
    }


    public static void setSelectGongshi(Gongshi gongshi) {
        final SharedPreferences.Editor edit = dataSharedPreferences.edit();
        // Only the selected numbers are saved, not the limits. Keys are a prefix plus both codes
        // with no separator, e.g. "select_yuce_number" + "13200" + "13201".
        edit.putInt("select_yuce_number" + gongshi.getCarTypeInfoCode() + gongshi.getCarTypeCode(), gongshi.getYuceNumber());
        edit.putInt("select_jihua_number" + gongshi.getCarTypeInfoCode() + gongshi.getCarTypeCode(), gongshi.getJihuaNumber());
        edit.commit();
    }

    /**
     * Builds a fresh Gongshi on each call: the two selected numbers come from the per-user file or
     * their defaults, and the two limits come from the fixed tables.
     */
    public static Gongshi selectGongshi(String carTypeInfoCode, String carTypeCode) {
        Gongshi gongshi = new Gongshi(carTypeInfoCode, carTypeCode);
        gongshi.setJihuaNumber(jihuaNumber(carTypeInfoCode, carTypeCode));
        gongshi.setYuceNumber(yuceNumber(carTypeInfoCode, carTypeCode));
        gongshi.setMaxJihuaNumber(maxJihuaNumber(carTypeInfoCode, carTypeCode));
        gongshi.setMaxYuceNumber(maxYuceNumber(carTypeInfoCode, carTypeCode));

        return gongshi;
    }


    /**
     * Returns the largest allowed prediction number for a type-info code; an unlisted code gives
     * 0, and a null code throws from the string switch.
     */
    private static int maxYuceNumber(String carTypeInfoCode, String carTypeCode) {
        int maxYuceNumber = 0;

        switch (carTypeInfoCode) {
            case "11000": {
                maxYuceNumber = 9;
            }
            break;
            case "11100": {
                maxYuceNumber = 9;
            }
            break;
            case "11200": {
                maxYuceNumber = 9;
            }
            break;
            case "11900": {
                maxYuceNumber = 1;
            }
            break;
            case "12000": {
                maxYuceNumber = 1;
            }
            break;
            case "12100": {
                maxYuceNumber = 1;
            }
            break;
            case "12200": {
                maxYuceNumber = 1;
            }
            break;
            case "12300": {
                maxYuceNumber = 1;
            }
            break;
            case "12400": {
                maxYuceNumber = 1;
            }
            break;
            case "12500": {
                maxYuceNumber = 1;
            }
            break;
            case "12600": {
                maxYuceNumber = 9;
            }
            break;
            case "13000": {
                maxYuceNumber = 9;
            }
            break;
            case "13100": {
                maxYuceNumber = 2;
            }
            break;
            case "13200": {
                // For 13200 the limit depends on the offset of the type code from 13200: an odd
                // offset gives 3 and an even one gives 4, e.g. 13201 has offset 1 and limit 3.
                // Integer.valueOf throws NumberFormatException on a non-numeric type code, and a
                // negative odd offset leaves remainder -1, which takes the else branch.
                Integer carTypeInfo = Integer.valueOf(carTypeInfoCode);
                Integer carType = Integer.valueOf(carTypeCode);

                Integer subInfoCode = carType - carTypeInfo;
                if (subInfoCode % 2 == 1) {
                    maxYuceNumber = 3;
                } else {
                    maxYuceNumber = 4;
                }
            }
            break;
            case "13300": {
                // For 13300 the offset modulo 3 picks the limit: remainder 1 gives 2, remainder 2
                // gives 3, and remainder 0 gives 4; e.g. 13305 has offset 5 and remainder 2, so
                // the limit is 3.
                Integer carTypeInfo = Integer.valueOf(carTypeInfoCode);
                Integer carType = Integer.valueOf(carTypeCode);

                Integer subInfoCode = carType - carTypeInfo;
                if (subInfoCode % 3 == 1) {
                    maxYuceNumber = 2;
                } else if (subInfoCode % 3 == 2) {
                    maxYuceNumber = 3;
                } else {
                    maxYuceNumber = 4;
                }
            }
            break;
            case "13400": {
                maxYuceNumber = 9;
            }
            break;
            case "13500": {
                maxYuceNumber = 9;
            }
            break;
        }

        return maxYuceNumber;
    }

    private static int maxJihuaNumber(String carTypeInfoCode, String carTypeCode) {
        // The plan limit is 10 for every play; the arguments are not used.
        return 10;
    }

    private static int yuceNumber(String carTypeInfoCode, String carTypeCode) {

        int defaultYuceNumber = defaultYuceNumber(carTypeInfoCode, carTypeCode);
        // A stored selection wins; otherwise the table default is returned without being written
        // back.
        return dataSharedPreferences.getInt("select_yuce_number" + carTypeInfoCode + carTypeCode, defaultYuceNumber);
    }

    private static int jihuaNumber(String carTypeInfoCode, String carTypeCode) {
        // Defaults to 3 when nothing is stored for this pair of codes.
        return dataSharedPreferences.getInt("select_jihua_number" + carTypeInfoCode + carTypeCode, 3);
    }


    /**
     * Gives default prediction numbers for the same codes as maxYuceNumber; an unlisted code gives
     * 0.
     */
    private static int defaultYuceNumber(String carTypeInfoCode, String carTypeCode) {
        int yuceNumber = 0;

        switch (carTypeInfoCode) {
            case "11000": {
                yuceNumber = 4;
            }
            break;
            case "11100": {
                yuceNumber = 3;
            }
            break;
            case "11200": {
                yuceNumber = 4;
            }
            break;
            case "11900": {
                yuceNumber = 1;
            }
            break;
            case "12000": {
                yuceNumber = 1;
            }
            break;
            case "12100": {
                yuceNumber = 1;
            }
            break;
            case "12200": {
                yuceNumber = 1;
            }
            break;
            case "12300": {
                yuceNumber = 1;
            }
            break;
            case "12400": {
                yuceNumber = 1;
            }
            break;
            case "12500": {
                yuceNumber = 1;
            }
            break;
            case "12600": {
                yuceNumber = 4;
            }
            break;
            case "13000": {
                yuceNumber = 4;
            }
            break;
            case "13100": {
                yuceNumber = 2;
            }
            break;
            case "13200": {

                // For 13200 an odd offset gives 2 and an even one gives 3, one below the matching
                // limit; e.g. 13202 has offset 2 and default 3.
                Integer carTypeInfo = Integer.valueOf(carTypeInfoCode);
                Integer carType = Integer.valueOf(carTypeCode);

                Integer subInfoCode = carType - carTypeInfo;
                if (subInfoCode % 2 == 1) {
                    yuceNumber = 2;
                } else {
                    yuceNumber = 3;
                }
            }
            break;
            case "13300": {
                // Uses the same 13300 rule as the limit, so here the default equals the limit,
                // e.g. offset 3 has remainder 0 and gives 4.
                Integer carTypeInfo = Integer.valueOf(carTypeInfoCode);
                Integer carType = Integer.valueOf(carTypeCode);

                Integer subInfoCode = carType - carTypeInfo;
                if (subInfoCode % 3 == 1) {
                    yuceNumber = 2;
                } else if (subInfoCode % 3 == 2) {
                    yuceNumber = 3;
                } else {
                    yuceNumber = 4;
                }
            }
            break;
            case "13400": {
                yuceNumber = 4;
            }
            break;
            case "13500": {
                yuceNumber = 4;
            }
            break;
        }

        return yuceNumber;
    }

    public static boolean isVip() {
        // Asks the VipInfoDao singleton on every call.
        return VipInfoDao.getInstance().isVip();
    }


    public static void saveDataAnalysePlan(DataAnalysePlan plan) {
        // Joins the four fields with '#' and stores them under the type-info code itself, so a
        // second plan with the same code replaces the first; apply() writes in the background.
        final String data = plan.getDataAnalyseTypeInfoCode() + "#" + plan.getDataAnalyseTypeCode() + "#" + plan.getDataAnalyseDescCode() + "#" + plan.getName();
        dataSharedPreferences.edit().putString(plan.getDataAnalyseTypeInfoCode(), data).apply();
    }

    public static DataAnalysePlan getDataAnalysePlan(String dataAnalyseTypeInfoCode) {

        DataAnalysePlan dataAnalysePlan = null;

        final String data = dataSharedPreferences.getString(dataAnalyseTypeInfoCode, "");
        if (!TextUtils.isEmpty(data)) {
            // The limit of 4 keeps any '#' inside the name, e.g. "a#b#c#x#y" gives name "x#y"; a
            // missing value, or one with fewer than three '#', yields null.
            final String[] split = data.split("#", 4);
            if (split.length >= 4) {
                dataAnalysePlan = new DataAnalysePlan(split[0], split[1], split[2], split[3]);
            }
        }

        return dataAnalysePlan;
    }


    public static void saveDataStartTime(String carTypeInfoCode, String carTypeCode, String time) {
        dataSharedPreferences.edit().putString("datastarttime#" + carTypeInfoCode + "#" + carTypeCode, time).apply();
    }

    public static String getDataStartTime(String carTypeInfoCode, String carTypeCode) {
        String startTime = dataSharedPreferences.getString("datastarttime#" + carTypeInfoCode + "#" + carTypeCode, "");
        if (TextUtils.isEmpty(startTime)) {
            // With no stored value the start time becomes midnight of today's date and is saved,
            // so later calls, even on later days, return that first date.
            startTime = TimeUtil.currentYYYYMMDD() + " 00:00:00";
            saveDataStartTime(carTypeInfoCode, carTypeCode, startTime);
        }
        return startTime;
    }
}
