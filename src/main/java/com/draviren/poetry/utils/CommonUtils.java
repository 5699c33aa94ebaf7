/*
 * Static helpers shared by the screens. They read the stored user profile (fastjson over
 * SharedPreUtils), show toasts from any thread, format dates, coins and durations, copy to the
 * clipboard, build a shake animation and read the package version. The only shared state is
 * outside this class: MyApplication's ad flag and context, and the preferences file. So
 * getUserInfoBean and showToast(String) need MyApplication's context to be set already.
 */
package com.draviren.poetry.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.draviren.poetry.Constants;
import com.draviren.poetry.MyApplication;
import com.draviren.poetry.beans.UserInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * The app's only ad switch.
     */
    public static boolean isAdShow() {
        // Reads MyApplication's static flag on every call. SplashActivity checks it before
        // starting the ad SDK.
        return MyApplication.isBaidu;
    }

    /**
     * The user stored by the last api/user/profile reply, or null when none is stored.
     */
    public static UserInfoBean getUserInfoBean() {
        String info = SharedPreUtils.getInstance().getString(Constants.user_infomation, "");
        // The "" default stands for "nothing stored", so callers get null and must check for it
        // before use.
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        return JSON.parseObject(info, UserInfoBean.class);
    }

    public static void showToast(String msg) {
        showToast(MyApplication.getAppContext(), msg);
    }

    /**
     * Callable from any thread: off the main thread the toast is posted to the main looper.
     */
    public static void showToast(final Context context, final String msg) {
        // Looper.myLooper() is null on a thread without a looper, which never equals the main
        // looper, so such threads take the posting branch too.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // A fresh main-thread Handler is made per call and only used to post this one toast.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Today's day key, e.g. "20261216".
     */
    public static String getToday() {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        // The day comes from the default time zone, so the key changes at local midnight.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * Coins in yuan with two decimals: rate coins make one yuan, e.g. 12345 at 10000 gives "1.23".
     */
    public static String formatCoin(int coin, int rate) {
        // rate must be non-zero. With 0, the double division gives Infinity instead of a number.
        // Small amounts round to zero, e.g. 20 coins at 10000 is 0.002, which gives "0.00".
        return String.format(Locale.CHINA, "%.2f", (double) coin / rate);
    }

    /**
     * Epoch milliseconds as text, e.g. "2026-12-16 08:30".
     */
    public static String formateTime(String millis) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text, so millis must
        // be a plain integer string.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard, under the label "text".
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyText(Context context, String text, String toast) {
        // The copy happens first, so the toast only appears after the clipboard was set.
        copyText(context, text);
        showToast(context, toast);
    }

    /**
     * Sideways shake of counts swings in one second.
     */
    public static Animation shakeAnimation(int counts) {
        // Moves 10 px on x. CycleInterpolator maps progress through a sine of counts cycles, so
        // the view swings between -10 and +10 px counts times in 1000 ms and ends back at 0.
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(counts));
        animation.setDuration(1000);
        return animation;
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String secToTime(int time) {
        // Example: 3725 s gives hour 1, minute 2 (125 / 60), second 5, so "01:02:05". 125 s has
        // hour 0 and gives "02:05".
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    public static int getLocalVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
