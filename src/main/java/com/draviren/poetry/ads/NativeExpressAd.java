package com.draviren.poetry.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Express (信息流) ads shown in a page's container. Every loaded ad is kept in ads until destoryAd.
 */
public class NativeExpressAd {

    public List<TTNativeExpressAd> ads = new ArrayList<>();
    private TTAdNative adNative;

    public NativeExpressAd(Activity activity) {
        adNative = TTAdSdk.createAdNative(activity);
    }

    /**
     * Loads one ad and shows it in container in place of whatever it held.
     */
    public void loadListAd(String codeId, final FrameLayout container) {
        adNative.loadExpressAd(codeId, new TTAdNative.ExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("admsg", "express ad error " + code + " " + message);
            }

            @Override
            public void onExpressAdLoad(TTNativeExpressAd ad) {
                ads.add(ad);
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
            }
        });
    }

    public void destoryAd() {
        for (TTNativeExpressAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
    }
}
