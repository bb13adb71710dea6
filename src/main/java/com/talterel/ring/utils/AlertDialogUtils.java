/*
 * Builds custom-view AlertDialogs from a shared alert layout or a protocol layout, and wires each
 * button to dismiss its dialog. The two build overloads differ only in taking strings or resource
 * ids. buildRemind starts user initialisation from its confirm button and sends the result to the
 * next step or to a toast. buildRemind2 loads a local HTML page, shows itself once that page has
 * loaded, and records a preference flag when confirmed. For all but buildRemind2, callers must
 * call show() on the returned dialog.
 */
package com.talterel.ring.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talterel.library.cmmee.data.CmResult;
import com.talterel.library.cmmee.managers.UserManager;
import com.talterel.library.cmmee.utils.CmmCallBack;
import com.talterel.ring.R;
import com.talterel.ring.function.controls.Controlor;

public class AlertDialogUtils {

        /**
         * Dialog
         * @param cxt
         * @param title Dialog title
         * @param msg Dialog message
         * @param pBtnTxt qd button message
         * @param pBtnClick qd button click event
         * @return
         */
	public static AlertDialog build(Context cxt, String title, String msg, String pBtnTxt, final View.OnClickListener pBtnClick) {
		// The dialog is created first and declared final so the click listeners below can dismiss
		// it later; nothing in this method shows it.
		final AlertDialog alert = new AlertDialog.Builder(cxt).create();
		View v = LayoutInflater.from(cxt).inflate(R.layout.dialog_alert, null);
		TextView tv = (TextView) v.findViewById(R.id.title);
		tv.setText(title);
		
		TextView contentView = (TextView) v.findViewById(R.id.content);
		contentView.setText(msg);
		
		
		Button btn=(Button)v.findViewById(R.id.btn_cmt);
		btn.setText(pBtnTxt);
		// Runs the caller's listener before dismissing; pBtnClick must not be null, because it is
		// called without a check.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pBtnClick.onClick(v);
				alert.dismiss();
			}
		});
		
		Button calBtn = (Button) v.findViewById(R.id.btn_cal);
		// This second button only dismisses the dialog and gives the caller no callback.
		calBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismiss();
			}
		});
		alert.setView(v);
		return alert;
	}

	
	/**
         * Dialog 2
         * @param cxt
         * @param titleRid Dialog title
         * @param msgRid Dialog message
         * @param pBtnTxtRid qd button message
         * @param pBtnClick qd button click event
         * @return
         */
	public static AlertDialog build(Context cxt, int titleRid, int msgRid, int pBtnTxtRid, final View.OnClickListener pBtnClick) {
		// Same wiring as the string overload; setText with an int looks up a string resource, so
		// each id must name a string.
		final AlertDialog alert = new AlertDialog.Builder(cxt).create();
		View v = LayoutInflater.from(cxt).inflate(R.layout.dialog_alert, null);
		TextView tv = (TextView) v.findViewById(R.id.title);
		tv.setText(titleRid);
		
		TextView contentView = (TextView) v.findViewById(R.id.content);
		contentView.setText(msgRid);
		
		
		Button btn=(Button)v.findViewById(R.id.btn_cmt);
		btn.setText(pBtnTxtRid);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pBtnClick.onClick(v);
				alert.dismiss();
			}
		});
		
		Button calBtn = (Button) v.findViewById(R.id.btn_cal);
		calBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismiss();
			}
		});
		alert.setView(v);
		return alert;
	}

	/**
	 * Reuses the alert layout with fixed strings and no caller callback; cxt must be an Activity,
	 * because a matching result code casts it to one.
	 */
	public static AlertDialog buildRemind(final Context cxt) {
		final AlertDialog alert = new AlertDialog.Builder(cxt).create();
		View v = LayoutInflater.from(cxt).inflate(R.layout.dialog_alert, null);
		TextView tv = (TextView) v.findViewById(R.id.title);
		tv.setText(cxt.getString(R.string.cm_remind_title));
		// This is 6 dip converted to whole pixels, passed as pixels. On a screen with density 2.0 it gives 12.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, cxt.getResources().getDisplayMetrics()));
		TextView contentView = (TextView) v.findViewById(R.id.content);
		contentView.setText(cxt.getString(R.string.cm_remind_content));
		
		
		Button btn=(Button)v.findViewById(R.id.btn_cmt);
		btn.setText(cxt.getString(R.string.btn_definite));
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//开始登陆
				UserManager.userInit(cxt, new CmmCallBack<CmResult>() {

					@Override
					public void cmmCallBack(CmResult callbackObj) {
						// Only a result code equal to this fixed string goes on to
						// Controlor.AfterInitCheck; any other code shows the result message as a
						// short toast.
						if(callbackObj.getResCode().equals("000000")){
							Controlor.AfterInitCheck((Activity) cxt);
						}else{
							Toast.makeText(cxt, callbackObj.getResMsg(), Toast.LENGTH_SHORT).show();
						}
					}

				});
				
				// Runs right after userInit is started, so the dialog closes before the callback
				// arrives, and the callback does not use it.
				alert.dismiss();
			}
		});
		
		v.findViewById(R.id.llyRight).setVisibility(View.GONE); //隐藏右边布局
		alert.setView(v);
		return alert;
	}

	public static AlertDialog buildRemind2(final Context ctx) {
		final AlertDialog alert = new AlertDialog.Builder(ctx).create();
		View v = LayoutInflater.from(ctx).inflate(R.layout.dialog_protocol_remind, null);
		WebView webView = (WebView) v.findViewById(R.id.wevProtocol);
		// Links clicked in the page load in this same WebView, because the URL is loaded here and
		// true is returned.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The dialog shows itself here, so the caller need not call show(); nothing is
				// visible until the local page finishes loading.
				alert.show();
			}
		});
		//加载需要显示的网页
		webView.loadUrl("file:///android_asset/protocol/protocol.html");
		
		Button btn=(Button)v.findViewById(R.id.btnConfirm);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the reminded flag in the preferences from Tools; commit writes it
				// synchronously before the dialog closes.
				Tools.getPreferences(ctx).edit()
								.putBoolean("reminded", true)
								.commit();
				alert.dismiss();
			}
		});
		alert.setView(v);
		// Touches outside the dialog do not close it, but the back key can still cancel it, and
		// the flag then stays unset.
		alert.setCanceledOnTouchOutside(false);
		return alert;
	}
}
