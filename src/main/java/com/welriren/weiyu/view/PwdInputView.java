/*
 * Builds a payment-password pad entirely in code, stacked vertically: a title bar with a close
 * key, six boxes, then a 4x3 keypad. Key clicks append to or remove from one shared buffer, and
 * every change redraws the boxes from it. The listener is called on close and each time the buffer
 * reaches six digits, and its setBackgroundColor gets the blank key and the delete key to style.
 * setInputClickListener must be called with a listener after construction, because it immediately
 * hands over those two keys.
 */
package com.welriren.weiyu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welriren.weiyu.util.MyUtil;

/**
 * 描述：支付密码输入：标题栏（关闭）、6 位密码格、数字键盘。输满 6 位回调 send。
 */
public class PwdInputView extends LinearLayout {

    private static final int LENGTH = 6;

    /**
     * One box per password digit, filled in addBoxes and repainted by showPwd.
     */
    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * Holds the digits typed so far; the click handlers keep its length between 0 and LENGTH.
     */
    private final StringBuilder pwd = new StringBuilder();
    /**
     * Both special keys are kept as fields so that setInputClickListener can give them to the
     * listener to style.
     */
    private TextView blankKey;
    private TextView deleteKey;
    private InputClickListener listener;

    public PwdInputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        addTitle(context);
        addBoxes(context);
        addKeyboard(context);
    }

    public interface InputClickListener {
        //输满 6 位
        void send(String pwd);

        //点了关闭
        void dismiss();

        //给键盘的空白键和删除键设背景
        void setBackgroundColor(View view);
    }

    public void setInputClickListener(InputClickListener listener) {
        this.listener = listener;
        // This works right after construction because addKeyboard has already set both key fields.
        listener.setBackgroundColor(blankKey);
        listener.setBackgroundColor(deleteKey);
    }

    private void addTitle(Context context) {
        RelativeLayout bar = new RelativeLayout(context);
        // The title bar is 48dp tall; the close key is a 48dp-wide square on its left and the
        // title is centered in it.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, MyUtil.dip2px(context, 48)));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(24);
        close.setTextColor(Color.parseColor("#666666"));
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        bar.addView(close, new RelativeLayout.LayoutParams(MyUtil.dip2px(context, 48), RelativeLayout.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, lp);
    }

    private void addBoxes(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int pad = MyUtil.dip2px(context, 20);
        row.setPadding(pad, pad, pad, pad);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int size = MyUtil.dip2px(context, 44);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The stroke width is 1 pixel, not 1dp, so the border stays hairline on every screen
            // density.
            border.setStroke(1, Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            row.addView(box, new LayoutParams(size, size));
            boxes[i] = box;
        }
    }

    private void addKeyboard(Context context) {
        // Twelve keys fill four rows of three: index 9 is the blank key and index 11 is delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        int height = MyUtil.dip2px(context, 54);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at i = 0, 3, 6 and 9, so row is always set before the first key of
            // a row is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setBackgroundColor(Color.parseColor("#DDDDDD"));
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            final String key = keys[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setTextSize(20);
            keyView.setTextColor(Color.parseColor("#333333"));
            keyView.setGravity(Gravity.CENTER);
            keyView.setBackgroundColor(Color.WHITE);
            // Weight 1 with zero width makes the three keys in a row equal in width, and the 1px
            // margins let the row's grey background show as grid lines between keys.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(1, 1, 1, 1);
            row.addView(keyView, lp);
            // The blank key gets no click listener, so tapping it does nothing.
            if (key.isEmpty()) {
                blankKey = keyView;
            } else if (i == keys.length - 1) {
                deleteKey = keyView;
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pwd.length() > 0) {
                            pwd.deleteCharAt(pwd.length() - 1);
                            showPwd();
                        }
                    }
                });
            } else {
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Digits typed once six are entered are ignored until delete removes one.
                        if (pwd.length() < LENGTH) {
                            pwd.append(key);
                            showPwd();
                            // send fires whenever the length reaches six, so deleting a digit and
                            // typing another sends again.
                            if (pwd.length() == LENGTH && listener != null) {
                                listener.send(pwd.toString());
                            }
                        }
                    }
                });
            }
        }
    }

    private void showPwd() {
        for (int i = 0; i < LENGTH; i++) {
            // Boxes before the current length show a dot and the others are cleared, so the boxes
            // show how many digits were typed but never which.
            boxes[i].setText(i < pwd.length() ? "●" : "");
        }
    }
}
