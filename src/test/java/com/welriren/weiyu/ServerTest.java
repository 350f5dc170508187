package com.welriren.weiyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welriren.weiyu.util.MyDataUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Starts the stub shop server once per JVM and points the app's HTTP traffic at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Static with a null check, so one server serves every test class in the JVM.
     */
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.startAsProxy();
        }
    }

    /** ButterKnife re-enables clicks through a message on the main looper, which Robolectric drops between tests. */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Builds (create, start, resume, visible) the screen that the given screen started last, from its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity consumes the intent; calling follow again on the same screen
        // moves to the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T next = Robolectric.buildActivity(type, intent).setup().get();
            // Remembered for returnTo, which hands the exact starting intent to receiveResult.
            started.put(next, intent);
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static final Map<Activity, Intent> started = new HashMap<>();

    /** Hands a finished screen's result back to the screen that started it, which then resumes (as the system does). */
    protected static void returnTo(Activity parent, Activity child) {
        // child must have come from follow; otherwise no starting intent is on record for it.
        shadowOf(parent).receiveResult(started.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(parent);
        // Runs the work the resume posted before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the server's own api/login and keeps the token and phone as LoginActivity does. */
    protected static void loginAs(String phone, String password) {
        // Bypasses the app's HTTP stack. The credentials must be accepted, or the reply has no
        // data object and this throws.
        JsonObject reply = JsonParser.parseString(server.call("api/login", null, "account", phone, "password", password)).getAsJsonObject();
        Context app = RuntimeEnvironment.getApplication();
        MyDataUtil.setUserToken(app, reply.getAsJsonObject("data").get("token").getAsString());
        MyDataUtil.putPhone(app, phone);
    }

    /** Runs the main looper until the condition holds (replies arrive on it), failing after 10 seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idled before each check so callbacks already posted are seen; the condition is
            // checked before the deadline, so one met at the deadline still passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Short pause lets background network threads progress without a busy spin.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
