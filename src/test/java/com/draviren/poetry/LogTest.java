/*
 * Checks the paged coin and fragment logs. Each list shows 20 rows a page plus a footer item, asks
 * for the next page when the footer is bound, and ends at the first page shorter than 20. Rows are
 * made through ServerDrive, and the fragment test moves the server's clock into past days to get
 * enough lucky draws; restoreClock resets it after every test. refusedPageIsAskedForOnceAgain
 * intercepts a log path to refuse page 2 once and then checks that it is retried. Row and footer
 * reads scroll to the position and idle the main looper first, so a view holder exists.
 */
package com.draviren.poetry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.draviren.poetry.view.activity.CoinDetailActivity;
import com.draviren.poetry.view.activity.SuipianDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/** The coin and fragment logs, 20 rows a page, the next page when the footer shows. */
@RunWith(RobolectricTestRunner.class)
public class LogTest {

    @Before
    public void setUp() {
        TestHost.server();
    }

    @After
    public void restoreClock() {
        TestHost.server().setClock(Clock.systemDefaultZone());
    }

    /**
     * Records the pages asked for at path; the first page 2 is refused (code 500). Once the refusal is
     * in, the footer shows twice more before the next answer: page 2 is asked for once, and again.
     */
    private static RecyclerView refusedPageIsAskedForOnceAgain(String path, Supplier<Activity> open) throws Exception {
        // The intercept callback adds to this list while the test reads it, so the list is
        // synchronized.
        List<String> pages = Collections.synchronizedList(new ArrayList<>());
        try (AutoCloseable gate = TestHost.intercept(path, (body, ex) -> {
            pages.add(body.getString("page"));
            // Only the second request is answered here, with HTTP 200 carrying code 500. For every
            // other request, && skips reply and the callback returns false.
            return pages.size() == 2 && TestHost.reply(ex, 200, "{\"code\":500,\"msg\":\"服务繁忙\"}");
        })) {
            RecyclerView rcv = open.get().findViewById(R.id.rcv);
            // 21 items are a full page of 20 rows plus the footer.
            TestHost.waitFor(() -> rcv.getAdapter().getItemCount() >= 21);
            // Reaching the footer asks for page 2, which the gate refuses.
            scrollToEnd(rcv);
            TestHost.settle();
            assertEquals(Arrays.asList("1", "2"), pages);
            @SuppressWarnings("unchecked")
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rcv.getAdapter();
            int end = adapter.getItemCount() - 1;
            RecyclerView.ViewHolder footer = rcv.findViewHolderForAdapterPosition(end);
            // Binding the footer twice by hand stands in for it showing twice. The list afterwards
            // records one more request for page 2, not two.
            adapter.bindViewHolder(footer, end);
            adapter.bindViewHolder(footer, end);
            TestHost.settle();
            assertEquals(Arrays.asList("1", "2", "2"), pages);
            // Leaving the try closes the gate, so the retried page 2 and any later page are not
            // answered by it.
            return rcv;
        }
    }

    @Test
    public void coinLogLoadsTheNextPageAtTheFooter() throws Exception {
        String token = TestHost.login("19900040151");
        ServerDrive.earn(token, true, 0);           // oldest row: 100金币 每日签到
        ServerDrive.walk(token, 24);                // 24 newer rows: 10金币 步数兑换
        RecyclerView rcv = refusedPageIsAskedForOnceAgain("api/coinlog/getlist",
                () -> Robolectric.buildActivity(CoinDetailActivity.class).setup().get());
        assertEquals("我的金币", title((Activity) rcv.getContext()));
        assertEquals("10金币  步数兑换", text(rcv, 0, R.id.tv_title));
        assertEquals("1", text(rcv, 0, R.id.tv_pos));

        // 25 rows plus the footer. Page 1 held the 20 newest walk rows, and the retried page
        // brought the last 4 walk rows and the sign-in row.
        TestHost.waitFor(() -> rcv.getAdapter().getItemCount() == 26);
        scrollToEnd(rcv);
        // Position 24 is the 25th and oldest row.
        assertEquals("100金币  每日签到", text(rcv, 24, R.id.tv_title));
        assertEquals("25", text(rcv, 24, R.id.tv_pos));
        assertEquals(View.VISIBLE, footer(rcv, R.id.tv_no_more).getVisibility());
        assertEquals(View.GONE, footer(rcv, R.id.ll_footer_load).getVisibility());
    }

    @Test
    public void lastPageIsTheFirstShorterThanTwenty() {
        // exactly 20 rows: a full page 1 does not end the list; the footer asks for page 2, which by then
        // holds the 3 rows logged meanwhile, and that short page ends it
        String full = TestHost.login("19900040152");
        ServerDrive.walk(full, 20);
        RecyclerView rcv = coinLog();
        TestHost.waitFor(() -> rcv.getAdapter().getItemCount() == 21);
        ServerDrive.walk(full, 3);
        scrollToEnd(rcv);
        TestHost.waitFor(() -> rcv.getAdapter().getItemCount() == 24);
        scrollToEnd(rcv);
        assertEquals(View.VISIBLE, footer(rcv, R.id.tv_no_more).getVisibility());

        // 5 rows: page 1 ends the list at once, and no later page is asked for even when the log grows
        String few = TestHost.login("19900040153");
        ServerDrive.walk(few, 5);
        RecyclerView rcv2 = coinLog();
        TestHost.waitFor(() -> rcv2.getAdapter().getItemCount() == 6);
        scrollToEnd(rcv2);
        assertEquals(View.VISIBLE, footer(rcv2, R.id.tv_no_more).getVisibility());
        ServerDrive.walk(few, 20);
        // A one-slot array lets the lambda count. Returning true after 21 scrolls ends the wait
        // once the list has had every chance to ask again.
        int[] rounds = {0};
        TestHost.waitFor(() -> {
            scrollToEnd(rcv2);
            return ++rounds[0] > 20;
        });
        assertEquals(6, rcv2.getAdapter().getItemCount());
    }

    @Test
    public void fragmentLogPagesAndExchangeSaysNotEnough() throws Exception {
        String token = TestHost.login("19900040161");
        // the lucky draw is the only source of fragments, 10 draws a day: draw on past days until 21 rows
        int rows = 0;
        int fragments = 0;
        int firstPrize = 0;
        for (int day = 1; rows < 21; day++) {
            // Day 1 is 59 days back and each later day is one day nearer. A new day begins once
            // that day's 10 draws are spent.
            TestHost.server().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-60 + day)));
            for (int i = 0; i < 10 && rows < 21; i++) {
                JSONObject d = ServerDrive.call(token, "api/luckydraw/play");
                // Only type 1 results are fragments, and each one adds a row to the log.
                if (d.getIntValue("type") == 1) {
                    rows++;
                    fragments += d.getIntValue("count");
                    // firstPrize keeps the count from the first fragment win, which is the oldest
                    // row and so the last one listed.
                    firstPrize = rows == 1 ? d.getIntValue("count") : firstPrize;
                }
            }
        }
        TestHost.server().setClock(Clock.systemDefaultZone());
        // Refreshes the stored user info so the screen's fragment total includes these wins.
        ServerDrive.storeUserInfo();

        RecyclerView rcv = refusedPageIsAskedForOnceAgain("api/prizelog/getlist",
                () -> Robolectric.buildActivity(SuipianDetailActivity.class).setup().get());
        Activity activity = (Activity) rcv.getContext();
        assertEquals("手机碎片", title(activity));
        assertEquals("华为P40碎片：" + fragments + "/100", ((TextView) activity.findViewById(R.id.tv_need)).getText().toString());
        // 21 rows plus the footer, with the oldest row at position 20 numbered "21".
        TestHost.waitFor(() -> rcv.getAdapter().getItemCount() == 22);
        scrollToEnd(rcv);
        assertEquals(firstPrize + "碎片  幸运抽奖", text(rcv, 20, R.id.tv_title));
        assertEquals("21", text(rcv, 20, R.id.tv_pos));
        assertEquals(View.VISIBLE, footer(rcv, R.id.tv_no_more).getVisibility());

        activity.findViewById(R.id.tv_tixian).performClick();
        assertEquals("碎片不足", ShadowToast.getTextOfLatestToast());
    }

    /** The title text of the common title bar (its include carries the id "title" too). */
    static String title(Activity activity) {
        // findViewById returns the bar itself, since it carries the same id, so its children are
        // searched for the TextView. Returns null when no child matches.
        ViewGroup bar = activity.findViewById(R.id.title);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == R.id.title) {
                return ((TextView) bar.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    private static RecyclerView coinLog() {
        return Robolectric.buildActivity(CoinDetailActivity.class).setup().get().findViewById(R.id.rcv);
    }

    private static void scrollToEnd(RecyclerView rcv) {
        rcv.scrollToPosition(rcv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView rcv, int position, int id) {
        // Scrolling first makes sure a view holder exists for the position.
        rcv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) rcv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static View footer(RecyclerView rcv, int id) {
        // Expects the footer to be laid out; the callers scroll to the end before calling this.
        return rcv.findViewHolderForAdapterPosition(rcv.getAdapter().getItemCount() - 1).itemView.findViewById(id);
    }
}
