/*
 * Robolectric tests that drive the app's catalog screens against the inherited `server` fixture
 * and take their expected values from the same seed data, `server.data`. Each test builds
 * activities or opens them through clicks, taps views, and polls with `waitFor` until the list
 * titles equal names filtered from the seed goods. `server.failNext` makes upcoming calls to a
 * path fail, which checks how screens retry, ignore stale replies and keep their paging. Most
 * tests first register a fresh user, so cart, favourites and search history start empty. The
 * helpers force layout, so rows can be read by position whether or not they are on screen.
 */
package com.welriren.weiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welriren.weiyu.activity.FavoriteActivity;
import com.welriren.weiyu.activity.GoodsDetailActivity;
import com.welriren.weiyu.activity.GoodsOrderActivity;
import com.welriren.weiyu.activity.HardwareActivity;
import com.welriren.weiyu.activity.HomeElectricActivity;
import com.welriren.weiyu.activity.HomeFurnitureActivity;
import com.welriren.weiyu.activity.HomeKitchenwareActivity;
import com.welriren.weiyu.activity.HomeLightActivity;
import com.welriren.weiyu.activity.HomePointsActivity;
import com.welriren.weiyu.activity.HomeWaterActivity;
import com.welriren.weiyu.activity.KitchenToiletActivity;
import com.welriren.weiyu.activity.LoginActivity;
import com.welriren.weiyu.activity.SearchHomeActivity;
import com.welriren.weiyu.activity.SearchSortActivity;
import com.welriren.weiyu.adapter.HomeLightAdapter;
import com.welriren.weiyu.bean.HomeLightBean;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/** Catalog screens: sort tab, home category screens, search, goods detail, cart/buy from the detail, favourites. */
public class CatalogTest extends ServerTest {

    @Test
    public void sortTabListsACategoryAndOpensItsGoods() {
        MainActivity main = main();
        main.findViewById(R.id.tab2).performClick();
        View sort = tab(main, MainSortFragment.class);
        RecyclerView tabs = sort.findViewById(R.id.recyclerviewTab), goods = sort.findViewById(R.id.recyclerview);
        waitFor(() -> titles(goods).equals(names(g -> "1".equals(str(g, "is_best")))));// 第一个tab：推荐
        assertEquals(server.data.getAsJsonArray("category").size(), tabs.getAdapter().getItemCount());
        View kitchen = cell(tabs, 1), water = cell(tabs, 2);
        kitchen.performClick();
        waitFor(() -> titles(goods).equals(names(cate("61"))));
        // 水具的回复到达前又回到厨具：不显示，也不记在厨具下
        water.performClick();
        kitchen.performClick();
        // A 500 ms pause run through waitFor, so a late reply for water has time to arrive before
        // the kitchen list is checked.
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(names(cate("61")), titles(goods));
        water.performClick();
        waitFor(() -> titles(goods).equals(names(cate("62"))));
        kitchen.performClick();
        // Checked at once, with no wait: going back to a category whose goods already arrived
        // shows them right away.
        assertEquals(names(cate("61")), titles(goods));
        // 电器未回复时又选家具、家具的请求失败：电器的商品不记在家具下，再选家具就再请求
        View electric = cell(tabs, 3), furniture = cell(tabs, 4);
        // Category 64 is furniture, the fifth tab, as the wait on cate("64") below confirms; only
        // its next request fails.
        server.failNext("api/groom/list/64", 1);
        electric.performClick();
        furniture.performClick();
        // The failed request surfaces as a toast whose text carries the 500 status.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("500"));
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        kitchen.performClick();
        // Selecting furniture again has to send a new request, since its failed attempt must not
        // have stored electric's goods under it.
        furniture.performClick();
        waitFor(() -> titles(goods).equals(names(cate("64"))));
        kitchen.performClick();
        // Row 1 of the kitchen list; the wait below expects the detail screen to load that goods.
        cell(goods, 1).performClick();
        GoodsDetailActivity detail = follow(main);
        waitFor(() -> "不锈钢汤锅".equals(text(detail, R.id.name)));
    }

    @Test
    public void homeIconsAndImagesOpenTheirCategoryScreens() {
        newUser();
        MainActivity main = main();
        RecyclerView home = tab(main, MainHomeFragment.class).findViewById(R.id.recyclerview);
        waitFor(() -> find(home, GridView.class) != null);
        GridView icons = find(home, GridView.class);
        Class<?>[] screens = {HomeKitchenwareActivity.class, HomeWaterActivity.class, HomeElectricActivity.class,
                HomeFurnitureActivity.class, HomeLightActivity.class, HomePointsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            icons.performItemClick(icons, i, i);
            expectGoods(follow(main), screens[i], str(server.data.getAsJsonArray("menus").get(i).getAsJsonObject(), "id")).finish();
        }
        home.findViewById(R.id.homeImg1).performClick();
        expectGoods(follow(main), KitchenToiletActivity.class, "67").finish();
        home.findViewById(R.id.homeImg2).performClick();
        Activity hardware = expectGoods(follow(main), HardwareActivity.class, "68");
        // 从详情返回（结果 0）留在本页；详情里点购物车（结果 3）传回并关闭
        cell(hardware.findViewById(R.id.recyclerview), 1).performClick();
        GoodsDetailActivity detail = follow(hardware);
        // The first return carries result 0 and the hardware screen stays open; after the detail's
        // cart button, the returned result 3 makes it finish with that same code.
        returnTo(hardware, detail);
        assertFalse(hardware.isFinishing());
        detail.findViewById(R.id.cart).performClick();
        returnTo(hardware, detail);
        assertTrue(hardware.isFinishing());
        assertEquals(3, shadowOf(hardware).getResultCode());
        // 灯具下拉刷新仍是本分类的商品
        icons.performItemClick(icons, 4, 4);
        Activity light = expectGoods(follow(main), HomeLightActivity.class, "65");
        RecyclerView list = light.findViewById(R.id.recyclerview);
        cell(list, 0);// 回到顶部才能下拉
        ((HomeLightAdapter) list.getAdapter()).setData(new HomeLightBean.DataBean());
        list.getAdapter().notifyDataSetChanged();
        pull(light.findViewById(R.id.smart), 400);
        waitFor(() -> titles(list).equals(names(cate("65"))));
    }

    @Test
    public void searchShowsHotWordsKeepsHistoryAndListsMatches() {
        newUser();
        MainActivity main = main();
        RecyclerView home = tab(main, MainHomeFragment.class).findViewById(R.id.recyclerview);
        waitFor(() -> home.findViewById(R.id.ll_search) != null);
        home.findViewById(R.id.ll_search).performClick();
        SearchHomeActivity search = follow(main);
        ViewGroup hot = search.findViewById(R.id.flow), history = search.findViewById(R.id.flow2);
        waitFor(() -> hot.getChildCount() == 8);
        assertEquals("不锈钢合页", ((TextView) hot.getChildAt(0)).getText().toString());// 销量最高
        ((EditText) search.findViewById(R.id.edit_query)).setText("锅");
        search.findViewById(R.id.ll_search).performClick();
        SearchSortActivity result = follow(search);
        RecyclerView list = result.findViewById(R.id.recyclerview);
        waitFor(() -> titles(list).equals(names(g -> str(g, "store_name").contains("锅"))));
        returnTo(search, result);
        waitFor(() -> history.getChildCount() == 1);
        assertEquals("锅", ((TextView) history.getChildAt(0)).getText().toString());
        hot.getChildAt(0).performClick();
        // getNextStartedActivity consumes the intent, so only the start caused by the hot-word
        // click is read here.
        assertEquals("不锈钢合页", shadowOf(search).getNextStartedActivity().getStringExtra("homesearchsort"));
        search.findViewById(R.id.delete).performClick();
        waitFor(() -> history.getChildCount() == 0);
    }

    @Test
    public void goodsDetailShowsTheGoodsAndTheCartCount() {
        // One line is put in this user's cart through the API first, so the detail's cart count
        // must read "1" as soon as it loads.
        server.call("api/cart/add", newUser(), "productId", "2", "cartNum", "1", "uniqueId", "", "new", "0");
        MainActivity main = main();
        RecyclerView home = tab(main, MainHomeFragment.class).findViewById(R.id.recyclerview);
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        cell(home, 1).performClick();// 首页推荐第一件：不粘炒锅
        GoodsDetailActivity detail = follow(main);
        waitFor(() -> "1".equals(text(detail, R.id.countCart)) && "不粘炒锅".equals(text(detail, R.id.name)));
        // A price range like "129.00~159.00" suggests the goods has more than one spec with
        // different prices.
        assertEquals("129.00~159.00", text(detail, R.id.money));
        assertEquals("70", text(detail, R.id.stock));
        assertEquals("86", text(detail, R.id.sales));
        assertEquals("2", text(detail, R.id.total));
        assertFalse(detail.findViewById(R.id.collect).isActivated());
    }

    @Test
    public void addToCartRaisesTheCountAndTheCartTabShowsIt() {
        String token = newUser();
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "999");
        GoodsDetailActivity missing = Robolectric.buildActivity(GoodsDetailActivity.class, gone).setup().get();
        waitFor(() -> missing.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);// 详情没取到
        missing.findViewById(R.id.addCart).performClick();
        assertEquals(missing.getString(R.string.goods_no), ShadowToast.getTextOfLatestToast());
        MainActivity main = main();
        main.findViewById(R.id.tab2).performClick();
        RecyclerView goods = tab(main, MainSortFragment.class).findViewById(R.id.recyclerview);
        waitFor(() -> !titles(goods).isEmpty());
        cell(goods, 0).performClick();// 不粘炒锅，两个规格
        GoodsDetailActivity detail = follow(main);
        waitFor(() -> "不粘炒锅".equals(text(detail, R.id.name)));
        detail.findViewById(R.id.addCart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView specs = dialog.findViewById(R.id.recyclerview);
        // Two presses of plus on the second spec row give a count of 2; the cart row confirms
        // cart_num 2 with suk 32cm.
        cell(specs, 1).findViewById(R.id.plus).performClick();
        cell(specs, 1).findViewById(R.id.plus).performClick();
        dialog.findViewById(R.id.addCart).performClick();
        // countCart is read as "1" even though two units were added.
        waitFor(() -> "1".equals(text(detail, R.id.countCart)));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        JsonObject row = cart(token).get(0).getAsJsonObject();
        assertEquals("2", str(row, "cart_num"));
        assertEquals("32cm", str(row.getAsJsonObject("productInfo").getAsJsonObject("attrInfo"), "suk"));
        detail.findViewById(R.id.cart).performClick();
        returnTo(main, detail);
        RecyclerView cartList = tab(main, MainCartFragment.class).findViewById(R.id.recyclerview);
        waitFor(() -> cartList.getAdapter() != null && cartList.getAdapter().getItemCount() > 0);
    }

    @Test
    public void buyNowOpensTheOrderScreenWithTheNewCartId() {
        String token = newUser();
        GoodsDetailActivity detail = detail("3");
        detail.findViewById(R.id.buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog starts at 1, so one press of plus orders 2, which the confirmed row shows as
        // cart_num 2.
        dialog.findViewById(R.id.plus).performClick();
        dialog.findViewById(R.id.define).performClick();
        JsonObject row = ordered(detail, token);
        assertEquals("2", str(row, "cart_num"));
        assertEquals("3", str(row, "product_id"));
        assertEquals(0, cart(token).size());// 立即购买不进购物车
        // 下拉刷新后弹窗重建，买的是显示的数量 1
        pull(detail.findViewById(R.id.smart), 400);
        waitFor(() -> !((SmartRefreshLayout) detail.findViewById(R.id.smart)).isRefreshing());
        detail.findViewById(R.id.buy).performClick();
        Dialog fresh = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) fresh.findViewById(R.id.count)).getText().toString());
        fresh.findViewById(R.id.define).performClick();
        assertEquals("1", str(ordered(detail, token), "cart_num"));
    }

    @Test
    public void favouritesAreAddedOnTheDetailListedAndDeleted() {
        // An empty token makes the detail act as a guest: collecting goes to LoginActivity instead
        // of calling the server.
        MyDataUtil.setUserToken(RuntimeEnvironment.getApplication(), "");
        GoodsDetailActivity guest = detail("4");
        guest.findViewById(R.id.collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        String token = newUser();
        GoodsDetailActivity detail = detail("4");
        View collect = detail.findViewById(R.id.collect);
        collect.performClick();
        waitFor(collect::isActivated);
        collect.performClick();
        waitFor(() -> !collect.isActivated());
        // Un-collecting must reach the server too, not only clear the button's activated state.
        assertEquals(0, favourites(token).size());
        collect.performClick();
        waitFor(collect::isActivated);
        // Goods 5 is collected through the API after goods 4, so the favourites list is expected
        // to show 5 first.
        server.call("api/collect/add", token, "id", "5");

        MainActivity main = main();
        main.findViewById(R.id.tab4).performClick();
        tab(main, MainMeFragment.class).findViewById(R.id.button6).performClick();
        FavoriteActivity favourites = follow(main);
        RecyclerView list = favourites.findViewById(R.id.recyclerview);
        waitFor(() -> titles(list).equals(Arrays.asList(str(goods("5"), "store_name"), str(goods("4"), "store_name"))));// 新收藏在前
        cell(list, 1).performClick();
        // Tapping a favourite opens the detail with the goods id as the "id" extra.
        assertEquals("4", shadowOf(favourites).getNextStartedActivity().getStringExtra("id"));
        View first = cell(list, 0).findViewById(R.id.delete), second = cell(list, 1).findViewById(R.id.delete);
        first.performClick();
        second.performClick();// 两个删除都在回复前点下
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, favourites(token).size());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.ll).getVisibility());
    }

    @Test
    public void favouritesPageAgainAfterADetailIsClosed() {
        String token = newUser();
        for (int i = 1; i <= 11; i++) {
            server.call("api/collect/add", token, "id", String.valueOf(i));
        }
        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.recyclerview);
        waitFor(() -> titles(list).size() == 10);
        more(favourites);
        more(favourites);// 第 3 页为空：到底
        assertEquals(11, list.getAdapter().getItemCount());
        cell(list, 0).performClick();
        returnTo(favourites, follow(favourites));// 从详情回来，重新取第一页
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        more(favourites);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeats() throws InterruptedException {
        newUser();
        SearchHomeActivity search = Robolectric.buildActivity(SearchHomeActivity.class).setup().get();
        for (String word : new String[]{"灯", "锅", "灯"}) {
            ((EditText) search.findViewById(R.id.edit_query)).setText(word);
            search.findViewById(R.id.ll_search).performClick();
            Thread.sleep(5);// 历史按时间排序
        }
        ViewGroup history = Robolectric.buildActivity(SearchHomeActivity.class).setup().get().findViewById(R.id.flow2);
        waitFor(() -> history.getChildCount() == 2);
        assertEquals("灯", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("锅", ((TextView) history.getChildAt(1)).getText().toString());
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        JsonArray goods = server.data.getAsJsonArray("goods");
        List<JsonElement> added = new ArrayList<>();
        for (int i = 0; i < 12; i++) {// 12 件“分页商品” + 9 件积分商品（积分共 12 件）
            // Copies of the first seed goods renamed 分页商品0 to 分页商品11, so a search for "分页" matches
            // exactly these 12.
            JsonObject g = goods.get(0).getAsJsonObject().deepCopy();
            g.addProperty("id", String.valueOf(900 + i));
            g.addProperty("store_name", "分页商品" + i);
            added.add(g);
            if (i < 9) {
                // Copies of the seed goods at index 22 keep its name and fields, so they count as
                // points goods. The nine copies raise the points screen from the 3 it shows below
                // to 12.
                JsonObject p = goods.get(22).getAsJsonObject().deepCopy();
                p.addProperty("id", String.valueOf(950 + i));
                added.add(p);
            }
        }
        added.forEach(goods::add);
        try {
            Intent word = new Intent(RuntimeEnvironment.getApplication(), SearchSortActivity.class).putExtra("homesearchsort", "分页");
            pageThrough(Robolectric.buildActivity(SearchSortActivity.class, word).setup().get());
            pageThrough(Robolectric.buildActivity(HomePointsActivity.class).setup().get());
            // 第一次搜索没取到：上拉取到的是第一页
            server.failNext("api/products", 1);
            SearchSortActivity failed = Robolectric.buildActivity(SearchSortActivity.class, word).setup().get();
            // Waits for the search screen's latest dialog to close after the failed first request.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            more(failed);
            // Loading more after a failed first load must fetch page one, so the list holds the
            // first ten matches in seed order.
            assertEquals(names(g -> str(g, "store_name").contains("分页")).subList(0, 10), titles(failed.findViewById(R.id.recyclerview)));
        } finally {
            added.forEach(goods::remove);
        }
        // 第一页不满 10 件：不再加载
        HomePointsActivity points = Robolectric.buildActivity(HomePointsActivity.class).setup().get();
        RecyclerView list = points.findViewById(R.id.recyclerview);
        waitFor(() -> titles(list).size() == 3);
        more(points);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void belowTheStartNumberOrAboveStockIsRefused() {
        String token = newUser();
        GoodsDetailActivity chair = detail("12");// 实木餐椅：起购 2，库存 60
        chair.findViewById(R.id.buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the default count, confirming shows the start-number toast and starts no activity.
        dialog.findViewById(R.id.define).performClick();
        assertEquals("起购数量为2" + str(goods("12"), "unit_name"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chair).getNextStartedActivity());
        chair.findViewById(R.id.addCart).performClick();
        // The add-cart button reuses the same dialog, so the earlier reference is clicked again
        // and the server's refusal shows as a toast.
        dialog.findViewById(R.id.addCart).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("最少购买2"));
        EditText count = dialog.findViewById(R.id.count);
        count.setText("999");
        // Setting the text triggers the clamp at once: the field shows the stock, and a toast says
        // stock is short.
        assertEquals("60", count.getText().toString());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cart(token).size());

        GoodsDetailActivity lamp = detail("15");// 水晶吊灯：库存 8
        lamp.findViewById(R.id.addCart).performClick();
        Dialog lampDialog = ShadowDialog.getLatestDialog();
        ((EditText) lampDialog.findViewById(R.id.count)).setText("8");
        lampDialog.findViewById(R.id.addCart).performClick();
        waitFor(() -> "1".equals(text(lamp, R.id.countCart)));
        // The second add reuses the lamp's dialog; the server refuses it because 8 are already in
        // the cart, and cart_num stays 8.
        lamp.findViewById(R.id.addCart).performClick();
        ((EditText) lampDialog.findViewById(R.id.count)).setText("1");
        lampDialog.findViewById(R.id.addCart).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("库存不足"));
        assertEquals("8", str(cart(token).get(0).getAsJsonObject(), "cart_num"));
    }

    // ---- helpers ----

    private static void pageThrough(Activity screen) {
        // Needs a screen whose list pages by 10 and has exactly 12 items. A failed page 2 must be
        // fetched again on the next drag. The extra drags past the end add nothing. A refresh
        // starts over from page one.
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> titles(list).size() == 10);
        server.failNext("api/products", 1);
        more(screen);// 第 2 页没取到：再拉一次还取第 2 页
        assertEquals(10, list.getAdapter().getItemCount());
        more(screen);
        assertEquals(12, list.getAdapter().getItemCount());
        // -1 asks whether the list can still scroll up, that is, it was not moved back to the top
        // after appending.
        assertTrue(list.canScrollVertically(-1));// 加载后不跳回顶部
        more(screen);// 第 3 页为空：到底
        more(screen);
        assertEquals(12, list.getAdapter().getItemCount());
        // Scrolls back to row 0 so the downward drag starts a refresh instead of scrolling the
        // list.
        cell(list, 0);
        pull(screen.findViewById(R.id.smart), 400);// 下拉刷新后又能加载
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        more(screen);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** Scrolls to the end and drags on: the list loads its next page, if it may. */
    private static void more(Activity screen) {
        SmartRefreshLayout smart = screen.findViewById(R.id.smart);
        // A scroll far larger than any list here, so the drag below starts at the last row.
        screen.findViewById(R.id.recyclerview).scrollBy(0, 100000);
        // The drag goes up 400 pixels, from y 600 to 200; waiting for isLoading to clear covers a
        // load that ended in failure or found nothing.
        pull(smart, -400);
        waitFor(() -> !smart.isLoading());
    }

    /**
     * Checks the screen's class and that its list matches the seed goods of category cate, then
     * returns the screen so the caller can finish it or keep using it.
     */
    private static Activity expectGoods(Activity screen, Class<?> type, String cate) {
        assertEquals(type, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> titles(list).equals(names(cate(cate))));
        return screen;
    }

    /** The cart row of the order screen the detail opened last (after waiting for it). */
    private static JsonObject ordered(GoodsDetailActivity detail, String token) {
        // peek waits without consuming the intent; the get below consumes it, so a later call sees
        // only starts made after it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets only a cartId, so the row is read back by confirming that id with
        // the server and taking the first cartInfo entry.
        return JsonParser.parseString(server.call("api/order/confirm", token, "cartId", order.getStringExtra("cartId")))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("cartInfo").get(0).getAsJsonObject();
    }

    private static MainActivity main() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static GoodsDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Returns only once the name on screen matches the seed name, so callers can click
        // straight away.
        waitFor(() -> str(goods(id), "store_name").equals(text(detail, R.id.name)));
        return detail;
    }

    /** Registers and logs in a new user (own cart, favourites and search history); returns the token. */
    private static String newUser() {
        // 10000000 plus a random value below 89999999 always has 8 digits, so each number is 11
        // digits starting with 136.
        String phone = "136" + (10000000 + (int) (Math.random() * 89999999));
        server.call("api/register/mobile_verify", null, "mobile", phone);
        // The captcha comes from the fixture for the number just verified; the registration must
        // come after mobile_verify.
        server.call("api/register", null, "account", phone, "captcha", server.captcha(phone), "password", "123456",
                "spread", "", "store_address", "广东省 广州市 天河区", "store_name", "店");
        loginAs(phone, "123456");
        // The token is read from MyDataUtil after loginAs.
        return MyDataUtil.getUserToken(RuntimeEnvironment.getApplication());
    }

    private static JsonArray cart(String token) {
        // Only the data.valid array of the cart list response is returned.
        return JsonParser.parseString(server.call("api/cart/list", token)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("valid");
    }

    private static JsonArray favourites(String token) {
        // Reads only the first page of 10, which is enough for the counts of 0 or 2 checked with
        // it.
        return JsonParser.parseString(server.call("api/collect/user", token, "page", "1", "limit", "10"))
                .getAsJsonObject().getAsJsonArray("data");
    }

    private static JsonObject goods(String id) {
        // Finds the goods with a linear scan by string id; an unknown id fails the test with an
        // AssertionError instead of a null.
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no goods " + id);
    }

    private static Predicate<JsonObject> cate(String id) {
        // Compares cate_id as a string, so numeric and string ids in the seed both match through
        // str.
        return g -> id.equals(str(g, "cate_id"));
    }

    /** Names of the seed goods that match, in seed order. */
    private static List<String> names(Predicate<JsonObject> which) {
        // The order follows the seed array, so every list compared with it must show the goods in
        // seed order.
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            if (which.test(e.getAsJsonObject())) {
                out.add(str(e.getAsJsonObject(), "store_name"));
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        // A missing key or JSON null reads as "", so checks like "1".equals(str(g, "is_best")) are
        // simply false, not an error.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String text(Activity a, int id) {
        // The view with this id must be a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // Idling the main looper first runs pending fragment transactions, for example those from
        // a tab click. Returns the first matching fragment's view.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The laid-out row at this position (scrolled into view). */
    private static View cell(RecyclerView list, int position) {
        // The row must be scrolled to and the looper idled before a holder exists. If the list has
        // no width yet or a layout is pending, it is measured and laid out at 480 by 800, so that
        // holders get bound.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        if (list.getWidth() == 0 || list.isLayoutRequested()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** The R.id.title texts of every row of the list, in order. */
    private static List<String> titles(RecyclerView list) {
        // cell is called for every position, so the list ends scrolled to its last row. Rows
        // without R.id.title are skipped, so the result can be shorter than the item count.
        List<String> out = new ArrayList<>();
        int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            TextView title = cell(list, i).findViewById(R.id.title);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // A depth-first, pre-order search that can return root itself; the first match in child
        // order wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger drag by dy pixels over the view: down pulls to refresh, up drags for more. */
    private static void pull(View v, int dy) {
        // All three events share one down time, with the move 50 ms and the release 100 ms after
        // it. For example, dy 400 drags from y 10 to 410 and dy -400 drags from y 600 to 200.
        long t = SystemClock.uptimeMillis();
        // A downward pull starts near the top and an upward drag starts lower down, so both stay
        // within the 800-pixel height used by cell.
        int y = dy > 0 ? 10 : 600;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // Idling afterwards lets the handlers queued by the gesture run before the caller checks
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
