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
    private Paint       testPaint = new Paint();
    /**
     * Shrinks the text size by 1 px at a time while the text is wider than the view less its
     * padding.
     */
    private void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            testPaint.set(this.getPaint());
            int padding = this.getPaddingRight();
            Rect mRect = new Rect();
            testPaint.getTextBounds(text, 0, text.length(), mRect);
                cTextSize = this.getTextSize();
            while (mRect.width() > textWidth - this.getPaddingLeft() - padding && cTextSize > 1) {
                cTextSize -= 1.0f;
                testPaint.setTextSize(cTextSize);
                testPaint.getTextBounds(text, 0, text.length(), mRect);
            }
            // setTextSize lays the view out and draws it again only when the size changed, so
            // text that fits is left as it is.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, cTextSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = this.getText().toString();
        int textWidth = this.getWidth();
        refitText(text, textWidth);
    }
}
