package com.welriren.weiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.welriren.weiyu.activity.HomeActivity;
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

/** Launch, the home tab and the tabs, from the app's start. */
public class LaunchTest extends ServerTest {

    private static HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void upToDateLaunchOpensMainActivity() {
        HomeActivity home = launch();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void optionalUpdateOffersADialogWhoseCancelGoesOn() {
        JsonObject update = server.data.getAsJsonObject("update");
        JsonObject saved = update.deepCopy();
        update.addProperty("is_must", "0");
        update.addProperty("version", "9.9");
        try {
            HomeActivity home = launch();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertEquals(null, shadowOf(home).peekNextStartedActivity());
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.cancel).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.data.add("update", saved);
        }
    }

    @Test
    public void homeTabShowsBannerAndGoodsAndLoadsTheNextPage() {
        MainActivity main = follow(launchedMain());
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        ViewPager banner = (ViewPager) ((XBanner) list.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(server.data.getAsJsonArray("banner").size(), banner.getAdapter().getCount());
        SmartRefreshLayout smart = (SmartRefreshLayout) list.getParent();
        server.failNext.put("api/products", 1);        // page 2 fails once; the next try asks for it again
        list.scrollBy(0, 100000);
        waitFor(() -> !smart.isLoading());
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        ViewGroup home = (ViewGroup) main.findViewById(R.id.returntop).getParent();
        View word = home.getChildAt(home.indexOfChild(main.findViewById(R.id.returntop)) + 1);
        assertEquals("顶部", ((TextView) word).getText().toString());
    }

    @Test
    public void homeTabWithoutItsFirstPageLoadsNoNextPageUntilARefresh() {
        server.failNext.put("api/products", 1);        // the first page fails
        MainActivity main = follow(launchedMain());
        RecyclerView list = main.findViewById(R.id.recyclerview);
        SmartRefreshLayout smart = (SmartRefreshLayout) list.getParent();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("500") && list.getAdapter() != null);
        list.scrollBy(0, 100000);
        drag(smart, 600, 10);                           // up at the end: no page 2 to append to a missing page 1
        waitFor(() -> !smart.isLoading());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500"));    // and no error from it
        list.scrollBy(0, -100000);
        drag(smart, 10, 600);                           // a refresh loads page 1
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    private static void drag(View v, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void tabButtonsShowEachTabAndTheMeTabAsksForLogin() {
        MyDataUtil.setUserToken(RuntimeEnvironment.getApplication(), "");
        MainActivity main = follow(launchedMain());
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        Class<?>[] shown = {MainHomeFragment.class, MainSortFragment.class, MainCartFragment.class, MainMeFragment.class};
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(shown[i], visibleTab(main).getClass());
            if (i == 3) {
                waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
                assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    private static HomeActivity launchedMain() {
        HomeActivity home = launch();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return home;
    }

    private static Fragment visibleTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no tab showing");
    }
}
