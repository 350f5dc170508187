/*
 * Drives the me tab, the screens reached from it, the home page's notices and messages, and the QR
 * scanner, each against the test server inherited from ServerTest. Most tests first create a fresh
 * user with newUser, which registers and logs the app in, then add rows for that user straight
 * into the server's lists (orders, points records, messages) before any screen loads, so each
 * screen shows known data. Screens open by tapping on a MainActivity built by mainOn, and each
 * started screen is picked up with follow. List rows are read either from the views on screen or
 * by binding a new holder through row and rows. Swipes are raw touch events sent by pull and
 * pullUp, and the scanner is fed camera frames built by frame.
 */
package com.welriren.weiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welriren.weiyu.activity.AchievementActivity;
import com.welriren.weiyu.activity.AddressActivity;
import com.welriren.weiyu.activity.CodeActivity;
import com.welriren.weiyu.activity.CustomScanActivity;
import com.welriren.weiyu.activity.FavoriteActivity;
import com.welriren.weiyu.activity.IntegralActivity;
import com.welriren.weiyu.activity.NewsActivity;
import com.welriren.weiyu.activity.NoticeActivity;
import com.welriren.weiyu.activity.NoticeDetailActivity;
import com.welriren.weiyu.activity.OrderActivity;
import com.welriren.weiyu.activity.OrderGuideActivity;
import com.welriren.weiyu.activity.PasswordPayActivity;
import com.welriren.weiyu.activity.SetActivity;
import com.welriren.weiyu.fragment.MainMeFragment;
import com.welriren.weiyu.view.MyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import shopserver.ShopServer;

/** The me tab and the screens it opens; notices, messages and the QR scan from the home page. */
public class MeTest extends ServerTest {
    /**
     * Start value for the test phone numbers, taken from the clock so separate runs are unlikely
     * to begin at the same number; each newUser call takes the next value.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    // ---- screens ----

    @Test
    public void meTabShowsTheProfileRefreshesAndEachEntryOpensItsScreen() {
        JsonObject u = newUser();
        u.addProperty("level", "1");
        u.addProperty("integral", 1234);
        // One paid order of 99.5 must show as the achievement total 99.50.
        paidOrder(u, 99.5);
        MainActivity main = mainOn(R.id.tab4);
        View me = meView(main);
        waitFor(() -> text(me, R.id.name).equals(u.get("nickname").getAsString()));
        assertEquals(main.getString(R.string.level_one), text(me, R.id.level));
        // The integral of 1234 is shown with two decimals.
        assertEquals("1234.00", text(me, R.id.integral));
        assertEquals("99.50", text(me, R.id.achievement));

        // The test relies on u being the user record the server holds, so this changes what the
        // next profile request returns, and the pull below must fetch it again.
        u.addProperty("nickname", "新昵称");
        pull(me.findViewById(R.id.smart));
        waitFor(() -> text(me, R.id.name).equals("新昵称"));

        String uid = u.get("uid").getAsString();
        // Each row holds the view to tap, the screen it must open and, when not null, an extra
        // name with the value it must carry; the user's uid travels under "code".
        Object[][] entries = {
                {R.id.order5, OrderActivity.class, "type", "1"}, {R.id.button5, OrderActivity.class, "type", "2"},
                {R.id.order4, OrderActivity.class, "type", "3"}, {R.id.button2, OrderGuideActivity.class, null, null},
                {R.id.button3, CodeActivity.class, "code", uid}, {R.id.code, CodeActivity.class, "code", uid},
                {R.id.button4, AddressActivity.class, null, null}, {R.id.button6, FavoriteActivity.class, null, null},
                {R.id.button7, SetActivity.class, "cartState", "-1"}, {R.id.set, SetActivity.class, "cartState", "-1"},
                {R.id.llAchievement, AchievementActivity.class, "code", uid},
                {R.id.llIntegral, IntegralActivity.class, null, null}, {R.id.button8, PasswordPayActivity.class, null, null}};
        for (Object[] e : entries) {
            me.findViewById((Integer) e[0]).performClick();
            idle();
            // getNextStartedActivity also removes the intent, so each pass sees only the screen
            // its own tap started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
            if (e[2] != null) {
                assertEquals(e[3], started.getStringExtra((String) e[2]));
            }
        }
    }

    @Test
    public void tappingTheAvatarPicksAnImageShowsItAndUploadsIt() throws Exception {
        newUser();
        MainActivity main = mainOn(R.id.tab4);
        View me = meView(main);
        waitFor(() -> !text(me, R.id.name).isEmpty());
        me.findViewById(R.id.headimg).performClick();
        // The tap must ask for an image through ACTION_PICK.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        File file = File.createTempFile("avatar", ".png");
        // A 37 by 23 PNG: its width can be checked on the shown bitmap and its bytes can be looked
        // for among the uploads.
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", file);
        byte[] bytes = Files.readAllBytes(file.toPath());
        int uploads = server.uploads.size();
        // Hands the picked file back as the picker's result, as the system would after a choice.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) me.findViewById(R.id.headimg)).getDrawable();
        assertEquals(37, shown.getBitmap().getWidth());
        waitFor(() -> server.uploads.size() > uploads);
        // Some upload must equal the picked file byte for byte.
        assertTrue(server.uploads.values().stream().anyMatch(b -> Arrays.equals(b, bytes)));

        // button1 is a second way to change the avatar and must open the same picker.
        me.findViewById(R.id.button1).performClick();
        idle();
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void achievementListsThePaidOrdersPageByPage() {
        JsonObject u = newUser();
        // Eleven orders of 10, 20, ... 110 add up to 10 × 66 = 660, the total the profile must
        // show.
        for (int i = 1; i <= 11; i++) {
            paidOrder(u, i * 10);
        }
        MainActivity main = mainOn(R.id.tab4);
        View me = meView(main);
        waitFor(() -> text(me, R.id.achievement).equals("660.00"));
        me.findViewById(R.id.llAchievement).performClick();
        AchievementActivity screen = follow(main);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // 11 items are the header row plus the first 10 orders; the 11th order comes with the next
        // page.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        assertEquals(u.get("uid").getAsString(), row(list, 0, R.id.code));
        assertEquals("660.00", row(list, 0, R.id.salesum));
        // Row 1 is the 110 order, the last one added.
        assertEquals("110.00", row(list, 1, R.id.money));
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // rows skips the header and keeps distinct order ids, so 11 means every order shows once,
        // with none repeated across the two pages.
        assertEquals(11, rows(list, R.id.order).size());
    }

    /** After a failed first load and a failed load-more, pulling up again shows the page that failed. */
    @Test
    public void achievementPagesOnAfterFailedLoads() {
        JsonObject u = newUser();
        for (int i = 1; i <= 11; i++) {
            paidOrder(u, i * 10);
        }
        // The first page request fails, so the screen opens empty with an error toast.
        server.failNext("api/salesum", 1);
        // Built directly, without going through the me tab.
        AchievementActivity screen = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        SmartRefreshLayout smart = screen.findViewById(R.id.smart);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Pushing up on the empty list must try page 1 again.
        pullUp(smart);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        // Now page 2 fails once: the first push at the end meets the failure and the second must
        // ask for page 2 again.
        server.failNext("api/salesum", 1);
        list.scrollBy(0, 100000);
        pullUp(smart);
        waitFor(() -> !smart.isLoading());
        pullUp(smart);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(11, rows(list, R.id.order).size());
    }

    /** A push up at the end of the list, held still before the finger lifts (so the list is not flung). */
    private static void pullUp(View smart) {
        // Down at y 300, up to y 10 in 50 ms, then 950 ms held still before the lift, so the speed
        // at the lift is about zero.
        long t = SystemClock.uptimeMillis();
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 10, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 10, 0));
    }

    @Test
    public void pointsScreenShowsThePointsAndPagesEachRecordOnce() {
        JsonObject u = newUser();
        u.addProperty("integral", 345);
        // Twelve records with later add_time for higher i; even i are gains (pm "1") and odd i are
        // losses.
        for (int i = 1; i <= 12; i++) {
            JsonObject log = new JsonObject();
            log.add("uid", u.get("uid"));
            log.addProperty("title", "记录" + i);
            log.addProperty("number", String.valueOf(i));
            log.addProperty("pm", i % 2 == 0 ? "1" : "0");
            log.addProperty("add_time", String.valueOf(1700000000 + i));
            server.list("integral_log").add(log);
        }
        MainActivity main = mainOn(R.id.tab4);
        waitFor(() -> text(meView(main), R.id.integral).equals("345.00"));
        meView(main).findViewById(R.id.llIntegral).performClick();
        IntegralActivity screen = follow(main);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Row 0 is the header showing the balance of 345 as 345.00, followed by the first 10
        // records.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11 && "345.00".equals(row(list, 0, R.id.integral)));
        // Newest first: record 12 (even, a gain) shows as +12, and record 11 (odd, a loss) as -11.
        assertEquals("记录12", row(list, 1, R.id.title));
        assertEquals("+12", row(list, 1, R.id.number));
        assertEquals("-11", row(list, 2, R.id.number));
        list.scrollBy(0, 100000);
        // The header plus 12 records after the second page; 12 distinct titles mean no record is
        // shown twice.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(12, rows(list, R.id.title).size());
    }

    @Test
    public void myCodeShowsTheUidAndThePromotionImages() {
        JsonObject u = newUser();
        MainActivity main = mainOn(R.id.tab4);
        waitFor(() -> !text(meView(main), R.id.name).isEmpty());
        meView(main).findViewById(R.id.code).performClick();
        CodeActivity code = follow(main);
        // The code shown is the user's uid.
        assertEquals(u.get("uid").getAsString(), text(code.findViewById(android.R.id.content), R.id.code));
        LinearLayout images = code.findViewById(R.id.llImg);
        // One image must be added per entry in the server's spread list.
        waitFor(() -> images.getChildCount() == server.list("spread").size());
    }

    @Test
    public void homeNoticeTickerAndMoreOpenTheNotices() {
        newUser();
        MainActivity main = mainOn(R.id.tab1);
        waitFor(() -> main.findViewById(R.id.scroll_text) != null && text(main.findViewById(R.id.scroll_text), R.id.tv_banner1).length() > 0);
        View ticker = main.findViewById(R.id.scroll_text);
        // The article on the ticker is found on the server by its title, so its id and content can
        // be compared with the detail screen.
        JsonObject shownArticle = ShopServer.find(server.list("articles"), "title", text(ticker, R.id.tv_banner1));
        ticker.performClick();
        NoticeDetailActivity detail = follow(main);
        assertEquals(shownArticle.get("id").getAsString(), detail.getIntent().getStringExtra("id"));
        waitFor(() -> text(detail.findViewById(android.R.id.content), R.id.title).equals(shownArticle.get("title").getAsString()));
        // The article's content must reach the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .contains(shownArticle.get("content").getAsString()));

        main.findViewById(R.id.moreNotice).performClick();
        NoticeActivity notices = follow(main);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        // Waits for three notice rows; the third is opened to check that the list leads to the
        // matching detail.
        waitFor(() -> list.getChildCount() == 3);
        String title = text(list.getChildAt(2), R.id.title);
        list.getChildAt(2).performClick();
        NoticeDetailActivity second = follow(notices);
        waitFor(() -> text(second.findViewById(android.R.id.content), R.id.title).equals(title));
    }

    @Test
    public void messagesListOpensAMessageAndMarksItRead() {
        JsonObject u = newUser();
        JsonObject mine = new JsonObject();
        // The id is built from the uid so it is unique per user; this message is expected as row
        // 0.
        mine.addProperty("id", "m" + u.get("uid").getAsString());
        mine.add("uid", u.get("uid"));
        mine.addProperty("title", "订单已发货");
        mine.addProperty("add_time", "1800000000");
        mine.addProperty("content", "您的订单已发出");
        server.list("messages").add(mine);
        MainActivity main = mainOn(R.id.tab1);
        waitFor(() -> main.findViewById(R.id.message) != null);
        main.findViewById(R.id.message).performClick();
        NewsActivity news = follow(main);
        RecyclerView list = news.findViewById(R.id.recyclerview);
        // Three rows: this message plus two others the server holds for the user.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("订单已发货", text(list.getChildAt(0), R.id.title));
        assertEquals("未读", text(list.getChildAt(0), R.id.state));
        list.getChildAt(0).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("订单已发货", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("您的订单已发出"));
        // Opening the message marks it read both in the list and on the server.
        waitFor(() -> text(list.getChildAt(0), R.id.state).equals("已读"));
        assertEquals("1", isRead(token(u), mine.get("id").getAsString()));
    }

    @Test
    public void scanIconOpensTheScannerWhoseDecodedQrCodeMainActivityShows() throws Exception {
        MainActivity main = mainOn(R.id.tab1);
        CustomScanActivity scan = openScanner(main);
        // The activity's camera field is read by reflection so a frame can be pushed through its
        // preview callback.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame of the preview size with a QR code of the link in it.
        shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, "http://www.shop.example/goods/7"));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        returnTo(main, scan);
        // Back in MainActivity, the decoded text is shown as a toast.
        assertEquals("http://www.shop.example/goods/7", ShadowToast.getTextOfLatestToast());
    }

    // ---- edge cases ----

    @Test
    public void aFrameWithoutACodeKeepsScanningAndBackCancels() throws Exception {
        MainActivity main = mainOn(R.id.tab1);
        CustomScanActivity scan = openScanner(main);
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame with no code must leave the scanner open and still previewing.
        shadowOf(camera).invokePreviewCallback(frame(size.width, size.height, null));
        assertFalse(scan.isFinishing());
        assertTrue(shadowOf(camera).isPreviewing());

        // The toast count before Back, so the test can check that a cancel adds no toast.
        int toasts = ShadowToast.shownToastCount();
        scan.onBackPressed();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        returnTo(main, scan);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void readFlagsArePerUserAndKeptWhenTheListIsOpenedAgain() {
        JsonObject a = newUser();
        // Message id 1 is the server's message shown in row 1 of this user's list.
        String id = "1";
        MainActivity main = mainOn(R.id.tab1);
        waitFor(() -> main.findViewById(R.id.message) != null);
        main.findViewById(R.id.message).performClick();
        NewsActivity news = follow(main);
        RecyclerView list = news.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        assertEquals("欢迎来到商城", text(row, R.id.title));
        row.performClick();
        waitFor(() -> text(list.getChildAt(1), R.id.state).equals("已读"));

        // Lets the first list's pending tasks finish before a second list opens.
        idle();
        main.findViewById(R.id.message).performClick();
        RecyclerView again = ((NewsActivity) follow(main)).findViewById(R.id.recyclerview);
        waitFor(() -> again.getChildCount() == 2);
        assertEquals("已读", text(again.getChildAt(1), R.id.state));
        assertEquals("未读", text(again.getChildAt(0), R.id.state));
        assertEquals("1", isRead(token(a), id));

        // A second user must still see message 1 unread, so read flags are kept per user.
        JsonObject b = newUser();
        assertEquals("0", isRead(token(b), id));
    }

    // ---- helpers ----

    /** Registers a fresh user through the server's captcha + register, logs the app in as it and returns it. */
    private static JsonObject newUser() {
        // "136" plus the counter padded to 8 digits: a counter of 42 gives 13600000042, an
        // 11-digit number.
        String phone = "136" + String.format("%08d", PHONES.incrementAndGet());
        // mobile_verify makes the server issue a captcha for the phone, which register needs and
        // which server.captcha reads back.
        server.call("api/register/mobile_verify", null, "mobile", phone);
        server.call("api/register", null, "account", phone, "captcha", server.captcha(phone), "password", "123456",
                "spread", "", "store_address", "广东省 广州市 天河区", "store_name", "店");
        loginAs(phone, "123456");
        // The record is looked up by phone, which relies on each phone being new.
        return ShopServer.find(server.list("users"), "phone", phone);
    }

    private static String token(JsonObject u) {
        // A fresh login with the fixed password; the token is read from data.token in the reply.
        String reply = server.call("api/login", null, "account", u.get("phone").getAsString(), "password", "123456");
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    /**
     * Returns the is_read flag of the notice with the given id from the list the server gives for
     * token, or null when that id is not in it.
     */
    private static String isRead(String token, String id) {
        for (com.google.gson.JsonElement e : JsonParser.parseString(server.call("api/user/noticelist", token))
                .getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("is_read").getAsString();
            }
        }
        return null;
    }

    /**
     * Adds a paid order (status 3, paid 1) for u straight to the server's orders; nanoTime keeps
     * the order ids apart, and Locale.ROOT keeps a dot in the price, so 99.5 becomes "99.50".
     */
    private static void paidOrder(JsonObject u, double price) {
        JsonObject o = new JsonObject();
        o.addProperty("order_id", "wxme" + System.nanoTime());
        o.add("uid", u.get("uid"));
        o.addProperty("status", "3");
        o.addProperty("paid", "1");
        o.addProperty("order_type", "1");
        o.addProperty("pay_price", String.format(java.util.Locale.ROOT, "%.2f", price));
        o.addProperty("add_time", "1700000000");
        o.add("cartInfo", new com.google.gson.JsonArray());
        server.list("orders").add(o);
    }

    /**
     * Builds MainActivity, taps the given tab button and runs the main looper so that tab's
     * fragment is shown.
     */
    private static MainActivity mainOn(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        idle();
        return main;
    }

    /**
     * The view of the first MainMeFragment in the fragment manager; throws AssertionError if the
     * me tab was never added.
     */
    private static View meView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    /** Swipes the home icon pager to its second page and taps its first icon (the scanner), with a camera present. */
    private static CustomScanActivity openScanner(MainActivity main) {
        // Grants the camera and registers one back camera at index 0 with orientation 90, so the
        // scanner finds a camera to open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        waitFor(() -> main.findViewById(R.id.viewpager) != null && pager(main).getAdapter() != null);
        ViewPager pager = pager(main);
        // false jumps to the next page at once, without a scroll animation.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        idle();
        GridView second = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The second page's grid is the GridView tagged 1; if several match, the loop keeps
            // the last one.
            if (pager.getChildAt(i) instanceof GridView && Integer.valueOf(1).equals(pager.getChildAt(i).getTag())) {
                second = (GridView) pager.getChildAt(i);
            }
        }
        assertNotNull(second);
        second.performItemClick(second.getChildAt(0), 0, 0);
        CustomScanActivity scan = follow(main);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.surface)).getFakeSurfaceHolder();
        // Each registered callback is told the surface exists, which lets the scanner start its
        // preview; copying to an array first keeps the loop off the holder's live list.
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
        return scan;
    }

    /**
     * Returns the first ViewPager child of the home icon view, and throws AssertionError when
     * there is none.
     */
    private static ViewPager pager(MainActivity main) {
        MyViewPager icons = main.findViewById(R.id.viewpager);
        for (int i = 0; i < icons.getChildCount(); i++) {
            if (icons.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) icons.getChildAt(i);
            }
        }
        throw new AssertionError("no pager");
    }

    /** An NV21 camera frame: a white picture with the QR code of text in the middle (none when text is null). */
    private static byte[] frame(int width, int height, String text) throws Exception {
        // NV21 holds a full-size Y (brightness) plane followed by interleaved V and U at quarter
        // resolution, width × height × 3/2 bytes in all; 640 × 480 gives 460800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        // 128 in every chroma byte means no colour, so the picture is plain grey-scale on white.
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        if (text != null) {
            // The code takes three quarters of the shorter side, centred: at 640 × 480 that is 360
            // pixels starting at x 140, y 60.
            int side = Math.min(width, height) * 3 / 4;
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (width - side) / 2, top = (height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (qr.get(x, y)) {
                        // Only the Y plane is written: each black module sets brightness to 0.
                        nv21[(top + y) * width + left + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    /** A pull down on the refresh layout, as a finger would do it. */
    private static void pull(View smart) {
        // Down at y 10, move to y 300 after 50 ms, lift at 100 ms: a downward drag that starts a
        // refresh.
        long t = SystemClock.uptimeMillis();
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** The text a list row shows, bound through the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static String row(RecyclerView list, int position, int id) {
        // A new holder is created and bound on each call, so rows off screen can be read and the
        // list's own views are left as they are.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return text(holder.itemView, id);
    }

    /**
     * Reads position 1 to the end, skipping the header at 0; as a set, repeated values count once,
     * so its size falls short of the row count when a row repeats.
     */
    private static Set<String> rows(RecyclerView list, int id) {
        Set<String> out = new HashSet<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            out.add(row(list, i, id));
        }
        return out;
    }

    /**
     * Throws if the id is absent or the view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task due on the main looper now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
