package com.welriren.weiyu.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：时间格式化
 */
public class DateUtil {

    /**
     * A timestamp in seconds (as the server sends add_time) to "yyyy-MM-dd HH:mm:ss".
     */
    public static String getY_M_Dhms(String seconds) {
        // A new format per call, as SimpleDateFormat is not thread-safe; the device time zone
        // applies.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Seconds times 1000 gives milliseconds; a non-numeric value throws NumberFormatException.
        return format.format(new Date(Long.parseLong(seconds) * 1000L));
    }
}
