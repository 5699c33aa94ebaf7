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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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

    /** Answers a request in place of the server (returns true), or leaves it to the server. */
    public interface Answer {
        boolean answer(JSONObject body, HttpExchange exchange) throws IOException;
    }

    /** Puts answer in front of the server for one path, until the returned handle is closed. */
    public static AutoCloseable intercept(String path, Answer answer) {
        BackendServer backend = server();
        HttpServer http = ReflectionHelpers.getField(backend, "server");
        http.createContext("/" + path, ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!answer.answer(JSON.parseObject(new String(body, StandardCharsets.UTF_8)), ex)) {
                ex.setStreams(new ByteArrayInputStream(body), null);
                ReflectionHelpers.callInstanceMethod(backend, "handle", ReflectionHelpers.ClassParameter.from(HttpExchange.class, ex));
            }
        });
        return () -> http.removeContext("/" + path);
    }

    /** Answers with the status and a plain body, as a failing gateway would. */
    public static boolean reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
        return true;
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

    /** Waits until the app's HTTP calls have answered, then runs what they handed to the main thread. */
    public static void settle() {
        okhttp3.OkHttpClient client = ReflectionHelpers.getStaticField(com.draviren.poetry.net.OkhttpSignUtils.class, "okHttpClient");
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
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
