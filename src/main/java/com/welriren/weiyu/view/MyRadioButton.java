/*
 * Radio button whose compound drawables, taken from its XML, are resized to a square. The side
 * comes from the radioDrawableWidth attribute and defaults to 60 pixels. Each constructor stores
 * the context and attributes and then calls init. init reads the size, takes a snapshot of the
 * four compound drawables, and gives each non-null one the bounds 0,0,width,width before handing
 * it back. Drawables set after construction are not touched by this class.
 */
package com.welriren.weiyu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.welriren.weiyu.R;

public class MyRadioButton extends AppCompatRadioButton {
    int width = 60;
    int height = 60;
    Drawable[] drawables;
    AttributeSet attrs;
    private Context context;

    public MyRadioButton(Context context) {
        super(context);
        // attrs stays null here, so init falls back to the 60-pixel default.
        this.context = context;
        init();
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void init() {
        // Must run after super's constructor, because it reads the compound drawables that were
        // applied there.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        // radioDrawableWidth sets the side length in pixels. Height is forced equal, so every
        // drawable becomes a square.
        width = Math.round(a.getDimension(R.styleable.MyRadioButton_radioDrawableWidth, 60));
        // Four entries in the order left, top, right, bottom; an entry is null where that side has
        // no drawable.
        drawables = this.getCompoundDrawables();
        height = width;
        overWriteTopDrawable(null);
    }

    /**
     * 重设四周图片的大小
     */
    private void overWriteTopDrawable(Canvas canvas) {
        if (drawables != null) {
            // 注意 这里你也可以自定义你的图片大小
            Drawable drawableLeft = drawables[0];
            Drawable drawableTop = drawables[1];
            Drawable drawableRight = drawables[2];
            Drawable drawableBottom = drawables[3];
            if (drawableLeft != null) {
                drawableLeft.setBounds(0, 0, width, height);
                // setCompoundDrawables takes each drawable's current bounds as its size, so the
                // bounds must be set first. Each call passes the whole snapshot, so later calls
                // keep the sides already set.
                setCompoundDrawables(drawableLeft, drawables[1], drawables[2], drawables[3]);
            }
            if (drawableTop != null) {
                drawableTop.setBounds(0, 0, width, height);
                setCompoundDrawables(drawables[0], drawableTop, drawables[2], drawables[3]);
            }
            if (drawableRight != null) {
                drawableRight.setBounds(0, 0, width, height);
                setCompoundDrawables(drawables[0], drawables[1], drawableRight, drawables[3]);
            }
            if (drawableBottom != null) {
                drawableBottom.setBounds(0, 0, width, height);
                setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawableBottom);
            }
        }
    }
}
