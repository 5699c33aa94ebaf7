/*
 * Drives LoginActivity under Robolectric, with the server handle from TestHost.server(). Each test
 * fills the account, code and agreement views and clicks a button, then reads toasts, stored
 * preferences, recorded EventBus messages and the codes the server issued. Before every test the
 * event recorder is registered and then a fresh LoginActivity is opened. Every activity a test
 * opens is kept in controllers so tearDown can destroy it. loggedIn is the shared end of the SMS,
 * WeChat and Alipay sign-ins; the refusal and countdown tests check what happens before any login
 * succeeds.
 */
package com.draviren.poetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.OpenAuthTask;
import com.draviren.poetry.beans.UserInfoBean;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.view.activity.LoginActivity;
import com.draviren.poetry.view.activity.WebViewActivity;
import com.draviren.poetry.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Login, sending the code, the WeChat and Alipay sign-ins and the login screen's agreement links. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Recorder of EventBus messages; tests check its types list to see which EventMsg values were
     * posted.
     */
    private final TestHost.Events events = new TestHost.Events();
    /**
     * Every controller made by open, so tearDown can end the activities a test left running.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private LoginActivity login;

    @Before
    public void setUp() {
        // Obtained before the screen opens, so the server handle exists before LoginActivity sends
        // anything.
        TestHost.server();
        EventBus.getDefault().register(events);
        // Opened after the recorder is registered, so events posted while the screen starts are
        // recorded too.
        login = open(LoginActivity.class, null);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is shared across tests, so the recorder must be unregistered or it
        // would keep receiving later tests' events.
        EventBus.getDefault().unregister(events);
        for (ActivityController<?> c : controllers) {
            // Skips activities already destroyed, so each controller is destroyed at most once.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // click handlers work when this returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    private void idle() {
        // Runs the tasks already queued on the paused main looper without moving the clock, so
        // posted toasts and callbacks land before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView timer() {
        return login.findViewById(R.id.timer);
    }

    /** After a successful login: token stored, profile of the server's user stored, LOGIN_IN posted, screen closed. */
    private UserInfoBean loggedIn() {
        // The profile arrives asynchronously after the token, so this waits for the stored user
        // info; the default "" keeps the check valid before anything is stored.
        TestHost.waitFor(() -> !SharedPreUtils.getInstance().getString(Constants.user_infomation, "").isEmpty());
        assertTrue(login.isFinishing());
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreUtils.getInstance().getString(Constants.USER_TOKEN, "").isEmpty());
        assertTrue(events.types.contains(EventMsg.LOGIN_IN));
        assertTrue(events.types.contains(EventMsg.RELOAD_USER_INFO));
        return CommonUtils.getUserInfoBean();
    }

    @Test
    public void smsLogin() {
        // The username asserted below, 138****0001, is this number with its middle four digits
        // replaced by stars.
        String mobile = "13800010001";
        ((EditText) login.findViewById(R.id.accout)).setText(mobile);
        // The timer view also serves as the send-code button.
        timer().performClick();
        // The send is asynchronous, so the test waits for the success toast rather than idling
        // once.
        TestHost.waitFor(() -> "验证码发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        String code = TestHost.server().smsCode(mobile);
        assertNotNull(code);

        ((EditText) login.findViewById(R.id.code)).setText(code);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        // Needs both the code and the ticked agreement box; loginRefusals shows the refusal when
        // either is missing.
        login.findViewById(R.id.onOk).performClick();
        assertEquals("138****0001", loggedIn().getUsername());
        assertNull("the code is used up", TestHost.server().smsCode(mobile));
    }

    @Test
    public void smsCodeCountsDownNinetySeconds() {
        // Each test uses its own number, so codes and users from other tests don't mix in.
        String mobile = "13800010002";
        ((EditText) login.findViewById(R.id.accout)).setText(mobile);
        timer().performClick();
        TestHost.waitFor(() -> "验证码发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        String first = TestHost.server().smsCode(mobile);
        // The main looper is paused, so idleFor moves the clock by exactly one tick: 90 − 1 = 89
        // seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("倒计时89秒", timer().getText().toString());

        timer().performClick(); // ignored while counting down: no second code is sent
        // 89 − 88 = 1 second left; the code read next is still the first one, showing the earlier
        // click sent nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(88));
        assertEquals("倒计时1秒", timer().getText().toString());
        assertEquals(first, TestHost.server().smsCode(mobile));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At zero the label goes back to its idle text instead of showing zero seconds.
        assertEquals("获取验证码", timer().getText().toString());
        // Five more seconds change nothing, so the countdown has stopped rather than going
        // negative.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("获取验证码", timer().getText().toString());

        timer().performClick(); // usable again: a new code is sent
        // A code different from the first proves a new send happened; the wait covers the
        // asynchronous request.
        TestHost.waitFor(() -> !first.equals(TestHost.server().smsCode(mobile)));
    }

    @Test
    public void loginRefusals() {
        // No number typed yet, so the send-code click is refused with a prompt to enter one.
        timer().performClick();
        idle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // All three login routes refuse while the agreement box is unticked.
        for (int id : new int[] {R.id.onOk, R.id.ll_wx_login, R.id.ll_zfb_login}) {
            // Reset so the assert can only match a toast from this click, not the previous one
            // with the same text.
            ShadowToast.reset();
            login.findViewById(id).performClick();
            idle();
            assertEquals("请先勾选协议", ShadowToast.getTextOfLatestToast());
        }

        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.onOk).performClick();
        // With the box ticked, an empty number gets a different message from the one the send-code
        // button gives, and it comes without waiting.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.accout)).setText("13800010003");
        login.findViewById(R.id.onOk).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.code)).setText("000000");
        // No code was sent for this number, so the request goes out and is rejected; the wait
        // covers the round trip.
        login.findViewById(R.id.onOk).performClick();
        TestHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the screen open and stores no token.
        assertFalse(login.isFinishing());
        assertEquals("", SharedPreUtils.getInstance().getString(Constants.USER_TOKEN, ""));
    }

    @Test
    public void weChatLogin() {
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.ll_wx_login).performClick(); // the SendAuth.Req goes to the (absent) WeChat app

        // WeChat's part: its answer to the request, delivered the way the SDK reads it in handleIntent.
        SendAuth.Resp resp = new SendAuth.Resp();
        // Only an ERR_OK response carries a code for the app to log in with.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // nanoTime gives each run a code not sent before.
        resp.code = "wx-code-" + System.nanoTime();
        resp.state = "none";
        Bundle bundle = new Bundle();
        // Writes the response fields into the bundle that becomes the intent's extras.
        resp.toBundle(bundle);
        // The same content, SDK version and package go both into the extras and into the check-sum
        // argument, so they must match.
        String content = "weixin://sendresp?appid=" + Constants.WX_APP_ID;
        Intent answer = new Intent(login, WXEntryActivity.class).putExtras(bundle)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.CHECK_SUM, a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // Opening the entry activity with this intent plays WeChat's callback; it must finish at
        // once and post GET_WX_CODE, after which loggedIn checks the finished login.
        WXEntryActivity entry = open(WXEntryActivity.class, answer);
        assertTrue(entry.isFinishing());
        assertTrue(events.types.contains(EventMsg.GET_WX_CODE));

        String name = loggedIn().getUsername();
        // The WeChat login names the user with a WeChat-user prefix instead of a masked phone
        // number.
        assertTrue(name, name.startsWith("微信用户"));
    }

    @Test
    public void alipayLogin() {
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.ll_zfb_login).performClick(); // Alipay not installed (4001): nothing happens
        idle();
        // The refused attempt leaves the login screen open.
        assertFalse(login.isFinishing());

        // Queues an OK answer with a fresh code for the next auth call, so the second click
        // reaches the login request.
        OpenAuthTask.answerNextWith(OpenAuthTask.OK, "ali-code-" + System.nanoTime());
        login.findViewById(R.id.ll_zfb_login).performClick();
        String name = loggedIn().getUsername();
        assertTrue(name, name.startsWith("支付宝用户"));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        // The agreement sentence is a Spanned whose ClickableSpans are the two links.
        Spanned text = (Spanned) ((TextView) login.findViewById(R.id.tv_content)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links; each row of expected is matched to a span by index.
        assertEquals(2, links.length);
        String[][] expected = {{"《软件许可及服务协议》", "服务协议", "http://pages.example/service.html"},
                {"《隐私政策》", "隐私政策", "http://pages.example/private.html"}};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Calls the span's onClick with the text view, as a tap on that text would.
            links[i].onClick(login.findViewById(R.id.tv_content));
            // The click only records the intent; opening WebViewActivity with it checks that the
            // intent carries the right title and page.
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            WebViewActivity page = open(WebViewActivity.class, next);
            assertEquals(expected[i][1], ((TextView) page.findViewById(R.id.title)).getText().toString());
            // getLastLoadedUrl shows which page the WebView was told to load.
            assertEquals(expected[i][2], shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }
}
