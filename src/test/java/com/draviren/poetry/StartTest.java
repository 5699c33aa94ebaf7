/*
 * Checks the first launch and the main screen's frame. Agreeing in the splash privacy dialog
 * stores a flag and starts MainActivity, while refusing finishes the splash and stores nothing.
 * The other checks cover tab switching, which fragment each tab shows after the activity is
 * recreated, and the exit dialog behind the back key. Dialogs are read through ShadowDialog only
 * after the main looper has idled, because showing them is queued there. No test logs in; setUp
 * only readies the server and a fresh EventBus.
 */
package com.draviren.poetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.viewpager.widget.ViewPager;

import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.activity.SplashActivity;
import com.draviren.poetry.view.fragment.CaiFragment;
import com.draviren.poetry.view.fragment.HomeFragment;
import com.draviren.poetry.view.fragment.MineFragment;
import com.draviren.poetry.view.fragment.ZhuanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start, privacy consent, the four tabs and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // This must run before any activity is built: the first server() call in a test clears
        // EventBus's default instance and starts the shared server if it is not running yet.
        TestHost.server();
    }

    @Test
    public void consentOpensMainWithFourTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets the privacy dialog queued by the splash actually show before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertEquals(Constants.private_and_service, ((TextView) privacy.findViewById(R.id.tv_content)).getText().toString());
        privacy.findViewById(R.id.tv_yes).performClick();
        // Agreeing stores "1" under is_show_private; the refusing test expects the empty default
        // to remain.
        assertEquals("1", SharedPreUtils.getInstance().getString(Constants.is_show_private, ""));
        // The intent the splash started is reused to build MainActivity, so the activity receives
        // exactly what the splash put in it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("抽奖", ((TextView) main.findViewById(R.id.tv_title3)).getText().toString());
        // The third tab maps to pager index 2; its title switches to the dark colour, and the
        // first tab's title goes grey.
        main.findViewById(R.id.ll_tab3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        assertEquals(Color.parseColor("#4b4e4e"), ((TextView) main.findViewById(R.id.tv_title3)).getCurrentTextColor());
        assertEquals(Color.parseColor("#a6a6a6"), ((TextView) main.findViewById(R.id.tv_title1)).getCurrentTextColor());

        // Back is delivered straight to onKeyUp, and the exit dialog is queued, so the looper is
        // idled before the dialog is read.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        TextView giveUp = exit.findViewById(R.id.tv_cancel);
        assertEquals("忍痛放弃", giveUp.getText().toString());
        // Choosing to give up finishes MainActivity.
        giveUp.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedMainShowsEachTabsOwnPage() {
        // setup takes the activity through create to resume; recreate then destroys and rebuilds
        // it as a configuration change would, so the fragments come back from saved state and are
        // not made anew.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();   // e.g. after a configuration change: the pages come back from the saved state
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.main_vp);
        // pages and tabs run in parallel: tab i must show the fragment of type pages[i].
        Class<?>[] pages = {HomeFragment.class, CaiFragment.class, ZhuanFragment.class, MineFragment.class};
        int[] tabs = {R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View shown = null;
            // The shown page is the child that has a laid-out width and whose left edge equals the
            // pager's scroll offset, which is where ViewPager places the current page; if several
            // children match, the last one is kept.
            for (int c = 0; c < pager.getChildCount(); c++) {
                View child = pager.getChildAt(c);
                shown = child.getWidth() > 0 && child.getLeft() == pager.getScrollX() ? child : shown;
            }
            assertNotNull("page " + i, shown);
            // The shown view must be the very view of the fragment manager's fragment of that
            // type, so a pager holding views from other fragment instances fails here.
            assertSame(TestHost.fragment(main, (Class<? extends Fragment>) pages[i]).getView(), shown);
        }
    }

    @Test
    public void refusingConsentCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping no finishes the splash, and the consent flag stays unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertTrue(splash.isFinishing());
        assertEquals("", SharedPreUtils.getInstance().getString(Constants.is_show_private, ""));
    }
}
