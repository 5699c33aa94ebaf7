/*
 * Walks the feedback screen opened from the Mine tab: the support contact dialog, the refusal when
 * the text is empty, the live character counter, and a successful send. Once the screen has
 * finished, the test reads the server's recorded feedback list directly to check the type, contact
 * and version the app sent. InviteTest's helpers are used to find the Mine page and the started
 * activity.
 */
package com.draviren.poetry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.activity.SuggestActivity;
import com.draviren.poetry.view.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Feedback from 我的. */
@RunWith(RobolectricTestRunner.class)
public class SuggestTest {

    @Test
    public void feedbackIsSentWithTypeTextAndContact() {
        // Logging in before MainActivity is built puts the token in storage before the app starts.
        TestHost.login("13950050011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InviteTest.page(main, MineFragment.class).findViewById(R.id.ll_fedback).performClick();
        SuggestActivity suggest = InviteTest.open(main, SuggestActivity.class);

        TextView support = suggest.findViewById(R.id.done);
        assertEquals("联系客服", support.getText().toString());
        support.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("如有问题请联系客服 QQ：123456789", ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();

        // Picking the second type option is what the server must later record as type "2".
        suggest.findViewById(R.id.suggest_second).performClick();
        suggest.findViewById(R.id.onOk).performClick(); // no text yet
        assertEquals("请您填写建议内容", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());

        // nanoTime makes the content unique, so the lookup in the server's list finds this run's
        // entry and not an earlier one.
        String content = "猜成语第三关的答案不对 " + System.nanoTime();
        EditText text = suggest.findViewById(R.id.suggest);
        text.setText("x" + content);
        text.getText().delete(0, 1); // the first character deleted: the counter and the button follow the text left
        // With the leading x deleted, the count equals the content's length; for example, a text
        // of 20 characters shows (20/1000).
        assertEquals("(" + content.length() + "/1000)", ((TextView) suggest.findViewById(R.id.tv_num)).getText().toString());
        assertTrue(suggest.findViewById(R.id.onOk).isEnabled());
        ((EditText) suggest.findViewById(R.id.contact)).setText("qq 10086");
        suggest.findViewById(R.id.onOk).performClick();
        // The screen finishes only after the server answers on OkHttp's threads, so the test waits
        // for that.
        TestHost.waitFor(suggest::isFinishing);
        assertEquals("您的反馈已经收到,感谢您的使用", ShadowToast.getTextOfLatestToast());

        JSONObject got = null; // what the server received
        // The server's feedback list is fetched by reflection and walked while holding the server
        // object's monitor; if several entries match the content, the last one is kept.
        synchronized (TestHost.server()) {
            for (JSONObject f : ReflectionHelpers.<List<JSONObject>>getField(TestHost.server(), "feedback")) {
                got = content.equals(f.getString("content")) ? f : got;
            }
        }
        // The second option was picked, so the recorded type is "2".
        assertEquals("2", got.getString("type"));
        assertEquals("qq 10086", got.getString("contact"));
        assertEquals("1.0.0", got.getString("version"));
    }
}
