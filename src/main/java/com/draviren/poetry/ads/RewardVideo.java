package com.draviren.poetry.ads;

import android.app.Activity;

/**
 * The rewarded video. The pages create it with their callbacks, but nothing asks it to load yet.
 */
public class RewardVideo {

    public interface RewardAdVideoFun {
        void pickCoin(int which);

        void adError();

        void caiContinue();
    }

    private Activity activity;
    private RewardAdVideoFun rewardAdVideoFun;

    public RewardVideo(Activity activity, RewardAdVideoFun rewardAdVideoFun) {
        this.activity = activity;
        this.rewardAdVideoFun = rewardAdVideoFun;
    }
}
