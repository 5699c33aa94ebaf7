// A plain stand-in for the Alipay sign-in SDK's OpenAuthTask, written from the app's calls only.
// It opens no Alipay app: by default every execute answers as when Alipay is not installed.
// answerNextWith(..) is for tests only (the app never calls it): it sets the answer of the next
// execute, once.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {

    public static final int OK = 9000;
    public static final int NOT_INSTALLED = 4001;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    private static Integer nextCode;
    private static String nextAuthCode;

    public OpenAuthTask(Activity activity) {
    }

    /** For tests only: the next execute answers with this code and, when not null, this auth_code. */
    public static synchronized void answerNextWith(int code, String authCode) {
        nextCode = code;
        nextAuthCode = authCode;
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback, boolean showLoading) {
        final int code;
        final Bundle bundle = new Bundle();
        synchronized (OpenAuthTask.class) {
            code = nextCode != null ? nextCode : NOT_INSTALLED;
            if (nextCode != null && nextAuthCode != null) {
                bundle.putString("auth_code", nextAuthCode);
            }
            nextCode = null;
            nextAuthCode = null;
        }
        final String memo = code == OK ? "授权成功" : code == NOT_INSTALLED ? "未安装支付宝" : "授权失败";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(code, memo, bundle);
            }
        });
    }
}
