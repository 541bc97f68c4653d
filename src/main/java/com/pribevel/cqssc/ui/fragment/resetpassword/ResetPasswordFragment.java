/*
 * Validates the old, new and repeated password fields, sends the encoded old and new passwords as
 * a JSON reset request, and on success logs in again with the new password. Request results come
 * back as event-bus events on the main thread, so the flow is split: resetPassword sends the
 * reset, onResetPasswordResponseBean calls login, and onLoginResponse saves the credentials and
 * leaves the screen. The loading flag and the slProgress dialog are shared across these steps.
 * Both stay on from a valid submit until a reset failure or the login response arrives.
 */
package com.pribevel.cqssc.ui.fragment.resetpassword;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.welvibex.common.dialog.ProgressManager;
import com.welvibex.common.dialog.SLProgress;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.http.request.LoginRequestBean;
import com.pribevel.cqssc.bean.http.response.LoginResponseBean;
import com.pribevel.cqssc.bean.http.response.ResetPasswordResponseBean;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.cqssc.ui.fragment.base.EventBaseFragment;
import com.pribevel.cqssc.utils.PublicUtil;
import com.pribevel.gsonlibrary.GsonUtil;
import com.pribevel.log.SLLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordFragment extends EventBaseFragment {

    public ResetPasswordFragment() {
    }

    /**
     * The three password inputs and the tappable submit layout, bound once in onCreateView.
     */
    EditText editTextOldPassword;
    EditText editTextPassword;
    EditText editTextRPassword;
    LinearLayout llResetPassword;

    private SLProgress slProgress;

    /**
     * Cached view: onCreateView inflates and binds only when root is null, so a later call returns
     * the same hierarchy without adding its click and edit listeners again.
     */
    View root;
    /**
     * username and password carry values from resetPassword to login; password holds the new
     * password unencoded and is encoded only when the login request is built.
     */
    private String username;
    private String password;
    /**
     * True from the start of a submit until a validation failure, a failed reset or the login
     * response; while it is true resetPassword returns at once, so repeated taps do not send
     * duplicate requests.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slProgress = ProgressManager.createSLProgress(getActivity());
        slProgress.setLabel("正在重置密码...");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.lottery_fragment_reset_password, container, false);
            editTextOldPassword = (EditText) root.findViewById(R.id.editTextOldPassword);
            editTextPassword = (EditText) root.findViewById(R.id.editTextPassword);
            editTextRPassword = (EditText) root.findViewById(R.id.editTextRPassword);
            llResetPassword = (LinearLayout) root.findViewById(R.id.ll_reset_password);
            llResetPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });

            addEditViewListener(editTextOldPassword);
            addEditViewListener(editTextPassword);
            addEditViewListener(editTextRPassword);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Dispatches on view id; only the reset layout has a case, and other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reset_password:
                resetPassword();
                break;
        }
    }

    private void resetPassword() {
        if (loading.get()) {
            return;
        }

        // Set before validation, so each early return below must clear it again or every later tap
        // would be ignored.
        loading.set(true);

        // Input is trimmed, so "  abc  " counts as 3 characters for the length checks.
        String oldPassword = editTextOldPassword.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();
        String repassword = editTextRPassword.getText().toString().trim();
        // Checks run in order (old password, new password, repeat, then equality), and the first
        // failure shows a toast and stops; for example old "123456", new "abcdef", repeat "abcdeg"
        // passes every length check and fails only at the equality check.
        if (TextUtils.isEmpty(oldPassword)) {
            loading.set(false);
            Toast.makeText(getContext(), "原密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (oldPassword.length() < 6) {
            loading.set(false);
            Toast.makeText(getContext(), "请输入6~20个字符", Toast.LENGTH_SHORT).show();
            // Places the cursor at the trimmed length, so for "abc  " it lands at 3, before the
            // trailing spaces.
            editTextOldPassword.setSelection(editTextOldPassword.getText().toString().trim().length());
            return;
        } else if (TextUtils.isEmpty(password)) {
            loading.set(false);
            Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (password.length() < 6) {
            loading.set(false);
            Toast.makeText(getContext(), "请输入6~20个字符", Toast.LENGTH_SHORT).show();
            editTextPassword.setSelection(editTextPassword.getText().toString().trim().length());
            return;
        } else if (TextUtils.isEmpty(repassword)) {
            loading.set(false);
            Toast.makeText(getContext(), "再次输入密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (repassword.length() < 6) {
            loading.set(false);
            Toast.makeText(getContext(), "请输入6~20个字符", Toast.LENGTH_SHORT).show();
            editTextRPassword.setSelection(editTextRPassword.getText().toString().trim().length());
            return;
        } else if (!password.equals(repassword)) {
            loading.set(false);
            Toast.makeText(getContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            editTextRPassword.setSelection(editTextRPassword.getText().toString().trim().length());
            return;
        }

        // Kept for login(), which runs only after the reset succeeds.
        this.password = password;
        this.username = MyApplication.username();
        HashMap<String, String> map = new HashMap<>();
        // Both passwords go through HttpManager's EncodePassword before being put in the request
        // map.
        map.put("oldPassword", HttpManager.instance().EncodePassword(oldPassword));
        map.put("password", HttpManager.instance().EncodePassword(password));

        // The reply arrives later as a ResetPasswordResponseBean event; the progress dialog is
        // shown after the request is sent.
        HttpManager.instance().ResetPassword(GsonUtil.gson().toJson(map));
        slProgress.show();
    }

    /**
     * 重置密码回调
     *
     * @param responseBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetPasswordResponseBean(ResetPasswordResponseBean responseBean) {
        SLLog.d("ContentValues", "onResetPasswordResponseBean", responseBean);
        // Success needs a non-null head whose result code is exactly "0"; a missing head gives the
        // generic network-error toast, and any other code shows the server's message.
        if (responseBean.getHead() == null ||
                !"0".equals(responseBean.getHead().getResultCode())) {

            if (responseBean.getHead() != null) {
                slProgress.dismiss();
                loading.set(false);
                Toast.makeText(getContext(), responseBean.getHead().getResultMsg(), Toast.LENGTH_SHORT).show();
            } else {
                slProgress.dismiss();
                loading.set(false);
                Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }

        } else {
            // On success the dialog and loading flag stay on, because login() continues the flow
            // and onLoginResponse clears them.
            Toast.makeText(getContext(), "重置成功", Toast.LENGTH_SHORT).show();
            login();
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Builds the login request from the username and new password saved by resetPassword.
        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setUsername(username);
        loginRequestBean.setPassword(HttpManager.instance().EncodePassword(password));
        loginRequestBean.setDeviceplatformno("2000");
        loginRequestBean.setDevicechannel(PublicUtil.metadata("UMENG_CHANNEL"));

        String imei = PhoneUtils.getIMEI();
        // An empty IMEI is replaced by a constant so the unique-number field is never empty.
        if (TextUtils.isEmpty(imei)) {
            imei = "1234567890";
        }
        loginRequestBean.setUniqueno(imei);
        // Device name is a fixed model string followed by the SDK level and release, separated by
        // commas.
        loginRequestBean.setDevicename("HUAWEI MLA-AL10," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE);
        loginRequestBean.setSoftversion(AppUtils.getAppVersionName());

        String json = GsonUtil.gson().toJson(loginRequestBean);
        HttpManager.instance().Login(json);
    }

    /**
     * 登录回调
     *
     * @param loginResponseBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResponse(LoginResponseBean loginResponseBean) {
        // Cleared before checking the outcome, so a new reset can start whether the login
        // succeeded or failed.
        slProgress.dismiss();
        loading.set(false);
        if (loginResponseBean.getHead() == null ||
                !"0".equals(loginResponseBean.getHead().getResultCode())) {
            String msg = "网络错误";
            if (loginResponseBean.getHead() != null) {
                msg = loginResponseBean.getHead().getResultMsg();
            }
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // Stores the plain new password and the user id from the response, then closes this
            // screen through the activity's back handling.
            MyApplication.setUsernamePassword(MyApplication.username(), password, loginResponseBean.getData().getUserid());
            getActivity().onBackPressed();
        }
    }

}
