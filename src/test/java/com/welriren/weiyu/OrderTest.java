/*
 * Drives the shop app's cart, address book, order confirmation, order lists, points and WeChat
 * payment, and review screens through real activities under Robolectric, against the shared server
 * the superclass provides. Each test makes a fresh user with newUser and seeds carts, addresses
 * and orders through server calls or by editing the server's JSON records in place. It then clicks
 * views and waits for the screens to catch up. click and count walk the view tree by shown text,
 * pull and more fake SmartRefreshLayout drags, and list, dialog and followWhenStarted wait until a
 * screen has settled. Fragments and view holders are read only after the main looper is idled,
 * which row, fragment and openTab do first.
 */
package com.welriren.weiyu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welriren.weiyu.activity.AddressActivity;
import com.welriren.weiyu.activity.AddressAddActivity;
import com.welriren.weiyu.activity.AddressEditActivity;
import com.welriren.weiyu.activity.GoodsOrderActivity;
import com.welriren.weiyu.activity.OrderActivity;
import com.welriren.weiyu.activity.OrderDetailActivity;
import com.welriren.weiyu.activity.OrderEvaluateActivity;
import com.welriren.weiyu.activity.IntegralActivity;
import com.welriren.weiyu.activity.OrderExchangeActivity;
import com.welriren.weiyu.activity.OrderGuideActivity;
import com.welriren.weiyu.activity.PasswordPayActivity;
import com.welriren.weiyu.fragment.MainCartFragment;
import com.welriren.weiyu.fragment.MainMeFragment;
import com.welriren.weiyu.fragment.OrderCompleteFragment;
import com.welriren.weiyu.fragment.OrderGiveFragment;
import com.welriren.weiyu.fragment.OrderMatchFragment;
import com.welriren.weiyu.fragment.OrderPayFragment;
import com.welriren.weiyu.fragment.OrderTotalFragment;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicLong;

import shopserver.ShopServer;

/** Cart, addresses, order confirmation, orders, payment and reviews, driven through the real screens. */
public class OrderTest extends ServerTest {
    /**
     * Seeds phone numbers from the clock so separate runs start at different numbers, e.g. a clock
     * remainder of 1234567 gives 13612345670. Each newUser call then takes the next number, so
     * every user made in one run has its own phone.
     */
    private static final AtomicLong PHONES = new AtomicLong(13600000000L + System.nanoTime() % 10000000 * 10);

    /** Registers a fresh user with these points and pay password and logs in as it; returns its token. */
    private static String newUser(int points, String payPwd) {
        String phone = String.valueOf(PHONES.incrementAndGet());
        // Asks for a verification first so that server.captcha(phone) has a code to hand to the
        // register call that follows.
        server.call("api/register/mobile_verify", null, "mobile", phone);
        server.call("api/register", null, "account", phone, "password", "123456", "captcha", server.captcha(phone));
        // The server's own user record is edited in place, so the points and pay password set here
        // show up in its later replies without an API call.
        JsonObject u = find("users", "phone", phone);
        u.addProperty("integral", points);
        u.addProperty("pay_pwd", payPwd);
        // Logs in after the record is edited, so the app's stored session belongs to this user and
        // the token read back below is the one later server calls must carry.
        loginAs(phone, "123456");
        return MyDataUtil.getUserToken(RuntimeEnvironment.getApplication());
    }

    /**
     * Finds the record of whoever last logged in, through the phone the app stored, so points
     * checks read the server's live balance.
     */
    private static JsonObject me() {
        return find("users", "phone", MyDataUtil.getPhone(RuntimeEnvironment.getApplication()));
    }

    /**
     * Looks a record up by one field; the tests read a null result as proof that a cart, order or
     * comment was deleted.
     */
    private static JsonObject find(String list, String key, String value) {
        return ShopServer.find(server.list(list), key, value);
    }

    /**
     * Every reply these tests read carries its payload under "data"; the helpers below all go
     * through it.
     */
    private static JsonElement data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().get("data");
    }

    private static String str(String reply, String key) {
        return data(reply).getAsJsonObject().get(key).getAsString();
    }

    /**
     * Adds count of a goods to the user's cart and returns the cart id the server gives back,
     * which tests later use to delete or look up that row.
     */
    private static String addToCart(String token, String goodsId, int count) {
        return str(server.call("api/cart/add", token, "productId", goodsId, "cartNum", String.valueOf(count)), "cartId");
    }

    private static String addAddress(String token, String name) {
        // Sends id "0" with a full area and is_default "0", so each call adds an address that does
        // not become the default; repeated calls grow the list, as the twelve added in
        // addressesPageOnAfterFailedLoads show.
        server.call("api/address/edit", token, "id", "0", "real_name", name, "phone", "13712345678", "detail", "文一路1号",
                "address[province]", "浙江省", "address[city]", "杭州市", "address[district]", "西湖区", "is_default", "0");
        // Returns the id of the first address the list reply gives, which callers pass straight on
        // as an order's or detail call's address.
        return data(server.call("api/address/list", token)).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    private static int cartRows(String token) {
        // Counts only the cart's "valid" rows, which is how tests check that ordering or deleting
        // emptied the cart.
        return data(server.call("api/cart/list", token)).getAsJsonObject().getAsJsonArray("valid").size();
    }

    /** An order of one goods (buy now) made on the server; status null leaves it unpaid, else it is paid and in it. */
    private static JsonObject order(String token, String goodsId, String status) {
        // The "new" flag makes this a buy-now cart entry. Confirming it yields an order key, and
        // creating with that key and a fresh address yields the order id used to fetch the record.
        String cartId = str(server.call("api/cart/add", token, "productId", goodsId, "cartNum", "1", "new", "1"), "cartId");
        String key = str(server.call("api/order/confirm", token, "cartId", cartId), "orderKey");
        JsonObject o = find("orders", "order_id", str(server.call("api/order/create/" + key, token, "addressId", addAddress(token, "张三")), "orderId"));
        // Marks the order paid and sets its status on the server record itself. The tests use "0"
        // for to ship, "1" for to receive and "2" for to review, so order(token, "3", "1") lands
        // in the 待收货 tab.
        if (status != null) {
            o.addProperty("status", status);
            o.addProperty("paid", "1");
        }
        return o;
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so clicks and bindings take effect
        // before views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause(long ms) {
        // Waits on the wall clock rather than sleeping, so the wait goes through waitFor like
        // every other wait in these tests.
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View row(RecyclerView list, int position) {
        // Idles first so the holder for this position is bound. A position not laid out has no
        // holder and this throws, so callers wait for list() first.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        EditText edit = root.findViewById(id);
        // Focus comes before the text, as with a user's typing; the cart row's count field is
        // typed into this way.
        edit.requestFocus();
        edit.setText(text);
    }

    /** Clicks the first view under root showing this text. */
    private static boolean click(View root, String text) {
        // Depth-first search in view order. A match returns its performClick result, which is
        // false when no listener ran, and the parent then goes on to later children. So a matching
        // label without a listener does not end the search.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        // The loop condition also stops at once on views that are not groups, so leaves need no
        // separate check.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void typeKeys(String pwd) {
        // The pay keypad lives in the latest dialog; each digit must be found and clicked, else
        // the assertion fails at that digit.
        View keys = dialog().getWindow().getDecorView();
        for (char c : pwd.toCharArray()) {
            assertTrue(click(keys, String.valueOf(c)));
        }
    }

    private static void pull(View smart) {
        // Fakes a downward drag from near the top (y 10 to 600) in one instant, which
        // SmartRefreshLayout takes as a pull to refresh.
        long t = SystemClock.uptimeMillis();
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    /** The latest dialog, once it shows. */
    private static Dialog dialog() {
        // Waits until a dialog exists and is showing, since most dialogs open only after a server
        // reply.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static MainActivity openTab(int index) {
        // Index 2 of the bottom RadioGroup opens the cart tab and 3 the me tab, as the tests use
        // them; idling lets the fragment switch complete.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.group)).getChildAt(index).performClick();
        idle();
        return main;
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        idle();
        // Matches the exact class, not subclasses, and fails the test with the type's name when no
        // such fragment is attached yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type == f.getClass()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list on a screen once it holds this many rows. */
    private static RecyclerView list(View root, int rows) {
        RecyclerView list = root.findViewById(R.id.recyclerview);
        // Waits for exactly this many items and, when rows are expected, for some child views, so
        // row() finds bound holders. With 0 it returns as soon as the adapter is empty.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && (rows == 0 || list.getChildCount() > 0));
        return list;
    }

    /** The screen a me-tab entry opens (order5 普通订单, button5 积分订单, order4 兑换订单, button4 地址, button2 指南, llIntegral 积分). */
    private static <T extends Activity> T meEntry(int entry) {
        // Opens the me tab, clicks the entry inside MainMeFragment's view, and returns the
        // activity that click started.
        MainActivity main = openTab(3);
        fragment(main, MainMeFragment.class).getView().findViewById(entry).performClick();
        return follow(main);
    }

    private static RecyclerView orderList(OrderActivity orders, int rows) {
        return list(fragment(orders, OrderTotalFragment.class).getView(), rows);
    }

    private static <T extends Activity> T followWhenStarted(Activity from) {
        // Waits until the screen has started an activity, since some screens start the next one
        // only after a server reply, and then follows it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** The colour the address screens' 设为默认地址 box shows. */
    private static int boxColor(Activity activity) {
        // getCurrent picks the drawable for the box's present checked state; the cast fails the
        // test if that state is not drawn as a GradientDrawable.
        Drawable shown = ((CheckBox) activity.findViewById(R.id.box)).getButtonDrawable().getCurrent();
        return ((GradientDrawable) shown).getColor().getDefaultColor();
    }

    /** How many views under root show this text. */
    private static int count(View root, String text) {
        // Counts every match, nested ones included, so two title bars showing the same text would
        // give 2.
        int n = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            n += count(((ViewGroup) root).getChildAt(i), text);
        }
        return n;
    }

    @Test
    public void cartTabSelectsCountsAndSettles() {
        String token = newUser(0, "");
        // Goods 2 costs 89.00, so two of them make 178.00.
        String first = addToCart(token, "2", 2);        // 89.00
        String second = addToCart(token, "3", 1);       // 49.00
        MainActivity main = openTab(2);
        View root = fragment(main, MainCartFragment.class).getView(), bar = root.findViewById(R.id.ll);
        RecyclerView list = list(root, 2);              // newest first
        // Row 0 is the 49.00 goods and row 1 the pair at 89.00.
        assertEquals("49.00", text(row(list, 0), R.id.money));
        assertEquals("2", text(row(list, 1), R.id.count));
        // Selecting row 1 alone puts its 2 × 89.00 = 178.00 in the bar total.
        row(list, 1).findViewById(R.id.box).performClick();
        assertEquals("178.00", text(bar, R.id.money));
        // Select all adds the 49.00 row: 178.00 + 49.00 = 227.00.
        bar.findViewById(R.id.box).performClick();      // select all
        assertEquals("227.00", text(bar, R.id.money));
        // Raising the 49.00 row to 2 adds another 49.00 (227.00 to 276.00) and is saved on the
        // server as cart_num 2.
        row(list, 0).findViewById(R.id.plus).performClick();
        waitFor(() -> "276.00".equals(text(bar, R.id.money)));
        assertEquals("2", find("carts", "id", second).get("cart_num").getAsString());

        bar.findViewById(R.id.confirm).performClick();
        GoodsOrderActivity order = followWhenStarted(main);
        // The selected cart ids reach the confirmation screen joined by commas, one per selected
        // row.
        assertEquals(2, order.getIntent().getStringExtra("cartId").split(",").length);
        // Deleting on the server while the confirmation screen is open means the reload on return
        // must drop that row; the remaining selected pair still totals 178.00.
        server.call("api/cart/del", token, "ids", second);
        returnTo(main, order);                          // the cart reloads, keeping the selection
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("178.00", text(bar, R.id.money));
        server.call("api/cart/del", token, "ids", first);
        pull(root.findViewById(R.id.smart));            // the emptied cart counts 0
        waitFor(() -> root.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        // After both rows are gone the pull shows the no-data view and the count label reads 0.
        assertEquals("0", text(root, R.id.number));
    }

    @Test
    public void cartTotalsFollowSelectCountAndDelete() {
        String token = newUser(0, "");
        String c = addToCart(token, "4", 1);            // 39.90
        addToCart(token, "3", 1);                       // 49.00
        addToCart(token, "2", 2);                       // 178.00, the first row
        MainActivity main = openTab(2);
        View root = fragment(main, MainCartFragment.class).getView(), bar = root.findViewById(R.id.ll);
        RecyclerView list = list(root, 3);
        bar.findViewById(R.id.box).performClick();
        // All three selected: 39.90 + 49.00 + 178.00 = 266.90.
        assertEquals("266.90", text(bar, R.id.money));
        SmartRefreshLayout smart = root.findViewById(R.id.smart);
        pull(smart);                                    // a reload keeps the selection on the new rows
        waitFor(() -> !smart.isRefreshing());
        // Deselecting the new first row (178.00) leaves 39.90 + 49.00 = 88.90, which shows the
        // selection survived the reload.
        row(list, 0).findViewById(R.id.box).performClick();
        assertEquals("88.90", text(bar, R.id.money));

        JsonObject goods = find("goods", "id", "3");
        goods.addProperty("stock", 1);                  // the server refuses a count above stock
        try {
            // Row 1 is the 49.00 goods now held to stock 1, so raising its count to 2 is refused.
            // The finally block puts stock back at 100 because the goods record is shared with
            // every other test.
            row(list, 1).findViewById(R.id.plus).performClick();
            waitFor(() -> "库存不足".equals(toast()));
        } finally {
            goods.addProperty("stock", 100);
        }
        // After the refusal both the row count and the total stay as they were.
        assertEquals("1", text(row(list, 1), R.id.count));
        assertEquals("88.90", text(bar, R.id.money));

        // The title's edit control is clicked first; the row and bar delete buttons are used after
        // it.
        root.findViewById(R.id.editTitle).performClick();
        row(list, 1).findViewById(R.id.delete).performClick();     // a selected row leaves the total
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("39.90", text(bar, R.id.money));
        // Of the two rows left only the 39.90 one (c) was selected, so the bar delete removes it,
        // leaves the 178.00 row, and brings the total to 0.00.
        bar.findViewById(R.id.delete).performClick();               // deletes the selected rows only
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("0.00", text(bar, R.id.money));
        assertEquals(1, cartRows(token));
        assertEquals(null, find("carts", "id", c));
    }

    @Test
    public void cartRowChecksItsOwnStockInAReusedView() {
        String token = newUser(0, "");
        // Goods 3 has stock 100 and goods 6 stock 25, so a count of 50 is allowed only for the
        // first.
        addToCart(token, "3", 30);                      // stock 100
        String scarce = addToCart(token, "6", 1);       // stock 25, the first row
        MainActivity main = openTab(2);
        View root = fragment(main, MainCartFragment.class).getView();
        RecyclerView list = list(root, 2);
        server.call("api/cart/del", token, "ids", scarce);
        pull(root.findViewById(R.id.smart));            // the stock-100 row takes the first row's view
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("30", text(row(list, 0), R.id.count));
        // Typing 50 into the row now showing the stock-100 goods must be accepted without a toast.
        // A refusal here would mean the row checked the stock of the goods its view showed before
        // the reload.
        type(row(list, 0), R.id.count, "50");
        assertEquals("50", text(row(list, 0), R.id.count));
        assertEquals(null, toast());
    }

    @Test
    public void addressesAddEditDefaultAndDelete() {
        String token = newUser(0, "");
        AddressActivity addresses = meEntry(R.id.button4);
        // The add button is used only once the screen's content has shown, after the list load.
        waitFor(() -> addresses.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        addresses.findViewById(R.id.btn).performClick();
        AddressAddActivity add = follow(addresses);
        type(root(add), R.id.name, "王五");
        type(root(add), R.id.phone, "13712345678");
        type(root(add), R.id.detail, "文三路8号");
        // The area field is clicked until the picker dialog appears, since the picker can only
        // open once the city list has loaded.
        waitFor(() -> add.findViewById(R.id.address).performClick() && ShadowDialog.getLatestDialog() != null);
        Dialog picker = dialog();
        // Picks province, city and district in turn; idling before each lets the picker's list
        // change to the next level.
        for (String place : new String[]{"浙江省", "杭州市", "西湖区"}) {
            idle();
            assertTrue(click(picker.findViewById(R.id.area_list), place));
        }
        add.findViewById(R.id.box).performClick();
        assertEquals(0xFFE53935, boxColor(add));        // the box shows the default flag it sends
        add.findViewById(R.id.btn).performClick();
        // Saving finishes the add screen; the address then comes back as the default with the
        // district picked.
        waitFor(add::isFinishing);
        JsonObject saved = data(server.call("api/address/default", token)).getAsJsonObject();
        assertEquals("西湖区", saved.get("district").getAsString());
        returnTo(addresses, add);
        RecyclerView list = list(root(addresses), 1);
        assertEquals("王五", text(row(list, 0), R.id.name));

        row(list, 0).performClick();                    // edit
        AddressEditActivity edit = follow(addresses);
        waitFor(() -> "王五".equals(text(root(edit), R.id.name)));
        assertEquals(0xFFE53935, boxColor(edit));
        waitFor(() -> ReflectionHelpers.getField(edit, "areaPickerView") != null);   // the city list came
        edit.findViewById(R.id.address).performClick();
        // Waits for a dialog other than the add screen's picker, so the dialog closed next is the
        // edit screen's own.
        waitFor(() -> ShadowDialog.getLatestDialog() != picker);
        dialog().dismiss();                             // the area picker came with the city list
        type(root(edit), R.id.detail, "文三路9号");
        edit.findViewById(R.id.btn).performClick();
        waitFor(edit::isFinishing);
        saved = data(server.call("api/address/detail/" + saved.get("id").getAsString(), token)).getAsJsonObject();
        assertEquals("文三路9号", saved.get("detail").getAsString());
        // Only the street was changed, yet the city loaded with the address must be saved back
        // unchanged.
        assertEquals("杭州市", saved.get("city").getAsString());
        addAddress(token, "赵六");
        returnTo(addresses, edit);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).findViewById(R.id.select).performClick();     // 赵六 becomes the default
        // The new default moves to the top of the list.
        waitFor(() -> "赵六".equals(text(row(list, 0), R.id.name)));
        assertEquals("赵六", data(server.call("api/address/default", token)).getAsJsonObject().get("real_name").getAsString());
        // Deleting the top row (赵六) leaves one address on the server.
        row(list, 0).findViewById(R.id.delete).performClick();
        waitFor(() -> data(server.call("api/address/list", token)).getAsJsonArray().size() == 1);
    }

    /** After a failed first load the addresses a load-more brings show; after a failed load-more the retry shows the page that failed. */
    @Test
    public void addressesPageOnAfterFailedLoads() {
        String token = newUser(0, "");
        // Twelve addresses make a first page of 10 and a second page of 2.
        for (int i = 1; i <= 12; i++) {
            addAddress(token, "收件人" + i);
        }
        // Fails the screen's first load only; its toast shows the failure was handled.
        server.failNext("api/address/list", 1);
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
        SmartRefreshLayout smart = addresses.findViewById(R.id.smart);
        waitFor(() -> toast() != null);
        // With page 1 failed, a load-more brings the second page, so the list shows its 2
        // addresses.
        more(root(addresses));
        RecyclerView list = list(root(addresses), 2);
        pull(smart);
        // A pull reloads from page 1, giving 10 rows, and the refresh must end.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && !smart.isRefreshing());
        // The next load-more fails; the one after must ask for that same page again and bring the
        // list to 12.
        server.failNext("api/address/list", 1);
        more(root(addresses));
        more(root(addresses));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    /** A two-level area picked over a three-level one clears the district; an edit keeps the loaded area when the city list comes late. */
    @Test
    public void addressAreaPickedAgainOrLoadedLate() {
        String token = newUser(0, "");
        // Adds a city with no district list under 广东省 in the server's city data.
        ShopServer.find(server.list("cities"), "n", "广东省").getAsJsonArray("c")
                .add(JsonParser.parseString("{\"n\": \"东莞市\", \"v\": \"441900\"}"));     // a city without districts
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        type(root(add), R.id.name, "王五");
        type(root(add), R.id.phone, "13712345678");
        type(root(add), R.id.detail, "东城路1号");
        // Picks a three-level area and then a two-level one on the same screen; clicking the
        // province tab starts each pick at the top level.
        for (String[] area : new String[][]{{"浙江省", "杭州市", "西湖区"}, {"广东省", "东莞市"}}) {
            waitFor(() -> add.findViewById(R.id.address).performClick() && ShadowDialog.getLatestDialog() != null);
            Dialog picker = dialog();
            picker.findViewById(R.id.tab_province).performClick();
            for (String place : area) {
                idle();
                assertTrue(click(picker.findViewById(R.id.area_list), place));
            }
        }
        // Only province and city show after the second pick, so the district from the first pick
        // is gone.
        assertEquals("广东省 东莞市", text(root(add), R.id.address));
        add.findViewById(R.id.btn).performClick();
        waitFor(add::isFinishing);
        String id = data(server.call("api/address/list", token)).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        // The saved address has an empty district rather than the earlier 西湖区.
        assertEquals("", data(server.call("api/address/detail/" + id, token)).getAsJsonObject().get("district").getAsString());

        server.delayNext.put("api/city_list", 1500L);                 // the detail comes before the city list
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, new Intent().putExtra("addressId", id)).setup().get();
        waitFor(() -> "王五".equals(text(root(edit), R.id.name)));
        edit.findViewById(R.id.address).performClick();            // before the city list: nothing to pick from yet
        // Once the late city list arrives the picker exists; the save below must still send the
        // area loaded with the address.
        waitFor(() -> ReflectionHelpers.getField(edit, "areaPickerView") != null);
        type(root(edit), R.id.detail, "东城路2号");
        edit.findViewById(R.id.btn).performClick();
        waitFor(edit::isFinishing);
        JsonObject saved = data(server.call("api/address/detail/" + id, token)).getAsJsonObject();
        assertEquals("东城路2号", saved.get("detail").getAsString());
        // The late city list must not replace the loaded city 东莞市.
        assertEquals("东莞市", saved.get("city").getAsString());
    }

    @Test
    public void orderConfirmationPicksAddressUsesPointsAndCreatesTheOrder() {
        String token = newUser(500, "");
        addToCart(token, "2", 1);
        addAddress(token, "张三");                      // not the default: none is shown at first
        MainActivity main = openTab(2);
        View cart = fragment(main, MainCartFragment.class).getView();
        list(cart, 1);
        cart.findViewById(R.id.ll).findViewById(R.id.box).performClick();
        cart.findViewById(R.id.ll).findViewById(R.id.confirm).performClick();
        GoodsOrderActivity confirm = followWhenStarted(main);
        // Three rows: the address at 0 and the price and options at 2.
        RecyclerView list = list(root(confirm), 3);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.nolocation).getVisibility());
        assertEquals("99.00", text(row(list, 2), R.id.money));     // 89.00 + 10.00 postage

        row(list, 0).performClick();
        AddressActivity pick = follow(confirm);
        RecyclerView addresses = list(root(pick), 1);
        row(addresses, 0).performClick();
        // Choosing an address in the picking screen finishes it instead of opening an editor.
        assertTrue(pick.isFinishing());
        returnTo(confirm, pick);
        assertEquals("张三", text(row(list, 0), R.id.name));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the price is asked again

        row(list, 2).findViewById(R.id.box).performClick();         // use the points: 500 = 5.00
        waitFor(() -> "94.00".equals(text(row(list, 2), R.id.money)));
        assertEquals("500", text(row(list, 2), R.id.integral));
        type(row(list, 2), R.id.message, "请尽快发货");
        confirm.findViewById(R.id.submit).performClick();
        OrderDetailActivity detail = followWhenStarted(confirm);
        JsonObject o = find("orders", "order_id", detail.getIntent().getStringExtra("orderId"));
        // 99.00 less the 5.00 of points gives the 94.00 saved as the pay price.
        assertEquals("94.00", o.get("pay_price").getAsString());
        assertEquals("请尽快发货", o.get("mark").getAsString());
        // The 500 points used are taken from the user, and the ordered cart row is gone.
        assertEquals(0, me().get("integral").getAsInt());
        assertEquals(0, cartRows(token));
    }

    @Test
    public void ordersListCancelsAndConfirmsReceipt() {
        String token = newUser(0, "");
        // An unpaid order of goods 23 and a paid one of goods 3 waiting for receipt; the unpaid
        // one is older and sits in row 1.
        JsonObject unpaid = order(token, "23", null), shipped = order(token, "3", "1");
        OrderActivity orders = meEntry(R.id.order4);   // 兑换订单: every kind
        RecyclerView list = orderList(orders, 2);      // newest first
        assertEquals("待付款", text(row(list, 1), R.id.status));
        // Cancelling asks for confirmation; the define button confirms, the row leaves the list,
        // and the order is deleted on the server.
        row(list, 1).findViewById(R.id.cancel).performClick();
        dialog().findViewById(R.id.define).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(null, find("orders", "order_id", unpaid.get("order_id").getAsString()));
        // A new unpaid order for the 待付款 tab to list and cancel.
        order(token, "23", null);
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).select();   // 待付款
        RecyclerView pay = list(fragment(orders, OrderPayFragment.class).getView(), 1);
        row(pay, 0).findViewById(R.id.cancel).performClick();
        dialog().findViewById(R.id.define).performClick();
        waitFor(() -> pay.getAdapter().getItemCount() == 0);

        order(token, "3", "0");                                                     // paid, to ship
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(2).select();   // 待发货
        assertEquals("待发货", text(row(list(fragment(orders, OrderMatchFragment.class).getView(), 1), 0), R.id.status));

        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(3).select();   // 待收货
        RecyclerView give = list(fragment(orders, OrderGiveFragment.class).getView(), 1);
        // Confirming receipt moves the order from status "1" to "2", so it leaves the 待收货 tab.
        row(give, 0).findViewById(R.id.confirm).performClick();
        dialog().findViewById(R.id.define).performClick();
        waitFor(() -> give.getAdapter().getItemCount() == 0);
        assertEquals("2", shipped.get("status").getAsString());

        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(0).select();
        pull(fragment(orders, OrderTotalFragment.class).getView().findViewById(R.id.smart));
        // After a pull the all tab holds the status-0 order at row 0 and the received order, now
        // 待评价, at row 1.
        waitFor(() -> list.getChildCount() == 2 && "待评价".equals(text(row(list, 1), R.id.status)));
    }

    @Test
    public void orderTabsRecoverFromAFailedFirstPageAndAFailedRefresh() {
        String token = newUser(0, "");
        int[] tabs = {0, 1, 3, 4};                      // all, to pay, to receive, done
        Class<?>[] types = {OrderTotalFragment.class, OrderPayFragment.class, OrderGiveFragment.class, OrderCompleteFragment.class};
        String[] statuses = {null, null, "1", "2"};     // an order each tab lists; 11 of each kind
        // Cycles the statuses null, "1", "2", giving 11 orders of each kind, so every tab has more
        // than a 10-row first page.
        for (int i = 0; i < 33; i++) {
            order(token, "4", statuses[1 + i % 3]);
        }
        // Fails the load the all tab makes when the screen opens; later tabs get their failure
        // just before being selected.
        server.failNext("api/order/list", 1);
        OrderActivity orders = meEntry(R.id.order4);
        for (int i = 0; i < tabs.length; i++) {
            if (i > 0) {
                server.failNext("api/order/list", 1);
                ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(tabs[i]).select();
            }
            View root = fragment(orders, types[i].asSubclass(Fragment.class)).getView();
            SmartRefreshLayout smart = root.findViewById(R.id.smart);
            // Each tab shows its no-network view after the failed first page.
            waitFor(() -> root.findViewById(R.id.noNet).getVisibility() == View.VISIBLE);
            more(root);                                 // no page 2 (nor an error) without a page 1
            // The toast still carries the failed load's message.
            assertTrue(toast().contains("500"));
            // The retry button loads page 1, giving the 10-row list.
            root.findViewById(R.id.refresh).performClick();
            RecyclerView list = list(root, 10);
            // The next pull fails; the refresh must still end so a later pull can run.
            server.failNext("api/order/list", 1);
            pull(smart);                                // a failed refresh ends
            waitFor(() -> !smart.isRefreshing());
            // Makes an order of the kind this tab lists (null fits all and to pay), so it must
            // appear at the top after the next pull.
            String newest = order(token, "4", statuses[i]).get("order_id").getAsString();
            pull(smart);                                // and the next one runs
            waitFor(() -> newest.equals(text(row(list, 0), R.id.code)));
        }
    }

    @Test
    public void ordersListPagesAgainAfterConfirmingReceipt() {
        String token = newUser(0, "");
        // The one order to receive is the oldest, so with 10 newer unpaid orders it is the only
        // row on page 2.
        order(token, "4", "1");                         // to receive: the oldest, the last row
        for (int i = 0; i < 10; i++) {
            order(token, "4", null);
        }
        OrderActivity orders = meEntry(R.id.order4);
        View root = fragment(orders, OrderTotalFragment.class).getView();
        RecyclerView list = orderList(orders, 10);
        more(root);
        // Page 2 adds just that order, giving 11 rows.
        assertEquals(11, list.getAdapter().getItemCount());
        more(root);                                     // page 3 is empty: the end
        // Confirming receipt on row 10 reloads the list to its first 10 rows even though paging
        // had reached its end.
        row(list, 10).findViewById(R.id.confirm).performClick();
        dialog().findViewById(R.id.define).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        more(root);
        // Load-more works again after that reload and brings back the eleventh row.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** Scrolls to the end and drags on: the list loads its next page, if it may. */
    private static void more(View root) {
        SmartRefreshLayout smart = root.findViewById(R.id.smart);
        // Scrolls far past the end so the list is at its bottom before the drag.
        root.findViewById(R.id.recyclerview).scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        // Fakes an upward drag from y 600 to 10 in one instant, which SmartRefreshLayout takes as
        // a pull to load more at the list's end, then waits for the load to finish.
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> !smart.isLoading());
    }

    @Test
    public void pointsPaymentSetsThePayPasswordThenPays() {
        // 2000 points and no pay password; the order costs 300 points.
        JsonObject o = order(newUser(2000, ""), "23", null);      // 300 points
        OrderActivity orders = meEntry(R.id.button5);
        row(orderList(orders, 1), 0).performClick();
        OrderDetailActivity detail = follow(orders);
        // The points pay bar shows once the order has loaded.
        waitFor(() -> detail.findViewById(R.id.ll3).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.buy3).performClick();
        dialog().findViewById(R.id.confirm).performClick();        // no pay password yet: set one
        PasswordPayActivity set = follow(detail);
        set.findViewById(R.id.msg).performClick();
        String phone = MyDataUtil.getPhone(detail);
        // The code request reaches the server asynchronously, so it waits until a captcha exists
        // for the phone.
        waitFor(() -> server.captcha(phone) != null);
        type(root(set), R.id.captcha, server.captcha(phone));
        type(root(set), R.id.password, "135790");
        type(root(set), R.id.rePassword, "135790");
        set.findViewById(R.id.btn).performClick();
        waitFor(set::isFinishing);
        // Keeps the current adapter so a new one marks that the detail loaded again on return.
        RecyclerView.Adapter<?> before = ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter();
        returnTo(detail, set);                          // the order and the user load again
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter() != before);
        // Gives the reloads a further 200 ms before paying.
        pause(200);

        detail.findViewById(R.id.buy3).performClick();
        // Paying now asks for the new password on the keypad dialog instead of sending the user to
        // set one.
        typeKeys("135790");
        waitFor(() -> "1".equals(o.get("paid").getAsString()));
        // 2000 − 300 = 1700 points left, and the pay bar hides.
        assertEquals(1700, me().get("integral").getAsInt());
        waitFor(() -> detail.findViewById(R.id.ll3).getVisibility() == View.GONE);
        // Result code 1 tells the screen that opened the detail that the order changed.
        assertEquals(1, shadowOf(detail).getResultCode());
    }

    @Test
    public void pointsPaymentRefusalsAndCancel() {
        // The password is set, but 100 points are fewer than the order's 300.
        String token = newUser(100, "123456");
        JsonObject o = order(token, "23", null);       // 300 points
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                intent.putExtra("orderId", o.get("order_id").getAsString())).setup().get();
        waitFor(() -> detail.findViewById(R.id.ll3).getVisibility() == View.VISIBLE);
        // Waits until the detail list's first row is bound, so the title count below sees the
        // whole screen.
        row(detail.findViewById(R.id.recyclerview), 0);
        assertEquals(1, count(root(detail), "订单详情"));    // one title bar
        // A wrong password is refused first; the right one is then refused for too few points.
        for (String[] attempt : new String[][]{{"111111", "支付密码错误"}, {"123456", "积分不足"}}) {
            detail.findViewById(R.id.buy3).performClick();
            typeKeys(attempt[0]);
            waitFor(() -> attempt[1].equals(toast()));
        }
        // Neither refusal paid the order or took points.
        assertEquals("0", o.get("paid").getAsString());
        assertEquals(100, me().get("integral").getAsInt());

        // Cancelling from the detail deletes the order, finishes the screen and returns result
        // code 1.
        detail.findViewById(R.id.cancel3).performClick();
        dialog().findViewById(R.id.define).performClick();
        waitFor(detail::isFinishing);
        assertEquals(1, shadowOf(detail).getResultCode());
        assertEquals(null, find("orders", "order_id", o.get("order_id").getAsString()));
    }

    @Test
    public void wechatPayLeavesTheOrderUnpaidAndTheEntryHandlesResults() {
        String token = newUser(0, "");
        JsonObject o = order(token, "2", null);
        OrderActivity orders = meEntry(R.id.order5);
        // The row's pay button opens the order detail, whose WeChat pay bar shows once it has
        // loaded.
        row(orderList(orders, 1), 0).findViewById(R.id.pay).performClick();
        OrderDetailActivity detail = follow(orders);
        waitFor(() -> detail.findViewById(R.id.ll2).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.buy).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // prepay fields came; no WeChat to take them
        assertEquals(null, toast());
        // No payment result came back, so the detail sets no result and the order stays unpaid.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
        assertEquals("0", o.get("paid").getAsString());

        String[] toasts = {"支付成功", "支付失败", "取消支付"};       // WeChat's answers 0, -1, -2
        for (int i = 0; i < 3; i++) {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            // errCode runs 0, -1, -2, matching the toasts above in order.
            resp.errCode = -i;
            entry.onResp(resp);
            assertTrue(entry.isFinishing());
            if (i == 0) {                               // the marker the detail reads when it shows again
                assertEquals("5", MyDataUtil.getWetChatPay(detail));
                // Pausing and resuming the detail lets it read the marker and clear it.
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
                InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
                assertEquals(null, MyDataUtil.getWetChatPay(detail));
            }
            assertEquals(toasts[i], toast());
        }
    }

    @Test
    public void reviewUploadsAPhotoAndMarksTheRowsReviewed() throws Exception {
        String token = newUser(0, "");
        // Status "2" means received, so the row offers a review.
        JsonObject o = order(token, "2", "2");         // received: to review
        OrderActivity orders = meEntry(R.id.order5);
        RecyclerView list = orderList(orders, 1);
        row(list, 0).findViewById(R.id.evaluate).performClick();
        OrderEvaluateActivity review = follow(orders);
        // Two rows: the goods at 0 and the footer with photos, stars and message at 1.
        RecyclerView rows = list(root(review), 2);
        View footer = row(rows, 1);
        RecyclerView photos = footer.findViewById(R.id.recyclerview);
        // The empty grid's one cell is the add tile, with its background art and add label.
        assertTrue(row(photos, 0).findViewById(R.id.img).getBackground() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, row(photos, 0).findViewById(R.id.addWord).getVisibility());
        row(photos, 0).findViewById(R.id.img).performClick();
        // Clicking the tile starts a picker for a result; answering it with a temp file sends that
        // file to upload.
        Intent pickIntent = shadowOf(review).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("review", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(review).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "上传成功".equals(toast()));
        // The footer is fetched again because the upload rebinds it.
        footer = row(rows, 1);
        View picked = row(footer.findViewById(R.id.recyclerview), 0);
        // The picked photo's cell swaps the add label for a delete label, drops the background
        // art, and no longer opens the picker when clicked.
        assertEquals(View.GONE, picked.findViewById(R.id.addWord).getVisibility());
        assertEquals(View.VISIBLE, picked.findViewById(R.id.deleteWord).getVisibility());
        assertEquals(null, picked.findViewById(R.id.img).getBackground());   // no camera art
        assertFalse(picked.findViewById(R.id.img).performClick());                      // nor the picker
        footer.findViewById(R.id.star4).performClick();
        footer.findViewById(R.id.sta5).performClick();
        ((EditText) footer.findViewById(R.id.message)).setText("很好用");
        footer.findViewById(R.id.confirm).performClick();
        waitFor(review::isFinishing);
        // Submitting marks the order status "3" and its goods row as replied, and stores a comment
        // with the message, the product score 4, and the uploaded photo's path.
        assertEquals("3", o.get("status").getAsString());
        assertEquals("1", o.getAsJsonArray("cartInfo").get(0).getAsJsonObject().get("is_reply").getAsString());
        JsonObject comment = find("comments", "order_id", o.get("order_id").getAsString());
        assertEquals("很好用", comment.get("comment").getAsString());
        assertEquals(4, comment.get("product_score").getAsInt());
        String pic = comment.getAsJsonArray("pics").get(0).getAsString();
        // The stored photo path contains "uploads/", and the key from there on must name a file
        // the server received.
        assertNotNull(server.uploads.get(pic.substring(pic.indexOf("uploads/"))));
        returnTo(orders, review);
        // Back in the order list the row shows as done.
        waitFor(() -> "已完成".equals(text(row(list, 0), R.id.status)));
    }

    @Test
    public void reviewPhotosThatFailOrAreDeletedWhileUploading() throws Exception {
        JsonObject o = order(newUser(0, ""), "2", "2");
        OrderActivity orders = meEntry(R.id.order5);
        row(orderList(orders, 1), 0).findViewById(R.id.evaluate).performClick();
        OrderEvaluateActivity review = follow(orders);
        RecyclerView rows = list(root(review), 2);
        // An empty file's upload fails with a toast, and the grid is left with only the add tile.
        pick(review, rows, new byte[0]);                // an empty image: the upload fails and the photo goes
        waitFor(() -> "请选择图片".equals(toast()));
        assertEquals(1, ((RecyclerView) row(rows, 1).findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        pick(review, rows, new byte[]{1});
        waitFor(() -> "上传成功".equals(toast()));
        pick(review, rows, new byte[]{2});              // deleted while uploading, then the uploaded one is deleted
        // Measuring and laying out by hand gives the new cells view holders without running the
        // looper, so the third upload's reply stays queued.
        View root = root(review);                       // laid out without running the looper, where the reply waits
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        RecyclerView photos = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerview);
        View first = photos.findViewHolderForAdapterPosition(0).itemView, second = photos.findViewHolderForAdapterPosition(1).itemView;
        // Deletes the photo still uploading first, then the photo already uploaded.
        second.findViewById(R.id.delete).performClick();
        first.findViewById(R.id.delete).performClick();
        int toasts = ShadowToast.shownToastCount();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);   // the deleted photo's reply, before the next upload
        // Only after that reply has come does the next photo go up; it must be the only photo
        // kept.
        pick(review, rows, new byte[]{3});
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        row(rows, 1).findViewById(R.id.confirm).performClick();
        waitFor(review::isFinishing);
        String pic = find("comments", "order_id", o.get("order_id").getAsString()).getAsJsonArray("pics").get(0).getAsString();
        // The comment's one photo is the last upload's single byte, so neither deleted photo was
        // saved.
        assertArrayEquals(new byte[]{3}, server.uploads.get(pic.substring(pic.indexOf("uploads/"))));
    }

    /** Picks a photo of these bytes through the review's add tile (the photo grid's last cell). */
    private static void pick(OrderEvaluateActivity review, RecyclerView rows, byte[] bytes) throws Exception {
        RecyclerView photos = row(rows, 1).findViewById(R.id.recyclerview);
        // The grid's last cell is always the add tile, whatever photos come before it.
        row(photos, photos.getAdapter().getItemCount() - 1).findViewById(R.id.img).performClick();
        File photo = File.createTempFile("review", ".png");
        Files.write(photo.toPath(), bytes);
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void exchangeRecordsAndOrderGuide() {
        String token = newUser(500, "");
        // Orders goods 3 using the user's 500 points, which records a points exchange.
        String key = str(server.call("api/order/confirm", token, "cartId", addToCart(token, "3", 1)), "orderKey");
        server.call("api/order/create/" + key, token, "addressId", addAddress(token, "张三"), "useIntegral", "1");
        IntegralActivity points = meEntry(R.id.llIntegral);
        // Clicks the exchange control inside the points screen's list once its 2 rows have loaded.
        list(root(points), 2).findViewById(R.id.exchange).performClick();
        OrderExchangeActivity exchange = follow(points);
        RecyclerView list = list(root(exchange), 1);
        assertEquals("购物抵扣", text(row(list, 0), R.id.title));
        // The exchange list shows the order's deduction as −500 under 购物抵扣.
        assertEquals("-500", text(row(list, 0), R.id.integral));

        OrderGuideActivity guide = meEntry(R.id.button2);
        // The guide screen shows its title once its content has loaded.
        waitFor(() -> "购物指南".equals(text(root(guide), R.id.title)));
    }
}
