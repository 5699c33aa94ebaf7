package com.draviren.poetry.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.othershe.nicedialog.NiceDialog;

/**
 * The insert (插屏) video played before a reward. When it closes the reward goes on through
 * NewInsertAdFuc.
 */
public class NewInsertAdView {

    public interface NewInsertAdFuc {
        void newHomePicContinue(int which);

        void newInsertAdError();

        void newCaiContinue();
    }

    public static final int TYPE_HOME_PIC = 1;
    public static final int TYPE_CAI = 2;

    private Activity activity;
    private NewInsertAdFuc newInsertAdFuc;
    private TTAdNative adNative;

    public NewInsertAdView(Activity activity, NewInsertAdFuc newInsertAdFuc) {
        this.activity = activity;
        this.newInsertAdFuc = newInsertAdFuc;
        adNative = TTAdSdk.createAdNative(activity);
    }

    /**
     * @param which  passed on to newHomePicContinue (the coin bubble, 0..2)
     * @param type   TYPE_HOME_PIC goes on to newHomePicContinue, TYPE_CAI to newCaiContinue
     * @param dialog the dialog that asked for the ad, cancelled when the ad closes; may be null
     */
    public void loadAd(String adId, final int which, final int type, final NiceDialog dialog) {
        adNative.loadFullScreenVideoAd(adId, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                newInsertAdFuc.newInsertAdError();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setInteractionListener(new TTFullScreenVideoAd.InteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onAdClose() {
                        if (dialog != null) {
                            dialog.cancelDialog();
                        }
                        if (type == TYPE_HOME_PIC) {
                            newInsertAdFuc.newHomePicContinue(which);
                        } else if (type == TYPE_CAI) {
                            newInsertAdFuc.newCaiContinue();
                        }
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }
}
