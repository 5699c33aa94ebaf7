package com.draviren.poetry;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.utils.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Test helper: the replacement server at poetry.host (set by the build), and waiting for its answers. */
public final class TestHost {
    private static BackendServer server;
    private static Object application;

    private TestHost() {
    }

    /** The server; the first call in a test also gives it a fresh EventBus, since Robolectric never destroys the screens of earlier tests. */
    public static synchronized BackendServer server() {
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        }
        if (server == null) {
            server = BackendServer.start(URI.create(System.getProperty("poetry.host")).getPort());
        }
        return server;
    }

    /** The activity's fragment of the given type. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Records the EventMsg types the app posts (some come from OkHttp's threads). */
    public static class Events {
        public final List<Integer> types = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(EventMsg msg) {
            types.add(msg.getType());
        }
    }

    /** Logs a fresh user in, as the login screen would store it; returns the token. */
    public static String login(String mobile) {
        String token = server().login(mobile);
        SharedPreUtils.getInstance().putString(Constants.USER_TOKEN, token);
        return token;
    }

    /** Runs the main looper until the condition holds: the server's answers arrive on OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
