/*
 * Formula settings screen that reads a type code and a type-info code from the launching intent
 * and loads the matching Gongshi from MyApplication. It shows the Gongshi's prediction and plan
 * counts in two editable fields. A text watcher caps each field at the Gongshi's maximum, or the
 * field is locked when that maximum is 1. Saving works only when VipInfoDao reports VIP: it checks
 * that both fields are filled, writes the counts back and stores the Gongshi through
 * MyApplication.setSelectGongshi.
 */
package com.pribevel.cqssc.ui.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.Gongshi;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.dao.VipInfoDao;
import com.pribevel.cqssc.ui.activity.base.AbstractBaseActivity;
import com.pribevel.cqssc.utils.AppUtil;

/**
 * 公式Activity
 * 
 */
public class FunctionActivity extends AbstractBaseActivity {

	TextView tvCarCount;
	EditText etCarCount;
	TextView tvPlanCount;
	EditText etPlanCount;
	private String typecode;
	private String typeinfocode;
	private Dialog dialog;
	private Gongshi gongshi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_activity_function);
		tvCarCount = (TextView) findViewById(R.id.tv_car_count);
		etCarCount = (EditText) findViewById(R.id.et_car_count);
		tvPlanCount = (TextView) findViewById(R.id.tv_plan_count);
		etPlanCount = (EditText) findViewById(R.id.et_plan_count);
		showBack();
		// Both extras must be present and the type code must be numeric, because dingmaOrShama
		// parses the type code and switches on the info code.
		if (null != getIntent()) {
			typecode = getIntent().getStringExtra("KEY_CAR_TYPE_CODE");
			typeinfocode = getIntent().getStringExtra("KEY_CAR_TYPE_INFO_CODE");
			gongshi = MyApplication.selectGongshi(typeinfocode, typecode);
			tvCarCount.setText(dingmaOrShama(typeinfocode, typecode) + "个数:");
			etCarCount.setText(gongshi.getYuceNumber() + "");
			etPlanCount.setText(gongshi.getJihuaNumber() + "");
			// A maximum of 1 locks the field at its loaded value. Any other maximum installs the
			// capping watcher.
			adjustEditText(etCarCount, gongshi.getMaxYuceNumber());
			adjustEditText(etPlanCount, gongshi.getMaxJihuaNumber());
		} else {
			onBackPressed();
		}
		setToolbarTitle("搜索公式");
	}

	/**
	 * Clamps typed values to maxnum by rewriting the text to maxnum and moving the cursor to the
	 * end. For example, typing 25 with maxnum 12 shows 12.
	 */
	private void adjustEditText(final EditText editText , final int maxnum) {
		if (maxnum == 1) {
			editText.setEnabled(false);
			editText.setFocusable(false);
		}else {
			editText.setEnabled(true);
			editText.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!TextUtils.isEmpty(s.toString())) {
						// Both onTextChanged and afterTextChanged clamp the value. The setText
						// call fires the watcher again, but the new text equals maxnum, so no
						// further rewrite happens.
						if (Integer.valueOf(s.toString()) > maxnum) {
							editText.setText(maxnum+"");
							editText.setSelection(editText.getText().toString().length());
						}
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if (!TextUtils.isEmpty(s.toString())) {
						if (Integer.valueOf(s.toString()) > maxnum) {
							editText.setText(maxnum+"");
							editText.setSelection(editText.getText().toString().length());
						}
					}
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.lottery_menu_function, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		if (item.getItemId() == R.id.action_save) {
			if (VipInfoDao.getInstance().isVip()) {
				if (saveSearchPlan()) {
					Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
					onBackPressed();
				}
			} else {
				// Built once and reused. Dismissing before showing keeps a single visible instance
				// when the user taps repeatedly.
				if (null == dialog) {
					dialog = AppUtil.noVipNotSearchFunctionDialog(context);
				}
				dialog.dismiss();
				dialog.show();
			}
		} else {
			returnValue = super.onOptionsItemSelected(item);
		}
		return returnValue;
	}

	/**
	 * 保存搜索计划
	 */
	private boolean saveSearchPlan() {
		boolean returnValue = false;

		// The plan count is checked first, so when both fields are empty only the plan-period
		// prompt shows. The cursor is then moved to the end of the empty field.
		if (TextUtils.isEmpty(etPlanCount.getText().toString())) {
			Toast.makeText(context, "请填写计划周期", Toast.LENGTH_SHORT).show();
			etPlanCount.setSelection(etPlanCount.getText().toString().length());
		} else if (TextUtils.isEmpty(etCarCount.getText().toString())) {
			Toast.makeText(context, "请填写" + dingmaOrShama(typeinfocode, typecode) + "个数", Toast.LENGTH_SHORT).show();
			etCarCount.setSelection(etCarCount.getText().toString().length());
		} else {
			// Parsed as integers. Edits have already been capped at their maximums by the
			// watchers.
			gongshi.setJihuaNumber(Integer.valueOf(etPlanCount.getText().toString()));
			gongshi.setYuceNumber(Integer.valueOf(etCarCount.getText().toString()));
			MyApplication.setSelectGongshi(gongshi);
			returnValue = true;
		}
		return returnValue;
	}

	/**
	 * Returns 杀码 when the type code falls in the upper half of its block, otherwise 定码. Blocks are
	 * 20 codes long for the listed 1xxx codes and 2100, and 40 long for 2200. For example, code 15
	 * gives (14%20)+1=15, which is over 10, so 杀码; code 25 gives 5, so 定码. Unlisted info codes
	 * give an empty string.
	 */
	private String dingmaOrShama(String carTypeInfoCode, String carTypeCode) {
		int cartype = Integer.valueOf(carTypeCode);
		String dingma = "定码";
		String shama = "杀码";
		String result = "";
		switch (carTypeInfoCode) {
		case "1000":
			if((cartype-1)%20+1>10){
				result = shama;
			}else {
				result = dingma;
			}
			break;
		case "1100":
			if((cartype-1)%20+1>10){
				result = shama;
			}else {
				result = dingma;
			}
			break;
		case "1200":
			if((cartype-1)%20+1>10){
				result = shama;
			}else {
				result = dingma;
			}
			break;
		case "1300":
			if((cartype-1)%20+1>10){
				result = shama;
			}else {
				result = dingma;
			}
			break;
		case "1400":
			if((cartype-1)%20+1>10){
				result = shama;
			}else {
				result = dingma;
			}
			break;
		case "1500":
			if((cartype-1)%20+1>10){
				result = shama;
			}else {
				result = dingma;
			}
			break;
		case "2100":
			if((cartype-1)%20+1>10){
				result = shama;
			}else {
				result = dingma;
			}
			break;
		case "2200":
			if((cartype-1)%40+1>20){
				result = shama;
			}else {
				result = dingma;
			}
			break;
		default:
			break;
		}

		return result;
	}
}
