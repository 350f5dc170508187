/*
 * Drives the app from its launch screen with Robolectric against the test server inherited from
 * ServerTest. HomeActivity is built and resumed, and its update check either hands over to
 * MainActivity or shows an update dialog; MainActivity's home tab then loads its list from the
 * server. Tests that edit server.data take a deep copy first and put it back in a finally block,
 * because the same server data serves every later test. Gestures are sent as raw touch events
 * through drag, and waitFor is used wherever a reply arrives asynchronously.
 */
package com.welriren.weiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.welriren.weiyu.activity.HomeActivity;
import com.welriren.weiyu.activity.KitchenToiletActivity;
import com.welriren.weiyu.activity.LoginActivity;
import com.welriren.weiyu.fragment.MainCartFragment;
import com.welriren.weiyu.fragment.MainHomeFragment;
import com.welriren.weiyu.fragment.MainMeFragment;
import com.welriren.weiyu.fragment.MainSortFragment;
import com.welriren.weiyu.util.MyDataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.ShopServer;

/** Launch, the home tab and the tabs, from the app's start. */
public class LaunchTest extends ServerTest {

    private static HomeActivity launch() {
        // setup() takes the activity through create, start and resume, so whatever it begins on
        // launch is already running when this returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void upToDateLaunchOpensMainActivity() {
        HomeActivity home = launch();
        // The hand-over to MainActivity only comes after the server's reply, so the test waits for
        // it instead of checking right after launch.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // After handing over, the launch screen finishes itself.
        assertTrue(home.isFinishing());
    }

    @Test
    public void optionalUpdateOffersADialogWhoseCancelGoesOn() {
        JsonObject update = server.data.getAsJsonObject("update");
        JsonObject saved = update.deepCopy();
        // An optional update (is_must "0") at a version far above the installed one, so the dialog
        // must offer a way to carry on.
        update.addProperty("is_must", "0");
        update.addProperty("version", "9.9");
        try {
            HomeActivity home = launch();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // While the dialog is up nothing has been started; MainActivity must only follow the
            // cancel tap.
            assertEquals(null, shadowOf(home).peekNextStartedActivity());
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.cancel).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // 1.10 比已装的 1.9 新
            update.addProperty("version", "1.10");
            // With 1.9 installed, the comparison is between 1.10 and 1.9. As decimals or as
            // strings 1.10 sorts below 1.9, so the assertion below holds only if each
            // dot-separated part is compared as a number.
            shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionName = "1.9";
            HomeActivity newer = launch();
            // Waits for either outcome, a started activity or a new dialog other than the first,
            // so a wrong comparison fails the assertion instead of timing out.
            waitFor(() -> shadowOf(newer).peekNextStartedActivity() != null
                    || ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null);
            assertNull(shadowOf(newer).peekNextStartedActivity());
        } finally {
            // Puts back the copy taken before the edits, even when an assertion failed.
            server.data.add("update", saved);
        }
    }

    @Test
    public void aDenialOffersSettingsAndAFailedDownloadClosesTheProgress() {
        JsonObject update = server.data.getAsJsonObject("update");
        JsonObject saved = update.deepCopy();
        update.addProperty("is_must", "0");
        update.addProperty("version", "9.9");
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        try {
            HomeActivity home = launch();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.define).performClick();// 没有存储权限：申请
            // Robolectric does not answer permission requests by itself, so the denial is handed
            // straight to the activity under request code 10001.
            home.onRequestPermissionsResult(10001, storage, new int[]{PackageManager.PERMISSION_DENIED});
            ShadowDialog.getLatestDialog().findViewById(R.id.define).performClick();// 去设置
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
            // The permission is granted in the shadow application before the granted result
            // arrives, so a later check of it also passes.
            shadowOf(home.getApplication()).grantPermissions(storage);
            home.onRequestPermissionsResult(10001, storage, new int[]{PackageManager.PERMISSION_GRANTED});
            ShadowDialog.getLatestDialog().findViewById(R.id.define).performClick();
            // Taken right after the tap, the latest dialog is the progress dialog the download
            // opened.
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());// 下载失败（存储未挂载）：进度框关掉
        } finally {
            server.data.add("update", saved);
        }
    }

    @Test
    public void homeTabShowsBannerAndGoodsAndLoadsTheNextPage() {
        MainActivity main = follow(launchedMain());
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // 11 items is the first page as the adapter counts it; the next page raises that to 13.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        ViewPager banner = (ViewPager) ((XBanner) list.findViewById(R.id.banner)).getChildAt(0);
        // The banner's inner ViewPager must hold one page per banner entry on the server.
        assertEquals(server.data.getAsJsonArray("banner").size(), banner.getAdapter().getCount());
        SmartRefreshLayout smart = (SmartRefreshLayout) list.getParent();
        server.failNext("api/products", 1);        // page 2 fails once; the next try asks for it again
        list.scrollBy(0, 100000);
        // Waiting until loading stops lets the failed page-2 request finish before the second try.
        waitFor(() -> !smart.isLoading());
        // Scrolling back a little and down again reaches the end afresh, which must ask for page 2
        // again; a count of 13 shows it was not skipped after the failure.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        ViewGroup home = (ViewGroup) main.findViewById(R.id.returntop).getParent();
        // The view right after the return-to-top button in its parent is read as that button's
        // label.
        View word = home.getChildAt(home.indexOfChild(main.findViewById(R.id.returntop)) + 1);
        assertEquals("顶部", ((TextView) word).getText().toString());
    }

    @Test
    public void homeHeaderTakesFewerCategoriesAndNotices() {
        JsonElement cats = server.data.get("cat_img");
        JsonArray one = new JsonArray();
        one.add(cats.getAsJsonArray().get(0));          // the second category image never comes
        // Notice 3 is kept so the finally block can put it back after it is removed from the
        // server's articles.
        JsonObject notice = ShopServer.find(server.list("articles"), "id", "3");
        server.data.add("cat_img", one);
        try {
            MainActivity main = follow(launchedMain());
            RecyclerView list = main.findViewById(R.id.recyclerview);
            TextView shown = main.findViewById(R.id.scroll_text).findViewById(R.id.tv_banner1);
            waitFor(() -> shown.length() > 0);
            // With only one category image on the server, tapping the second header image must
            // start no activity.
            list.findViewById(R.id.homeImg2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, shadowOf(main).peekNextStartedActivity());
            list.findViewById(R.id.homeImg1).performClick();
            assertEquals(KitchenToiletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));   // the ticker is on its last notice
            // The notice is removed on the server only, so the ticker can learn of it only through
            // the refresh below.
            server.list("articles").remove(notice);
            SmartRefreshLayout smart = (SmartRefreshLayout) list.getParent();
            drag(smart, 10, 600);                           // two notices now
            waitFor(() -> !smart.isRefreshing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // After the refresh and three more seconds, the ticker must show one of the remaining
            // notices, not the removed one.
            assertNotEquals(notice.get("title").getAsString(), shown.getText().toString());
        } finally {
            server.data.add("cat_img", cats);
            // The notice goes back at the end of the articles list.
            server.list("articles").add(notice);
        }
    }

    @Test
    public void homeTabWithoutItsFirstPageLoadsNoNextPageUntilARefresh() {
        server.failNext("api/products", 1);        // the first page fails
        MainActivity main = follow(launchedMain());
        RecyclerView list = main.findViewById(R.id.recyclerview);
        SmartRefreshLayout smart = (SmartRefreshLayout) list.getParent();
        // The failed first page shows a toast carrying the server's 500 status; the adapter must
        // also be set so the scroll below has a list.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("500") && list.getAdapter() != null);
        list.scrollBy(0, 100000);
        drag(smart, 600, 10);                           // up at the end: no page 2 to append to a missing page 1
        waitFor(() -> !smart.isLoading());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500"));    // and no error from it
        list.scrollBy(0, -100000);
        drag(smart, 10, 600);                           // a refresh loads page 1
        // A pull-down refresh after the failure brings the full first page of 11 items.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /**
     * Sends one down, move and up sequence at x 100 from fromY to toY over 100 ms; a downward drag
     * (fromY below toY in value) pulls to refresh, an upward one pushes to load more.
     */
    private static void drag(View v, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t so the view treats them as one gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void tabButtonsShowEachTabAndTheMeTabAsksForLogin() {
        // An empty token leaves the app logged out, so the me tab has to send the user to log in.
        MyDataUtil.setUserToken(RuntimeEnvironment.getApplication(), "");
        MainActivity main = follow(launchedMain());
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        Class<?>[] shown = {MainHomeFragment.class, MainSortFragment.class, MainCartFragment.class, MainMeFragment.class};
        // Walks the tabs from the last to the first, checking after each tap which fragment is
        // visible.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], visibleTab(main).getClass());
            if (i == 3) {
                // The login screen starts after the me tab shows, so it is waited for.
                waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
                assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    /**
     * Launches the start screen and waits until it has started its next activity, then returns the
     * HomeActivity itself; callers pass it to follow.
     */
    private static HomeActivity launchedMain() {
        HomeActivity home = launch();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return home;
    }

    /**
     * Returns the first fragment in the manager that is visible, skipping hidden tabs, and throws
     * AssertionError when none is.
     */
    private static Fragment visibleTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no tab showing");
    }
}
