/*
 * Tests the 3x3 lucky-draw board. The centre cell shows the day's count and starts a draw. The
 * eight outer cells show the server's prize list, placed clockwise. Each test logs in a distinct
 * mobile number and may use draws on the server first. It then calls openBoard, which stores the
 * login token in a field for the later server calls. The three tests cover a winning draw, a draw
 * the server refuses after the board has loaded, and the limit, rules and exchange dialogs.
 */
package com.draviren.poetry;

import static com.draviren.poetry.GameKit.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.fragment.ZhuanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The lucky draw on the 抽奖 tab. */
@RunWith(RobolectricTestRunner.class)
public class ZhuanTest {
    /** The 3x3 board's outer cells clockwise from the top left; 4 is the centre. */
    private static final int[] CLOCKWISE = {0, 1, 2, 5, 8, 7, 6, 3};
    /**
     * Set by openBoard; each test reads it only after calling openBoard.
     */
    private String token;

    /**
     * Draws are used on the server before the activity opens, so the board loads with that count.
     * The wait ends when all 9 cells exist and the centre reads, for example, "0/10次".
     */
    private View openBoard(String mobile, int played) {
        token = TestHost.login(mobile);
        GameKit.repeat(played, token, "api/luckydraw/play");
        MainActivity main = GameKit.openMain();
        main.findViewById(R.id.ll_tab3).performClick();
        View page = TestHost.fragment(main, ZhuanFragment.class).getView();
        RecyclerView board = page.findViewById(R.id.rcv_rew);
        TestHost.waitFor(() -> board.getChildCount() == 9 && (played + "/10次").equals(text(board.getChildAt(4), R.id.tv_num)));
        return page;
    }

    /**
     * Type 0 is coins and every other type is fragments; for example (0, 50) gives "金币50".
     */
    private static String prizeText(int type, int count) {
        return type == 0 ? "金币" + count : "手机碎片x\ufe0f" + count;
    }

    /**
     * Finds the lit cell by its background resource. It returns the first match, or -1 when no
     * cell is lit.
     */
    private static int litCell(RecyclerView board) {
        for (int i = 0; i < board.getChildCount(); i++) {
            if (GameKit.resId(board.getChildAt(i).findViewById(R.id.ll_content).getBackground()) == R.drawable.rew_item_sel_shape) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void centreDrawsLightsRunClockwiseAndStopOnThePrize() {
        RecyclerView board = openBoard("17730314001", 0).findViewById(R.id.rcv_rew);
        JSONArray prizes = (JSONArray) ServerDrive.data(token, "api/luckydraw/getlist");
        // Prize i of the list must sit in cell CLOCKWISE[i]; for example prize 3 goes in child 5,
        // the right middle cell.
        for (int i = 0; i < CLOCKWISE.length; i++) {
            JSONObject p = prizes.getJSONObject(i);
            assertEquals(prizeText(p.getIntValue("type"), p.getIntValue("count")), text(board.getChildAt(CLOCKWISE[i]), R.id.tv_tip));
        }

        // frames only as the test advances the clock, so running animations cannot skip it ahead
        ShadowChoreographer.setPaused(true);
        board.getChildAt(4).performClick();
        List<Integer> lit = new ArrayList<>();
        // Each poll moves the clock 20 ms and records the lit cell only when it differs from the
        // last one recorded, so lit holds the steps with repeats dropped. Polling stops once the
        // result dialog exists.
        TestHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            int cell = litCell(board);
            if (lit.isEmpty() || lit.get(lit.size() - 1) != cell) {
                lit.add(cell);
            }
            return GameKit.shown(R.id.tv_reward, null) != null;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));   // the frame that draws the last step
        int stop = litCell(board);
        // The paused choreographer is static state, so it is released before the assertions can
        // fail.
        ShadowChoreographer.setPaused(false);
        // one step at a time round the outer cells, from the top left, never the centre
        assertTrue(lit.toString(), lit.size() > CLOCKWISE.length);
        // Step i must be the i mod 8 clockwise cell; for example i = 9 must be CLOCKWISE[1], cell
        // 1.
        for (int i = 0; i < lit.size(); i++) {
            assertEquals(lit.toString(), CLOCKWISE[i % CLOCKWISE.length], (int) lit.get(i));
        }

        JSONObject user = ServerDrive.call(token, "api/user/profile");   // a new user: coins or fragments
        // For a new user after one draw, the test takes a positive coin balance to mean a coin
        // prize (type 0); otherwise it reads the fragment count.
        boolean coin = user.getIntValue("coin") > 0;
        int won = user.getIntValue(coin ? "coin" : "fragment");
        Dialog result = GameKit.shown(R.id.tv_reward, null);
        // The cell where the lights stopped must show exactly the prize the profile gained.
        assertEquals(prizeText(coin ? 0 : 1, won), text(board.getChildAt(stop), R.id.tv_tip));
        assertEquals("恭喜获得" + won + (coin ? "金币" : "手机碎片"), text(result, R.id.tv_reward));
        // For fragments the text starts like "30/100"; for coins it starts with the amount
        // followed by "≈￥".
        assertTrue(text(result, R.id.tv_mine_money).startsWith(won + (coin ? "≈￥" : "/100")));
        // One draw is counted both on the board and on the server.
        assertEquals("1/10次", text(board.getChildAt(4), R.id.tv_num));
        assertEquals(1, ServerDrive.call(token, "api/luckydraw/query").getIntValue("play"));
    }

    @Test
    public void aRefusedDrawStopsTheLights() {
        RecyclerView board = openBoard("17730314003", 0).findViewById(R.id.rcv_rew);
        GameKit.repeat(10, token, "api/luckydraw/play");   // the day's draws used up elsewhere: the board still says 0/10
        board.getChildAt(4).performClick();
        TestHost.waitFor(() -> "免费次数用完了，明天再来试试运气吧！".equals(ShadowToast.getTextOfLatestToast()));
        // The lit cell is taken 300 ms after the refusal. Two seconds later it must be unchanged,
        // which shows the lights stopped rather than kept running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int stop = litCell(board);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(stop, litCell(board));
        // A refused draw opens no result dialog.
        assertNull(GameKit.shown(R.id.tv_reward, null));
        int toasts = ShadowToast.shownToastCount();   // the centre takes a tap again
        board.getChildAt(4).performClick();
        TestHost.waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void noMoreDrawsPastTheLimitRulesAndExchangeDialogs() {
        // Starting at 10 played, the board already reads "10/10次".
        View page = openBoard("17730314002", 10);
        ((RecyclerView) page.findViewById(R.id.rcv_rew)).getChildAt(4).performClick();   // a fifth draw too: the limit comes first
        GameKit.waitShown(R.id.tv_tip, "免费次数用完了，明天再来试试运气吧！").findViewById(R.id.tv_sure).performClick();
        // The refused tap added no draw on the server.
        assertEquals(10, ServerDrive.call(token, "api/luckydraw/query").getIntValue("play"));

        page.findViewById(R.id.tv_guize).performClick();
        Dialog rules = GameKit.waitShown(R.id.tv_title, "活动规则");
        // The rules dialog shows Constants.zhuan_guize verbatim.
        assertEquals(Constants.zhuan_guize, text(rules, R.id.tv_tip));
        rules.findViewById(R.id.tv_sure).performClick();

        // The user has no fragments, so the exchange opens the not-enough dialog. Its button leads
        // to a dialog showing the invite code from the profile.
        page.findViewById(R.id.tv_dh).performClick();
        Dialog notEnough = GameKit.waitShown(R.id.tv_sure, "去邀请新用户");
        assertTrue(text(notEnough, R.id.tv_tip).startsWith("您的碎片还不够哦"));
        notEnough.findViewById(R.id.tv_sure).performClick();
        String code = ServerDrive.call(token, "api/user/profile").getString("invite_code");
        GameKit.waitShown(R.id.tv_invide_code, "我的邀请码：" + code);
    }
}
