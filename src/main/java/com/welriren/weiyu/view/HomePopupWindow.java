/*
 * Shows the same home-page image layout as a popup window instead of a dialog. The constructor
 * inflates the layout and wires the close actions, then configures the window, in that order
 * because configuration needs the inflated view. setUrl hands the image loading to LoadImgUtil.
 * Both the back icon and the content area only dismiss the popup.
 */
package com.welriren.weiyu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welriren.weiyu.R;
import com.welriren.weiyu.util.LoadImgUtil;

public class HomePopupWindow extends PopupWindow {

    private Context context;
    private ImageView back;
    private View mPopView;
    private ImageView img;
    private LinearLayout ll;
    private String url;

    public HomePopupWindow(Context context) {
        this(context, null);
    }

    public HomePopupWindow(Context context, AttributeSet attrs) {
        // The AttributeSet is dropped and null is passed instead; R.style.dialog_home goes in as
        // the third argument.
        super(context, null, R.style.dialog_home);
        this.context = context;
        // init must run first, because setPopupWindow sets mPopView as the content view.
        init();
        setPopupWindow();
    }

    public void setUrl(String url) {
        this.url = url;
        // The image goes straight into the already inflated view, so this can be called before or
        // after the popup is shown.
        LoadImgUtil.loadImgHeight(context, url, img);
    }

    private void init() {
        mPopView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_home, null);
        img = mPopView.findViewById(R.id.img);
        back = mPopView.findViewById(R.id.back);
        ll = mPopView.findViewById(R.id.ll);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the dialog version, the content tap reports to no listener; it only
                // dismisses.
                dismiss();
            }
        });
    }

    private void setPopupWindow() {
        // 设置PopWindow的View
        this.setContentView(mPopView);
        // 设置PopWindow弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置PopWindow弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置PopWindow弹出窗体可获得焦点
        this.setFocusable(true);

        this.setAnimationStyle(R.style.popWindow_anim_style);

        // A background drawable combined with outside-touchable lets a touch outside the popup
        // dismiss it; the transparent colour keeps the layout's own look.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setFocusable(true); // 设置PopupWindow可获得焦点
        this.setOutsideTouchable(true);
    }
}
