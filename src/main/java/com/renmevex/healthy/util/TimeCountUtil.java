/*
 * Counts down on a send-code TextView. On each tick it disables the view and shows the remaining
 * whole seconds. At the end it restores the send label and re-enables it.
 */
package com.renmevex.healthy.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码计时
 */
public class TimeCountUtil extends CountDownTimer {
	private Context mActivity;
	private TextView btn;

	/**
	 * 
	 * @param millisInFuture    总时间
	 * @param countDownInterval 间隔时间
	 */
	public TimeCountUtil(Context mActivity, long millisInFuture, long countDownInterval, TextView btn) {
		super(millisInFuture, countDownInterval);
		this.mActivity = mActivity;
		this.btn = btn;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		btn.setEnabled(false);
		// Integer division drops the fraction, so 59500 ms left shows 59s.
		btn.setText("重新发送("+millisUntilFinished / 1000+"s)");
	}

	@Override
	public void onFinish() {
		btn.setText("发送");
		btn.setEnabled(true);
	}
}
