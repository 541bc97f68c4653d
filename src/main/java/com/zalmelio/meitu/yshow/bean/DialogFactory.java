/*
 * Builds a loading dialog from app resources. It shows a caller's message or a default one. Its
 * width is computed from getScreenWidth.
 */
package com.zalmelio.meitu.yshow.bean;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hlxwdsj.bj.vz.R;

/**
 * 
 * Dialog 弹出窗 创建工厂
 * 
 * 这里就放请求对话框
 * 
 *
 */


public class DialogFactory {

	/**
	 * 请求中的对话框
	 * @param context
	 * @param loadTxt 提示文字，为空时显示默认文字
	 */
	public static Dialog creatRequestDialog(Context context,String loadTxt){
		Dialog dialog=new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.dialog_layout);
		Window window = dialog.getWindow();  
	    WindowManager.LayoutParams lp = window.getAttributes();  
	    // Sets 60% of the screen width on the window attributes. For example, 1080 px gives 648,
	    // and the cast drops any fraction.
	    lp.width = (int) (0.6  * getScreenWidth(context));  
		// Back press cannot dismiss it, so the caller must call dismiss.
		dialog.setCancelable(false);
		
		
	
		
		TextView titleTxtv=(TextView) dialog.findViewById(R.id.tvLoad);
		// A null or empty message falls back to the default text.
		if(loadTxt == null || loadTxt.length() == 0){
			titleTxtv.setText("正在更新...");
		}else {
			titleTxtv.setText(loadTxt);
		}
		
		return dialog;
	}
	public static int getScreenWidth(Context context){
		WindowManager wm=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display=wm.getDefaultDisplay();
		
		// Returns the default display's width in pixels.
		return display.getWidth();
	}             
}
