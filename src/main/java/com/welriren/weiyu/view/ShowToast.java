/*
 * Shows a message as a short toast; each call creates and shows a new Toast.
 */
package com.welriren.weiyu.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 描述：短时提示
 */
public class ShowToast {

    public static void makeText(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
