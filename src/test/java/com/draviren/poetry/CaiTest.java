/*
 * Robolectric tests of the game on tab 2. openCai logs in and has the server record a number of
 * passed levels through GameKit.repeat. It then opens MainActivity, switches tabs, and waits for
 * the level label to reach passed + 1. The tests compare the board and options with the server's
 * api/idiom/getlist, then click an option and follow the dialogs. After each click they read the
 * passed count back from the server.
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
import com.draviren.poetry.view.fragment.CaiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The idiom game on the 猜成语 tab. */
@RunWith(RobolectricTestRunner.class)
public class CaiTest {
    private String token;

    /**
     * Stores the token in the field that passed() reads later.
     */
    private View openCai(String mobile, int passed) {
        token = TestHost.login(mobile);
        // Records passed right answers on the server, so the page opens on level passed + 1.
        GameKit.repeat(passed, token, "api/idiom/guess", "is_right", "1");
        MainActivity main = GameKit.openMain();
        main.findViewById(R.id.ll_tab2).performClick();
        View page = TestHost.fragment(main, CaiFragment.class).getView();
        // Example: passed 4 waits for "第5关".
        TestHost.waitFor(() -> ("第" + (passed + 1) + "关").equals(text(page, R.id.tv_guan)));
        // Idling lets both RecyclerViews lay out their children before option() reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static View option(View page, int i) {
        // getChildAt counts laid-out children. It matches the option index only while every option
        // is on screen.
        return ((RecyclerView) page.findViewById(R.id.ans_cai_rcv)).getChildAt(i);
    }

    private int passed() {
        // The server's count, which the page's level label should stay in step with.
        return ServerDrive.call(token, "api/idiom/getlist").getIntValue("passed");
    }

    @Test
    public void showsLevelAndAnswerMovesOn() {
        View page = openCai("17730313001", 0);
        JSONObject level = ServerDrive.call(token, "api/idiom/getlist").getJSONArray("list").getJSONObject(0);
        // The remaining count is 20 minus the current level: level 1 shows 19, and level 20 shows
        // 0.
        assertEquals("剩余关卡19", text(page, R.id.tv_sheng));
        RecyclerView board = page.findViewById(R.id.cai_rcv);
        for (Object o : level.getJSONArray("words")) {
            JSONObject word = (JSONObject) o;
            int pos = word.getIntValue("pos");
            String shown = pos == level.getIntValue("overlap") ? "" : word.getString("text");   // the cell to guess
            // Word positions start at 1, while the board's children start at 0.
            assertEquals("cell " + pos, shown, text(board.getChildAt(pos - 1), R.id.tv_content));
        }
        JSONArray options = level.getJSONArray("options");
        int right = -1;
        for (int i = 0; i < options.size(); i++) {
            assertEquals(options.getJSONObject(i).getString("text"), text(option(page, i), R.id.tv_content));
            // Keeps the index of the option flagged right; if none is flagged, it stays -1.
            right = options.getJSONObject(i).getIntValue("is_right") == 1 ? i : right;
        }

        option(page, right).performClick();
        Dialog reward = GameKit.waitShown(R.id.tv_reward, "恭喜获得50金币");
        // The balance line begins with the 50 coins, followed by their money value.
        assertTrue(text(reward, R.id.tv_mine_money).startsWith("50≈￥"));
        assertEquals("第2关", text(page, R.id.tv_guan));
        // The server recorded exactly the one answer made on screen.
        assertEquals(1, passed());
    }

    @Test
    public void everyFifthLevelAsksForAnAdFirst() {
        // With 4 passed, the page is on level 5, a fifth level.
        View page = openCai("17730313002", 4);
        option(page, 0).performClick();
        GameKit.waitShown(R.id.tv_sure, "中场休息").findViewById(R.id.tv_sure).performClick();
        TestHost.waitFor(() -> "第6关".equals(text(page, R.id.tv_guan)));
        // Confirming the break dialog lets the answer count, moving the page to level 6 and the
        // server to 5.
        assertEquals(5, passed());
    }

    @Test
    public void lastLevelSaysNoMoreInsteadOfAnswering() {
        // With 18 passed, the page opens on level 19.
        View page = openCai("17730313003", 18);
        option(page, 0).performClick();   // level 19 is answered and level 20, the last, comes up
        TestHost.waitFor(() -> "第20关".equals(text(page, R.id.tv_guan)));
        assertEquals("剩余关卡0", text(page, R.id.tv_sheng));
        assertEquals(19, passed());

        option(page, 0).performClick();   // a fifth level too, but the no-more dialog comes before the ad
        GameKit.waitShown(R.id.tv_tip, "太棒了，今天的题都答完了呢，明天再来吧。").findViewById(R.id.tv_sure).performClick();
        // Neither the label nor the server count moves after the last-level dialog.
        assertEquals("第20关", text(page, R.id.tv_guan));
        assertEquals(19, passed());
    }
}
