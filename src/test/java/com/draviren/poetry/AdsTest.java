/*
 * Robolectric tests that run MainActivity against the test server through TestHost and
 * ServerDrive. The first test earns coins on the server, reopens Home, and checks the ad
 * container: empty at 1500 coins, one "广告" view at 3000. The second test taps a Home coin bubble,
 * confirms the video ask dialog, and checks that the reward dialog, the balance and that dialog's
 * own ad follow.
 */
package com.draviren.poetry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Ads from the stand-in network (ads are on: MyApplication.isBaidu). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Assumes the view with this id exists and is a TextView. Otherwise it fails with an
     * exception, not an assertion.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Back to the Home tab, which asks for its ad 1.5 s later. */
    private static FrameLayout backToHome(MainActivity main, int coins) {
        // The ad container is taken from the Home page before the tab switch, which re-requests
        // the ad into it.
        FrameLayout adv = InviteTest.page(main, HomeFragment.class).findViewById(R.id.adv);
        // Waits until the stored profile shows the expected coins, so Home decides on the new
        // balance.
        TestHost.waitFor(() -> CommonUtils.getUserInfoBean().getCoin() == coins);
        // Leaving for tab 2 and coming back to tab 1 makes Home ask for its ad again.
        main.findViewById(R.id.ll_tab2).performClick();
        main.findViewById(R.id.ll_tab1).performClick();
        // Advances the main looper's clock by the 1.5 s delay so the scheduled ad request runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return adv;
    }

    @Test
    public void expressAdFillsHomeForUsersWithCoins() {
        String token = TestHost.login("13950050031");
        ServerDrive.earn(token, false, 1); // a video reward: 1500 coins, under Home's 3000
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, backToHome(first.get(), 1500).getChildCount());
        // The first activity is torn down so the second one starts fresh with the new balance.
        first.pause().stop().destroy();

        ServerDrive.earn(token, false, 1); // 3000 coins
        FrameLayout adv = backToHome(Robolectric.buildActivity(MainActivity.class).setup().get(), 3000);
        assertEquals(1, adv.getChildCount());
        assertEquals("广告", ((TextView) adv.getChildAt(0)).getText().toString());
    }

    @Test
    public void insertAdPlaysBeforeTheBubbleReward() {
        // Reads the second bubble's value from the walk query; the wait below ties it to tv_jb2.
        int coin = ServerDrive.call(TestHost.login("13950050032"), "api/walk/query").getJSONObject("pick").getJSONArray("coin").getIntValue(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = InviteTest.page(main, HomeFragment.class);
        TextView bubble = home.findViewById(R.id.tv_jb2);
        home.findViewById(R.id.tv_to_step).performClick(); // refreshes the bubbles
        TestHost.waitFor(() -> bubble.getText().toString().equals(String.valueOf(coin)));

        bubble.performClick();
        // Runs the queued main-thread work so the ask dialog is created before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("看视频 领取" + coin + "金币", text(ask, R.id.tv_sure));
        ask.findViewById(R.id.tv_sure).performClick(); // the ad loads, plays and closes; then the pickup
        // The latest dialog gaining tv_reward means the reward dialog has replaced the ask dialog.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_reward) != null);
        assertFalse(ask.isShowing());
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("恭喜获得" + coin + "金币", text(reward, R.id.tv_reward));
        // The check expects the balance to equal the bubble's value, i.e. the account had no coins
        // before this pickup.
        TestHost.waitFor(() -> CommonUtils.getUserInfoBean().getCoin() == coin);
        FrameLayout adv = reward.findViewById(R.id.adv); // the reward dialog's own express ad
        assertEquals("广告", ((TextView) adv.getChildAt(0)).getText().toString());
    }
}
