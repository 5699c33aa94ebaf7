// A plain stand-in for the ad network SDK's full-screen (insert) video ad, not a rebuild: showing it
// plays nothing and reports shown, played to its end and closed, in that order on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {

    public interface InteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onAdClose();
    }

    private InteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
            }
        });
    }
}
