package com.welriren.weiyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewSpacing extends TextView {

    public TextViewSpacing(Context context, AttributeSet attrs/* attributes from the layout */) {
        super(context, attrs);
    }

    private float       cTextSize;
    private Paint       testPaint;
    /**
     * This always shrinks the text size by 1 px whenever the view has a width. fs, padding and the
     * measured bounds are not used.
     */
    private void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            testPaint = new Paint();
            testPaint.set(this.getPaint());
            int padding = this.getPaddingRight();
            float[] fs = new float[text.length()];
            Rect mRect = new Rect();
            testPaint.getTextBounds(text, 0, text.length(), mRect);
                cTextSize = this.getTextSize();
                cTextSize -= 1.0f;
                testPaint.setTextSize(cTextSize);
        }
        // setTextSize requests a new layout and redraw, so every onDraw shrinks the text a little
        // more.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, cTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = this.getText().toString();
        int textWidth = this.getWidth();
        refitText(text, textWidth);
    }
}
