/*
 * Screen-navigation and upgrade-prompt helpers with no state of their own. The screen launchers
 * build an explicit Intent for one screen, set FLAG_ACTIVITY_NEW_TASK and start it from the given
 * Context, so callers may pass an application or other non-Activity context. A few launchers pass
 * string extras under fixed keys that the target screen must read back. The three noVip dialog
 * factories build a two-button prompt whose positive button routes into goShopActivity. goLogout
 * sets an application-wide exit flag and then chains into goLoginActivity.
 */
package com.pribevel.cqssc.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.ui.LauncherActivity;
import com.pribevel.cqssc.ui.MainActivity;
import com.pribevel.cqssc.ui.MyAppIntro;
import com.pribevel.cqssc.ui.activity.dataanalyse.DataAnalysePlanActivity;
import com.pribevel.cqssc.ui.activity.home.ChoosePlanActivity;
import com.pribevel.cqssc.ui.activity.home.EditPlanActivity;
import com.pribevel.cqssc.ui.activity.home.FunctionActivity;
import com.pribevel.cqssc.ui.activity.home.LookOverPlanActivity;
import com.pribevel.cqssc.ui.activity.login.LoginActivity;
import com.pribevel.cqssc.ui.activity.me.AboutActivity;
import com.pribevel.cqssc.ui.activity.me.DeclareActivity;
import com.pribevel.cqssc.ui.activity.me.FeedbackActivity;
import com.pribevel.cqssc.ui.activity.me.MyShopActivity;
import com.pribevel.cqssc.ui.activity.me.ShopActivity;
import com.pribevel.cqssc.ui.activity.register.RegisterActivity;
import com.pribevel.cqssc.ui.activity.resetpassword.ResetPasswordActivity;

public class AppUtil {


    /**
     * Uses addFlags where the other launchers use setFlags; on a freshly created Intent that has
     * no flags yet, the result is the same.
     */
    public static void goShopActivity(Context context){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ShopActivity.class);
        context.startActivity(intent);
    }

    public static void goChangePasswordActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, ResetPasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goEditPlanActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, EditPlanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goChoosePlanActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, ChoosePlanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Delegates with empty strings for both codes, so the target screen always finds both extras
     * present, just empty.
     */
    public static void goLookOverPlanActivity(Context context){
        goLookOverPlanActivity(context, "", "");

    }
    /**
     * The info code comes before the type code in the parameter list; the receiving screen must
     * read the same literal keys KEY_CAR_TYPE_CODE and KEY_CAR_TYPE_INFO_CODE.
     */
    public static void goLookOverPlanActivity(Context context, String carTypeInfoCode, String carTypeCode){

        Intent intent = new Intent();
        intent.setClass(context, LookOverPlanActivity.class);
        intent.putExtra("KEY_CAR_TYPE_CODE", carTypeCode);
        intent.putExtra("KEY_CAR_TYPE_INFO_CODE", carTypeInfoCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the same extras, keys and info-code-first parameter order as goLookOverPlanActivity;
     * passing the two codes swapped stores each under the other's key.
     */
    public static  void goFunctionActivity(Context context, String carTypeInfoCode, String carTypeCode){
        Intent intent = new Intent();
        intent.setClass(context, FunctionActivity.class);
        intent.putExtra("KEY_CAR_TYPE_CODE", carTypeCode);
        intent.putExtra("KEY_CAR_TYPE_INFO_CODE", carTypeInfoCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goMyShopActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, MyShopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The exit flag is set before the login screen is started, so it is already in place when that
     * screen starts, because startActivity only queues the launch; what the flag triggers is
     * decided in MyApplication.
     */
    public static void goLogout(Context context){
        MyApplication.setExit(true);
        goLoginActivity(context);
    }

    public static void goLoginActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * No clearing flags are set, so activities already in the back stack are not finished by this
     * call.
     */
    public static void goMainActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goRegisterActivity(Context context){
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra key is the target activity's own constant, so both sides stay in step if it
     * changes; a null code is stored as a null extra.
     */
    public static void goDataAnalysePlanActivity(Context context, String dataAnalyseTypeInfoCode){
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, DataAnalysePlanActivity.class);
        intent.putExtra(DataAnalysePlanActivity.EXTRA_dataAnalyseTypeInfoCode, dataAnalyseTypeInfoCode);
        context.startActivity(intent);
    }



    /**
     * Builds the dialog but does not show it, so the caller must call show(). Touches outside the
     * dialog are ignored so the user has to pick a button; the grey negative button only
     * dismisses.
     */
    public static Dialog noVipNotUpdateDataDialog(Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

        builder.title("温馨提示");
        builder.content("需要购买授权后数据才能更新, 敬请见谅.");
        builder.positiveText("购买授权");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The shop is started from the dialog's context before dismissing. This works
                // because goShopActivity adds NEW_TASK.
                goShopActivity(dialog.getContext());
                dialog.dismiss();
            }
        });
        builder.negativeText("知道了");
        builder.negativeColorRes(R.color.color_grey_light);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.canceledOnTouchOutside(false);
        return builder.build();
    }

    /**
     * Same title, buttons and handlers as noVipNotUpdateDataDialog and only the message differs,
     * so a change to button behaviour has to be made in all three factories.
     */
    public static Dialog noVipNotChangePlanDialog(Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

        builder.title("温馨提示");
        builder.content("需要购买授权后才能修改计划, 敬请见谅.");
        builder.positiveText("购买授权");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                goShopActivity(dialog.getContext());
                dialog.dismiss();
            }
        });
        builder.negativeText("知道了");
        builder.negativeColorRes(R.color.color_grey_light);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.canceledOnTouchOutside(false);
        return builder.build();
    }

    /**
     * The Activity argument is passed to the builder because the dialog is shown in that
     * Activity's window.
     */
    public static Dialog noVipNotSearchFunctionDialog(Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

        builder.title("温馨提示");
        builder.content("需要购买授权后才能搜索公式, 敬请见谅.");
        builder.positiveText("购买授权");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                goShopActivity(dialog.getContext());
                dialog.dismiss();
            }
        });
        builder.negativeText("知道了");
        builder.negativeColorRes(R.color.color_grey_light);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.canceledOnTouchOutside(false);
        return builder.build();
    }

    public static void goFeedbackActivity(Context context){
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    public static void goAboutActivity(Context context){
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public static void goDeclareActivity(Context context){
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, DeclareActivity.class);
        context.startActivity(intent);
    }

    public static void goMyAppIntro(Context context){
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, MyAppIntro.class);
        context.startActivity(intent);
    }

    /**
     * Starting the launcher with NEW_TASK does not finish the caller; the current screens stay
     * beneath it unless the caller finishes them.
     */
    public static void goLauncherActivity(Context context){
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, LauncherActivity.class);
        context.startActivity(intent);
    }


}
