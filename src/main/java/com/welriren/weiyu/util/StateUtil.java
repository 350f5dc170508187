package com.welriren.weiyu.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 描述：状态栏
 */
public class StateUtil {

    /**
     * Dark status bar icons when light is true (for light title bars), white icons otherwise.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // The light status bar flag exists from API 23; older versions keep their default icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Read, change and write back, so the other system UI flags on the decor view are
            // kept.
            int flags = decor.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
