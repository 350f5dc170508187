/*
 * Robolectric tests that drive the account screens against the test shop server from ServerTest.
 * Accounts are created through the server's captcha and register endpoints. Screens are started
 * and followed as real activities, and results are checked both on screen (toasts, texts,
 * visibility, result codes) and in the server's stored users, tokens and banks. The helpers share
 * one pattern: type into an EditText, click and idle the main looper, then waitFor a condition,
 * because server replies arrive asynchronously. The static main field lets tests that open
 * settings go back to the me tab afterwards.
 */
package com.welriren.weiyu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welriren.weiyu.activity.BankCardActivity;
import com.welriren.weiyu.activity.BankCardAddActivity;
import com.welriren.weiyu.activity.LoginActivity;
import com.welriren.weiyu.activity.MeActivity;
import com.welriren.weiyu.activity.PasswordForgetActivity;
import com.welriren.weiyu.activity.PasswordPayActivity;
import com.welriren.weiyu.activity.PasswordResetActivity;
import com.welriren.weiyu.activity.PhoneUpdateActivity;
import com.welriren.weiyu.activity.RealNameActivity;
import com.welriren.weiyu.activity.RealNameFailActivity;
import com.welriren.weiyu.activity.RealNameSuccessActivity;
import com.welriren.weiyu.activity.RegisterActivity;
import com.welriren.weiyu.activity.SetActivity;
import com.welriren.weiyu.address.AreaPickerView;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.fragment.MainCartFragment;
import com.welriren.weiyu.fragment.MainHomeFragment;
import com.welriren.weiyu.fragment.MainMeFragment;
import com.welriren.weiyu.util.MyDataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import shopserver.ShopServer;

/** Account screens, driven for real: login, register, passwords, phone, profile, logout, real name, bank cards. */
public class AccountTest extends ServerTest {
    /**
     * The counter is seeded from the current millis mod 1,000,000, so numbers differ from an
     * earlier run's; incrementAndGet gives every call within a run a new value.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.currentTimeMillis() % 1000000));

    private static String newPhone() {
        // "1365" plus seven zero-padded digits: 123457 gives "13650123457", an 11-digit number
        // that passes MyUtil.isChinaPhoneLegal.
        return String.format("1365%07d", SEQ.incrementAndGet());
    }

    /** A new account (password 123456) made through the server's own captcha and register endpoints. */
    private static String newUser() {
        String phone = newPhone();
        // The captcha is requested first so that server.captcha(phone) has an issued code to
        // return for the register call.
        server.call("api/register/mobile_verify", null, "mobile", phone);
        server.call("api/register", null, "account", phone, "captcha", server.captcha(phone), "password", "123456",
                "spread", "", "store_address", "北京市 北京市 东城区", "store_name", "小店");
        return phone;
    }

    private static JsonObject user(String phone) {
        // Returns null when no stored user has that phone, which registerRefusals and
        // changePhoneFromSettings assert on.
        return ShopServer.find(server.list("users"), "phone", phone);
    }

    private static int status(String reply) {
        // The reply's status field is 200 on success; logOutShowsTheLoggedOutMeTab expects 410001
        // for a dropped token.
        return JsonParser.parseString(reply).getAsJsonObject().get("status").getAsInt();
    }

    private static boolean canLogIn(String phone, String password) {
        return status(server.call("api/login", null, "account", phone, "password", password)) == 200;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and runs the looper: ButterKnife's click bindings ignore clicks until a posted re-enable has run. */
    private static void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so the wait ends as soon as the newest toast has this
        // text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** MainActivity showing the me tab (logged in or not, as MyDataUtil holds). */
    private static MainActivity meTab() {
        // setup() runs create, start and resume. tab4 is the me tab, and idling the looper lets
        // its fragment change run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab4).performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static View me(MainActivity main, int id) {
        return tab(main, MainMeFragment.class).findViewById(id);
    }

    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // The first fragment of the given type that already has a view wins; a type that is not
        // present fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The MainActivity that settings(...) opened settings from. */
    private static MainActivity main;

    /** Logs in as the user, shows the me tab with their data and opens settings from its entry. */
    private static SetActivity settings(String phone) {
        // The login happens before MainActivity is built, so the tab starts out logged in.
        loginAs(phone, "123456");
        main = meTab();
        // A new user's default name is "用户" plus the last four digits of the phone ("13650123457"
        // gives "用户3457"), so this waits until the user's data has loaded.
        waitFor(() -> text(me(main, R.id.name)).equals("用户" + phone.substring(7)));
        click(me(main, R.id.set));
        return follow(main);
    }

    /** Asks for a captcha with the screen's button and types the code the server issued. */
    private static void captcha(Activity a, String phone) {
        click(a, R.id.msg);
        // Waiting for the toast shows the server has issued a code before server.captcha reads it.
        waitForToast("验证码已发送");
        type(a, R.id.captcha, server.captcha(phone));
    }

    private static void pick(Dialog picker, String name) {
        RecyclerView list = picker.findViewById(R.id.area_list);
        // Robolectric gives the list no real layout pass, so measuring and laying it out at
        // 1000x3000 creates the child rows that can be searched and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).equals(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** Logs in as the user on the login screen that a tab of main asked for. */
    private static LoginActivity logInAsked(MainActivity main, String phone) {
        // A logged-out tab starts the login screen, so the test waits until that start has been
        // recorded.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity login = follow(main);
        type(login, R.id.phone, phone);
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        // The login screen finishes only after the server has accepted the credentials.
        waitFor(login::isFinishing);
        return login;
    }

    @Test
    public void logInFromTheMeTab() {
        String phone = newUser();
        MainActivity main = meTab();
        LoginActivity login = logInAsked(main, phone);
        // The stored token maps on the server to a uid whose user has this phone, which proves the
        // token belongs to the new account.
        assertEquals(phone, ShopServer.find(server.list("users"), "uid",
                server.tokens.get(MyDataUtil.getUserToken(login)).get("uid").getAsString()).get("phone").getAsString());
        // returnTo hands control back from the login screen to main.
        returnTo(main, login);
        waitFor(() -> text(me(main, R.id.name)).equals("用户" + phone.substring(7)));
    }

    /** Back from the login a tab asked for shows the home tab; a login the cart asked for shows the cart and prices. */
    @Test
    public void backFromTheMeTabsLoginShowsHomeAndTheCartsLoginShowsCartAndPrices() {
        String phone = newUser();
        MainActivity main = meTab();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity back = follow(main);
        // fanhui is the login screen's back button.
        click(back, R.id.fanhui);
        returnTo(main, back);
        // Backing out of the login asked for by the me tab leaves the first tab checked and the
        // home fragment shown.
        assertTrue(((RadioButton) main.findViewById(R.id.tab1)).isChecked());
        assertTrue(tab(main, MainHomeFragment.class).isShown());

        click(main.findViewById(R.id.tab3));
        LoginActivity login = logInAsked(main, phone);
        // The item is added through the API with the new token, so the cart is non-empty without
        // using the cart screen.
        server.call("api/cart/add", MyDataUtil.getUserToken(login), "productId", "2", "cartNum", "1");
        returnTo(main, login);
        RecyclerView cart = tab(main, MainCartFragment.class).findViewById(R.id.recyclerview);
        waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getItemCount() == 1);
        click(main.findViewById(R.id.tab1));
        RecyclerView goods = tab(main, MainHomeFragment.class).findViewById(R.id.recyclerview);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1);
        // Scrolling makes the list bind a holder for position 1 so its price view can be read.
        goods.scrollToPosition(1);
        waitFor(() -> goods.findViewHolderForAdapterPosition(1) != null);
        // The price must show exactly two decimals, such as "12.50".
        assertTrue(text(goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.money)).matches("\\d+\\.\\d\\d"));
    }

    @Test
    public void logInRefusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login);
        // The checks run in a fixed order: empty phone, phone format and empty password are
        // refused on the device, then the server refuses the wrong password and the unknown
        // account.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone, "12345");
        click(login, R.id.login);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone, "13800000000");
        click(login, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password, "wrong");
        click(login, R.id.login);
        waitForToast("密码错误");
        // A fresh number from newPhone has never been registered, which is what makes the server
        // answer that the account does not exist.
        type(login, R.id.phone, newPhone());
        click(login, R.id.login);
        waitForToast("账号不存在");
        assertFalse(login.isFinishing());
        // After the refusals the token still reads as the getter's default "", so the screen has
        // not logged anyone in.
        assertEquals("", MyDataUtil.getUserToken(login));
    }

    /** Login → register: captcha from the server, area from api/city_list; the new account can log in. */
    private static RegisterActivity registerForm(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register);
        RegisterActivity reg = follow(login);
        type(reg, R.id.phone, phone);
        captcha(reg, phone);
        type(reg, R.id.password, "654321");
        type(reg, R.id.rePassword, "654321");
        type(reg, R.id.shopName, "新店");
        click(reg, R.id.shopAddress);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AreaPickerView && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, "广东省");
        pick(picker, "广州市");
        pick(picker, "天河区");
        // Choosing the district closes the picker and writes the three names, joined by spaces,
        // into the address field.
        assertFalse(picker.isShowing());
        assertEquals("广东省 广州市 天河区", text(reg.findViewById(R.id.shopAddress)));
        return reg;
    }

    @Test
    public void register() {
        String phone = newPhone();
        RegisterActivity reg = registerForm(phone);
        click(reg, R.id.btn);
        waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The server stores the area and shop name exactly as they were chosen and typed.
        assertEquals("广东省 广州市 天河区", user(phone).get("store_address").getAsString());
        assertEquals("新店", user(phone).get("store_name").getAsString());
        assertTrue(canLogIn(phone, "654321"));
    }

    @Test
    public void registerRefusals() {
        String phone = newPhone();
        RegisterActivity reg = registerForm(phone);
        // The issued code is read before the captcha field is cleared so a wrong one can be picked
        // below.
        String code = server.captcha(phone);
        type(reg, R.id.rePassword, "654320");
        click(reg, R.id.btn);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.rePassword, "654321");
        type(reg, R.id.captcha, "");
        click(reg, R.id.btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Whichever of "000000" and "000001" differs from the issued code is typed, so this code
        // is always wrong.
        type(reg, R.id.captcha, code.equals("000000") ? "000001" : "000000");
        click(reg, R.id.btn);
        waitForToast("验证码错误");
        assertFalse(reg.isFinishing());
        // No account exists after the refusals.
        assertNull(user(phone));
        type(reg, R.id.phone, "2345");
        click(reg, R.id.msg);
        // The format check happens before any request, so the toast is there at once without a
        // wait.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPassword() {
        String phone = newUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget);
        PasswordForgetActivity forget = follow(login);
        click(forget, R.id.msg);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.phone, phone);
        captcha(forget, phone);
        type(forget, R.id.password, "abc123");
        type(forget, R.id.rePassword, "abc123");
        click(forget, R.id.btn);
        waitFor(forget::isFinishing);
        // The old password must fail and the new one succeed.
        assertFalse(canLogIn(phone, "123456"));
        assertTrue(canLogIn(phone, "abc123"));
    }

    @Test
    public void changeLoginPasswordFromSettings() {
        String phone = newUser();
        SetActivity set = settings(phone);
        click(set, R.id.passwordLogin);
        PasswordResetActivity reset = follow(set);
        // The reset screen starts with the logged-in phone already filled in.
        assertEquals(phone, text(reset.findViewById(R.id.phone)));
        captcha(reset, phone);
        type(reset, R.id.password, "pw7777");
        type(reset, R.id.rePassword, "pw7777");
        click(reset, R.id.btn);
        waitFor(reset::isFinishing);
        returnTo(set, reset);
        assertTrue(set.isFinishing());
        // Settings closes with ConstantCode.REHOME once the login password has changed.
        assertEquals(ConstantCode.REHOME, shadowOf(set).getResultCode());
        assertTrue(canLogIn(phone, "pw7777"));
        assertFalse(canLogIn(phone, "123456"));
    }

    @Test
    public void setPayPasswordFromSettings() {
        String phone = newUser();
        SetActivity set = settings(phone);
        click(set, R.id.passwordPay);
        PasswordPayActivity pay = follow(set);
        captcha(pay, phone);
        type(pay, R.id.password, "12345");
        click(pay, R.id.btn);
        // Five digits are refused on the device before any request is sent.
        assertEquals("请输入6位数字支付密码", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.password, "246810");
        type(pay, R.id.rePassword, "246810");
        click(pay, R.id.btn);
        waitFor(pay::isFinishing);
        // The pay screen reports success with ConstantCode.ONE, and settings then closes as well.
        assertEquals(ConstantCode.ONE, shadowOf(pay).getResultCode());
        assertEquals("246810", user(phone).get("pay_pwd").getAsString());
        returnTo(set, pay);
        assertTrue(set.isFinishing());
    }

    @Test
    public void changePhoneFromSettings() {
        String phone = newUser(), phone2 = newPhone();
        SetActivity set = settings(phone);
        click(set, R.id.phone);
        PhoneUpdateActivity update = follow(set);
        // The test relies on this number already belonging to an account on the server.
        type(update, R.id.phone, "13900000000");
        click(update, R.id.msg);
        waitForToast("该手机号已被使用");
        type(update, R.id.phone, phone2);
        captcha(update, phone2);
        click(update, R.id.btn);
        waitFor(update::isFinishing);
        // The phone stored on the device follows the change; MyDataUtil.putPhone also copies it to
        // SharedPUtil.
        assertEquals(phone2, MyDataUtil.getPhone(update));
        // The old number no longer finds any user, and the account logs in with the new one.
        assertNull(user(phone));
        assertTrue(canLogIn(phone2, "123456"));
        returnTo(set, update);
        assertTrue(set.isFinishing());
    }

    @Test
    public void profileNicknameAndAvatarShowOnTheMeTab() throws Exception {
        String phone = newUser();
        SetActivity set = settings(phone);
        click(set, R.id.safe);
        MeActivity me = follow(set);
        waitFor(() -> text(me.findViewById(R.id.nickname)).equals("用户" + phone.substring(7)));
        click(me, R.id.headimg);
        // Tapping the avatar starts a pick-for-result, and the test answers it directly below.
        ShadowActivity.IntentForResult pick = shadowOf(me).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File png = File.createTempFile("avatar", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The result carries a file: Uri to the temp file as the chosen image.
        shadowOf(me).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload is done once the server's avatar path contains /uploads/.
        waitFor(() -> user(phone).get("avatar").getAsString().contains("/uploads/"));
        // The profile screen sets result ConstantCode.ONE after the upload, before the nickname is
        // saved.
        waitFor(() -> shadowOf(me).getResultCode() == ConstantCode.ONE);
        type(me, R.id.nickname, "新昵称");
        click(me, R.id.btn);
        waitFor(me::isFinishing);
        assertEquals("新昵称", user(phone).get("nickname").getAsString());
        returnTo(set, me);
        click(set, R.id.fanhui);
        returnTo(main, set);
        // Back on the me tab, the name shows the nickname saved on the server.
        waitFor(() -> text(me(main, R.id.name)).equals("新昵称"));
    }

    @Test
    public void logOutShowsTheLoggedOutMeTab() {
        String phone = newUser();
        SetActivity set = settings(phone);
        String token = MyDataUtil.getUserToken(set);
        click(set, R.id.out);
        // This taps the confirm button of the logout dialog, id define, the same id
        // ShowAlertDialog binds to its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.define).performClick();
        waitFor(set::isFinishing);
        // The server rejects the old token with status 410001 once the user has logged out.
        assertEquals(410001, status(server.call("api/user", token)));
        // The token reads back as "", the getter's default once the entry is removed.
        assertEquals("", MyDataUtil.getUserToken(set));
        returnTo(main, set);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The logged-out me tab starts the login screen again.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realNameThenSettingsShowItMasked() {
        String phone = newUser();
        SetActivity set = settings(phone);
        // The mark is shown while no real name is on record.
        assertEquals(View.VISIBLE, set.findViewById(R.id.mark).getVisibility());
        click(set, R.id.name);
        RealNameActivity rn = follow(set);
        click(rn, R.id.confirm);
        // Validation checks the name first, then the ID number, and both run on the device.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(rn, R.id.name, "王小明");
        click(rn, R.id.confirm);
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        type(rn, R.id.IDCard, "110101199202023456");
        click(rn, R.id.confirm);
        waitFor(rn::isFinishing);
        assertEquals("王小明", user(phone).get("real_name").getAsString());
        returnTo(set, rn);
        waitFor(() -> set.findViewById(R.id.mark).getVisibility() == View.GONE);
        // Settings reports ConstantCode.REME once the real name has been stored.
        assertEquals(ConstantCode.REME, shadowOf(set).getResultCode());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no loading view left over
        click(set, R.id.name);
        RealNameSuccessActivity ok = follow(set);
        // This is the form MyUtil.hideNumber gives for 18 characters: the first four, ten stars,
        // then the last four.
        waitFor(() -> text(ok.findViewById(R.id.IDCard)).equals("1101**********3456"));
        // Only the first character of the name stays, as MyUtil.hideName gives.
        assertEquals("王**", text(ok.findViewById(R.id.name)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void realNameRetryFromTheFailScreen() {
        String phone = newUser();
        loginAs(phone, "123456");
        // "2" (check failed) is the state the settings extra names for the fail screen
        SetActivity set = Robolectric.buildActivity(SetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetActivity.class).putExtra("cartState", "2")).setup().get();
        click(set, R.id.name);
        RealNameFailActivity fail = follow(set);
        click(fail, R.id.confirm);
        RealNameActivity rn = follow(fail);
        type(rn, R.id.name, "赵六");
        type(rn, R.id.IDCard, "110101199303033456");
        click(rn, R.id.confirm);
        waitFor(rn::isFinishing);
        returnTo(fail, rn);
        // The fail screen closes itself once the retry succeeds.
        assertTrue(fail.isFinishing());
        returnTo(set, fail);
        waitFor(() -> set.findViewById(R.id.mark).getVisibility() == View.GONE);
        click(set, R.id.name);
        // With the name verified, the same entry now opens the success screen instead of the fail
        // screen.
        assertEquals(RealNameSuccessActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    private static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp and drag straight down from y 10 to y 600; the
        // assertion below shows that 590 pixels is enough to start a refresh.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    @Test
    public void bankCardsAddRefreshDelete() {
        String phone = newUser();
        SetActivity set = settings(phone);
        click(set, R.id.bankCart);
        BankCardActivity bank = follow(set);
        // ll is the empty view, shown while the user has no cards.
        View empty = bank.findViewById(R.id.ll);
        RecyclerView list = bank.findViewById(R.id.recyclerview);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        click(bank, R.id.confirm);
        BankCardAddActivity add = follow(bank);
        click(add, R.id.btn);
        // The bank name is checked first, and on the device.
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
        type(add, R.id.bankName, "建设银行");
        type(add, R.id.bankNo, "6217000011112222");
        type(add, R.id.trueName, "张三");
        click(add, R.id.btn);
        waitFor(add::isFinishing);
        returnTo(bank, add);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // a card added elsewhere shows after a pull to refresh, and the refresh ends
        server.call("api/bank/add", MyDataUtil.getUserToken(bank), "memberbank_name", "农业银行", "memberbank_no", "6228000033334444");
        SmartRefreshLayout smart = bank.findViewById(R.id.smart);
        pull(smart);
        assertTrue(smart.isRefreshing());
        // The wait needs both the second card in the list and the end of the refresh animation.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !smart.isRefreshing());
        // The list is laid out by hand so its rows exist as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        // The card added last is at the top, with its number masked to the first four and last
        // four digits.
        assertEquals("6228********4444", text(list.getChildAt(0).findViewById(R.id.number)));
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A new layout pass puts the remaining card back at child 0 after the first one is
        // removed.
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        String uid = user(phone).get("uid").getAsString();
        // No bank on the server may still belong to this user.
        for (JsonElement b : server.list("banks")) {
            assertFalse(uid.equals(b.getAsJsonObject().get("uid").getAsString()));
        }
    }
}
