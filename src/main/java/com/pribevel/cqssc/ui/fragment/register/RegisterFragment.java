/*
 * Runs the account registration screen and then logs the new user in. register checks the three
 * fields, stores the username and password, sends a JSON request through HttpManager and shows the
 * progress dialog. The reply arrives as an EventBus RegisterResponseBean on the main thread. A
 * result code of "0" starts a LoginDao login with the stored credentials, and onLoginSuccess or
 * onLoginError finish the flow. The loading flag blocks a second submission from the time of
 * sending until a reply or login result clears it.
 */
package com.pribevel.cqssc.ui.fragment.register;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Unbinder;

import com.welvibex.common.dialog.ProgressManager;
import com.welvibex.common.dialog.SLProgress;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.http.request.RegisterRequestBean;
import com.pribevel.cqssc.bean.http.response.RegisterResponseBean;
import com.pribevel.cqssc.dao.LoginDao;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.cqssc.ui.fragment.base.EventBaseFragment;
import com.pribevel.cqssc.utils.AppUtil;
import com.pribevel.cqssc.utils.PublicUtil;
import com.pribevel.gsonlibrary.GsonUtil;
import com.pribevel.log.SLLog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterFragment extends EventBaseFragment implements LoginDao.LoginCallback {
    EditText editTextUsername;
    EditText editTextPassword;
    EditText editTextRPassword;
    LinearLayout llRegister;
    LinearLayout llLoginNew;
    Unbinder unbinder;

    /**
     * Cached after the first inflation, so later onCreateView calls return the same view without
     * repeating the lookups and listener setup.
     */
    private View root;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any click can call show on it.
        slProgress = ProgressManager.createSLProgress(getActivity());
        slProgress.setLabel("正在注册...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.lottery_fragment_register, container, false);
            editTextUsername = (EditText) root.findViewById(R.id.editTextUsername);
            editTextPassword = (EditText) root.findViewById(R.id.editTextPassword);
            editTextRPassword = (EditText) root.findViewById(R.id.editTextRPassword);
            llRegister = (LinearLayout) root.findViewById(R.id.ll_register);
            llLoginNew = (LinearLayout) root.findViewById(R.id.ll_login_new);
            // Both buttons go through onViewClicked, which dispatches on the view id.
            llRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
            llLoginNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });

            addEditViewListener(editTextPassword);
            addEditViewListener(editTextRPassword);
            addEditViewListener(editTextUsername);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume so that login results reach this fragment; nothing here clears
        // it.
        LoginDao.getInstance().setLoginCallback(this);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_register) {
            register();
        } else if (id == R.id.ll_login_new) {
            getActivity().onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegsterResponseBean(RegisterResponseBean registerResponseBean) {
        SLLog.d(ContentValues.TAG, "onRegsterResponseBean", registerResponseBean);
        loading.set(false);
        // A missing head is reported as a network error, and any result code other than "0" shows
        // the server's message; both paths dismiss the dialog.
        if (registerResponseBean.getHead() == null || !"0".equals(registerResponseBean.getHead().getResultCode())) {
            if (registerResponseBean.getHead() == null) {
                loading.set(false);
                Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                slProgress.dismiss();
            } else {
                loading.set(false);
                slProgress.dismiss();
                Toast.makeText(getContext(), registerResponseBean.getHead().getResultMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // registration succeeded, log in with the same credentials
            LoginDao.getInstance().login(username.get(), password.get());
        }
    }

    /**
     * true from a passed validation until a reply or login result; every early return in register
     * resets it.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Kept between sending the request and getting the reply, so the login uses exactly the
     * submitted values.
     */
    private AtomicReference<String> username = new AtomicReference<>("");

    private AtomicReference<String> password = new AtomicReference<>("");

    private SLProgress slProgress;

    /**
     * Posted to the UI thread because it starts the main activity and finishes the host activity.
     */
    @Override
    public void onLoginSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading.set(false);
                slProgress.dismiss();
                AppUtil.goMainActivity(getActivity());
                getActivity().finish();
            }
        });

    }

    @Override
    public void onLoginError(String resultCode, final String resultMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading.set(false);
                slProgress.dismiss();
                Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void register() {
        // Blocks double submission: the flag is set at once, and each failed check below resets it
        // before returning.
        if (loading.get()) return;
        loading.set(true);
        String usernameStr = editTextUsername.getText().toString();
        String passwordStr = editTextPassword.getText().toString();
        String rePasswordStr = editTextRPassword.getText().toString();
        // Stored before validation, so a later attempt overwrites them.
        username.set(usernameStr);
        password.set(passwordStr);
        if (TextUtils.isEmpty(usernameStr)) {
            loading.set(false);
            Toast.makeText(getContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();

            return;
        } else if (usernameStr.length() < 6) {
            loading.set(false);
            Toast.makeText(getContext(), "请输入6~20个字符", Toast.LENGTH_SHORT).show();
            // Puts the cursor at the end of the trimmed text so the user can keep typing.
            editTextUsername.setSelection(editTextUsername.getText().toString().trim().length());
            return;
        } else if (TextUtils.isEmpty(passwordStr)) {
            loading.set(false);
            editTextPassword.setSelection(editTextPassword.getText().toString().trim().length());
            Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (passwordStr.length() < 6) {
            loading.set(false);
            Toast.makeText(getContext(), "请输入6~20个字符", Toast.LENGTH_SHORT).show();
            editTextPassword.setSelection(editTextPassword.getText().toString().trim().length());
            return;
        } else if (TextUtils.isEmpty(rePasswordStr)) {
            loading.set(false);
            Toast.makeText(getContext(), "再次输入密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (rePasswordStr.length() < 6) {
            loading.set(false);
            Toast.makeText(getContext(), "请输入6~20个字符", Toast.LENGTH_SHORT).show();
            editTextRPassword.setSelection(editTextRPassword.getText().toString().trim().length());
            return;
        } else if (!passwordStr.equals(rePasswordStr)) {
            loading.set(false);
            Toast.makeText(getContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            editTextRPassword.setSelection(editTextRPassword.getText().toString().trim().length());
            return;
        }

        RegisterRequestBean registerRequestBean = new RegisterRequestBean();

        registerRequestBean.setUsername(usernameStr);
        registerRequestBean.setApppackage(PublicUtil.getAppPackage());
        // The channel is read from the app metadata key "UMENG_CHANNEL".
        registerRequestBean.setDevicechannel(PublicUtil.metadata("UMENG_CHANNEL"));
        // Only the password goes through EncodePassword; the stored raw password is what the later
        // login uses.
        registerRequestBean.setPassword(HttpManager.instance().EncodePassword(passwordStr));
        HttpManager.instance().Register(GsonUtil.gson().toJson(registerRequestBean));
        // Shown after the request is handed off; the response handler or the login callbacks
        // dismiss it.
        slProgress.show();
    }

}
