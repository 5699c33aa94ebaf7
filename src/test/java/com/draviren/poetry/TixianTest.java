/*
 * Exercises the withdraw screen against the test server through three cases. A WeChat withdrawal
 * first binds the account through a GET_WX_CODE event. An Alipay withdrawal first goes through the
 * manual account dialog, and then an auth code binds the account. The remaining case covers the
 * coin checks that refuse a withdrawal. Each test funds a user with ServerDrive.earn and opens the
 * screen through open(), which waits for the amount list. Dialogs are then driven through sure()
 * and dialogTip(), both of which idle the main looper first.
 */
package com.draviren.poetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.OpenAuthTask;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.view.activity.TixianActivity;
import com.draviren.poetry.view.activity.TixianMarkActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdraw to WeChat or Alipay, binding the account when needed, its checks and history. */
@RunWith(RobolectricTestRunner.class)
public class TixianTest {

    @Before
    public void setUp() {
        // This must run before open(): the first server() call in a test clears EventBus's default
        // instance, so the GET_WX_CODE event posted later reaches the screen built in this test.
        TestHost.server();
    }

    @Test
    public void withdrawToWechatBindsFirstThenApplies() {
        String token = TestHost.login("19900040171");
        ServerDrive.earn(token, true, 2);           // 100 + 2 x 1500 = 3100 coins
        ServerDrive.storeUserInfo();
        TixianActivity tixian = open();
        assertEquals("3100", text(tixian, R.id.tv_jinbi));
        // At 10000 coins a yuan, 3100 coins make 0.31 yuan.
        assertEquals("0.31元", text(tixian, R.id.tv_money));
        assertEquals("今日金币兑换汇率为  10000金币 = 1元", text(tixian, R.id.tv_tip));
        RecyclerView amounts = tixian.findViewById(R.id.rcv_tx);
        assertEquals(6, amounts.getAdapter().getItemCount());
        assertEquals("￥0.1", amount(amounts, 0).getText().toString());
        // The first amount is selected from the start: 0.1 yuan at 10000 coins a yuan needs 1000
        // coins.
        assertEquals("所需金币：1000.0", text(tixian, R.id.tv_need));
        // pick idles the looper after the tap so the label is updated before it is read; the
        // second amount is 0.3 yuan, which needs 3000 coins.
        pick(amounts, 1);
        assertEquals("所需金币：3000.0", text(tixian, R.id.tv_need));

        // WeChat not bound yet: confirming asks WeChat to sign in; its answer comes back as GET_WX_CODE
        tixian.findViewById(R.id.tv_tixian).performClick();
        assertEquals("您将提现￥0.3元到微信", dialogTip());
        sure();
        // Confirming starts an activity in WeChat's package; its answer is fed back by posting
        // GET_WX_CODE on the default EventBus, carrying the code to bind.
        Intent toWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        EventMsg wechat = new EventMsg();
        wechat.setType(EventMsg.GET_WX_CODE);
        wechat.setCode("wx-19900040171");
        EventBus.getDefault().post(wechat);
        // Binding goes through the server, so the test waits for the dialog that says the binding
        // is done.
        TestHost.waitFor(() -> "绑定完成，再去试试提现吧！".equals(dialogTip()));
        sure();
        // The stored user info must show wx_auth 1; only then does the next confirm apply instead
        // of asking WeChat again.
        TestHost.waitFor(() -> CommonUtils.getUserInfoBean().getWx_auth() == 1);

        // bound: confirming applies, the server takes 3000 coins and the screen shows the new balance
        tixian.findViewById(R.id.tv_tixian).performClick();
        sure();
        TestHost.waitFor(() -> "提现成功，请到微信确认！".equals(dialogTip()));
        // The server takes 3000 of the 3100 coins, which leaves 100 on screen.
        TestHost.waitFor(() -> "100".equals(text(tixian, R.id.tv_jinbi)));

        tixian.findViewById(R.id.done).performClick();
        Intent history = shadowOf(tixian).getNextStartedActivity();
        assertEquals(TixianMarkActivity.class.getName(), history.getComponent().getClassName());
        // The history screen is built from the intent the done button started.
        TixianMarkActivity marks = Robolectric.buildActivity(TixianMarkActivity.class, history).setup().get();
        RecyclerView rows = marks.findViewById(R.id.rcv);
        TestHost.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // A further idle lets the RecyclerView lay out the row after the adapter count has
        // changed, so getChildAt(0) is there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信提现：0.3", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());

        // The latest dialog is still the success dialog on the withdraw screen; confirming it
        // finishes that screen.
        sure();
        assertTrue(tixian.isFinishing());
    }

    @Test
    public void failedAlipayAuthOffersTheManualAccountThenAuthBinds() {
        String token = TestHost.login("19900040172");
        ServerDrive.earn(token, true, 2);
        ServerDrive.storeUserInfo();
        TixianActivity tixian = open();
        // The channel is switched to Alipay before 0.3 yuan is picked.
        tixian.findViewById(R.id.cb_zfb).performClick();
        pick(tixian.findViewById(R.id.rcv_tx), 1);

        // the Alipay stand-in answers "not installed": the manual account dialog applies with the account
        tixian.findViewById(R.id.tv_tixian).performClick();
        assertEquals("您将提现￥0.3元到支付宝", dialogTip());
        sure();
        // The manual account dialog is told apart from earlier dialogs by its et_id field.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_id) != null);
        Dialog manual = ShadowDialog.getLatestDialog();
        ((EditText) manual.findViewById(R.id.accout)).setText("张三");
        ((EditText) manual.findViewById(R.id.et_id)).setText("zhangsan@example.com");
        manual.findViewById(R.id.tv_sure).performClick();
        TestHost.waitFor(() -> "提现成功，请到支付宝确认！".equals(dialogTip()));
        // As in the WeChat case, 3000 of the 3100 coins are taken.
        TestHost.waitFor(() -> "100".equals(text(tixian, R.id.tv_jinbi)));

        // Alipay answers 9000 with an auth code: the app binds it (type 1) and asks to withdraw again
        OpenAuthTask.answerNextWith(OpenAuthTask.OK, "ali-19900040172");
        // The answer is set before this tap, so the auth started by the following confirm gets OK
        // and the code.
        tixian.findViewById(R.id.tv_tixian).performClick();
        sure();
        TestHost.waitFor(() -> "绑定完成，再去试试提现吧！".equals(dialogTip()));
        // ali_auth becomes 1 in the stored user info once the bind is done.
        TestHost.waitFor(() -> CommonUtils.getUserInfoBean().getAli_auth() == 1);
    }

    @Test
    public void withdrawNeedsMoreCoinsThanTheCostAndThreeThousandUnderOneYuan() {
        // exactly 3000 coins: 0.3 yuan (3000) is refused, 0.1 yuan (1000) goes to the confirm dialog
        String token = TestHost.login("19900040173");
        // Passing false leaves out the 100-coin sign-in, so two rewards give exactly 3000 coins.
        ServerDrive.earn(token, false, 2);
        TixianActivity tixian = open();
        RecyclerView amounts = tixian.findViewById(R.id.rcv_tx);
        pick(amounts, 1);
        tixian.findViewById(R.id.tv_tixian).performClick();
        // 3000 coins against a cost of 3000 is refused: the balance must be strictly greater than
        // the cost.
        assertEquals("金币不够，继续努力哦", ShadowToast.getTextOfLatestToast());
        pick(amounts, 0);
        tixian.findViewById(R.id.tv_tixian).performClick();
        assertEquals("您将提现￥0.1元到微信", dialogTip());

        // 1500 coins: enough for 0.1 yuan, but under 3000 the rule dialog shows instead
        String poor = TestHost.login("19900040174");
        // One reward gives 1500 coins; no amount is picked, so the first one, costing 1000, is the
        // one tried.
        ServerDrive.earn(poor, false, 1);
        TixianActivity second = open();
        second.findViewById(R.id.tv_tixian).performClick();
        assertTrue(dialogTip().startsWith("为了防止用户恶意提现，平台规定用户金币满3000方可提现"));
        // The rule dialog's button leads to earning coins instead of confirming a withdrawal.
        assertEquals("去赚金币", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure)).getText().toString());
    }

    /** Opens the withdraw screen and waits for api/withdraw/check to fill the balance. */
    private static TixianActivity open() {
        TixianActivity tixian = Robolectric.buildActivity(TixianActivity.class).setup().get();
        // The adapter is set only once the balance request has answered, so the test polls for it;
        // the extra idle then lets the rows lay out.
        TestHost.waitFor(() -> ((RecyclerView) tixian.findViewById(R.id.rcv_tx)).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return tixian;
    }

    private static TextView amount(RecyclerView amounts, int position) {
        // findViewHolderForAdapterPosition needs the row to be laid out, which open()'s idle
        // ensures for the first rows.
        return amounts.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item);
    }

    private static void pick(RecyclerView amounts, int position) {
        amount(amounts, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TixianActivity tixian, int id) {
        return ((TextView) tixian.findViewById(id)).getText().toString();
    }

    /** Taps the button of the latest dialog once pending work (a dialog being shown) has run. */
    private static void sure() {
        // Idling first lets a dialog queued on the main looper become the latest one; otherwise
        // the tap would land on an older dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    /** The tip of the latest dialog after pending work has run, or null when it has none. */
    private static String dialogTip() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has shown or the latest one has no tip, so the waitFor
        // conditions that call equals on their expected text never throw.
        TextView tip = dialog == null ? null : dialog.findViewById(R.id.tv_tip);
        return tip == null ? null : tip.getText().toString();
    }
}
