package com.draviren.poetry.ads;

/**
 * Ad slot ids of the ad network.
 */
public class AdConstants {
    /** 首页信息流 */
    public static final String HOME_EXPRESS_ADID = "home_express";
    /** 猜成语信息流 */
    public static final String CAI_EXPRESS_ADID = "cai_express";
    /** 抽奖信息流 */
    public static final String ZHUAN_EXPRESS_ADID = "zhuan_express";
    /** 我的信息流, also the reward dialogs */
    public static final String MINE_EXPRESS_ADID = "mine_express";
    /** 插屏视频 */
    public static final String NEW_INSERT_ADID = "new_insert";
}
