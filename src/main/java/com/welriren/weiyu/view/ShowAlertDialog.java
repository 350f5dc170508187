/*
 * Shows a dialog with an optional title, a message and two buttons, built from
 * R.layout.dialog_show_alert. Setters only store values in fields, and onCreate copies them into
 * the views once, on the first show. Button taps go to the listener; the shown code never
 * dismisses the dialog itself, so the listener has to close it.
 */
package com.welriren.weiyu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welriren.weiyu.R;

/**
 * 描述：提示对话框：标题（可无）、内容、取消和确定两个按钮
 */
public class ShowAlertDialog extends Dialog {

    private CharSequence title;
    private CharSequence message;
    /**
     * These texts are the defaults when setCancelTitle or setDefineTitle is not called.
     */
    private CharSequence cancelTitle = "取消";
    private CharSequence defineTitle = "确定";
    /**
     * Zero leaves the window at its default width; onCreate applies only positive values.
     */
    private int widths;
    private OnDialogClickListener listener;

    public ShowAlertDialog(Context context) {
        super(context);
    }

    public interface OnDialogClickListener {
        void onCancelClick();

        void onDefineClick();
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setCancelTitle(CharSequence cancelTitle) {
        this.cancelTitle = cancelTitle;
    }

    public void setDefineTitle(CharSequence defineTitle) {
        this.defineTitle = defineTitle;
    }

    //对话框宽度（px）
    public void setWidths(int widths) {
        this.widths = widths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window title bar is removed so only the layout's own title view can show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_alert);
        TextView titleView = findViewById(R.id.title);
        TextView messageView = findViewById(R.id.message);
        TextView cancel = findViewById(R.id.cancel);
        TextView define = findViewById(R.id.define);
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView.setText(message);
        cancel.setText(cancelTitle);
        define.setText(defineTitle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener is set, the buttons do nothing and the dialog stays open.
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDefineClick();
                }
            }
        });
        Window window = getWindow();
        // The transparent window background lets the layout's own background and shape show
        // without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (widths > 0) {
            window.setLayout(widths, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
