/*
 * Tests ActivityPresenter and FragmentPresenter against the stub shop server that ServerTest
 * starts, using probe screens that record each callback they get as a string. Each test sends a
 * request with a numeric code, pumps the main looper through waitFor until something arrives, then
 * checks which coded callback ran and with what text. Cases cover a login followed by a
 * token-bearing fetch, a rejected login, a stale token sending the user to login, an unreachable
 * server, every RetrofitService form plus ImRetrofitRequest's callback, and dispatch through
 * BaseFragment.
 */
package com.welriren.weiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.welriren.weiyu.activity.LoginActivity;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BaseFragment;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.model.ImRetrofitRequest;
import com.welriren.weiyu.model.RetrofitHelper;
import com.welriren.weiyu.model.RetrofitService;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.presenter.FragmentPresenter;
import com.welriren.weiyu.util.MyDataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The presenters' status rules through the real BaseActivity/BaseFragment dispatch. */
public class PresenterTest extends ServerTest {

    /**
     * Each override tags its entry with its code (2, 3 or 4), so a test can tell which callback
     * BaseActivity picked for a reply.
     */
    public static class Probe extends BaseActivity {
        /**
         * Entries are kept in arrival order, and tests read index 0 as the first reply.
         */
        final List<String> calls = new ArrayList<>();
        ActivityPresenter p;

        @Override
        protected int setLayout() {
            // Borrows an existing layout; init and initData do nothing, so the probe adds no
            // screen logic of its own.
            return R.layout.activity_real_name;
        }

        @Override
        protected BasePresenter createPresenter() {
            // The assignment keeps a typed handle, so tests can call the presenter directly.
            return p = new ActivityPresenter(this);
        }

        @Override
        protected void init() {
        }

        @Override
        protected void initData() {
        }

        @Override
        public void onSuccessData2(Object t) {
            calls.add("success2 " + t);
        }

        @Override
        public void onNoneData3(String msg) {
            calls.add("none3 " + msg);
        }

        @Override
        public void onFailData4(String msg) {
            // The message is dropped; the test only checks that the code-4 path ran.
            calls.add("fail4");
        }
    }

    /**
     * Only the code-5 success is recorded.
     */
    public static class FragmentProbe extends BaseFragment {
        final List<String> calls = new ArrayList<>();
        FragmentPresenter p;

        @Override
        protected int setLayout() {
            return R.layout.activity_real_name;
        }

        @Override
        protected BasePresenter createPresenter() {
            return p = new FragmentPresenter(this);
        }

        @Override
        protected void init() {
        }

        @Override
        protected void initData() {
        }

        @Override
        public void onSuccessData5(Object t) {
            calls.add("success5 " + t);
        }
    }

    private Probe probe() {
        // setup drives create, start and resume, so createPresenter has run and p is set before a
        // test uses it.
        return Robolectric.buildActivity(Probe.class).setup().get();
    }

    @Test
    public void successHandsTheRawJsonToTheCodedCallbackWithTheStoredToken() {
        Probe a = probe();
        Map<String, Object> login = new HashMap<>();
        login.put("account", "13800000000");
        login.put("password", "123456");
        a.p.postData("api/login", login, 2);
        waitFor(() -> !a.calls.isEmpty());
        String reply = a.calls.get(0);
        assertTrue(reply, reply.startsWith("success2 {\"status\":200"));
        // Pulls the token value out of the raw JSON; for example a reply containing "token":"abc"
        // yields abc.
        String token = reply.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        // Stored so the following header request can carry it, as the test name expects.
        MyDataUtil.setUserToken(a, token);
        // Cleared so the next waitFor waits for the second reply, not the login reply.
        a.calls.clear();
        a.p.getHeadData("api/user", new HashMap<>(), 2);
        waitFor(() -> !a.calls.isEmpty());
        assertTrue(a.calls.get(0), a.calls.get(0).contains("13800000000"));
    }

    @Test
    public void otherStatusGivesTheServersMessage() {
        Probe a = probe();
        Map<String, Object> login = new HashMap<>();
        login.put("account", "13800000000");
        login.put("password", "wrong");
        a.p.postData("api/login", login, 3);
        waitFor(() -> !a.calls.isEmpty());
        assertTrue(a.calls.get(0), a.calls.get(0).startsWith("none3 "));
        // The message must be non-empty, not just the tag.
        assertTrue(a.calls.get(0).length() > "none3 ".length());
    }

    @Test
    public void status410001ClearsTheTokenAndOpensLogin() {
        Probe a = probe();
        MyDataUtil.setUserToken(a, "stale");
        a.p.getHeadData("api/user", new HashMap<>(), 2);
        // Waits for a started screen instead of a callback, since this path records none (checked
        // below).
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After the redirect the stored token reads as an empty string.
        assertEquals("", MyDataUtil.getUserToken(a));
        assertTrue(a.calls.isEmpty());
    }

    @Test
    public void deadServerGivesTheFailCallback() {
        Probe a = probe();
        // A full URL to port 1 on loopback, where no reply is expected, so the request fails.
        a.p.getData("https://127.0.0.1:1/api/index", null, 4);
        waitFor(() -> !a.calls.isEmpty());
        assertEquals("fail4", a.calls.get(0));
    }

    @Test
    public void everyFormOfTheServiceSendsOverTlsAndTheCallbackFormAnswers() throws Exception {
        List<String> sent = new ArrayList<>();
        // Collects OkHttp's log messages so the scheme of every request can be checked afterwards.
        Handler log = new Handler() {
            @Override
            public void publish(LogRecord record) {
                sent.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        okhttp.addHandler(log);
        RetrofitService service = RetrofitHelper.getmHelper().getRetrofitService();
        RequestBody text = RequestBody.create(MediaType.parse("text/plain"), "1");
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "a.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1}));
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("id", text);
        List<String> replies = new ArrayList<>();
        // blockingFirst waits on the calling thread, so these five replies need no looper pumping.
        replies.add(service.postData("api/index").blockingFirst().string());
        replies.add(service.postData(new HashMap<>(), "api/index", text).blockingFirst().string());
        replies.add(service.uploadFile("api/upload/image", parts, Collections.singletonList(file)).blockingFirst().string());
        replies.add(service.uploadFile("api/upload/image", parts, file).blockingFirst().string());
        replies.add(service.download("api/index", "1").map(ResponseBody::string).blockingFirst());
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                replies.add("failure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                replies.add(response.body().string());
            }
        };
        // This form answers asynchronously through the callback, so the test waits until it
        // becomes the sixth reply.
        new ImRetrofitRequest().getData(new HashMap<>(), "api/index", new HashMap<>(), callback);
        waitFor(() -> replies.size() == 6);
        // The unreachable address should land in onFailure as the seventh entry.
        new ImRetrofitRequest().getData(new HashMap<>(), "https://127.0.0.1:1/api/index", new HashMap<>(), callback);
        waitFor(() -> replies.size() == 7);
        okhttp.removeHandler(log);
        // remove(6) takes out the entry by index, leaving six replies that should all be JSON.
        assertEquals("failure", replies.remove(6));
        for (String reply : replies) {
            assertTrue(reply, reply.startsWith("{\"status\":"));
        }
        for (String line : sent) {
            assertTrue(line, !line.startsWith("--> ") || line.contains("https://"));
        }
    }

    @Test
    public void fragmentPresenterDispatchesThroughBaseFragment() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentProbe f = new FragmentProbe();
        // commitNow attaches the fragment at once, so createPresenter has run and f.p is set on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Null parameters with code 5, which BaseFragment should route to onSuccessData5.
        f.p.getData("api/index", null, 5);
        waitFor(() -> !f.calls.isEmpty());
        assertTrue(f.calls.get(0), f.calls.get(0).startsWith("success5 {\"status\":200"));
    }
}
