/*
 * Runs the login screen: it reads a username and password, checks them locally, hands them to the
 * shared LoginDao and shows a progress dialog while the request runs. Results come back through
 * the LoginCallback methods, which this fragment receives because it registers itself in onResume.
 * Both callbacks switch to the UI thread, clear the dialog and the loading flag, then either open
 * the main screen and close this activity or show the error message. The loading flag blocks a
 * second login from starting until one attempt has finished or failed validation.
 */
package com.pribevel.cqssc.ui.fragment.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvibex.common.dialog.ProgressManager;
import com.welvibex.common.dialog.SLProgress;
import com.welvibex.common.utils.PermissionUtils;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.dao.LoginDao;
import com.pribevel.cqssc.ui.fragment.base.EventBaseFragment;
import com.pribevel.cqssc.utils.AppUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginFragment extends EventBaseFragment implements LoginDao.LoginCallback {

    EditText editTextUsername;
    EditText editTextPassword;
    LinearLayout llLogin;
    LinearLayout llRegisterNew;
    private View root;
    private SLProgress slProgress;
    /**
     * Set at the start of login() and cleared on every validation failure and in both callbacks,
     * so taps that arrive while a request is in flight are ignored.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils
            .PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created once per fragment instance, before any view exists, so login() and
        // the callbacks can always reach it.
        slProgress = ProgressManager.createSLProgress(getActivity());
        slProgress.setLabel("正在登陆...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again on every resume, so login results are sent to this instance whenever it
        // comes back to the foreground.
        LoginDao.getInstance().setLoginCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The inflated view is cached, so inflation, listener wiring, the permission request and
        // prefilling run only on first creation or after onDestroyView has cleared root.
        if (null == root) {
            root = inflater.inflate(R.layout.lottery_fragment_login, container, false);

            editTextUsername = root.findViewById(R.id.editTextUsername);
            editTextPassword = root.findViewById(R.id.editTextPassword);
            llLogin = root.findViewById(R.id.ll_login);
            llRegisterNew = root.findViewById(R.id.ll_register_new);

            // Both buttons share onViewClicked, which decides what to do by the clicked view's id.
            llLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });

            llRegisterNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });


            // Asks for the phone-state permission. The result comes back through
            // onRequestPermissionsResult to mPermissionGrant.
            checkPermission();
            // Prefills the fields with the credentials that MyApplication returns.
            editTextUsername.setText(MyApplication.username());
            editTextPassword.setText(MyApplication.password());
            addEditViewListener(editTextPassword);
            addEditViewListener(editTextUsername);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached view forces the next onCreateView to inflate and wire everything
        // again.
        root = null;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_login) {
            login();
        } else if (id == R.id.ll_register_new) {
            AppUtil.goRegisterActivity(getActivity());
        }
    }

    public void login() {
        // Checks the flag and then sets it, so a second tap made while a request is pending does
        // nothing.
        if (!loading.get()) {
            loading.set(true);
            String username = editTextUsername.getText().toString().trim();
            String password = editTextPassword.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                loading.set(false);
                Toast.makeText(getContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
            } else if (username.length() < 6) {
                loading.set(false);
                Toast.makeText(getContext(), "请输入6~20个字符", Toast.LENGTH_SHORT).show();
                // The cursor goes to the trimmed length. That length is never longer than the
                // field's text, so the index stays in range.
                editTextUsername.setSelection(editTextUsername.getText().toString().trim()
                        .length());
            } else if (TextUtils.isEmpty(password)) {
                loading.set(false);
                Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            } else if (password.length() < 6) {
                loading.set(false);
                Toast.makeText(getContext(), "请输入6~20个字符", Toast.LENGTH_SHORT).show();
                editTextPassword.setSelection(editTextPassword.getText().toString().trim()
                        .length());
            } else {
                // After dispatch the flag stays true, and it is reset only by onLoginSuccess or
                // onLoginError.
                LoginDao.getInstance().login(username, password);
                slProgress.show();
            }
        }
    }

    public void checkPermission() {
        PermissionUtils.requestPermission(getActivity(),
                PermissionUtils.CODE_READ_PHONE_STATE, mPermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions,
                grantResults, mPermissionGrant);
    }

    @Override
    public void onLoginSuccess() {
        // The UI work is posted to the main thread, so the dialog and activity are touched there
        // whatever thread LoginDao reports from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                slProgress.dismiss();
                loading.set(false);
                AppUtil.goMainActivity(getActivity());
                // Finishing the host activity stops Back from returning to the login screen.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onLoginError(String resultCode, final String resultMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                slProgress.dismiss();
                loading.set(false);
                Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
