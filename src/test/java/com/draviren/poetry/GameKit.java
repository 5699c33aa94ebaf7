package com.draviren.poetry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helper of the sign-in, task, idiom and lucky-draw tests. */
final class GameKit {
    private GameKit() {
    }

    /** A call straight to the server, as from another device of the user: the reply's data. */
    static Object call(String token, String path, String... keyValues) {
        JSONObject body = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(TestHost.server().url() + path).header("Authorization", token)
                .post(RequestBody.create(MediaType.get("application/json"), body.toJSONString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject reply = JSON.parseObject(response.body().string());
            assertEquals(path + ": " + reply.getString("msg"), 200, reply.getIntValue("code"));
            return reply.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static JSONObject data(String token, String path) {
        return (JSONObject) call(token, path);
    }

    static void repeat(int times, String token, String path, String... keyValues) {
        for (int i = 0; i < times; i++) {
            call(token, path, keyValues);
        }
    }

    /** The main screen of the logged-in user, once Home has stored the user info. */
    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.waitFor(() -> CommonUtils.getUserInfoBean() != null);
        return main;
    }

    /** The page a Home button opens, as the app starts it. */
    static <T extends Activity> T openFromHome(MainActivity main, int button, Class<T> page) {
        fragment(main, HomeFragment.class).getView().findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The latest dialog still showing whose TextView id holds text (any text if null), or null. */
    static Dialog shown(int id, String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            TextView tv = d.isShowing() ? d.findViewById(id) : null;
            if (tv != null && (text == null || text.equals(tv.getText().toString()))) {
                return d;
            }
        }
        return null;
    }

    static Dialog waitShown(int id, String text) {
        TestHost.waitFor(() -> shown(id, text) != null);
        return shown(id, text);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }
}
