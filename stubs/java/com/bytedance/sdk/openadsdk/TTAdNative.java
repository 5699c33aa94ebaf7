// A plain stand-in for the ad network SDK's ad loader, not a rebuild: no network. Every load answers
// on the main thread with a placeholder ad, or with an error when the slot id is empty.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {

    public interface ExpressAdListener {
        void onError(int code, String message);

        void onExpressAdLoad(TTNativeExpressAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public static final int ERROR_EMPTY_CODE_ID = 40001;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadExpressAd(final String codeId, final ExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(codeId)) {
                    listener.onError(ERROR_EMPTY_CODE_ID, "empty code id");
                } else {
                    listener.onExpressAdLoad(new TTNativeExpressAd(context));
                }
            }
        });
    }

    public void loadFullScreenVideoAd(final String codeId, final FullScreenVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(codeId)) {
                    listener.onError(ERROR_EMPTY_CODE_ID, "empty code id");
                } else {
                    listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                }
            }
        });
    }
}
