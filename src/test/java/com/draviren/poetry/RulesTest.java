/*
 * Checks shared helpers under Robolectric without opening screens: OkhttpSignUtils' parameter
 * string and request headers, CommonUtils' coin and time formats under a foreign locale and time
 * zone, and DaoTextView's countdown text and hiding. The signing test first logs a user in through
 * TestHost, because the built request must carry that token.
 */
package com.draviren.poetry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.widgets.DaoTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Request;

/** The rules the jobs rest on: request signing, the money and time formats. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void signedRequestsCarryTheSignHeadersAndTheToken() {
        OkhttpSignUtils sign = new OkhttpSignUtils();
        Map<String, String> params = new HashMap<>();
        // Padded with spaces so the check below shows values are trimmed.
        params.put("mobile", " 13950050041 ");
        params.put("code", "123456");
        // Keys come out sorted (code before mobile), joined as key=value with &, with each value
        // trimmed.
        assertEquals("code=123456&mobile=13950050041", sign.getParamsSign(params));
        // An empty map gives an empty string.
        assertEquals("", sign.getParamsSign(new HashMap<>()));

        String token = TestHost.login("13950050041");
        // Read before the request is built, so its millisecond timestamp header must fall between
        // this and the time read afterwards.
        long before = System.currentTimeMillis();
        Request request = sign.createRequest(Constants.api_user_info, "POST", params);
        long stamp = Long.parseLong(request.header("X-Ca-Timestamp"));
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
        assertEquals(token, request.header("Authorization"));
        // The key header is present even though its value is empty here.
        assertEquals("", request.header("X-Ca-Key"));
        assertNotNull(request.header("X-Ca-Signature"));
        String nonce = request.header("X-Ca-Nonce");
        // The nonce is 16 letters or digits; the assert message shows the actual value on failure.
        assertTrue(nonce, nonce.matches("[A-Za-z0-9]{16}"));
    }

    @Test
    public void moneyAndLogTimesReadTheSameInAnyLocale() {
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        Locale.setDefault(Locale.GERMANY); // a decimal comma would read "1,23元"
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 12345 / 10000 = 1.2345, shown with two decimals and a point whatever the locale.
            assertEquals("1.23", CommonUtils.formatCoin(12345, 10000));
            // 3000 / 10000 = 0.3, padded to two decimals.
            assertEquals("0.30", CommonUtils.formatCoin(3000, 10000));
            // The divisor is a parameter: 250 / 100 = 2.5 gives 2.50.
            assertEquals("2.50", CommonUtils.formatCoin(250, 100));
            // the lists pass the server's seconds times 1000, past the int range
            assertEquals("2023-11-15 06:13", CommonUtils.formateTime(String.valueOf(1700000000L * 1000L)));
        } finally {
            // Restored in finally so later tests keep the original defaults even when an assert
            // fails.
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void countdownsShowHoursThenMinutesAndSecondsThenHide() {
        DaoTextView timer = new DaoTextView(RuntimeEnvironment.getApplication());
        Handler handler = new Handler(Looper.getMainLooper());
        // 3601 seconds, one more than an hour, so the first tick lands on exactly 3600.
        timer.startTimer(3601, handler); // the sign-in cooldown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 3600 seconds shows three fields: one hour, zero minutes, zero seconds.
        assertEquals("01:00:00", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At 3599 seconds, under an hour, the hours field is dropped: 59 minutes 59 seconds.
        assertEquals("59:59", timer.getText().toString());

        // If the earlier countdown kept running, its ticks would overwrite the text checked next.
        timer.startTimer(2, handler); // restarts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At zero the view hides itself instead of showing 00:00.
        assertEquals(View.GONE, timer.getVisibility());
    }
}
