/*
 * Counts down on a get-code TextView, keeping it disabled with the remaining seconds shown on each
 * tick. When the countdown ends it restores the label and enables it again. The context is used to
 * set the text colour to white both during and after the countdown.
 */
package com.renmevex.healthy.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.renmevex.healthy.R;

/**
 * 验证码计时
 */
public class TimeCountUtil2 extends CountDownTimer {
	private Context mActivity;
	private TextView btn;

	/**
	 * 
	 * @param millisInFuture    总时间
	 * @param countDownInterval 间隔时间
	 */
	public TimeCountUtil2(Context mActivity, long millisInFuture, long countDownInterval, TextView btn) {
		super(millisInFuture, countDownInterval);
		this.mActivity = mActivity;
		this.btn = btn;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		btn.setEnabled(false);
        btn.setTextColor(mActivity.getResources().getColor(R.color.white));
		// Integer division drops the fraction, so 9900 ms left shows 9s.
		btn.setText("重新获取("+millisUntilFinished / 1000+"s)");
	}

	@Override
	public void onFinish() {
		btn.setText("获取验证码");
        btn.setTextColor(mActivity.getResources().getColor(R.color.white));
		btn.setEnabled(true);
	}
}
