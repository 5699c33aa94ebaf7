/*
 * Drives the sign-in page end to end against the test server. Each test logs a user in through
 * TestHost, prepares server state through ServerDrive and opens the page from Home through
 * GameKit, then checks both the screen and what the server recorded. The first test follows a
 * plain sign-in, the rules dialog and one advanced sign-in, whose countdown must still hold on a
 * reopened page. The second opens the page after the day's video rewards are already spent. The
 * third moves the server clock back to build a three-day streak.
 */
package com.draviren.poetry;

import static com.draviren.poetry.GameKit.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.activity.SigninActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;

/** Daily sign-in, its seven days, the rules and the advanced (video) sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SigninTest {

    /**
     * Opening the page is itself what signs the user in: the tests expect the reward dialog right
     * after this call, with no tap.
     */
    private static SigninActivity openSignin(MainActivity main) {   // Home's 签到
        return GameKit.openFromHome(main, R.id.tv_sign, SigninActivity.class);
    }

    @Test
    public void signsInShowsRulesAndPlaysAdvancedSignin() {
        // login stores the token where the app reads it, so it has to run before openMain; the
        // token is also kept for direct server checks.
        String token = TestHost.login("17730311001");
        MainActivity main = GameKit.openMain();
        SigninActivity page = openSignin(main);

        // A first-day sign-in pays 100 coins: the balance reads 100, the streak one day, and the
        // seventh-day slot reads 1500.
        GameKit.waitShown(R.id.tv_reward, "恭喜获得100金币");
        assertEquals("100", text(page, R.id.tv_credit));
        assertEquals("1天", text(page, R.id.tv_signin_days));
        assertEquals("1500", text(page, R.id.tv_7));
        // The server, asked directly, reports today = 1, so the sign-in was recorded there and not
        // only shown on screen.
        assertEquals(1, ServerDrive.call(token, "api/signin/check").getIntValue("today"));

        // On this page the done button opens the rules dialog, which is found by its title; its
        // tip must begin with the daily sign-in text.
        page.findViewById(R.id.done).performClick();
        assertTrue(text(GameKit.waitShown(R.id.tv_title, "签到规则"), R.id.tv_tip).startsWith("每日签到"));

        // 高级签到: the insert ad plays, then the video reward and its one-hour countdown
        page.findViewById(R.id.ll_qiandao).performClick();
        // The advanced sign-in adds 1500 to the earlier 100, which gives the 1600 balance asserted
        // next.
        GameKit.waitShown(R.id.tv_reward, "恭喜获得1500金币");
        assertEquals("1600", text(page, R.id.tv_credit));
        assertEquals("高级签到领（1500金币 x4）", text(page, R.id.tv_sign));
        // Advancing the main looper one second lets the countdown tick, so it must read 59:5
        // followed by one digit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String left = text(page, R.id.dt_time);
        assertTrue(left, left.matches("59:5\\d"));
        // A second tap before the hour has passed is refused with a toast and pays nothing.
        page.findViewById(R.id.ll_qiandao).performClick();
        assertEquals("还没到时间", ShadowToast.getTextOfLatestToast());

        // the countdown outlives the page: opened again, it still refuses within the hour
        SigninActivity again = openSignin(main);
        // A freshly opened page shows the countdown too, so the remaining time does not live only
        // in the first page.
        assertEquals(View.VISIBLE, again.findViewById(R.id.dt_time).getVisibility());
        assertEquals("高级签到领（1500金币 x4)", text(again, R.id.tv_sign));
        again.findViewById(R.id.ll_qiandao).performClick();
        assertEquals("还没到时间", ShadowToast.getTextOfLatestToast());
        // 1600 is the same balance as after the advanced sign-in: none of the refused taps on
        // either page paid anything.
        assertEquals(1600, ServerDrive.call(token, "api/user/profile").getIntValue("coin"));
    }

    @Test
    public void aRefusedVideoRewardLeavesTheDayDone() {
        String token = TestHost.login("17730311003");
        ServerDrive.earn(token, true, 5);   // signed in, and the day's five video rewards taken elsewhere
        MainActivity main = GameKit.openMain();
        SigninActivity page = openSignin(main);
        // Even with the video rewards used up, the page still offers the advanced sign-in; only a
        // tap shows that none is left.
        assertEquals("高级签到领（最高1500金币）", text(page, R.id.tv_sign));
        page.findViewById(R.id.ll_qiandao).performClick();
        // The refusal arrives with the server's answer on OkHttp's threads, so the test polls
        // through waitFor instead of asserting at once.
        TestHost.waitFor(() -> text(page, R.id.tv_sign).equals("今日签到完毕"));
        assertEquals("今日签到完毕", text(openSignin(main), R.id.tv_sign));   // and so when opened again
    }

    @Test
    public void dayIconsMarkDoneDaysAndDaysToCome() {
        String token = TestHost.login("17730311002");
        try {   // signed the two days before
            // Each clockon runs while the server clock is moved back, first two days and then one,
            // so together they make the two days before today.
            TestHost.server().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-2)));
            ServerDrive.data(token, "api/signin/clockon");
            TestHost.server().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-1)));
            ServerDrive.data(token, "api/signin/clockon");
        } finally {
            // Restoring the clock in finally keeps a failing clockon from leaving the shared
            // static server in the past for later requests and tests.
            TestHost.server().setClock(Clock.systemDefaultZone());
        }
        SigninActivity page = openSignin(GameKit.openMain());   // third day in a row: days 1-3 done, 4-6 to come
        // The third day in a row pays 200 coins.
        GameKit.waitShown(R.id.tv_reward, "恭喜获得200金币");
        assertEquals("3天", text(page, R.id.tv_signin_days));
        int[] icons = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6};
        for (int i = 0; i < icons.length; i++) {
            // For example, i = 2 (day 3) expects sing_yqd and i = 3 (day 4) expects sign_hongbao.
            int expected = i < 3 ? R.mipmap.sing_yqd : R.mipmap.sign_hongbao;
            assertEquals("day " + (i + 1), expected, GameKit.resId(((ImageView) page.findViewById(icons[i])).getDrawable()));
        }
    }
}
