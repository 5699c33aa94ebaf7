/*
 * Runs the home screen of a step and health reward app: today's step count, three timed coin
 * bubbles, and eat, drink and sleep check-in cards, each backed by signed POSTs through
 * OkhttpSignUtils. getStepInfo fetches step and pick data; reSetJbView stores the bubble amounts
 * and last pick times in configCoin and pickTime, which homePicCoin later reads. loadHelthInfo
 * fetches the health state and hands one JSON object to each of three reset methods, which match
 * the current time slot from HealthConfig against the server's per-slot is_clock flags. Every
 * successful claim ends in showChargeSuccDialg, which reloads user info and shows the reward and
 * balance. EventBus messages, subscribed from onCreateView until onDestroyView, trigger reloads on
 * login, logout, user-info and drink-water events.
 */
package com.draviren.poetry.view.fragment;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.Constants;
import com.draviren.poetry.MyApplication;
import com.draviren.poetry.R;
import com.draviren.poetry.ads.AdConstants;
import com.draviren.poetry.ads.NativeExpressAd;
import com.draviren.poetry.ads.NewInsertAdView;
import com.draviren.poetry.ads.RewardVideo;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.beans.EatTimeBean;
import com.draviren.poetry.beans.UserInfoBean;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.FrescoUtils;
import com.draviren.poetry.utils.HealthConfig;
import com.draviren.poetry.utils.ScreenUtils;
import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.view.activity.DrinkWaterActivity;
import com.draviren.poetry.view.activity.SigninActivity;
import com.draviren.poetry.view.activity.TaskActivity;
import com.draviren.poetry.view.activity.TixianActivity;
import com.draviren.poetry.widgets.AnimationView;
import com.draviren.poetry.widgets.DaoTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is handed to RewardVideo and NewInsertAdView as their listener when onCreateView
 * builds them, so their callbacks land in the overridden methods below.
 */
public class HomeFragment extends Fragment implements RewardVideo.RewardAdVideoFun, NewInsertAdView.NewInsertAdFuc {

    private static final String TAG = HomeFragment.class.getSimpleName();
    private long TIME_INTERVAL_REFRESH = 3000;
    View mView;
    private AnimationDrawable animationDrawable;
    private static final int REFRESH_STEP_WHAT = 0;
    /**
     * Handler given to the three countdown views' startTimer and closeTimer calls; a new one is
     * made on each onCreateView.
     */
    Handler daoHandler;
    /**
     * Latest value passed to showStepCount, truncated to int. updateStepCount and getStepInfo add
     * it to the per-user offset stored for today.
     */
    private int mStepSum;
    TextView tv_jb1, tv_jb2, tv_jb3;
    DaoTextView tv_jb_time1, tv_jb_time2, tv_jb_time3;
    TextView tv_eat_top, tv_eat_tip, tv_eat_rew_jb, tv_drink_top, tv_drink_rew_jb, tv_sleep_top;
    TextView tv_drink_tip, tv_sleep_tip, tv_sleep_rew_jb;
    LinearLayout ll_eat_rew, ll_drink_rew, ll_sleep_rew;
    LinearLayout ll_tixian;
    RewardVideo rewardVideo;
    SwipeRefreshLayout srl;

    OkhttpSignUtils okhttpSignUtils;
    /**
     * Set true by the first tap on the exchange button and reset to false on each onCreateView.
     * While true, a LOGIN_IN event also refreshes step info.
     */
    boolean isHandGetStep = false;
    /**
     * True after a step request comes back successful, false after a parse exception or a network
     * error. Together with isHandGetStep it decides whether a tap opens the exchange dialog.
     */
    boolean isCheck = false;
    TextView tv_to_step;
    TextView tv_jktip;
    TextView tv_dongnao_rew_jb;
    TextView tv_sign;
    TextView tv_step;
    TextView tv_coin;
    LinearLayout ll_top;
    View v_top;
    ImageView iv_fxj;
    LinearLayout rwdt;
    AnimationSet animationSet;
    RelativeLayout rl_jb1, rl_jb2, rl_jb3;

    NativeExpressAd nativeExpressAd;
    NewInsertAdView newInsertAdView;
    private String homeAdListCodeid = "YOUR_AD_CODE_ID";

    /**
     * Shared entry for bubble taps when ads are off and for the reward-ad callback. which is the
     * bubble index, 0 to 2.
     */
    @Override
    public void pickCoin(int which) {
        homePicCoin( which);
    }

    private void loadSingiInfo() {

    }

    /**
     * Posts the coin amount of bubble which to the pickup endpoint. It returns quietly if the user
     * is not logged in, if reSetJbView has not yet filled configCoin, or if configCoin does not
     * hold exactly three entries. For example, with configCoin [10, 20, 30] and which 1, the
     * request carries coin "20".
     */
    private void homePicCoin(int which) {
        if (!MyApplication.checkIsLogin(getActivity())) return;
        if (null == configCoin) return;
        if (configCoin.size() != 3) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("coin", String.valueOf(configCoin.get(which)));
        okhttpSignUtils.enqueuePost(Constants.api_walk_pickup, map, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String paramJSON) {
                super.postSuccessful(paramJSON);
                try {
                    BeanServerReturn bsr = JSON.parseObject(paramJSON, BeanServerReturn.class);
                    if (bsr.getCode() == 200) {
                        // A fresh step request with checkStep true makes reSetJbView redraw the
                        // bubbles and restart their countdowns from the new last pick time. The
                        // dialog then shows the picked amount against the balance in the returned
                        // data.
                        getStepInfo(true);
                        showChargeSuccDialg( configCoin.get(which), bsr.getData());
                    } else {
                        CommonUtils.showToast(bsr.getMsg());
                    }
                } catch (Exception e) {
                    CommonUtils.showToast("数据解析失败");
                }
            }
        });
    }

    /**
     * Exchangeable steps, worked out in showStepDialog's convertView and read by that dialog's
     * charge button.
     */
    int canCharge = 0;

    @Override
    public void adError() {
        CommonUtils.showToast("广告请求失败,禁止模拟器刷广告");
    }

    @Override
    public void newHomePicContinue(int which) {
        homePicCoin(which);
    }

    @Override
    public void newInsertAdError() {
        CommonUtils.showToast("广告请求失败,禁止模拟器刷广告");
    }

    /**
     * After a 1.5 s delay, a list ad is loaded into adv only when all of these hold:
     * nativeExpressAd exists, user info is cached, the coin balance is at least 3000, and ads are
     * enabled. For example, a balance of 2999 loads nothing.
     */
    public void loadAd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nativeExpressAd == null) return;
                if (CommonUtils.getUserInfoBean() == null)
                    return;
                if (CommonUtils.getUserInfoBean().getCoin() < 3000)
                    return;
                if (!CommonUtils.isAdShow())
                    return;
                // nextInt(5) yields 0 to 4, so the random branch fires one time in five; the size
                // check also forces a load while no ad is held yet.
                if (new Random().nextInt(5) == 1 || nativeExpressAd.ads.size() == 0)
                    nativeExpressAd.loadListAd(AdConstants.HOME_EXPRESS_ADID, adv);
            }
        }, 1500);
    }

    /**
     * Keeps the raw value in mStepSum and shows it added to the count saved under today's key. For
     * example, a saved 1200 plus a step of 345.7 shows 1545.
     */
    public void showStepCount(float step) {
        mStepSum = (int) step;
        // The view may not be inflated yet; mStepSum is still stored so later step updates can use
        // it.
        if (tv_step == null) return;
        // The lookup key is today's date, the one MainActivity saves the day's count under. The
        // float step is truncated toward zero before adding.
        String todayKey = CommonUtils.getToday();
        int todayThisTimeCount = SharedPreUtils.getInstance().getInt(todayKey, 0) + (int) step;
        tv_step.setText(todayThisTimeCount + "");
    }

    /**
     * Shows the stored per-user offset for today plus mStepSum. For example, a stored 5000 plus an
     * mStepSum of 800 shows 5800. Without cached user info it shows mStepSum alone.
     */
    private void updateStepCount() {
        if (tv_step == null) return;
        int allStepCount = mStepSum;
        if (CommonUtils.getUserInfoBean() != null) {
            // Key is step_online + today + user id, the same key getStepInfo seeds and reads. The
            // count therefore restarts each day and is kept apart for each account.
            String spkey = Constants.step_online + CommonUtils.getToday() + CommonUtils.getUserInfoBean().getId();
            allStepCount = SharedPreUtils.getInstance().getInt(spkey, 0) + mStepSum;
        }
        tv_step.setText(allStepCount + "");
        // pulse the exchange button a few times
        tv_to_step.clearAnimation();
        AnimationSet set = new AnimationSet(true);
        // Scales from 1.0 to 1.1 about the view's centre. REVERSE makes each repeat shrink back,
        // and fillAfter false leaves the button at its normal size at the end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1300);
        set.addAnimation(scaleAnimation);
        set.setFillAfter(false);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(8);
        tv_to_step.startAnimation(set);
    }

    public static HomeFragment newInstance() {
        // Arguments are an empty Bundle; the fragment reads nothing from them.
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        okhttpSignUtils = new OkhttpSignUtils();
        okhttpSignUtils.init(getActivity(), false);
        isHandGetStep = false;
        daoHandler = new Handler();
        mView = inflater.inflate(R.layout.home_fragment, container, false);
        tv_dongnao_rew_jb = mView.findViewById(R.id.tv_dongnao_rew_jb);
        tv_jktip = mView.findViewById(R.id.tv_jktip);

        srl = mView.findViewById(R.id.srl);

        // Places the refresh spinner 50 dp below the top.
        srl.setProgressViewOffset(true, 0, ScreenUtils.dip2px(getActivity(), 50));
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the health cards; loadHelthInfo's callbacks stop
                // the spinner.
                loadHelthInfo();
            }
        });
        adv = mView.findViewById(R.id.adv);
        // The fragment object can outlive its view, so a native ad from an earlier onCreateView is
        // destroyed before a new one takes its place.
        if (nativeExpressAd != null) {
            nativeExpressAd.destoryAd();
        }
        nativeExpressAd = new NativeExpressAd(getActivity());
        newInsertAdView = new NewInsertAdView(getActivity(), this);
        RelativeLayout rl_content = mView.findViewById(R.id.rl_content);
        LinearLayout jb2 = mView.findViewById(R.id.jb2);
        LinearLayout jb3 = mView.findViewById(R.id.jb3);
        LinearLayout jb4 = mView.findViewById(R.id.jb4);
        ImageView iv_tthb = mView.findViewById(R.id.iv_tthb);
        LinearLayout.LayoutParams tthb_lp = (LinearLayout.LayoutParams) iv_tthb.getLayoutParams();

        // Banner is the screen width less 30 dp, with a height of 29% of that. For example, 1080
        // px at density 3 gives 990 x 287.
        tthb_lp.width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(getActivity(), 30);
        tthb_lp.height = (int) (tthb_lp.width * 0.29);

        SimpleDraweeView iv_bg = mView.findViewById(R.id.iv_bg);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getActivity());
        // The background height is 73% of the screen width. When the screen is wider than tall it
        // is scaled again by 0.46, so 1920 px wide gives 1401 and then 644.
        lp.height = (int) (lp.width * 0.73);
        if (ScreenUtils.getScreenWidth(getActivity()) > ScreenUtils.getScreenHeight(getActivity())) {
            lp.width = ScreenUtils.getScreenWidth(getActivity());
            lp.height = (int) (lp.height * 0.46);
        }
        // Fresco decodes the mipmap at the computed size rather than its full size.
        FrescoUtils.showThumb(Uri.parse("res:///" + R.mipmap.home_bg3), iv_bg, lp.width, lp.height);

        LinearLayout.LayoutParams rll = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
        // The content area takes the background's height so the overlaid widgets line up with the
        // image.
        rll.height = lp.height;
        iv_bg.setScaleType(ImageView.ScaleType.FIT_XY);
        Animation roundAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.jiasu_ani);
        Animation roundAnim2 = AnimationUtils.loadAnimation(getActivity(), R.anim.jiasu_ani2);
        // jb3 gets one animation resource, and jb2 and jb4 share the other.
        jb3.setAnimation(roundAnim);
        jb2.setAnimation(roundAnim2);
        jb4.setAnimation(roundAnim2);
        ImageView iv_people = mView.findViewById(R.id.iv_people);
        iv_people.setImageResource(R.drawable.people_run);

        RelativeLayout.LayoutParams people_lp = (RelativeLayout.LayoutParams) iv_people.getLayoutParams();
        // Runner size comes from the screen width: 22.3% by 36.4%, or 11.2% by 18.2% when the
        // screen is wider than tall. For example, 1080 px portrait gives 240 x 393.
        people_lp.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.223);
        people_lp.height = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.364);
        if (ScreenUtils.getScreenWidth(getActivity()) > ScreenUtils.getScreenHeight(getActivity())) {
            people_lp.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.112);
            people_lp.height = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.182);
        }
        // The cast holds only while people_run is an animation-list drawable; any other drawable
        // type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) iv_people.getDrawable();
        animationDrawable.start();

        tv_sign = mView.findViewById(R.id.tv_sign);
        ll_top = mView.findViewById(R.id.ll_top);
        v_top = mView.findViewById(R.id.v_top);
        ll_tixian = mView.findViewById(R.id.ll_tixian);
        LinearLayout.LayoutParams v_top_lp = (LinearLayout.LayoutParams) v_top.getLayoutParams();
        // Spacer height is the status bar height plus 5 dp, so the top row sits below the status
        // bar.
        v_top_lp.height = ImmersionBar.getStatusBarHeight(this) + ScreenUtils.dip2px(getActivity(), 5);
        tv_step = mView.findViewById(R.id.tv_step);
        tv_coin = mView.findViewById(R.id.tv_coin);
        iv_fxj = mView.findViewById(R.id.iv_fxj);
        rwdt = mView.findViewById(R.id.rwdt);
        // The reward-task shake loop runs only when ads are enabled.
        if (CommonUtils.isAdShow()) {
            rwdt.setVisibility(View.VISIBLE);
            setFxjAni();
        } else {
            rwdt.setVisibility(View.GONE);
        }
        TextView tv_step_all = mView.findViewById(R.id.tv_step_all);
        AssetManager mgr = getActivity().getAssets();//得到AssetManager
        // createFromAsset throws if the named font file is not in assets.
        Typeface tf = Typeface.createFromAsset(mgr, "DIN1451.ttf");//根据路径得到Typeface
        Typeface tf2 = Typeface.createFromAsset(mgr, "DINPro_Medium.ttf");//根据路径得到Typeface
        tv_step.setTypeface(tf);
        tv_step_all.setTypeface(tf2);
        tv_to_step = mView.findViewById(R.id.tv_to_step);
        rewardVideo = new RewardVideo(getActivity(), this);
        mView.findViewById(R.id.tv_to_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(getActivity())) return;
                // The exchange dialog opens only after a step request has succeeded and
                // isHandGetStep is set. Otherwise the tap sets it, refreshes step info and asks the
                // user to tap again.
                if (isHandGetStep && isCheck) {
                    // Disabling blocks repeat taps until a getStepInfo callback enables the button
                    // again. checkStep false sends the result to the exchange dialog instead of
                    // the step label.
                    tv_to_step.setEnabled(false);
                    getStepInfo(false);
                } else {
                    isHandGetStep = true;
                    getStepInfo(true);
                    CommonUtils.showToast("已更新步数信息，请重试");
                }
            }
        });
        // Starts the 15-second loop that swaps the sign button's label.
        resetSingText();
        mView.findViewById(R.id.tv_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(getActivity())) return;
                startActivity(new Intent(getActivity(), SigninActivity.class));
            }
        });

        mView.findViewById(R.id.ll_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(getActivity())) return;
                startActivity(new Intent(getActivity(), TixianActivity.class));
            }
        });

        mView.findViewById(R.id.ll_drink_rew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(getActivity())) return;
                startActivity(new Intent(getActivity(), DrinkWaterActivity.class));
            }
        });

        tv_jb1 = mView.findViewById(R.id.tv_jb1);
        tv_jb_time1 = mView.findViewById(R.id.tv_jb_time1);

        tv_jb2 = mView.findViewById(R.id.tv_jb2);
        tv_jb_time2 = mView.findViewById(R.id.tv_jb_time2);

        tv_jb3 = mView.findViewById(R.id.tv_jb3);
        tv_jb_time3 = mView.findViewById(R.id.tv_jb_time3);
        // The three bubble listeners differ only in index. With ads on, the prompt shows the
        // bubble's current label as the amount.
        tv_jb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(getActivity())) return;
                if (CommonUtils.isAdShow()) {
                    showSeeAdTipDialog(tv_jb1.getText().toString(), 0);
                } else {
                    pickCoin(0);
                }
            }
        });
        tv_jb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(getActivity())) return;
                if (CommonUtils.isAdShow()) {
                    showSeeAdTipDialog(tv_jb2.getText().toString(), 1);
                } else {
                    pickCoin(1);
                }

            }
        });
        tv_jb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(getActivity())) return;
                if (CommonUtils.isAdShow()) {
                    showSeeAdTipDialog(tv_jb3.getText().toString(), 2);
                } else {
                    pickCoin(2);
                }
            }
        });

        mView.findViewById(R.id.ll_dongnao_rew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts a typed EventMsg; whatever subscribes to that type acts on it.
                EventMsg msg = new EventMsg();
                msg.setType(EventMsg.HOME_SELECT_CAI);
                EventBus.getDefault().post(msg);
            }
        });

        mView.findViewById(R.id.iv_tthb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventMsg msg = new EventMsg();
                msg.setType(EventMsg.HOME_SELECT_ZHUAN);
                EventBus.getDefault().post(msg);
            }
        });

        // User info is refreshed here only when a login already exists.
        if (MyApplication.checkLoginOnly(getActivity())) {
            okhttpSignUtils.loadUserInfo(getActivity());
            loadSingiInfo();
        }
        // Must run before loadHelthInfo, because the response callbacks write into the views it
        // looks up.
        initHealthView();
        loadHelthInfo();
        // Subscribes after the views are found, since every handler branch writes to them.
        EventBus.getDefault().register(this);

        // The ad flag switches the ad-linked widgets on or off and picks the reward labels shown
        // on the brain-game card and the health title.
        if (CommonUtils.isAdShow()) {
            tv_to_step.setVisibility(View.VISIBLE);
            jb2.setVisibility(View.VISIBLE);
            jb3.setVisibility(View.VISIBLE);
            jb4.setVisibility(View.VISIBLE);
            iv_tthb.setVisibility(View.VISIBLE);
            ll_tixian.setVisibility(View.VISIBLE);
            tv_dongnao_rew_jb.setText("最高￥5元");
            tv_jktip.setText("健康生活领金币");
            ll_top.setVisibility(View.VISIBLE);
        } else {
            tv_to_step.setVisibility(View.GONE);
            jb2.setVisibility(View.GONE);
            jb3.setVisibility(View.GONE);
            jb4.setVisibility(View.GONE);
            iv_tthb.setVisibility(View.GONE);
            ll_tixian.setVisibility(View.GONE);
            tv_dongnao_rew_jb.setText("80金币");
            tv_jktip.setText("健康生活");
            ll_top.setVisibility(View.GONE);
        }
        return mView;
    }

    /**
     * Shakes the icon for 5 s, clears it, waits 5 s and starts again, a 10-second cycle that never
     * ends. Both posts go on handler, so onDestroyView's removeCallbacksAndMessages stops the
     * loop.
     */
    private void setFxjAni() {
        Animation momAnim = CommonUtils.shakeAnimation(15);
        iv_fxj.startAnimation(momAnim);
        // The click listener is set again on every cycle and replaces the earlier one.
        iv_fxj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(getActivity())) return;
                getActivity().startActivity(new Intent(getActivity(), TaskActivity.class));
            }
        });
        handler.postDelayed(new Runnable() {
            public void run() {
                iv_fxj.clearAnimation();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setFxjAni();
                    }
                }, 5000);
            }

        }, 5000);
    }

    /**
     * Confirm dialog for an ad-gated pick; coin is the bubble's label text. Confirm asks
     * NewInsertAdView to load an ad for bubble which and hands it this dialog, then disables both
     * buttons so a second tap cannot start a second load.
     */
    private void showSeeAdTipDialog(String coin, final int which) {
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog
                .setLayoutId(R.layout.see_ad_tip_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvTip = holder.getView(R.id.tv_tip);

                        TextView tv_sure = holder.getView(R.id.tv_sure);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        tv_cancel.setVisibility(View.VISIBLE);
                        tv_sure.setText("看视频 领取" + coin + "金币");
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new Random().nextInt(5);

                                // The pick itself does not happen here; it follows from
                                // newHomePicContinue once the ad flow calls back.
                                newInsertAdView.loadAd(AdConstants.NEW_INSERT_ADID, which, NewInsertAdView.TYPE_HOME_PIC, ansNiceDialog);
                                tv_sure.setText("小视频加载中...");
                                tv_sure.setEnabled(false);
                                tv_cancel.setEnabled(false);
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ansNiceDialog.cancelDialog();
                            }
                        });
                    }
                })
                .setDimAmount(0.6f)
                .setMargin(ScreenUtils.dip2px(getActivity(), 10))
                .setOutCancel(false)
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * Every 15 s the label swaps between its two texts, then the method posts itself again. This
     * chains on handler rather than stacking calls, and stops when onDestroyView clears handler.
     */
    private void resetSingText() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_sign.getText().toString().equals("签到")) {
                    tv_sign.setText("1500金币");
                } else {
                    tv_sign.setText("签到");
                }
                resetSingText();
            }
        }, 15000);
    }

    /**
     * Finds the eat, drink and sleep card views and wires the eat and sleep claims. The drink
     * card's tap, which opens DrinkWaterActivity, is wired in onCreateView.
     */
    private void initHealthView() {
        tv_eat_top = mView.findViewById(R.id.tv_eat_top);
        tv_eat_tip = mView.findViewById(R.id.tv_eat_tip);
        ll_eat_rew = mView.findViewById(R.id.ll_eat_rew);
        tv_eat_rew_jb = mView.findViewById(R.id.tv_eat_rew_jb);
        ll_eat_rew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(getActivity())) return;
                HashMap<String, String> map = new HashMap<>();
                // Claim request has no parameters; the server decides which meal slot is credited.
                okhttpSignUtils.enqueuePost(Constants.api_healthylife_eatontime, map, false, new OkhttpSignUtils.PostListener() {
                    @Override
                    public void postSuccessful(String paramJSON) {
                        super.postSuccessful(paramJSON);
                        try {
                            BeanServerReturn bsr = JSON.parseObject(paramJSON, BeanServerReturn.class);
                            // A successful claim disables and greys the button right away without
                            // reloading health info. The next loadHelthInfo redraws it from the
                            // server and makes it tappable again for the next meal slot.
                            if (bsr.getCode() == 200) {
                                JSONObject json = JSONObject.parseObject(bsr.getData());
                                showChargeSuccDialg(json.getIntValue("reward"), bsr.getData());
                                ll_eat_rew.setEnabled(false);
                                ll_eat_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                            } else {
                                CommonUtils.showToast(bsr.getMsg());
                            }
                        } catch (Exception e) {
                            CommonUtils.showToast("请求失败");
                        }
                    }
                });
            }
        });
        tv_drink_top = mView.findViewById(R.id.tv_drink_top);
        tv_drink_rew_jb = mView.findViewById(R.id.tv_drink_rew_jb);
        tv_drink_tip = mView.findViewById(R.id.tv_drink_tip);
        ll_drink_rew = mView.findViewById(R.id.ll_drink_rew);

        tv_sleep_top = mView.findViewById(R.id.tv_sleep_top);
        tv_sleep_tip = mView.findViewById(R.id.tv_sleep_tip);
        tv_sleep_rew_jb = mView.findViewById(R.id.tv_sleep_rew_jb);
        ll_sleep_rew = mView.findViewById(R.id.ll_sleep_rew);
        ll_sleep_rew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSleep();
            }
        });
    }

    private void resetHealthView() {
    }

    /**
     * Posts the sleep check-in. Unlike the eat claim, success reloads all health info, so the
     * sleep card is redrawn from the server's updated is_clock flags.
     */
    private void toSleep() {
        if (!MyApplication.checkIsLogin(getActivity())) return;
        HashMap<String, String> map = new HashMap<>();
        okhttpSignUtils.enqueuePost(Constants.api_healthylife_keepearlyhours, map, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String paramJSON) {
                super.postSuccessful(paramJSON);
                try {
                    BeanServerReturn bsr = JSON.parseObject(paramJSON, BeanServerReturn.class);
                    if (bsr.getCode() == 200) {
                        loadHelthInfo();
                        JSONObject json = JSONObject.parseObject(bsr.getData());
                        showChargeSuccDialg(json.getIntValue("reward"), bsr.getData());
                    } else {
                        CommonUtils.showToast(bsr.getMsg());
                    }
                } catch (Exception e) {
                    CommonUtils.showToast("数据解析失败");
                }
            }
        });
    }

    /**
     * Fetches health state whose data holds eat_on_time, drink_more_water and keep_early_hours
     * objects, each with a reward and a list of slots. Any exception raised while drawing, such as
     * a list shorter than the slot index, ends in the same retry toast.
     */
    private void loadHelthInfo() {
        HashMap<String, String> map = new HashMap<>();
        okhttpSignUtils.enqueuePost(Constants.api_healthylife_query, map, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String paramJSON) {
                super.postSuccessful(paramJSON);
                // The spinner is stopped before parsing, so a parse failure still ends the
                // refresh.
                srl.setRefreshing(false);
                try {
                    BeanServerReturn bsr = JSON.parseObject(paramJSON, BeanServerReturn.class);
                    if (bsr.getCode() == 200) {
                        JSONObject json = JSONObject.parseObject(bsr.getData());
                        resetEatView(JSONObject.parseObject(json.getString("eat_on_time")));
                        resetDrinkInfo(JSONObject.parseObject(json.getString("drink_more_water")));
                        resetSeleepInfo(JSONObject.parseObject(json.getString("keep_early_hours")));
                    } else {
                        CommonUtils.showToast("获取数据失败，下拉刷新重试");
                    }
                } catch (Exception e) {
                    CommonUtils.showToast("获取数据失败，下拉刷新重试");
                }
            }

            @Override
            public void postError(String str) {
                super.postError(str);
                if (srl != null) {
                    srl.setRefreshing(false);
                }
                CommonUtils.showToast("获取数据失败，下拉刷新重试");
            }
        });
    }

    /**
     * getSleepInfo returns the open slot, 1 to 3; the slot's flag is list entry slot - 1. is_clock
     * 0 shows the time window on a white background, and any other value shows a done message on
     * grey. For example, slot 2 with list[1].is_clock 1 greys the card. Any other return falls to
     * getSleepInfoElse, which only sets the title and start time and leaves the background as it
     * was.
     */
    private void resetSeleepInfo(JSONObject json) {
        tv_sleep_rew_jb.setText(json.getIntValue("reward") + "金币");
        List<EatTimeBean> list = JSONArray.parseArray(json.getString("list"), EatTimeBean.class);
        int nowTimeSleepInfo = HealthConfig.getSleepInfo();
        switch (nowTimeSleepInfo) {
            case 1:
                tv_sleep_top.setText("早起打卡");
                int eat1ClockT = list.get(0).getIs_clock();
                if (eat1ClockT == 0) {
                    tv_sleep_tip.setText("05:00-08:00");
                    ll_sleep_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    tv_sleep_tip.setText("开启新的一天");
                    ll_sleep_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 2:
                tv_sleep_top.setText("午睡打卡");
                int eat2ClockT = list.get(1).getIs_clock();
                if (eat2ClockT == 0) {
                    tv_sleep_tip.setText("12:30-14:00");
                    ll_sleep_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    tv_sleep_tip.setText("养精蓄锐");
                    ll_sleep_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 3:
                tv_sleep_top.setText("晚安打卡");
                int eat3ClockT = list.get(2).getIs_clock();
                if (eat3ClockT == 0) {
                    tv_sleep_tip.setText("21:00-23:59");
                    ll_sleep_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    tv_sleep_tip.setText("早睡不熬夜");
                    ll_sleep_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            default:
                switch (HealthConfig.getSleepInfoElse()) {
                    case 1:
                        tv_sleep_top.setText("早起打卡");
                        tv_sleep_tip.setText("05:00开始哦");
                        break;
                    case 2:
                        tv_sleep_top.setText("午睡打卡");
                        tv_sleep_tip.setText("12:30开始哦");
                        break;
                    case 3:
                        tv_sleep_top.setText("晚安打卡");
                        tv_sleep_tip.setText("21:00开始哦");
                        break;
                }
                break;
        }

    }

    /**
     * A getDrinkInfo result of 0 is replaced by the next upcoming cup from getDrinkElseInfo before
     * the switch. Cases 1 to 8 then read list entry n - 1. For example, 0 followed by an else
     * value of 3 draws cup three from list.get(2) with its claim state. The default branch greys
     * the card and calls getDrinkElseInfo again, only for the labels.
     */
    private void resetDrinkInfo(JSONObject json) {
        tv_drink_rew_jb.setText(json.getIntValue("reward") + "金币");
        List<EatTimeBean> list = JSONArray.parseArray(json.getString("list"), EatTimeBean.class);
        int nowTimeDrinkInfo = HealthConfig.getDrinkInfo();
        // This replacement means the default branch runs only for values outside 1 to 8.
        if (nowTimeDrinkInfo == 0) nowTimeDrinkInfo = HealthConfig.getDrinkElseInfo();
        switch (nowTimeDrinkInfo) {
            case 1:
                tv_drink_top.setText("8杯水（1/8）");
                int eat1ClockT = list.get(0).getIs_clock();
                if (eat1ClockT == 0) {
                    tv_drink_tip.setText("08:00-08:45");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    tv_drink_tip.setText("09:00开始第二杯");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 2:
                tv_drink_top.setText("8杯水（2/8）");
                int eat2ClockT = list.get(1).getIs_clock();
                if (eat2ClockT == 0) {
                    tv_drink_tip.setText("09:00-11:45");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    tv_drink_tip.setText("11:30开始第三杯");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 3:
                tv_drink_top.setText("8杯水（3/8）");
                int eat3ClockT = list.get(2).getIs_clock();
                if (eat3ClockT == 0) {
                    tv_drink_tip.setText("11:30-13:15");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    tv_drink_tip.setText("13:30开始第四杯");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 4:
                tv_drink_top.setText("8杯水（4/8）");
                int eat4ClockT = list.get(3).getIs_clock();
                if (eat4ClockT == 0) {
                    tv_drink_tip.setText("13:30-14:45");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    tv_drink_tip.setText("15:00开始第五杯");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 5:
                tv_drink_top.setText("8杯水（5/8）");
                int eat5ClockT = list.get(4).getIs_clock();
                if (eat5ClockT == 0) {
                    tv_drink_tip.setText("15:00-17:15");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    tv_drink_tip.setText("17:30开始第六杯");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 6:
                tv_drink_top.setText("8杯水（6/8）");
                int eat6ClockT = list.get(5).getIs_clock();
                if (eat6ClockT == 0) {
                    tv_drink_tip.setText("17:30-18:45");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    tv_drink_tip.setText("19:00开始第七杯");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 7:
                tv_drink_top.setText("8杯水（7/8）");
                int eat7ClockT = list.get(6).getIs_clock();
                if (eat7ClockT == 0) {
                    tv_drink_tip.setText("19:00-20:15");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    tv_drink_tip.setText("20:30开始第八杯");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 8:
                tv_drink_top.setText("8杯水（8/8）");
                int eat8ClockT = list.get(7).getIs_clock();
                if (eat8ClockT == 0) {
                    tv_drink_tip.setText("20:30-21:15");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    tv_drink_tip.setText("明天再来");
                    ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            default:
                ll_drink_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                switch (HealthConfig.getDrinkElseInfo()) {
                    case 1:
                        tv_drink_top.setText("8杯水（1/8）");
                        tv_drink_tip.setText("08:00开始第一杯");
                        break;
                    case 2:
                        tv_drink_top.setText("8杯水（2/8）");
                        tv_drink_tip.setText("09:00开始第二杯");
                        break;
                    case 3:
                        tv_drink_top.setText("8杯水（3/8）");
                        tv_drink_tip.setText("11:30开始第三杯");
                        break;
                    case 4:
                        tv_drink_top.setText("8杯水（4/8）");
                        tv_drink_tip.setText("13:30开始第四杯");
                        break;
                    case 5:
                        tv_drink_top.setText("8杯水（5/8）");
                        tv_drink_tip.setText("15:00开始第五杯");
                        break;
                    case 6:
                        tv_drink_top.setText("8杯水（6/8）");
                        tv_drink_tip.setText("17:30开始第六杯");
                        break;
                    case 7:
                        tv_drink_top.setText("8杯水（7/8）");
                        tv_drink_tip.setText("19:00开始第七杯");
                        break;
                    case 8:
                        tv_drink_top.setText("8杯水（8/8）");
                        tv_drink_tip.setText("20:30开始第八杯");
                        break;
                }
                break;
        }
    }

    /**
     * Re-enables the eat card on every refresh, undoing the disable set after a claim. The
     * background only signals the slot's is_clock state; a tap still posts, and the server's code
     * decides the outcome.
     */
    private void resetEatView(JSONObject json) {
        tv_eat_rew_jb.setText(json.getIntValue("reward") + "金币");
        ll_eat_rew.setEnabled(true);

        List<EatTimeBean> list = JSONArray.parseArray(json.getString("list"), EatTimeBean.class);

        // Slots 1 to 5 read list entries 0 to 4. In case 0 the card is greyed and
        // getNowEatElseInfo picks the upcoming meal; its value 6 shows the closing time of the
        // last slot. Any other value changes only the reward text.
        int nowTimeEatInfo = HealthConfig.getNowEatInfo();
        switch (nowTimeEatInfo) {
            case 1:
                tv_eat_top.setText("早餐时间");
                tv_eat_tip.setText("07：00-10：00");
                int eat1ClockT = list.get(0).getIs_clock();
                if (eat1ClockT == 0) {
                    ll_eat_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    ll_eat_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 2:
                tv_eat_top.setText("午餐时间");
                tv_eat_tip.setText("11：00-13：00");
                int eat2ClockT = list.get(1).getIs_clock();
                if (eat2ClockT == 0) {
                    ll_eat_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    ll_eat_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 3:
                tv_eat_top.setText("下午茶");
                tv_eat_tip.setText("15：00-17：00");
                int eat3ClockT = list.get(2).getIs_clock();
                if (eat3ClockT == 0) {
                    ll_eat_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    ll_eat_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 4:
                tv_eat_top.setText("晚餐时间");
                tv_eat_tip.setText("18：00-20：00");
                int eat4ClockT = list.get(3).getIs_clock();
                if (eat4ClockT == 0) {
                    ll_eat_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    ll_eat_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 5:
                tv_eat_top.setText("宵夜");
                tv_eat_tip.setText("21：00-23：00");
                int eat5ClockT = list.get(4).getIs_clock();
                if (eat5ClockT == 0) {
                    ll_eat_rew.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                } else {
                    ll_eat_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                }
                break;
            case 0:
                ll_eat_rew.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                switch (HealthConfig.getNowEatElseInfo()) {
                    case 1:
                        tv_eat_top.setText("早餐时间");
                        tv_eat_tip.setText("07：00开始哦");
                        break;
                    case 2:
                        tv_eat_top.setText("午餐时间");
                        tv_eat_tip.setText("11：00开始哦");
                        break;
                    case 3:
                        tv_eat_top.setText("下午茶");
                        tv_eat_tip.setText("15：00开始哦");
                        break;
                    case 4:
                        tv_eat_top.setText("晚餐时间");
                        tv_eat_tip.setText("18：00开始哦");
                        break;
                    case 5:
                        tv_eat_top.setText("宵夜");
                        tv_eat_tip.setText("21：00开始哦");
                        break;
                    case 6:
                        tv_eat_top.setText("宵夜");
                        tv_eat_tip.setText("23：00结束哦");
                        break;
                }
                break;
        }
    }

    private void getStep() {
    }

    /**
     * Fetches step and pick data. The data holds a step object (exchange, limit) and a pick
     * object. With checkStep true it updates the local step label, and with false it opens the
     * exchange dialog.
     */
    private void getStepInfo(final boolean checkStep) {
        HashMap<String, String> map = new HashMap<>();
        okhttpSignUtils.enqueuePost(Constants.get_step, map, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String paramJSON) {
                // The button is enabled and isCheck set as soon as any response arrives, before
                // the code is checked.
                tv_to_step.setEnabled(true);
                isCheck = true;
                super.postSuccessful(paramJSON);
                try {
                    BeanServerReturn bsr = JSON.parseObject(paramJSON, BeanServerReturn.class);
                    if (bsr.getCode() == 200) {
                        String spkey = Constants.step_online + CommonUtils.getToday() + CommonUtils.getUserInfoBean().getId();
                        JSONObject json = JSONObject.parseObject(bsr.getData());
                        JSONObject stepJson = JSONObject.parseObject(json.getString("step"));
                        // The bubbles are redrawn on both paths.
                        reSetJbView(JSONObject.parseObject(bsr.getData()).getString("pick"));
                        if (checkStep) {//更新本地计步
                            if (CommonUtils.getUserInfoBean() == null) return;
                            // The stored offset is seeded from the server's exchanged count only
                            // when it is larger than mStepSum and nothing is stored yet for today.
                            // For example, exchange 3000, mStepSum 1200 and stored 0 store 3000,
                            // and the label shows 4200.
                            if (stepJson.getIntValue("exchange") > mStepSum
                                    && SharedPreUtils.getInstance().getInt(spkey, 0) == 0) {
                                SharedPreUtils.getInstance().putInt(spkey, stepJson.getIntValue("exchange"));
                            }
                            updateStepCount();
                        } else {
                            // Total steps are the stored offset plus the latest count, the same
                            // sum updateStepCount shows.
                            int allstep = SharedPreUtils.getInstance().getInt(spkey, 0) + mStepSum;
                            showStepDialog(stepJson.getIntValue("exchange"), stepJson.getIntValue("limit"), allstep);
                        }
                    } else {
                        CommonUtils.showToast(bsr.getMsg());
                    }
                } catch (Exception e) {
                    // isCheck goes back to false, so the next tap on the exchange button refreshes
                    // step info instead of opening the dialog.
                    isCheck = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void postError(String str) {
                super.postError(str);
                isCheck = false;
                tv_to_step.setEnabled(true);
            }
        });
    }

    /**
     * Coin amount for each of the three bubbles, filled by reSetJbView and read by homePicCoin.
     */
    List<Integer> configCoin;
    /**
     * Epoch seconds of each bubble's last pick, filled by reSetJbView.
     */
    List<Integer> pickTime;

    /**
     * Parses the pick object: coin amounts, interval in seconds, and last_time epoch seconds for
     * each bubble. Each bubble whose elapsed time is under interval shows a countdown of the
     * remaining seconds; otherwise its timer is hidden. For example, interval 600 with a last pick
     * 150 s ago starts a 450 s countdown. Lists that do not hold exactly three entries leave
     * labels or timers unchanged.
     */
    private void reSetJbView(String json) {
        configCoin = JSONObject.parseArray(JSONObject.parseObject(json).getString("coin"), Integer.class);
        int interval = JSONObject.parseObject(json).getIntValue("interval");
        pickTime = JSONObject.parseArray(JSONObject.parseObject(json).getString("last_time"), Integer.class);
        if (configCoin != null && configCoin.size() == 3) {
            tv_jb1.setText(String.valueOf(configCoin.get(0)));
            tv_jb2.setText(String.valueOf(configCoin.get(1)));
            tv_jb3.setText(String.valueOf(configCoin.get(2)));
        }
        // Device time is cut to whole seconds so it can be compared with the server's last_time
        // values.
        int nowTime = (int) (new Date().getTime() / 1000);
        if (pickTime != null && pickTime.size() == 3) {
            int jb1 = nowTime - pickTime.get(0);
            if (jb1 < interval) {
                tv_jb_time1.setVisibility(View.VISIBLE);
                tv_jb_time1.startTimer(interval - (nowTime - pickTime.get(0)), daoHandler);
            } else {
                tv_jb_time1.setVisibility(View.GONE);
            }
            int jb2 = nowTime - pickTime.get(1);
            if (jb2 < interval) {
                tv_jb_time2.setVisibility(View.VISIBLE);
                tv_jb_time2.startTimer(interval - (nowTime - pickTime.get(1)), daoHandler);
            } else {
                tv_jb_time2.setVisibility(View.GONE);
            }
            int jb3 = nowTime - pickTime.get(2);
            if (jb3 < interval) {
                tv_jb_time3.setVisibility(View.VISIBLE);
                tv_jb_time3.startTimer(interval - (nowTime - pickTime.get(2)), daoHandler);
            } else {
                tv_jb_time3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Exchangeable steps are allstep - useStep while useStep is below limitStep, and 0 otherwise.
     * For example, allstep 4200, useStep 3000 and limit 20000 give 1200.
     */
    private void showStepDialog(final int useStep, final int limitStep, final int allstep) {
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog
                .setLayoutId(R.layout.step_money_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        if (useStep < limitStep) {
                            canCharge = allstep - useStep;
                        } else {
                            canCharge = 0;
                        }

                        ImageView iv_bg = holder.getView(R.id.iv_bg);
                        ImageView iv_close = holder.getView(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ansNiceDialog.dismiss();
                            }
                        });

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
                        lp.width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dip2px(getActivity(), 60);
                        lp.height = (int) (lp.width * 0.5);

                        TextView tv_step = holder.getView(R.id.tv_step);
                        TextView tv_step_ex = holder.getView(R.id.tv_step_ex);
                        TextView tv_step_already = holder.getView(R.id.tv_step_already);
                        tv_step.setText(canCharge + "");
                        tv_step_already.setText("已兑换步数：" + useStep);
                        tv_step_ex.setVisibility(View.GONE);

                        TextView tv_charge = holder.getView(R.id.tv_charge);
                        tv_charge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Zero leaves the dialog open and does nothing. A value from 1 to
                                // 99, or a negative one when allstep is below useStep, shows the
                                // 100-step minimum toast and closes it.
                                if (canCharge == 0) {
                                    return;
                                }

                                if (canCharge < 100) {
                                    CommonUtils.showToast("100步起兑，加油哦！");
                                    ansNiceDialog.dismiss();
                                    return;
                                }
                                toChargeStep(canCharge);
                                ansNiceDialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.6f)
                .setMargin(ScreenUtils.dpToPx(getActivity(), 0))
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * Posts step_count and, on success, shows the coin value from the response's coin field. The
     * other claims read reward instead.
     */
    private void toChargeStep(int step) {
        Map<String, String> map = new HashMap<>();
        map.put("step_count", String.valueOf(step));
        okhttpSignUtils.enqueuePost(Constants.api_charge_step, map, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String paramJSON) {
                super.postSuccessful(paramJSON);
                try {
                    BeanServerReturn bsr = JSON.parseObject(paramJSON, BeanServerReturn.class);
                    if (bsr.getCode() == 200) {
                        JSONObject json = JSONObject.parseObject(bsr.getData());
                        int reward = json.getIntValue("coin");
                        showChargeSuccDialg(reward, bsr.getData());
                    } else {
                        CommonUtils.showToast(bsr.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("获取数据失败");
                }
            }

            @Override
            public void postError(String str) {
                super.postError(str);
            }
        });

    }

    /**
     * Container for the home list ad loaded by loadAd; the reward dialog uses its own local view
     * of the same name.
     */
    FrameLayout adv;
    /**
     * Countdown seconds shared with resetText; set to 3 each time a reward dialog is built.
     */
    int adShowTimes;

    /**
     * Refreshes user info first, then shows the reward. data must be JSON carrying balance and
     * rate, which formatCoin turns into the money amount. An ad is loaded into the dialog's own
     * container.
     */
    private void showChargeSuccDialg(final int reward, String data) {
        okhttpSignUtils.loadUserInfo(getActivity());
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog
                .setLayoutId(R.layout.ans_rewqrd_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        TextView tv_reward = holder.getView(R.id.tv_reward);
                        TextView tv_mine_money = holder.getView(R.id.tv_mine_money);
                        TextView tv_get_more = holder.getView(R.id.tv_get_more);
                        LinearLayout ll_jb = holder.getView(R.id.ll_jb);
                        FrameLayout adv = holder.getView(R.id.adv);
                        nativeExpressAd.loadListAd(AdConstants.HOME_EXPRESS_ADID, adv);
                        RelativeLayout rl_close = holder.getView(R.id.rl_close);
                        // Both exits start disabled. With ads on, resetText enables them after the
                        // countdown; with ads off, only the bottom button is enabled right away.
                        rl_close.setEnabled(false);
                        tv_get_more.setEnabled(false);
                        adShowTimes = 3;
                        tv_get_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ansNiceDialog.dismiss();
                            }
                        });
                        JSONObject json = JSONObject.parseObject(data);
                        tv_reward.setText("恭喜获得" + reward + "金币");
                        tv_mine_money.setText(json.getIntValue("balance") + "≈￥" +
                                CommonUtils.formatCoin(json.getIntValue("balance"), json.getIntValue("rate")) + "元");

                        if (CommonUtils.isAdShow()) {
                            resetText(rl_close, tv_get_more);
                            ll_jb.setVisibility(View.VISIBLE);
                        } else {
                            tv_get_more.setText("继续坚持");
                            tv_get_more.setEnabled(true);
                            ll_jb.setVisibility(View.GONE);
                        }
                        holder.getView(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ansNiceDialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.6f)
                .setOutCancel(false)
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * Ticks once a second: adShowTimes goes 3, 2, 1, 0, showing a 2-second and then a 1-second
     * label. At 0 it enables the close area and button and sets the final text.
     */
    private void resetText(final RelativeLayout rl, final TextView tv_more) {
        // A fresh Handler is used, not the field, so removeCallbacksAndMessages in onDestroyView
        // does not cancel this countdown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adShowTimes--;
                tv_more.setText(adShowTimes + "s后去赚更多金币");
                if (adShowTimes > 0) {
                    resetText(rl, tv_more);
                } else {
                    rl.setEnabled(true);
                    tv_more.setEnabled(true);
                    tv_more.setText("去赚更多金币");
                }
            }
        }, 1000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private boolean isPause = false;
    private long currentSecond = 0;

    /**
     * Adds 1000 to currentSecond on each run and posts itself on mhandmhandlele one second later,
     * for as long as isPause is false.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond += 1000;


            if (!isPause) {
                mhandmhandlele.postDelayed(this, 1000);
            }
        }
    };
    private Handler mhandmhandlele = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("admsg", "onDestroy   ========    ");
        if (nativeExpressAd != null) {
            nativeExpressAd.destoryAd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView, so a recreated view does not subscribe twice.
        EventBus.getDefault().unregister(this);
        // The shake and sign-label loops post on handler; onCreateView starts them again.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles no messages. It carries only the postDelayed loops, so one
     * removeCallbacksAndMessages call stops them all.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Delivered on the main thread because every branch writes to views. LOGIN_OUT zeroes the coin
     * label and stops the three countdowns. LOGIN_IN reloads health, and reloads steps only after
     * the user has tapped exchange. RELOAD_USER_INFO shows the cached balance. DRINK_WATER redraws
     * the health cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMsg msg) {
        if (msg.getType() == EventMsg.LOGIN_OUT) {
            tv_coin.setText("0");
            tv_jb_time1.setText("");
            tv_jb_time2.setText("");
            tv_jb_time3.setText("");
            tv_jb_time1.closeTimer(0, daoHandler);
            tv_jb_time2.closeTimer(0, daoHandler);
            tv_jb_time3.closeTimer(0, daoHandler);
        }
        if (msg.getType() == EventMsg.LOGIN_IN) {
            if (isHandGetStep) {
                getStepInfo(true);
            }
            loadHelthInfo();
        }
        if (msg.getType() == EventMsg.RELOAD_USER_INFO) {
            UserInfoBean user = CommonUtils.getUserInfoBean();
            if (tv_coin != null) {
                if (user != null) {
                    tv_coin.setText(user.getCoin() + "");
                }
            }
        }
        if (msg.getType() == EventMsg.DRINK_WATER) {
            loadHelthInfo();
        }
    }

    @Override
    public void caiContinue() {
    }

    @Override
    public void newCaiContinue() {
    }

    /**
     * Looks up drawables p1 to p27 by name in order, one entry each. getIdentifier returns 0 for a
     * missing name, and that 0 is stored as is.
     */
    private ArrayList<AnimationView.AnimData> getAnimationData() {
        ArrayList<AnimationView.AnimData> datas = new ArrayList<>();
        for (int i = 1; i <= 27; i++) {
            String str = "p" + i;
            int resID = getResources().getIdentifier(str, "drawable", getActivity().getPackageName());
            AnimationView.AnimData data = new AnimationView.AnimData();
            data.filePath = resID;
            datas.add(data);
        }
        return datas;
    }


}
