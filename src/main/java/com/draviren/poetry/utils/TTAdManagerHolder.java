package com.draviren.poetry.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK (穿山甲) once per process.
 */
public class TTAdManagerHolder {

    private static final String APP_ID = "YOUR_TT_APP_ID";

    public static void init(Context context) {
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(context, APP_ID);
        }
    }
}
