/*
 * Runs the resend countdown on a verification-code button by counting down on a TextView. On each
 * tick the view becomes unclickable, shows the remaining seconds on a blue background and is
 * recoloured white. When the countdown ends it shows the retry text on an orange background and
 * becomes clickable again.
 */
package com.welriren.weiyu.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.welriren.weiyu.R;

public class CaptchaCountDownTimer extends CountDownTimer {

    /**
     * The button being counted down; every callback below changes it.
     */
    private TextView mTextView;

    public CaptchaCountDownTimer(TextView textView, long millisInFuture,long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished){
        mTextView.setClickable(false);
        // millisUntilFinished is the remaining milliseconds, so 59800 shows as "59秒后可重试"; the
        // view stays unclickable until onFinish.
        mTextView.setText(millisUntilFinished/1000 + "秒后可重试");
        mTextView.setBackgroundResource(R.drawable.corners_captcha_blue);

        // The span is built from the plain text just set, which is at least "0秒后可重试", six
        // characters, so the end index 3 always fits.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
        // Two spans split the text at index 3, e.g. "59秒" and "后可重试" for 59 seconds, and both are
        // white.
        spannableString.setSpan(colorSpan,0,3,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        colorSpan = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(colorSpan,3,spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // Runs once, after the last tick, and undoes the tick's changes: retry text, clickable,
        // orange background.
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.corners_captcha_orange);
    }
}
