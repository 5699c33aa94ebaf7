/*
 * Drives the Home page of a logged-in user against the test server and checks its health cards,
 * step counter and coin bubbles. Each test logs in, builds MainActivity and takes Home's view.
 * atLocalTime moves the clock that both the app and the server read by replacing the default time
 * zone, and tearDown puts the saved zone back. After each tap or pull, TestHost.waitFor or a
 * main-looper idle lets the answer arrive before the assertions run. Reward and exchange dialogs
 * are found among Robolectric's shown dialogs, so stale ones are dismissed before the next one is
 * looked for.
 */
package com.draviren.poetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The health cards, steps and coin bubbles on Home, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private TimeZone zone;

    @Before
    public void setUp() {
        TestHost.server();
        // The default zone as it was before the test, so an atLocalTime call never carries over
        // into a later test.
        zone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Makes the wall clock read h:m:s (plus the test's running time) for the app's HealthConfig and
     * the server alike: both read the hour in the default time zone, so a zone offset sets it.
     */
    static void atLocalTime(int h, int m, int s) {
        // Seconds since midnight UTC at this moment, from 0 to 86399; floorMod keeps the value
        // non-negative.
        int utc = (int) Math.floorMod(System.currentTimeMillis() / 1000, 86400L);
        // The offset that turns that UTC moment into h:m:s, folded below into the range
        // -43199..43200. Example: at 01:00 UTC, asking for 08:20:00 gives 30000 − 3600 = 26400 s,
        // which is GMT+07:20:00. At 23:00 UTC the same request gives −52800, floored to 33600,
        // which is GMT+09:20:00.
        int offset = Math.floorMod(h * 3600 + m * 60 + s - utc, 86400);
        if (offset > 43200) {
            offset -= 86400;
        }
        int a = Math.abs(offset);
        // Builds an id such as "GMT+07:20:00" from the absolute offset, with the sign taken from
        // offset. Only the millisecond offset passed to SimpleTimeZone moves the clock; the id is
        // a label.
        String id = String.format("GMT%s%02d:%02d:%02d", offset < 0 ? "-" : "+", a / 3600, a / 60 % 60, a % 60);
        TimeZone.setDefault(new SimpleTimeZone(offset * 1000, id));
    }

    /** A showing dialog holding the view id, the latest first; null when none. */
    static Dialog dialogWith(int id) {
        // Walks from the end of the shown-dialog list so the newest match wins. Dismissed dialogs
        // remain in that list, which is why isShowing is checked.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** The reward dialog saying "恭喜获得{coins}金币", after waiting for it; returns its balance line. */
    static String reward(int coins) {
        String text = "恭喜获得" + coins + "金币";
        // A one-slot array lets the lambda hand out the dialog it matched.
        Dialog[] found = new Dialog[1];
        TestHost.waitFor(() -> {
            // Scans oldest first, so an older dialog that is still showing and has the same text
            // would be picked. Tests therefore dismiss earlier reward dialogs before expecting a
            // repeat of the same amount.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView t = d.isShowing() ? d.findViewById(R.id.tv_reward) : null;
                if (t != null && text.equals(t.getText().toString())) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        // Reads the balance line from the same dialog whose reward text matched.
        return text(found[0], R.id.tv_mine_money);
    }

    static String text(Object owner, int id) {
        // An owner that is neither a Dialog nor a View fails with ClassCastException, as does an
        // id whose view is not a TextView. An id that is not found gives a NullPointerException.
        View v = owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((View) owner).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** What the server answers the user of this token on path (a second device, as it were). */
    static View home(MainActivity main) {
        // The root view of the HomeFragment that TestHost finds in this activity.
        return TestHost.fragment(main, HomeFragment.class).getView();
    }

    /**
     * Drags the page down as a finger would, far enough to start the refresh. SwipeRefreshLayout
     * calls its listener when its spinner's view animation ends, which the platform reports from
     * drawing (View.onAnimationEnd); Robolectric runs the animation but draws nothing, so the test
     * makes that one call.
     */
    static void pull(View home) throws Exception {
        SwipeRefreshLayout srl = home.findViewById(R.id.srl);
        // All events share the down time t while their event times advance, so they form one
        // gesture.
        long t = SystemClock.uptimeMillis();
        float x = srl.getWidth() / 2f;
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        // Ten moves of 80 px take the finger from y 20 to y 820, an 800 px drag; the assertion
        // after the up event checks that this was enough to start the refresh.
        for (int i = 1; i <= 10; i++) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 20 + i * 80, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 820, 0));
        // The up event has set the spinner refreshing, but the refresh listener has not run yet.
        assertTrue(srl.isRefreshing());
        // Runs one second of the paused main looper so the spinner's animations can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The spinner child is found by its simple class name and reached through reflection, so
        // the test never has to refer to its class directly.
        for (int i = 0; i < srl.getChildCount(); i++) {
            View circle = srl.getChildAt(i);
            if (circle.getClass().getSimpleName().equals("CircleImageView")) {
                Method end = circle.getClass().getMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(circle);
            }
        }
    }

    private static String cards(View home) {
        // The order is eat, drink, sleep, with each top before its tip, matching the expected
        // strings in the tests.
        int[] ids = {R.id.tv_eat_top, R.id.tv_eat_tip, R.id.tv_drink_top, R.id.tv_drink_tip, R.id.tv_sleep_top,
                R.id.tv_sleep_tip};
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // Joins the six texts with single spaces and puts none before the first.
            b.append(b.length() == 0 ? "" : " ").append(text(home, id));
        }
        return b.toString();
    }

    /** Waits for the three cards to read expected (what each card's top and tip say). */
    private static void waitForCards(View home, String time, String expected) {
        // On timeout, the AssertionError from waitFor is replaced by an assertEquals that carries
        // the time label. The failure then names the slot and shows both card strings.
        try {
            TestHost.waitFor(() -> cards(home).equals(expected));
        } catch (AssertionError e) {
            assertEquals(time, expected, cards(home));
        }
    }

    private static String token() {
        // Returns an empty string when no token is stored.
        return SharedPreUtils.getInstance().getString(Constants.USER_TOKEN, "");
    }

    private static MainActivity main(String mobile) {
        // Logging in before building the activity means MainActivity starts with the stored token.
        // The wait returns once Home has stored the user info.
        TestHost.login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.waitFor(() -> CommonUtils.getUserInfoBean() != null);
        return main;
    }

    @Test
    public void healthCardsCheckInsAndPullToRefresh() throws Exception {
        // 08:20 falls inside the breakfast window 07:00-10:00 that the card shows below.
        atLocalTime(8, 20, 0);
        // fingers tap this screen: in touch mode no card takes the focus (and scrolls) when enabled
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        String token = TestHost.login("13900020701");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main);
        waitForCards(home, "08:20", "早餐时间 07：00-10：00 8杯水（1/8） 08:00-08:45 早起打卡 05:00-08:00");
        assertEquals("30金币", text(home, R.id.tv_eat_rew_jb));

        // The breakfast check-in pays 30 coins, so the balance reads 30, and the card is then
        // disabled.
        home.findViewById(R.id.ll_eat_rew).performClick();
        assertEquals("30≈￥0.00元", reward(30));
        assertFalse(home.findViewById(R.id.ll_eat_rew).isEnabled());

        // The sleep card pays 50 coins, raising the balance to 30 + 50 = 80, and its tip switches
        // to 开启新的一天.
        home.findViewById(R.id.ll_sleep_rew).performClick();
        assertEquals("80≈￥0.01元", reward(50));
        TestHost.waitFor(() -> text(home, R.id.tv_sleep_tip).equals("开启新的一天"));

        // this cup is clocked elsewhere; pulling the page down shows it
        assertEquals(200, ServerDrive.post(token, "api/healthylife/drinkmorewater").getIntValue("code"));
        // The card still shows the first cup's slot, because the app learns of the server-side
        // change only on refresh.
        assertEquals("08:00-08:45", text(home, R.id.tv_drink_tip));
        pull(home);
        TestHost.waitFor(() -> text(home, R.id.tv_drink_tip).equals("09:00开始第二杯"));

        // lunch, in the same Home: the card is tappable again and checks in too
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        // The dismissal above matters: reward scans oldest first and would otherwise find the
        // breakfast dialog, which carries the same 恭喜获得30金币 text.
        atLocalTime(12, 10, 0);
        pull(home);
        TestHost.waitFor(() -> text(home, R.id.tv_eat_top).equals("午餐时间"));
        assertTrue(home.findViewById(R.id.ll_eat_rew).isEnabled());
        home.findViewById(R.id.ll_eat_rew).performClick();
        // The balance is 80 + 30 = 130.
        assertEquals("130≈￥0.01元", reward(30));
    }

    @Test
    public void healthSlotsFollowTheClock() throws Exception {
        // Each row later sets its time 5 seconds past the minute. This leaves the test's running
        // time room before the minute turns, so the hour and minute read match the table.
        atLocalTime(10, 0, 5);
        MainActivity main = main("13900020702");
        View home = home(main);
        // Each row pairs a clock time with the six card texts; the water count climbs with the
        // hour, from (1/8) at 07:00 to (2/8) at 08:46 and (8/8) from 20:59.
        String[][] table = {
                {"04:00", "早餐时间 07：00开始哦 8杯水（1/8） 08:00-08:45 早起打卡 05:00开始哦"},
                {"06:59", "早餐时间 07：00开始哦 8杯水（1/8） 08:00-08:45 早起打卡 05:00-08:00"},
                {"07:00", "早餐时间 07：00-10：00 8杯水（1/8） 08:00-08:45 早起打卡 05:00-08:00"},
                {"08:46", "早餐时间 07：00-10：00 8杯水（2/8） 09:00-11:45 早起打卡 05:00-08:00"},
                {"10:00", "午餐时间 11：00开始哦 8杯水（2/8） 09:00-11:45 午睡打卡 12:30开始哦"},
                {"12:10", "午餐时间 11：00-13：00 8杯水（3/8） 11:30-13:15 午睡打卡 12:30开始哦"},
                {"12:40", "午餐时间 11：00-13：00 8杯水（3/8） 11:30-13:15 午睡打卡 12:30-14:00"},
                {"15:00", "下午茶 15：00-17：00 8杯水（5/8） 15:00-17:15 晚安打卡 21:00开始哦"},
                {"20:59", "宵夜 21：00开始哦 8杯水（8/8） 20:30-21:15 晚安打卡 21:00开始哦"},
                {"22:59", "宵夜 21：00-23：00 8杯水（8/8） 20:30-21:15 晚安打卡 21:00-23:59"},
                {"23:00", "宵夜 23：00结束哦 8杯水（8/8） 20:30-21:15 晚安打卡 21:00-23:59"},
        };
        for (String[] row : table) {
            // Hours and minutes are read from the fixed positions of "HH:MM".
            atLocalTime(Integer.parseInt(row[0].substring(0, 2)), Integer.parseInt(row[0].substring(3)), 5);
            pull(home);
            waitForCards(home, row[0], row[1]);
            // Only the 10:00 row, which falls between breakfast and lunch, also tries a check-in.
            if (row[0].equals("10:00")) {
                // between meals the card is grey and the server refuses the check-in
                home.findViewById(R.id.ll_eat_rew).performClick();
                // The refusal arrives as a toast only after the server answers, hence the wait.
                TestHost.waitFor(() -> "还没到打卡时间哦".equals(ShadowToast.getTextOfLatestToast()));
            }
        }
    }

    /** Adds a step counter before MainActivity asks for one, answers its permission request. */
    private static MainActivity mainWithSteps(String mobile, boolean grant) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // The sensor must exist before MainActivity starts; without it the activity toasts
        // 设备不支持计步传感器, as withoutSensorOrPermissionNoSteps checks.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        MainActivity main = main(mobile);
        // An explanation dialog appears before the permission request, and tapping its confirm
        // button is what issues the request.
        Dialog tip = dialogWith(R.id.tv_sure);
        assertEquals("为了准确获取您的每日步数，请允许相关应用权限。", text(tip, R.id.tv_tip));
        tip.findViewById(R.id.tv_sure).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1027, request.requestCode);
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, request.requestedPermissions[0]);
        if (grant) {
            // Granting in the shadow makes later permission checks pass. Robolectric does not
            // deliver the result, so the callback is called by hand below with the matching
            // answer.
            shadowOf(main).grantPermissions(request.requestedPermissions);
        }
        int answer = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(1027, request.requestedPermissions, new int[]{answer});
        // A grant registers exactly one sensor listener; a denial registers none.
        assertEquals(grant ? 1 : 0, sensors.getListeners().size());
        return main;
    }

    private static void walk(int steps) {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The value is the counter's cumulative reading, sent once to every registered listener;
        // idling the main looper lets Home show it.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)).setValues(new float[]{steps}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 兑换步数 until the exchange dialog shows; the first tap only refreshes. */
    private static Dialog exchangeDialog(View home) {
        // An exchange dialog left open would satisfy the wait below at once, so it is dismissed
        // first.
        Dialog open = dialogWith(R.id.tv_charge);
        if (open != null) {
            open.dismiss();
        }
        home.findViewById(R.id.tv_to_step).performClick();
        TestHost.waitFor(() -> dialogWith(R.id.tv_charge) != null);
        return dialogWith(R.id.tv_charge);
    }

    @Test
    public void stepsFromTheSensorExchangeForCoins() {
        MainActivity main = mainWithSteps("13900020901", true);
        View home = home(main);
        walk(1234);
        assertEquals("1234", text(home, R.id.tv_step));

        // The first tap only refreshes: it toasts 已更新步数信息，请重试 and opens no dialog. The first
        // bubble turning non-zero marks that the refresh's answer has arrived.
        home.findViewById(R.id.tv_to_step).performClick();
        assertEquals("已更新步数信息，请重试", ShadowToast.getTextOfLatestToast());
        TestHost.waitFor(() -> !text(home, R.id.tv_jb1).equals("0"));
        assertNull(dialogWith(R.id.tv_charge));
        Dialog exchange = exchangeDialog(home);
        assertEquals("1234", text(exchange, R.id.tv_step));
        assertEquals("已兑换步数：0", text(exchange, R.id.tv_step_already));
        exchange.findViewById(R.id.tv_charge).performClick();
        // 1234 steps pay 123 coins, just as 12000 steps pay 1000 in the next test with 10000
        // counted, which is one coin per ten steps with the remainder dropped.
        assertEquals("123≈￥0.01元", reward(123));
    }

    @Test
    public void exchangeNeedsHundredStepsAndStopsAtTheDailyLimit() throws Exception {
        MainActivity main = mainWithSteps("13900020902", true);
        View home = home(main);
        // This is the refresh-only first tap, so the later taps open exchange dialogs.
        home.findViewById(R.id.tv_to_step).performClick();
        TestHost.waitFor(() -> !text(home, R.id.tv_jb1).equals("0"));

        walk(99);
        Dialog exchange = exchangeDialog(home);
        assertEquals("99", text(exchange, R.id.tv_step));
        exchange.findViewById(R.id.tv_charge).performClick();
        // Below 100 steps the toast shows at once, and the dialog is gone once the looper runs.
        assertEquals("100步起兑，加油哦！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exchange.isShowing());

        // The reading jumps to 12000, but only 10000 are exchanged, as the later assertions and
        // the server's record confirm.
        walk(12000);
        exchange = exchangeDialog(home);
        assertEquals("12000", text(exchange, R.id.tv_step));
        assertEquals("已兑换步数：0", text(exchange, R.id.tv_step_already));
        exchange.findViewById(R.id.tv_charge).performClick();
        assertEquals("1000≈￥0.10元", reward(1000));

        // the day's 10000 steps are used: nothing left, 兑换 does nothing
        exchange = exchangeDialog(home);
        // Once the limit is reached, the dialog offers 0 steps and counts 10000 exchanged. A tap
        // leaves it open, and the server's own step record agrees.
        assertEquals("0", text(exchange, R.id.tv_step));
        assertEquals("已兑换步数：10000", text(exchange, R.id.tv_step_already));
        exchange.findViewById(R.id.tv_charge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exchange.isShowing());
        JSONObject step = ServerDrive.post(token(), "api/walk/query").getJSONObject("data").getJSONObject("step");
        assertEquals(10000, step.getIntValue("exchange"));
    }

    @Test
    public void withoutSensorOrPermissionNoSteps() {
        main("13900020903");
        // No step sensor was added for this user, so only the toast appears and no permission
        // dialog is shown.
        assertEquals("设备不支持计步传感器", ShadowToast.getTextOfLatestToast());
        assertNull(dialogWith(R.id.tv_sure));

        mainWithSteps("13900020904", false);
        // The second user has the sensor but refuses the permission, so no listener is registered
        // and the toast reports the refusal.
        assertEquals("您已拒绝获取计步相关权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coinBubblesPickUpAfterAnAd() throws Exception {
        MainActivity main = main("13900021001");
        View home = home(main);
        home.findViewById(R.id.tv_to_step).performClick();
        // A refresh tap first; the first bubble turning non-zero means the bubble values have
        // arrived.
        TestHost.waitFor(() -> !text(home, R.id.tv_jb1).equals("0"));
        // The server's pick data is read with the token the app stored, so the three bubbles can
        // be compared with its coin array.
        JSONObject pick = ServerDrive.post(token(), "api/walk/query").getJSONObject("data").getJSONObject("pick");
        int[] jb = {R.id.tv_jb1, R.id.tv_jb2, R.id.tv_jb3};
        int[] timer = {R.id.tv_jb_time1, R.id.tv_jb_time2, R.id.tv_jb_time3};
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(pick.getJSONArray("coin").getIntValue(i)), text(home, jb[i]));
            assertEquals(View.GONE, home.findViewById(timer[i]).getVisibility());
        }

        // Bubble two's value before it is picked; both the ad dialog's button and the reward quote
        // it.
        String coin = text(home, R.id.tv_jb2);
        home.findViewById(R.id.tv_jb2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = dialogWith(R.id.tv_cancel);
        assertEquals("看视频 领取" + coin + "金币", text(ad, R.id.tv_sure));
        ad.findViewById(R.id.tv_sure).performClick();
        assertEquals(coin + "≈￥0.00元", reward(Integer.parseInt(coin)));
        // Picking refills the bubble with a new value and starts its countdown, while the
        // untouched first bubble shows no timer.
        TestHost.waitFor(() -> home.findViewById(R.id.tv_jb_time2).getVisibility() == View.VISIBLE);
        assertNotEquals(coin, text(home, R.id.tv_jb2));
        assertEquals(View.GONE, home.findViewById(R.id.tv_jb_time1).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second into the countdown, the text starts with 29:5.
        assertTrue(text(home, R.id.tv_jb_time2).startsWith("29:5"));

        // the refilled bubble is still counting down: the server refuses it
        home.findViewById(R.id.tv_jb2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogWith(R.id.tv_cancel).findViewById(R.id.tv_sure).performClick();
        TestHost.waitFor(() -> "金币还没准备好，稍后再来吧".equals(ShadowToast.getTextOfLatestToast()));
    }
}
