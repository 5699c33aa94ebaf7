package com.draviren.poetry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;


import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


/** Helper of the sign-in, task, idiom and lucky-draw tests. */
final class GameKit {
    private GameKit() {
    }

    static void repeat(int times, String token, String path, String... keyValues) {
        for (int i = 0; i < times; i++) {
            ServerDrive.data(token, path, keyValues);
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
        TestHost.fragment(main, HomeFragment.class).getView().findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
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
