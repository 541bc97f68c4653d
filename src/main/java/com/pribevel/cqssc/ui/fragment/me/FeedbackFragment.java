/*
 * Runs a feedback form with a title and a body. Text watchers cut input that grows past 20 or 200
 * characters. sendFeedback checks that both fields are not empty, serialises them into a JSON map,
 * passes it to HttpManager.Feedback and shows a progress dialog. The reply is delivered as a
 * FeedbackResponseBean to onReceive on the main thread through the EventBus subscription. The
 * sending flag blocks duplicate submissions until a reply arrives.
 */
package com.pribevel.cqssc.ui.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvibex.common.dialog.ProgressManager;
import com.welvibex.common.dialog.SLProgress;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.http.response.FeedbackResponseBean;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.cqssc.ui.fragment.base.EventBaseFragment;
import com.pribevel.gsonlibrary.GsonUtil;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackFragment extends EventBaseFragment {

    EditText etSub;
    EditText etContent;
    LinearLayout llFeedback;

    /**
     * Limits enforced by the text watchers below. The toast texts repeat these numbers, so they
     * must change together.
     */
    private static final int MAX_TITLE_LENGTH = 20;
    private static final int MAX_CONTENT_LENGTH = 200;
    /**
     * Set to true when a send starts. It is cleared on validation failure and in onReceive.
     */
    AtomicBoolean sending = new AtomicBoolean(false);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog is created before the view exists, so sendFeedback and onReceive can
        // use it.
        slProgress = ProgressManager.createSLProgress(getActivity());
        slProgress.setLabel("正在发送...");
    }

    private View root;
    private SLProgress slProgress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The inflated view is cached, so watchers are added only once per inflation.
        if (null == root) {
            root = inflater.inflate(R.layout.lottery_fragment_feedback, container, false);
            etSub = root.findViewById(R.id.et_sub);
            etContent = root.findViewById(R.id.et_content);
            llFeedback = root.findViewById(R.id.ll_feedback);

            initView();
        }
        return root;
    }

    private void initView() {
        etSub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting 25 characters keeps the first 20. The setText call runs this watcher
                // again, but a length of 20 is not above the limit, so it does not loop.
                if (s.toString().length() > MAX_TITLE_LENGTH) {
                    etSub.setText(s.subSequence(0, MAX_TITLE_LENGTH));
                    // setText resets the cursor, so it is moved back to the end of the shortened
                    // text.
                    etSub.setSelection(etSub.getText().toString().length());
                    Toast.makeText(getContext(), "标题长度不超过20", Toast.LENGTH_SHORT).show();
                }
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same truncation as the title field, with the 200-character limit.
                if (s.toString().length() > MAX_CONTENT_LENGTH) {
                    etContent.setText(s.subSequence(0, MAX_CONTENT_LENGTH));
                    etContent.setSelection(etContent.getText().toString().length());
                    Toast.makeText(getContext(), "内容长度不超过200", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(FeedbackResponseBean bean) {
        // The dialog and the flag are reset before any branch runs, so every reply allows another
        // attempt.
        slProgress.dismiss();
        sending.set(false);
        // Only result code "0" counts as success. The form then closes through the activity's back
        // handling.
        if (null != bean && null != bean.getHead() && "0".equals(bean.getHead
                ().getResultCode())) {
            Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        } else if (null != bean && null != bean.getHead()) {
            Toast.makeText(getContext(), bean.getHead().getResultMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
        }
    }

    public void sendFeedback() {
        if (!sending.get()) {
            sending.set(true);
            String sub = etSub.getText().toString().trim();
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(sub)) {
                sending.set(false);
                Toast.makeText(getContext(), "标题不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(content)) {
                sending.set(false);
                Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // Builds a JSON object with "title" and "content" keys. HashMap does not fix the
                // key order in the output.
                HashMap<String, String> map = new HashMap<>();
                map.put("title", sub);
                map.put("content", content);
                HttpManager.instance().Feedback(GsonUtil.gson().toJson(map));
                // The request is sent before the dialog is shown. The flag stays true until
                // onReceive.
                slProgress.show();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
