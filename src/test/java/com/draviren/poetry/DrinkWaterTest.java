package com.draviren.poetry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.activity.DrinkWaterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** The eight cups of water (DrinkWaterActivity), opened from the Home card. */
@RunWith(RobolectricTestRunner.class)
public class DrinkWaterTest {
    private TimeZone zone;

    @Before
    public void setUp() {
        TestHost.server();
        zone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Opens the cups from Home's water card, as a user does; Home stays open behind it. */
    private static DrinkWaterActivity openCups(MainActivity main) {
        View home = HomeTest.home(main);
        home.findViewById(R.id.ll_drink_rew).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DrinkWaterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DrinkWaterActivity.class, next).setup().get();
    }

    private static View cup(DrinkWaterActivity drink, int i, int id) {
        RecyclerView grid = drink.findViewById(R.id.rcv_drink);
        return grid.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private static int image(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openingInACupsSlotClocksThatCupIn() {
        HomeTest.atLocalTime(12, 10, 0);
        TestHost.login("13900020801");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = HomeTest.home(main);
        TestHost.waitFor(() -> HomeTest.text(home, R.id.tv_drink_tip).equals("11:30-13:15"));

        DrinkWaterActivity drink = openCups(main);
        assertEquals("第3杯水 11：30-13：15", HomeTest.text(drink.getWindow().getDecorView(), R.id.tv_drink_time));
        assertEquals("20≈￥0.00元", HomeTest.reward(20));
        RecyclerView grid = drink.findViewById(R.id.rcv_drink);
        // the grid shows from the first query; the tip only after the clock-in's reload
        TestHost.waitFor(() -> grid.getAdapter().getItemCount() == 8 && grid.getChildCount() == 8
                && !HomeTest.text(drink.getWindow().getDecorView(), R.id.tv_drink_tip).isEmpty());
        assertEquals("已打卡第三杯", HomeTest.text(drink.getWindow().getDecorView(), R.id.tv_drink_tip));
        // cups 1 and 2 were missed, 3 is the one now, 4..8 are still to come
        assertEquals(R.mipmap.drink_yh, image(cup(drink, 1, R.id.iv_state)));
        assertEquals(View.VISIBLE, cup(drink, 2, R.id.iv_drink).getVisibility());
        assertEquals(View.GONE, cup(drink, 2, R.id.iv_state).getVisibility());
        assertEquals(R.mipmap.drink_wjs, image(cup(drink, 7, R.id.iv_state)));

        // Home heard DRINK_WATER and reloaded: its card moved on to the next cup, coins refreshed
        TestHost.waitFor(() -> HomeTest.text(home, R.id.tv_drink_tip).equals("13:30开始第四杯"));
        TestHost.waitFor(() -> HomeTest.text(home, R.id.tv_coin).equals("20"));
    }

    @Test
    public void aClockedCupOrAnHourOutsideTheSlotsClocksNothing() throws Exception {
        HomeTest.atLocalTime(12, 10, 0);
        String token = TestHost.login("13900020802");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openCups(main);
        HomeTest.reward(20);

        // opened again in the same slot: the cup shows as done and is not clocked again
        View again = openCups(main).getWindow().getDecorView();
        TestHost.waitFor(() -> HomeTest.text(again, R.id.tv_drink_tip).equals("已打卡第三杯"));
        assertEquals(20, ServerDrive.post(token, "api/user/profile").getJSONObject("data").getIntValue("coin"));

        // after the last cup's slot: the grid only shows the day, the tip names the next start
        HomeTest.atLocalTime(23, 30, 0);
        token = TestHost.login("13900020803");
        DrinkWaterActivity late = openCups(Robolectric.buildActivity(MainActivity.class).setup().get());
        View page = late.getWindow().getDecorView();
        RecyclerView grid = late.findViewById(R.id.rcv_drink);
        TestHost.waitFor(() -> grid.getChildCount() == 8);
        assertEquals("第8杯水 20：30-21：15", HomeTest.text(page, R.id.tv_drink_time));
        assertEquals("20：30开始", HomeTest.text(page, R.id.tv_drink_tip));
        assertEquals(R.mipmap.drink_yh, image(cup(late, 6, R.id.iv_state)));
        assertEquals(View.VISIBLE, cup(late, 7, R.id.iv_drink).getVisibility());
        assertEquals(0, ServerDrive.post(token, "api/user/profile").getJSONObject("data").getIntValue("coin"));
    }
}
