/*
 * Shows a centred home-page image dialog once its picture has loaded. setUrl starts a Glide load
 * sized to 338 by 466 dp. When the image arrives, the dialog makes sure its views exist, sets the
 * image and shows itself. Tapping the content area notifies the listener and dismisses; the back
 * icon only dismisses.
 */
package com.welriren.weiyu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welriren.weiyu.R;
import com.welriren.weiyu.util.MyUtil;

public class HomeAlertDialog extends Dialog {

    private Context context;
    private OnClickListener listener;
    private ImageView img;
    /**
     * Kept only for reference; the image load uses the argument passed to setUrl.
     */
    private String url;

    public HomeAlertDialog(Context context) {
        super(context, R.style.dialog_home);
        this.context = context;
    }

    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }

    public interface OnClickListener{
        void onDefineClick();
    }

    public void setUrl(String url){
        this.url = url;
        // The dp sizes are converted to pixels so the decoded image matches the dialog's layout
        // size on any screen density.
        Glide.with(context).load(url).override(MyUtil.dip2px(context, 338), MyUtil.dip2px(context, 466)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // img is assigned in onCreate; create() runs it now if the dialog was never shown.
                create();
                img.setImageDrawable(resource);
                // The dialog is shown only from the load callback, so a failed load never shows
                // it.
                showDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fragment_home);
        // Together with setCancelable, both an outside tap and the back key close the dialog.
        setCanceledOnTouchOutside(true);//点击外部Dialog消失
        setCancelable(true);//点击返回键Dialog消失
        img = findViewById(R.id.img);
        ImageView back = findViewById(R.id.back);
        LinearLayout ll = findViewById(R.id.ll);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, a tap on the content only closes the
                // dialog.
                if(listener != null){
                    listener.onDefineClick();
                }
                dismiss();
            }
        });

        Window dialogWindow = getWindow();
        // The window is changed here in onCreate so the animation and centring are in place before
        // the first show.
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    private void showDialog() {
        show();
    }
}
