/*
 * Shows a check box that always uses the theme's radio-button style, so it looks round while
 * keeping check-box behaviour.
 */
package com.welriren.weiyu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.welriren.weiyu.R;

public class CheckBoxRound extends AppCompatCheckBox {

    public CheckBoxRound(Context context) {
        this(context, null);
    }

    public CheckBoxRound(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxRound(Context context, AttributeSet attrs, int defStyle) {
        // The defStyle argument is ignored; R.attr.radioButtonStyle is always passed as the
        // default style attribute.
        super(context, attrs, R.attr.radioButtonStyle);
    }
}
