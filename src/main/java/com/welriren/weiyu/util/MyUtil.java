/*
 * Stateless static helpers for input checks, lenient number parsing and formatting, masking of ID
 * numbers and names, dp and px conversion, touch hit tests, keyboard-driven focus clearing, HTML
 * for WebView, gallery Uri paths and video frames. The parsing methods catch bad input and return
 * a neutral value (false, 0, "0.00" or null) instead of throwing, apart from getNoZero. The only
 * lasting state is the layout listener that setEditTextClearFocus adds to a window.
 */
package com.welriren.weiyu.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.welriren.weiyu.view.ShowToast;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

/**
 * 描述：常用工具方法
 */
public class MyUtil {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isChinaPhoneLegal(String phone) {
        // The regex is anchored at both ends: "13800000000" passes, but "12345" and "138000000001"
        // do not.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    //字符串是否为空（null 或只有空白）
    public static boolean isEmptyString(String s) {
        // Because of trim, "   " counts as empty as well as null and "".
        return s == null || s.trim().length() == 0;
    }

    //输入框是否为空
    public static boolean isEmptyText(TextView textView) {
        return isEmptyString(textView.getText().toString());
    }

    //是否是整数（只有数字）
    public static boolean isInteger(String s) {
        // Only the digits 0-9 match, so "-1", "+1", "1.0" and "" are all false.
        return s != null && s.matches("^\\d+$");
    }

    //是否等于 1
    public static boolean isIntegerOne(String s) {
        // BigDecimal accepts leading zeros, so "001" counts as one.
        return isInteger(s) && new BigDecimal(s).intValue() == 1;
    }

    //是否等于 0
    public static boolean isIntegerZero(String s) {
        return isInteger(s) && new BigDecimal(s).signum() == 0;
    }

    //是否是大于 0 的数字
    public static boolean isDaYuLing(String s) {
        if (isEmptyString(s)) {
            return false;
        }
        try {
            // Decimals and signs are accepted here: "0.01" is true, "-3" and "0.00" are false, and
            // "abc" is caught and gives false.
            return new BigDecimal(s.trim()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isDaYuLing(TextView textView) {
        return isDaYuLing(textView.getText().toString());
    }

    //转 int，不是整数为 0
    public static int getInt(String s) {
        try {
            // Input is trimmed before parsing, so " 12 " gives 12; "12.5", a value beyond int
            // range and null all give 0.
            return Integer.parseInt(s.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 转 float，不是数字为 0。版本号只保留第一个点，如 "1.0.2" 为 1.02。
     */
    public static float getFloat(String s) {
        if (s == null) {
            return 0;
        }
        s = s.trim();
        int dot = s.indexOf('.');
        if (dot >= 0) {
            // Every dot after the first one is removed: "1.0.2" has its first dot at 1 and becomes
            // "1." + "02" = "1.02". A string with no dot is left as it is.
            s = s.substring(0, dot + 1) + s.substring(dot + 1).replace(".", "");
        }
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //保留两位小数，不是数字为 "0.00"
    public static String getTwoFloat(String s) {
        try {
            // HALF_UP rounds "2.345" to "2.35", and toPlainString keeps exponent forms out of the
            // result, so "1E+3" gives "1000.00".
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NullPointerException | NumberFormatException e) {
            return "0.00";
        }
    }

    public static String getTwoFloat(float f) {
        // Float.toString may give exponent notation such as "1.0E10", which BigDecimal still
        // parses; 1.5f gives "1.50".
        return getTwoFloat(Float.toString(f));
    }

    //去掉开头的 0，如 "007" 为 "7"
    public static String getNoZero(String s) {
        // The lookahead leaves at least one character, so "000" becomes "0" instead of "".
        return s.replaceFirst("^0+(?=.)", "");
    }

    //身份证号只显示前 4 位和后 4 位
    public static String hideNumber(String s) {
        // Strings of eight characters or fewer are returned as they are. An 18-character number
        // keeps 4 characters at each end and gets 10 stars between them.
        if (s == null || s.length() <= 8) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, 4));
        for (int i = 4; i < s.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - 4)).toString();
    }

    //姓名只显示第一个字
    public static String hideName(String s) {
        // A single character, or null, is returned as it is; "AB" becomes "A*".
        if (s == null || s.length() < 2) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, 1));
        for (int i = 1; i < s.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10dp at density
        // 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    //版本名
    public static String getVersionName(Context context) {
        try {
            // An empty string is returned when the package manager cannot find this app's own
            // package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //复制到剪贴板
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed as "text"; only the text itself is what users paste.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ShowToast.makeText(context, "复制成功");
    }

    /**
     * v 是 EditText 且点击在它外面时为 true（用于点击空白处隐藏键盘）
     */
    public static boolean isClickEditText(View v, MotionEvent event) {
        return v instanceof EditText && isClickView(v, event);
    }

    /**
     * 点击在 v 外面时为 true
     */
    public static boolean isClickView(View v, MotionEvent event) {
        if (v == null) {
            return false;
        }
        // The view's bounds are taken in window coordinates and compared with the event's
        // coordinates. The comparisons are strict, so a touch exactly on an edge counts as
        // outside.
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }

    /**
     * 键盘收起时让这些编辑框失去焦点（失焦时各自的监听提交输入）
     */
    public static void setEditTextClearFocus(Activity activity, final EditText... editTexts) {
        final View decor = activity.getWindow().getDecorView();
        // A one-element array carries the keyboard state from one layout callback to the next,
        // because a local variable captured by the anonymous listener cannot be reassigned.
        final boolean[] keyboardOpen = {false};
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decor.getWindowVisibleDisplayFrame(r);
                int height = decor.getRootView().getHeight();
                // The keyboard counts as open when more than a quarter of the root height lies
                // below the visible frame: with a root 2000 tall and r.bottom at 1200, 800 > 500
                // means open.
                boolean open = height - r.bottom > height / 4;
                // Focus is cleared only on the change from open to closed, not on every layout
                // pass while the keyboard stays hidden.
                if (keyboardOpen[0] && !open) {
                    for (EditText editText : editTexts) {
                        if (editText.hasFocus()) {
                            editText.clearFocus();
                        }
                    }
                }
                keyboardOpen[0] = open;
            }
        });
    }

    //把 html 片段放进 WebView，图片按屏宽缩放
    public static void loadWebContent(WebView webView, String content) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + content + "</body></html>";
        // A null base URL and a null history URL are passed; the content is read as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    //相册返回的 uri 转成文件路径
    public static String getFilePath(Context context, Uri uri) {
        // A file: Uri already carries the path. Any other Uri is looked up through the content
        // resolver's DATA column, which gives null when the cursor is null or empty.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    //视频在 videoView 当前位置的一帧，取不到为 null
    public static Bitmap getCurrentVideoBitmap(String url, VideoView videoView) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            // The video position in milliseconds is multiplied by 1000 to get the microseconds the
            // retriever expects. OPTION_CLOSEST_SYNC returns the nearest sync frame, which may not
            // be the exact frame on screen.
            return retriever.getFrameAtTime(videoView.getCurrentPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // The retriever is released in finally on both the frame path and the null path;
                // on newer APIs release declares IOException, hence the catch.
                retriever.release();
            } catch (IOException e) {
                // nothing to release
            }
        }
    }
}
