// A plain stand-in for the ad network SDK's entry point, not a rebuild: it only records that it was
// started. Ads come from TTAdNative, which serves placeholders whether or not init ran.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static String appId;

    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
    }

    public static boolean isInitSuccess() {
        return appId != null;
    }

    public static TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
