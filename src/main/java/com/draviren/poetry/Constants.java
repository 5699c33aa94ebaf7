/*
 * Gathers the app's shared static values: server endpoint URLs made by appending fixed paths to
 * HOST during class initialization, string keys for stored settings and the login token, an APK
 * save path and name, and long Chinese agreement and activity-rule texts. Other classes read these
 * fields directly, and nothing here runs logic beyond string concatenation.
 */
package com.draviren.poetry;

import java.io.File;

/**
 * Because HOST isn't a compile-time constant, the URL fields aren't inlined into callers, and
 * those not marked final can also be reassigned by other code at runtime.
 */
public class Constants {

    /**
     * Read from the system property poetry.host; URLs built from HOST are fixed when this class
     * loads, so set the property before.
     */
    public static final String HOST = System.getProperty("poetry.host", "https://api.example/");

    public static String step_online = "step_online";

    /**登录*/
    public static final String LOGIN = HOST + "api/auth/login";

    /**发送验证码*/
    public static final String SMS_SEND = HOST+"api/sms/send";

    /**金币获取列表*/
    public static final String JINBI_GET_LIST = HOST + "api/idiom/getlist";

    /**成语猜猜看*/
    public static final String guess_idiom = HOST+"api/idiom/guess";

    /**周期签到列表*/
    public static final String signin_check = HOST+"api/signin/check";

    /**签到*/
    public static final String to_sign = HOST+"api/signin/clockon";

    /**幸运抽奖列表*/
    public static final String rew_getlist = HOST+"api/luckydraw/getlist";

    /**领取抽奖奖励*/
    public static String get_reward = HOST+"api/luckydraw/play";

    /**领取基础步数*/
    public static String get_step = HOST+"api/walk/query";

    public static String alipay_scheme = "__alipaycom.draviren.poetry__";

    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    public static String device_oaid = "device_oaid";

    public static final String user_infomation = "user_infomation";


    /**
     * This is the key for the stored login token; MyApplication.checkIsLogin and checkLoginOnly
     * treat an empty or absent value as logged out.
     */
    public static final String USER_TOKEN = "user_token";

    public static final int REQUEST_CODE = 1024;
    /**
     * MyApplication.init reads this key and initializes the ad manager only when the stored value
     * is non-empty and CommonUtils.isAdShow() is true.
     */
    public static final String is_show_private = "is_show_private";
    /**
     * It has three paragraphs split by newlines: a greeting, a request to read the license/service
     * agreement and the privacy policy, and a note that tapping 同意 is required to go on.
     */
    public static final String private_and_service = "尊敬的用户您好，欢迎使用步步有益！\n" +
            "为了维护您的权益保障您的隐私及个人信息。请您在使用前，务必认真的阅读《步步有益软件许可及服务协议》与《隐私政策》全部条款，您点击“同意”即表示您已阅读并同意以上协议的全部内容。\n" +
            "如您同意以上协议内容，请点击“同意”，方可使用。";

    /**
     * A one-line variant saying that logging in means agreeing to both documents.
     */
    public static String login_private_and_service = "登录即代表同意《软件许可及服务协议》与《隐私政策》";

    public static String AD_REWVIDEO_TIME = "AD_REWVIDEO_TIME";
    /**
     * It holds the same string as AD_REWVIDEO_TIME, so the two fields compare equal.
     */
    public static String AD_REWVIDEO_TIME_SEE = "AD_REWVIDEO_TIME";

    /**
     * It starts with a separator and has none at the end (for example /pdstep/apk on Android), so
     * it fits after a base directory path that lacks a trailing separator.
     */
    public static String APK_SAVE_PATH = File.separator + "pdstep" + File.separator + "apk";
    public static String APK_NAME = "pdstep";

    /**获取用户信息*/
    public static String api_user_info= HOST + "api/user/profile";

    /**基础步数兑换*/
    public static String api_charge_step= HOST+"api/walk/exchange";

    /**基础步数获取*/
    public static String api_walk_pickup= HOST+"api/walk/pickup";

    /**健康点读取*/
    public static String api_healthylife_query= HOST+"api/healthylife/query";;

    /**按时吃饭*/
    public static String api_healthylife_eatontime= HOST+"api/healthylife/eatontime";;

    /**多喝水*/
    public static String api_healthylife_drinkmorewater= HOST+"api/healthylife/drinkmorewater";;

    /**早睡早起*/
    public static String api_healthylife_keepearlyhours= HOST+"api/healthylife/keepearlyhours";;

    /**金币获取记录*/
    public static String api_coinlog_getlist= HOST+"api/coinlog/getlist";;

    /**检查升级*/
    public static String api_checkupdate= HOST+"api/checkupdate";;

    /**发送验证码*/
    public static String api_sms_send= HOST+"api/sms/send";;

    /**绑定邀请人*/
    public static String api_user_bindinviter= HOST+"api/user/bindinviter";;

    /**分享记录*/
    public static String api_invitation_getlist= HOST+"api/invitation/getlist";;

    /**微信授权*/
    public static String api_user_thirdauth= HOST+"api/user/thirdauth";;

    /**申请提现*/
    public static String api_withdraw_apply= HOST+"api/withdraw/apply";;

    /**抽奖机会查询*/
    public static String api_luckydraw_query= HOST+"api/luckydraw/query";;

    /**抽奖记录列表*/
    public static String api_prizelog_getlist= HOST+"api/prizelog/getlist";;

    /**意见反馈*/
    public static String api_feedback_add= HOST+"api/feedback/add";;

    /**提现检查*/
    public static String api_withdraw_check= HOST+"api/withdraw/check";;

    /**提现记录*/
    public static String api_withdraw_history= HOST+"api/withdraw/history";;

    /**用户展现广告*/
    public static String api_video_inspire= HOST+"api/video/inspire";

    /**自检测试*/
    public static String api_test= HOST+"api/test";

    /**每日任务列表*/
    public static String api_task_query = HOST+"api/task/query";

    /**福利中心*/
    public static String api_welfare_query =  HOST+"api/welfare/query";

    /**做任务领取金币*/
    public static String api_task_getrepay =  HOST+"api/task/getrepay";

    /**
     * The four numbered items are separated by blank lines (double newlines) and cover duration,
     * eligibility, the reward exchange and how the prize is claimed.
     */
    public static String zhuan_guize = "凡参与本活动,则视为用户已经充分阅读、理解并同意本活动规则的全部内容:\n" +
            "\n" +
            "1、活动时间:即日起至2025年12月31日\n" +
            "\n" +
            "2.参与条件:用户登陆本产品后均可参与(每台设备限1次)\n" +
            "\n" +
            "3、活动奖励:华为P40 Pro 5G手机(8G+256G),用户集齐100个华为手机碎片即可兑换一部华为P40手机,颜色任选,用户兑换后，此前已获得的碎片将清零\n" +
            "\n" +
            "4、领取奖品:集齐100个手机碎片后,点击兑换按钮,输入真实姓名、手机号、邮寄地址、颜色;我们工作人员会在24小时内给您回电确认中奖信息,核对无误后奖品即刻从京东发货,预计次日寄达。";
}
