/*
 * Runs the daily sign-in screen. On creation it asks the server for the sign-in status, signs the
 * user in automatically when today is not yet signed, and redraws a seven-day reward strip from
 * the returned SignInfoBean. A second, ad-driven reward is gated on the device: one preference
 * key, built per day and per user, holds the remaining claim count, and another holds the last
 * watch time in epoch seconds. Together they decide the button label and a one-hour countdown.
 * Tapping the sign button while no countdown shows loads a NewInsertAdView ad, whose
 * newHomePicContinue callback calls pickCoin to claim the reward from the server and restart the
 * countdown. Each successful sign-in or claim opens a reward dialog whose buttons unlock after
 * three seconds.
 */
package com.draviren.poetry.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.Constants;
import com.draviren.poetry.R;
import com.draviren.poetry.ads.AdConstants;
import com.draviren.poetry.ads.NativeExpressAd;
import com.draviren.poetry.ads.NewInsertAdView;
import com.draviren.poetry.ads.RewardVideo;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.beans.RewBean;
import com.draviren.poetry.beans.SignInfoBean;
import com.draviren.poetry.beans.SignRewBean;
import com.draviren.poetry.databinding.ActivitySigninBinding;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.ScreenUtils;
import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.widgets.DaoTextView;

import java.util.Date;
import java.util.HashMap;

/**
 * Implements both ad callback interfaces itself, so RewardVideo and NewInsertAdView report back
 * through the methods at the end of the class.
 */
public class SigninActivity extends AppCompatActivity implements RewardVideo.RewardAdVideoFun, NewInsertAdView.NewInsertAdFuc {

    ActivitySigninBinding binding;
    TextView tvCredit;
    TextView done;
    RelativeLayout rl_title;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;
    ImageView iv5;
    ImageView iv6;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView tvSigninDays;
    /**
     * Label of the bonus button, showing one of three states: nothing claimed today, claims left
     * with their count, or done for today.
     */
    TextView tvSign;
    //签到信息
    SignInfoBean signInfoBean;
    //今日的奖励次数
    String todayRewTimes;
    //广告
    NativeExpressAd nativeExpressAd;
    /**
     * Seconds left before the reward dialog's buttons unlock. showSignDialog sets it to 3 and
     * resetText counts it down.
     */
    int adShowTimes;
    //广告容器
    FrameLayout adv;
    //视频奖励
    RewardVideo rewardVideo;
    /**
     * Countdown view. While it is VISIBLE the sign button only shows a toast, so its visibility
     * also serves as the cooldown flag.
     */
    DaoTextView dtTime;
    /**
     * Created once in onCreate and handed to every startTimer and closeTimer call on dtTime.
     */
    Handler daoHandler;
    //HTTP请求相关
    OkhttpSignUtils okHttpUtils;
    //新插页广告
    NewInsertAdView newInsertAdView;

    /**
     * Copies views out of the binding into fields, then wires the click listeners. It must run
     * after the binding is inflated, because every field here reads from it.
     */
    private void initView() {
        tvCredit = binding.tvCredit;
        tvSigninDays = binding.tvSigninDays;
        tv1 = binding.tv1;
        tv2 = binding.tv2;
        tv3 = binding.tv3;
        tv4 = binding.tv4;
        tv5 = binding.tv5;
        tv6 = binding.tv6;
        tv7 = binding.tv7;
        tvSign = binding.tvSign;
        done = binding.done;
        iv1 = binding.iv1;
        iv2 = binding.iv2;
        iv3 = binding.iv3;
        iv4 = binding.iv4;
        iv5 = binding.iv5;
        iv6 = binding.iv6;
        adv = binding.adv;
        dtTime = binding.dtTime;
        onViewClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as the content view before initView, which reads its
        // views.
        binding = ActivitySigninBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initView();

        //沉浸式状态栏相关
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        daoHandler = new Handler();
        //获取当天日期
        String today = CommonUtils.getToday();
        //今天领取的视频奖励次数
        todayRewTimes = Constants.AD_REWVIDEO_TIME + today + CommonUtils.getUserInfoBean().getId();
        //加载广告
        nativeExpressAd = new NativeExpressAd(SigninActivity.this);
        // Fills the page's own ad container. showSignDialog later reuses this same instance for
        // the dialog's container.
        nativeExpressAd.loadListAd(AdConstants.MINE_EXPRESS_ADID, adv);

        //设置顶部的高度
        rl_title = findViewById(R.id.rl_title);
        //HTTP请求相关
        okHttpUtils = new OkhttpSignUtils();
        okHttpUtils.init(SigninActivity.this, true);

        // Pushes the title bar down by the status bar height, because ImmersionBar made the status
        // bar transparent above it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_title.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        // Shows the locally cached coin count. toSign and pickCoin overwrite it with the server's
        // balance.
        tvCredit.setText(String.valueOf(CommonUtils.getUserInfoBean().getCoin()));

        //获取签到信息
        getSigninInfo();
        // getSigninInfo only enqueues a request, so this label logic runs before any answer
        // arrives. A stored value equal to the default of 20 is read as nothing claimed today, so
        // the first-time label shows and no countdown runs.
        if (SharedPreUtils.getInstance().getInt(todayRewTimes, 20) == 20) {
            tvSign.setText("高级签到领（最高1500金币）");
            dtTime.setVisibility(View.GONE);
        } else {
            int times = SharedPreUtils.getInstance().getInt(todayRewTimes, 20);
            if (times == 0) {
                tvSign.setText("今日签到完毕");
            } else {
                tvSign.setText("高级签到领（1500金币 x" + SharedPreUtils.getInstance().getInt(todayRewTimes, 20) + ")");
                // A missing watch time defaults to "0". That gives a difference of the whole epoch
                // in seconds, far above 3600, so the countdown stays hidden.
                String s = SharedPreUtils.getInstance().getString(Constants.AD_REWVIDEO_TIME_SEE, "0");
                int i = Integer.parseInt(s);
                long nowInstant = new Date().getTime() / 1000;
                long div = nowInstant - i;
                // Example: last watch stored at 10000, now 11800, so div is 1800. That is not over
                // 3600, so the timer starts with 3600 - 1800 = 1800 seconds left.
                if (div > 3600) {
                    dtTime.setVisibility(View.GONE);
                } else {
                    dtTime.setVisibility(View.VISIBLE);
                    dtTime.startTimer((int) (3600 - (new Date().getTime() / 1000 - i)), daoHandler);
                }
            }
        }
        // Reward video helper; its failure comes back through adError.
        rewardVideo = new RewardVideo(this, this);

        //提前初始化新插页广告
        newInsertAdView = new NewInsertAdView(this, this);

        // Turns the title bar's right-hand view into the entry for the sign-in rules dialog.
        done.setVisibility(View.VISIBLE);
        done.setText("签到规则");
        done.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //获取签到信息
    private void getSigninInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The callback runs the whole flow: on success it either redraws the strip or goes on to
        // toSign.
        okHttpUtils.enqueuePost(Constants.signin_check, map, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postError(String error) {
                super.postError(error);
            }

            @Override
            public void postSuccessful(String msg) {
                super.postSuccessful(msg);
                try {
                    BeanServerReturn serverReturn = JSON.parseObject(msg, BeanServerReturn.class);
                    // Only code 200 counts as success; any other code just shows the server's
                    // message. Each branch has its own try so a failure while drawing still ends
                    // in a toast.
                    if (serverReturn.getCode() == 200) {
                        signInfoBean = JSONObject.parseObject(serverReturn.getData(), SignInfoBean.class);
                        // today == 1 means already signed, so the strip is only redrawn. Any other
                        // value signs the user in now.
                        if (signInfoBean.getToday() == 1) {
                            //已签到
                            try {
                                resetView(signInfoBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonUtils.showToast("获取数据失败");
                            }
                        } else {
                            //未签到
                            try {
                                toSign();
                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonUtils.showToast("获取数据失败");
                            }
                        }
                    } else {
                        CommonUtils.showToast(serverReturn.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("获取数据失败");
                }
            }
        });
    }

    //未签到则执行签到
    private void toSign() {
        HashMap<String, String> map = new HashMap<>();
        okHttpUtils.enqueuePost(Constants.to_sign, map, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String msg) {
                super.postSuccessful(msg);
                try {
                    BeanServerReturn serverReturn = JSON.parseObject(msg, BeanServerReturn.class);
                    if (serverReturn.getCode() == 200) {
                        // Reloads the user info so the cached coin count agrees with the new
                        // balance.
                        okHttpUtils.loadUserInfo(SigninActivity.this);
                        JSONObject jsonObject = JSONObject.parseObject(serverReturn.getData());
                        tvCredit.setText(jsonObject.get("balance").toString());
                        // Marks the local bean as signed so resetView draws today's slot as done.
                        // Example: total 2 gives keep_days 3, and day 3 gets the signed icon
                        // because today is now 1.
                        if (signInfoBean != null) {
                            signInfoBean.setToday(1);
                            signInfoBean.setKeep_days(signInfoBean.getTotal() + 1);
                        }
                        RewBean rewBean = JSONObject.parseObject(serverReturn.getData(), RewBean.class);
                        // Balance, coin and rate are taken from the keys "balance", "reward" and
                        // "rate", replacing whatever the bean parse produced. The coin comes from
                        // "reward" here, but from "coin" in pickCoin.
                        rewBean.setBalance(jsonObject.getIntValue("balance"));
                        rewBean.setCoin(jsonObject.getIntValue("reward"));
                        rewBean.setRate(jsonObject.getIntValue("rate"));
                        // The strip is redrawn before the dialog opens over it.
                        resetView(signInfoBean);
                        showSignDialog(rewBean);
                    } else {
                        CommonUtils.showToast(serverReturn.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("获取数据失败");
                }
            }
        });
    }

    //显示签到的dialog
    private void showSignDialog(RewBean json) {
        final NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.ans_rewqrd_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tvReward = holder.getView(R.id.tv_reward);
                TextView tvMoney = holder.getView(R.id.tv_mine_money);
                TextView tvGetMore = holder.getView(R.id.tv_get_more);
                FrameLayout adView = holder.getView(R.id.adv);

                //获取广告
                nativeExpressAd.loadListAd(AdConstants.MINE_EXPRESS_ADID, adView);

                RelativeLayout rlClose = holder.getView(R.id.rl_close);
                // Both ways out start disabled. The counter is set to 3 before resetText begins
                // ticking, and resetText enables them when it reaches 0.
                rlClose.setEnabled(false);
                tvGetMore.setEnabled(false);
                adShowTimes = 3;
                resetText(rlClose, tvGetMore);

                tvGetMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ansNiceDialog.dismiss();
                    }
                });
                tvReward.setText("恭喜获得" + json.getCoin() + "金币");
                // Shows the balance next to its money value, computed by CommonUtils.formatCoin
                // from the balance and the rate.
                tvMoney.setText(json.getBalance() + "≈￥" + CommonUtils.formatCoin(json.getBalance(), json.getRate()) + "元");
                holder.getView(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ansNiceDialog.dismiss();
                    }
                });
            }
        }).setDimAmount(0.6f).show(getSupportFragmentManager());
    }

    //倒计时结束后才可关闭弹窗
    private void resetText(RelativeLayout rl, TextView tvmore) {
        // Each tick posts one delayed task, and that task schedules the next until adShowTimes
        // reaches 0. Trace from 3: after 1s the label reads "2s", after 2s "1s", and after 3s the
        // counter is 0, both views are enabled and the label loses its seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adShowTimes--;
                tvmore.setText(adShowTimes + "s后去赚更多金币");
                if (adShowTimes > 0) {
                    resetText(rl, tvmore);
                } else {
                    rl.setEnabled(true);
                    tvmore.setEnabled(true);
                    tvmore.setText("去赚更多金币");
                }
            }
        }, 1000);
    }

    //重置签到界面view
    private void resetView(SignInfoBean signInfoBean) {
        // Each slot compares its day number i + 1 with keep_days. Earlier days get the signed
        // icon; later days get the red-packet icon. The day equal to keep_days gets the sign icon
        // if today is 0, otherwise the signed icon. Example: keep_days 3 and today 1 mark days 1
        // to 3 signed and days 4 to 6 as red packets.
        int keep_days = signInfoBean.getKeep_days();
        // Only the first seven entries have a slot; extra entries fall through the switch. A
        // shorter list leaves the remaining slots as they were.
        for (int i = 0; i < signInfoBean.getReward_list().size(); i++) {
            SignRewBean signRewBean = signInfoBean.getReward_list().get(i);
            switch (i) {
                case 0:
                    tv1.setText(String.valueOf(signRewBean.getReward()));
                    if (i + 1 < keep_days)
                        iv1.setImageResource(R.mipmap.sing_yqd);
                    if (i + 1 == keep_days)
                        if (signInfoBean.getToday() == 0)
                            iv1.setImageResource(R.mipmap.sign_qiandao);
                        else
                            iv1.setImageResource(R.mipmap.sing_yqd);
                    if (i + 1 > keep_days)
                        iv1.setImageResource(R.mipmap.sign_hongbao);
                    break;
                case 1:
                    tv2.setText(String.valueOf(signRewBean.getReward()));
                    if (i + 1 < keep_days)
                        iv2.setImageResource(R.mipmap.sing_yqd);
                    if (i + 1 == keep_days)
                        if (signInfoBean.getToday() == 0)
                            iv2.setImageResource(R.mipmap.sign_qiandao);
                        else
                            iv2.setImageResource(R.mipmap.sing_yqd);
                    if (i + 1 > keep_days)
                        iv2.setImageResource(R.mipmap.sign_hongbao);
                    break;
                case 2:
                    tv3.setText(String.valueOf(signRewBean.getReward()));
                    if (i + 1 < keep_days)
                        iv3.setImageResource(R.mipmap.sing_yqd);
                    if (i + 1 == keep_days)
                        if (signInfoBean.getToday() == 0)
                            iv3.setImageResource(R.mipmap.sign_qiandao);
                        else
                            iv3.setImageResource(R.mipmap.sing_yqd);
                    if (i + 1 > keep_days)
                        iv3.setImageResource(R.mipmap.sign_hongbao);
                    break;
                case 3:
                    tv4.setText(String.valueOf(signRewBean.getReward()));
                    if (i + 1 < keep_days)
                        iv4.setImageResource(R.mipmap.sing_yqd);
                    if (i + 1 == keep_days)
                        if (signInfoBean.getToday() == 0)
                            iv4.setImageResource(R.mipmap.sign_qiandao);
                        else
                            iv4.setImageResource(R.mipmap.sing_yqd);
                    if (i + 1 > keep_days)
                        iv4.setImageResource(R.mipmap.sign_hongbao);
                    break;
                case 4:
                    tv5.setText(String.valueOf(signRewBean.getReward()));
                    if (i + 1 < keep_days)
                        iv5.setImageResource(R.mipmap.sing_yqd);
                    if (i + 1 == keep_days)
                        if (signInfoBean.getToday() == 0)
                            iv5.setImageResource(R.mipmap.sign_qiandao);
                        else
                            iv5.setImageResource(R.mipmap.sing_yqd);
                    if (i + 1 > keep_days)
                        iv5.setImageResource(R.mipmap.sign_hongbao);
                    break;
                case 5:
                    tv6.setText(String.valueOf(signRewBean.getReward()));
                    if (i + 1 < keep_days)
                        iv6.setImageResource(R.mipmap.sing_yqd);
                    if (i + 1 == keep_days)
                        if (signInfoBean.getToday() == 0)
                            iv6.setImageResource(R.mipmap.sign_qiandao);
                        else
                            iv6.setImageResource(R.mipmap.sing_yqd);
                    if (i + 1 > keep_days)
                        iv6.setImageResource(R.mipmap.sign_hongbao);
                    break;
                // The seventh slot only gets its reward text; its image is never changed here.
                case 6:
                    tv7.setText(String.valueOf(signRewBean.getReward()));
                    break;
            }
        }

        // The day counter uses keep_days as stored, which toSign sets to total + 1 after a fresh
        // sign-in.
        tvSigninDays.setText(signInfoBean.getKeep_days() + "天");
    }

    //设置提示弹窗
    private NiceDialog getTipDialog() {
        final NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.tip_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tvTip = holder.getView(R.id.tv_tip);
                TextView tvSure = holder.getView(R.id.tv_sure);
                tvTip.setText("观看有趣小视频领金币");
                tvSure.setText("小视频加载中...");
                tvSure.setEnabled(false);
            }
        }).setDimAmount(0.6f).setMargin(ScreenUtils.dip2px(SigninActivity.this, 10)).setOutCancel(false).show(getSupportFragmentManager());
        return ansNiceDialog;
    }

    /**
     * Called from initView, so the listeners exist as soon as the views are bound.
     */
    public void onViewClicked() {
        //签到提交
        binding.llQiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad only loads when no countdown is visible. Its completion arrives in
                // newHomePicContinue, which calls pickCoin.
                if (dtTime.getVisibility() != View.VISIBLE) {
                    newInsertAdView.loadAd(AdConstants.NEW_INSERT_ADID, 1, NewInsertAdView.TYPE_HOME_PIC, null);
                } else {
                    CommonUtils.showToast("还没到时间");
                }
            }
        });
        //返回
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Destroys the ad and closes the timer before finishing. onKeyUp does the same for
                // the hardware back key.
                nativeExpressAd.destoryAd();
                dtTime.closeTimer(0, daoHandler);
                finish();
            }
        });

        //签到规则
        binding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rules dialog. Its confirm button cancels the dialog, and it can also be closed
                // by touching outside, since outside cancel is not turned off.
                final NiceDialog ansNiceDialog = NiceDialog.init();
                ansNiceDialog.setLayoutId(R.layout.tip_dialog).setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, BaseNiceDialog dialog) {
                        TextView title = holder.getView(R.id.tv_title);
                        title.setText("签到规则");
                        TextView tvTip = holder.getView(R.id.tv_tip);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        tvTip.setText("每日签到可获得金额不等的金币，连续签到7天领取神秘礼包！中间有断签则下次签到从第一天算起。签到满七天后再次签到将从第一天开始算起。");
                        tvTip.setGravity(Gravity.LEFT);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ansNiceDialog.cancelDialog();
                            }
                        });
                    }
                }).setDimAmount(0.6f).setMargin(ScreenUtils.dip2px(SigninActivity.this, 10)).show(getSupportFragmentManager());
            }
        });
    }

    //领取视频奖励
    @Override
    public void pickCoin(int result) {
        HashMap<String, String> map = new HashMap<>();
        okHttpUtils.enqueuePost(Constants.api_video_inspire, map, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String msg) {
                super.postSuccessful(msg);
                try {
                    BeanServerReturn serverReturn = JSON.parseObject(msg, BeanServerReturn.class);
                    if (serverReturn.getCode() == 200) {
                        okHttpUtils.loadUserInfo(SigninActivity.this);
                        JSONObject jsonObject = JSONObject.parseObject(serverReturn.getData());
                        //更新用户的金币和视频奖励
                        tvCredit.setText(jsonObject.get("balance").toString());
                        RewBean rewBean = JSONObject.parseObject(serverReturn.getData(), RewBean.class);
                        rewBean.setBalance(jsonObject.getIntValue("balance"));
                        // The coin amount is read from "coin" here, while toSign reads it from
                        // "reward".
                        rewBean.setCoin(jsonObject.getIntValue("coin"));
                        rewBean.setRate(jsonObject.getIntValue("rate"));
                        showSignDialog(rewBean);
                        SharedPreUtils.getInstance().putInt(todayRewTimes, jsonObject.getIntValue("times"));
                        //更新观看视频的时间
                        SharedPreUtils.getInstance().putString(Constants.AD_REWVIDEO_TIME_SEE, String.valueOf(new Date().getTime() / 1000));
                        // A count above 0 starts a full one-hour cooldown, which blocks the sign
                        // button until the timer is hidden again. A count of 0 marks the day as
                        // finished.
                        if (jsonObject.getIntValue("times") != 0) {
                            tvSign.setText("高级签到领（1500金币 x" + jsonObject.getIntValue("times") + "）");
                            dtTime.setVisibility(View.VISIBLE);
                            dtTime.startTimer(3600, daoHandler);
                        } else {
                            tvSign.setText("今日签到完毕");
                        }
                    } else {
                        // Any non-200 answer is treated as today's rewards being used up. The
                        // timer is hidden, the button shows done, and a count of 0 keeps it so.
                        dtTime.setVisibility(View.GONE);
                        tvSign.setText("今日签到完毕");
                        SharedPreUtils.getInstance().putInt(todayRewTimes, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("获取数据失败");
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                nativeExpressAd.destoryAd();
                dtTime.closeTimer(0, daoHandler);
                finish();
                return true;
            }
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    //广告错误回调
    @Override
    public void adError() {
        CommonUtils.showToast("广告请求失败请重试");
    }

    @Override
    public void caiContinue() {

    }

    @Override
    public void newInsertAdError() {
        // The ad from the sign button failed, so pickCoin is never reached and nothing is claimed.
        CommonUtils.showToast("获取奖励失败，请稍后再试");
    }

    @Override
    public void newCaiContinue() {

    }

    @Override
    public void newHomePicContinue(int adHeight) {
        pickCoin(adHeight);
    }
}
