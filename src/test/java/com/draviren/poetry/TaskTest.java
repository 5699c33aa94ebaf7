/*
 * Tests the daily-task page that opens from Home's floating icon. The first test makes some
 * progress on the server through ServerDrive, then checks each row's label and counter and where
 * its go button leads. The second completes every task plus an invitee binding so the shared cash
 * claim opens. It then plays the WeChat auth round trip by building WXEntryActivity from a
 * hand-made response intent, checks the payout on the server, and checks that a reopened page
 * shows the claim as done for the day. Waits go through TestHost.waitFor, because the server's
 * answers land on OkHttp's threads.
 */
package com.draviren.poetry;

import static com.draviren.poetry.GameKit.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.activity.InviteActivity;
import com.draviren.poetry.view.activity.SigninActivity;
import com.draviren.poetry.view.activity.TaskActivity;
import com.draviren.poetry.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The daily tasks, their go buttons and the shared cash reward claimed through WeChat. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /** Home's floating task icon opens the task page; it shows once the task list is in. */
    private static TaskActivity openTask(MainActivity main) {
        // The page counts as loaded once the invite row is visible; waitFor keeps idling the main
        // looper until then and fails after eight seconds.
        TaskActivity task = GameKit.openFromHome(main, R.id.iv_fxj, TaskActivity.class);
        TestHost.waitFor(() -> task.findViewById(R.id.ll_yaoqing).getVisibility() == View.VISIBLE);
        return task;
    }

    /**
     * Taps a go button and returns the class name of the activity it started; if nothing was
     * started, getNextStartedActivity gives null and the chained call throws.
     */
    private static String started(TaskActivity task, int button) {
        task.findViewById(button).performClick();
        return shadowOf(task).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsShowProgressAndGoButtonsLeadToTheirPages() {
        String token = TestHost.login("17730312001");
        // One clockon and two right guesses: sign-in is done, the idiom counter reads 2 of 5 and
        // there is no invite yet, so the claim button stays disabled.
        ServerDrive.data(token, "api/signin/clockon");
        GameKit.repeat(2, token, "api/idiom/guess", "is_right", "1");
        MainActivity main = GameKit.openMain();
        TaskActivity task = openTask(main);

        assertEquals("已完成", text(task, R.id.tv_go_sign));
        assertEquals("去完成", text(task, R.id.tv_go_video_sign));
        assertEquals("去完成", text(task, R.id.tv_go_chengyu));
        assertEquals("(2/5)", text(task, R.id.tv_chengyu_pro));
        assertEquals("(0/1)", text(task, R.id.tv_yao_pro));
        assertFalse(task.findViewById(R.id.onOk).isEnabled());

        // The video sign-in and invite rows each start an activity of their own.
        assertEquals(SigninActivity.class.getName(), started(task, R.id.tv_go_video_sign));
        assertEquals(InviteActivity.class.getName(), started(task, R.id.tv_go_yao));
        ViewPager pager = main.findViewById(R.id.main_vp);
        // The idiom row instead finishes the task page and switches Main's pager to index 1, so a
        // fresh task page is opened for the next row.
        task.findViewById(R.id.tv_go_chengyu).performClick();
        assertTrue(task.isFinishing());
        assertEquals(1, pager.getCurrentItem());
        TaskActivity again = openTask(main);
        // The earn row does the same with pager index 2.
        again.findViewById(R.id.tv_go_zhuan).performClick();
        assertTrue(again.isFinishing());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void claimBindsWeChatThenPaysTheShare() {
        String token = TestHost.login("17730312002");
        // Completes each task: sign-in, one video, five right guesses and five draws.
        ServerDrive.data(token, "api/signin/clockon");
        ServerDrive.data(token, "api/video/inspire");
        GameKit.repeat(5, token, "api/idiom/guess", "is_right", "1");
        GameKit.repeat(5, token, "api/luckydraw/play");
        String inviteCode = ServerDrive.call(token, "api/user/profile").getString("invite_code");
        // The invitee logs in on the server directly rather than through TestHost.login, so the
        // token stored for the app stays the inviter's.
        ServerDrive.data(TestHost.server().login("17730312003"), "api/user/bindinviter", "invite_code", inviteCode);
        MainActivity main = GameKit.openMain();
        TaskActivity task = openTask(main);
        Button ok = task.findViewById(R.id.onOk);
        // The button is enabled only after the task list arrives, so the test polls for it.
        TestHost.waitFor(ok::isEnabled);

        // no account bound yet: the tap asks WeChat, whose answer comes back through WXEntryActivity
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // There is no claim dialog yet: the first tap only starts the WeChat sign-in, and the
        // dialog waits for WeChat's answer.
        assertNull(GameKit.shown(R.id.tv_tip, "去领奖励金！"));
        // Building WXEntryActivity with the crafted intent delivers the auth response the way
        // WeChat would return it; the code in it is what the account gets bound to.
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("wx-17730312002")).setup();
        GameKit.waitShown(R.id.tv_tip, "去领奖励金！").findViewById(R.id.tv_sure).performClick();
        // Confirming the dialog sends the payout request; the label changes once the answer
        // arrives.
        TestHost.waitFor(() -> ok.getText().toString().startsWith("已领取"));

        JSONArray paid = (JSONArray) ServerDrive.data(token, "api/withdraw/history");
        // The label embeds the amount from the first row of the server's withdraw history; for
        // example, an amount of 0.5 gives 已领取0.5￥奖励.
        assertEquals("已领取" + paid.getJSONObject(0).getString("amount") + "￥奖励", ok.getText().toString());
        assertFalse(ok.isEnabled());
        assertEquals("领取成功，请注意查收", ShadowToast.getTextOfLatestToast());
        // wx_auth = 1 shows the WeChat code was bound to the account.
        assertEquals(1, ServerDrive.call(token, "api/user/profile").getIntValue("wx_auth"));

        // the page opened again the same day: already claimed
        Button later = openTask(main).findViewById(R.id.onOk);
        // A page opened again the same day reads the claimed state from the server and keeps the
        // button disabled.
        TestHost.waitFor(() -> "今日已领取，明天再来哦".equals(later.getText().toString()));
        assertFalse(later.isEnabled());
    }

    /** WeChat's auth answer as it reaches WXEntryActivity, with the checksum the SDK verifies. */
    private static Intent weChatAnswer(String code) {
        // Only the code is set on the response; toBundle writes it into the extras that the entry
        // activity reads.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The same three values go into the extras and into the call that produces the last extra,
        // so they must change together.
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int sdk = 1;
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg));
    }
}
