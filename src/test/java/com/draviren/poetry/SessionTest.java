/*
 * Exercises the signed-in session across screens under Robolectric. Users are created with
 * TestHost.login and acted for through ServerDrive calls. Then MainActivity's four tabs,
 * SettingsActivity, the stored preferences and the recorded EventBus messages are checked against
 * what the server holds. The helpers read a fragment's TextView, find the single dialog with a
 * given confirm text, and read the token and user info kept in SharedPreUtils. As in the login
 * tests, the recorder is registered before any screen opens and every opened activity is tracked
 * so tearDown destroys it. The last test sends broadcasts to MyReceiver to see when it starts
 * MainActivity.
 */
package com.draviren.poetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.recive.MyReceiver;
import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.activity.LoginActivity;
import com.draviren.poetry.view.activity.SettingsActivity;
import com.draviren.poetry.view.activity.WebViewActivity;
import com.draviren.poetry.view.fragment.CaiFragment;
import com.draviren.poetry.view.fragment.HomeFragment;
import com.draviren.poetry.view.fragment.MineFragment;
import com.draviren.poetry.view.fragment.ZhuanFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The session, settings, the settings agreement rows and MyReceiver. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Shared recorder of posted EventMsg values, read through its types list.
     */
    private final TestHost.Events events = new TestHost.Events();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // Obtained before any screen or request, so the server handle exists for the whole test.
        TestHost.server();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() outlives each test, so the recorder must be unregistered or it
        // would hear later tests' events.
        EventBus.getDefault().unregister(events);
        for (ActivityController<?> c : controllers) {
            // Skips activities already destroyed, so each is destroyed at most once.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so views exist when this returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** A server call made directly (the user's activity elsewhere), returning the envelope's data. */
    private static String text(Fragment f, int id) {
        // Reads a TextView in a fragment's view; requireView throws if the fragment has no view
        // yet, and the cast assumes the id names a TextView.
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    /** The one NiceDialog shown by this activity whose button tv_sure reads sure. */
    private static Dialog dialog(FragmentActivity a, String sure) {
        // Idles first so a dialog shown by a posted task is in the fragment manager before the
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only DialogFragments have a dialog; other fragments, such as the tabs, give null and
            // are skipped.
            Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            TextView button = d == null ? null : d.findViewById(R.id.tv_sure);
            // Matching on the confirm button's text tells apart dialogs that share one layout.
            if (button != null && button.getText().toString().equals(sure)) {
                // A second match fails the test, so repeated triggers must not stack dialogs.
                assertNull("only one such dialog", found);
                found = d;
            }
        }
        assertNotNull("a dialog", found);
        return found;
    }

    private static String token() {
        // Empty when logged out; every test compares against the default "".
        return SharedPreUtils.getInstance().getString(Constants.USER_TOKEN, "");
    }

    private static String userInfo() {
        return SharedPreUtils.getInstance().getString(Constants.user_infomation, "");
    }

    @Test
    public void userInfoFillsTheFourTabs() {
        // TestHost.login returns the token, and ServerDrive calls with it act as this user outside
        // the app.
        String token = TestHost.login("13800020001");
        ServerDrive.call(token, "api/signin/clockon");
        // The sign-in and four draws give the user activity; the coin must end above zero, so a
        // guest's zero can't pass the checks below.
        for (int i = 0; i < 4; i++) {
            ServerDrive.call(token, "api/luckydraw/play");
        }
        JSONObject user = ServerDrive.call(token, "api/user/profile");
        // Kept as the server's string, so comparing with the tab text needs no number formatting.
        String coin = user.getString("coin");
        assertTrue(user.getIntValue("coin") > 0);

        MainActivity main = open(MainActivity.class, null);
        MineFragment mine = TestHost.fragment(main, MineFragment.class);
        // The tabs fill in asynchronously from the profile; the name 13800020001 shows as
        // 138****0001, and both waits finish before the other reads.
        TestHost.waitFor(() -> text(mine, R.id.tv_name).equals("138****0001"));
        TestHost.waitFor(() -> text(TestHost.fragment(main, HomeFragment.class), R.id.tv_coin).equals(coin));
        assertEquals("邀请码：" + user.getString("invite_code"), text(mine, R.id.tv_invite_code));
        assertEquals(coin, text(mine, R.id.m_jinbi));
        assertEquals(user.getString("fragment"), text(mine, R.id.m_suipian));
        assertEquals(coin, text(TestHost.fragment(main, CaiFragment.class), R.id.tv_jinbi));
        ZhuanFragment zhuan = TestHost.fragment(main, ZhuanFragment.class);
        assertEquals(user.getString("fragment"), text(zhuan, R.id.tv_suipian_num));
        // The rate label is the fragment rate after a slash.
        assertEquals("/" + user.getString("fragment_rate"), text(zhuan, R.id.tv_sp_rate));
    }

    @Test
    public void expiredLoginLogsOutAndOffersLogin() {
        // A token the server rejects, with stored user info so the screens start out as if logged
        // in.
        SharedPreUtils.getInstance().putString(Constants.USER_TOKEN, "expired-token");
        SharedPreUtils.getInstance().putString(Constants.user_infomation,
                "{\"id\":1,\"coin\":500,\"username\":\"old\",\"invite_code\":\"OLD123\"}");
        MainActivity main = open(MainActivity.class, null);
        MineFragment mine = TestHost.fragment(main, MineFragment.class);
        // A rejected request posts LOGIN_OVERDUE and clears the token; the wait needs both.
        TestHost.waitFor(() -> events.types.contains(EventMsg.LOGIN_OVERDUE) && token().isEmpty());
        TestHost.waitFor(() -> text(mine, R.id.tv_name).equals("游客"));
        assertTrue(events.types.contains(EventMsg.LOGIN_OUT));
        // The stored user info is cleared with the token, and each coin field falls back to 0.
        assertEquals("", userInfo());
        assertEquals("0", text(mine, R.id.m_jinbi));
        assertEquals("0", text(TestHost.fragment(main, HomeFragment.class), R.id.tv_coin));
        assertEquals("0", text(TestHost.fragment(main, CaiFragment.class), R.id.tv_jinbi));

        Dialog expired = dialog(main, "去登录"); // several 401 answers, one dialog
        assertEquals("登录已失效，请重新登录", ((TextView) expired.findViewById(R.id.tv_tip)).getText().toString());
        // Cleared so the intent read after the click is the one the confirm button started.
        shadowOf(main).clearNextStartedActivities();
        expired.findViewById(R.id.tv_sure).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void answersWithoutAScreenOrAnUnreadableUserInfoCrashNothing() throws Exception {
        // no activity yet (a page not attached): the answer still reaches the listener, on the main thread
        List<Boolean> heard = Collections.synchronizedList(new ArrayList<>());
        OkhttpSignUtils detached = new OkhttpSignUtils();
        // A null activity stands for a request made before any screen exists.
        detached.init(null, false);
        detached.enqueuePost(Constants.api_checkupdate, new HashMap<>(), false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postError(String error) {
                // Records whether the callback ran on the main looper's thread.
                heard.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        TestHost.waitFor(() -> !heard.isEmpty());
        // Exactly one callback, and it ran on the main thread.
        assertEquals(Arrays.asList(true), heard);

        // a gateway's error page for the user info: no crash, the stored user info stays
        TestHost.login("13800020009");
        // Stores a good profile first, so there is user info to keep.
        ServerDrive.storeUserInfo();
        String before = userInfo();
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on background threads land here instead of ending the run, so they can
        // be asserted on.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // While open, profile requests get a 502 with an HTML body instead of JSON; closing gate
        // removes the hook.
        try (AutoCloseable gate = TestHost.intercept("api/user/profile", (body, ex) -> TestHost.reply(ex, 502, "<html><body>502 Bad Gateway</body></html>"))) {
            ServerDrive.storeUserInfo();   // the stored info from above lets it return at once
            TestHost.settle();
            // Gives the background request time to answer and be parsed before the checks.
            Thread.sleep(300);
        } finally {
            // Restored even on failure, so later tests don't silently swallow crashes.
            Thread.setDefaultUncaughtExceptionHandler(was);
        }
        // Comparing with an empty list prints any collected throwables on failure.
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertEquals(before, userInfo());
    }

    @Test
    public void logoutAndCancellationClearTheSession() {
        // Each row: phone number, confirm button text, and the toast expected after confirming.
        String[][] ways = {{"13800020003", "确定退出", "退出成功"}, {"13800020004", "确定", "注销成功"}};
        // The logout row and the cancellation row, paired by index with ways.
        int[] rows = {R.id.rl_change, R.id.rl_user_cancel};
        for (int i = 0; i < 2; i++) {
            String[] way = ways[i];
            TestHost.login(way[0]);
            MainActivity main = open(MainActivity.class, null);
            MineFragment mine = TestHost.fragment(main, MineFragment.class);
            // Waits until the profile is stored and shown, so the later switch to guest comes from
            // this action.
            TestHost.waitFor(() -> !userInfo().isEmpty() && !text(mine, R.id.tv_name).equals("游客"));
            shadowOf(main).clearNextStartedActivities();
            mine.requireView().findViewById(R.id.rlSetting).performClick();
            // Opened from the intent the settings row started, as the app would.
            SettingsActivity settings = open(SettingsActivity.class, shadowOf(main).getNextStartedActivity());
            View row = settings.findViewById(rows[i]);
            // Both rows show only while logged in; the end of the test checks they hide otherwise.
            assertEquals(View.VISIBLE, row.getVisibility());
            row.performClick();
            // Cleared just before confirming, so LOGIN_OUT can only come from this confirmation.
            events.types.clear();
            dialog(settings, way[1]).findViewById(R.id.tv_sure).performClick();
            // Runs the work posted after the confirm before the asserts.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(way[2], ShadowToast.getTextOfLatestToast());
            assertEquals("", token());
            assertEquals("", userInfo());
            assertTrue(events.types.contains(EventMsg.LOGIN_OUT));
            // The settings screen closes, and the still-open main screen shows the guest name and
            // zero coins.
            assertTrue(settings.isFinishing());
            assertEquals("游客", text(mine, R.id.tv_name));
            assertEquals("0", text(TestHost.fragment(main, HomeFragment.class), R.id.tv_coin));
        }
        // Opened with no one logged in, so both session rows are hidden.
        SettingsActivity loggedOut = open(SettingsActivity.class, null);
        assertEquals(View.GONE, loggedOut.findViewById(R.id.rl_change).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.rl_user_cancel).getVisibility());
    }

    @Test
    public void settingsAgreementRowsOpenTheirPages() {
        SettingsActivity settings = open(SettingsActivity.class, null);
        int[] rows = {R.id.rl_service, R.id.rl_private};
        // The same titles and pages as the login screen's links, here reached from settings rows.
        String[][] expected = {{"服务协议", "http://pages.example/service.html"},
                {"隐私政策", "http://pages.example/private.html"}};
        for (int i = 0; i < 2; i++) {
            settings.findViewById(rows[i]).performClick();
            // The row click only records the intent; opening WebViewActivity with it checks the
            // title and page.
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            WebViewActivity page = open(WebViewActivity.class, next);
            assertEquals(expected[i][0], ((TextView) page.findViewById(R.id.title)).getText().toString());
            assertEquals(expected[i][1], shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void receiverOpensMainOnlyInTheBackground() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // No activity has been created yet, so the app counts as in the background.
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Masked so the test requires these two flags but allows others.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, next.getFlags() & flags);

        // With MainActivity resumed, the same broadcast must start nothing.
        open(MainActivity.class, null); // the app in the foreground
        // Cleared so a null next intent can only mean this broadcast started nothing.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
