/*
 * Shows a reward screen: a three-column grid of reward items fetched from the server, a progress
 * bar of the user's fragment count against their fragment rate, a rules dialog, and an exchange
 * dialog that leads on to an invite dialog. onCreateView sizes the header images and the grid from
 * the screen width and builds the adapter over rewItemBeanList. It then calls loadData for the
 * grid and, when logged in, initUserInfo and loadnum for the fragment count and play counts. The
 * adapter's cnum and limit fields are shared state, written by loadnum, the logged-out branch and
 * the LOGIN_OUT handler.
 */
package com.draviren.poetry.view.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.Constants;
import com.draviren.poetry.MyApplication;
import com.draviren.poetry.R;
import com.draviren.poetry.ads.AdConstants;
import com.draviren.poetry.ads.NativeExpressAd;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.beans.RewItemBean;
import com.draviren.poetry.beans.UserInfoBean;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.FrescoUtils;
import com.draviren.poetry.utils.ScreenUtils;
import com.draviren.poetry.view.adapter.ZhuanItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment with a three-column reward grid, a fragment-count progress bar and rule and exchange
 * dialogs. It listens for the EventBus messages LOGIN_OUT, LOGIN_IN and RELOAD_USER_INFO while
 * its view exists.
 */
public class ZhuanFragment extends Fragment {
    /**
     * Root of the inflated layout; every view lookup in onCreateView goes through it.
     */
    View mView;

    SwipeRefreshLayout srl;

    LinearLayout ll_content;

    RecyclerView rcv_rew;

    ProgressBar progressBar;

    TextView tv_suipian_num, tv_sp_rate, tv_dh;

    FrameLayout adv;
    /**
     * Outlives the view: it is created in onCreateView, handed to the adapter and destroyed in
     * onDestroy.
     */
    NativeExpressAd nativeExpressAd;

    public static ZhuanFragment newInstance() {
        // The bundle is empty, so the fragment reads no arguments.
        Bundle args = new Bundle();
        ZhuanFragment fragment = new ZhuanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String zhuanAdListCodeid = "YOUR_AD_CODE_ID";
    /**
     * Created in onCreateView, and created lazily by loadData and loadnum if they run while it is
     * still null.
     */
    OkhttpSignUtils okhttpSignUtils;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.zhuan_fragment, container, false);

        srl = mView.findViewById(R.id.srl);
        // The refresh spinner scales in and comes to rest 50dp below the top edge.
        srl.setProgressViewOffset(true, 0, ScreenUtils.dip2px(getActivity(), 50));
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads only the reward list, not the play counts or user
                // info.
                loadData();
            }
        });

        SimpleDraweeView iv_bg = mView.findViewById(R.id.iv_bg);
        ll_content = mView.findViewById(R.id.ll_content);

        ImageView iv_zhuan_bg = mView.findViewById(R.id.iv_zhuan_bg);
        ImageView iv_reward = mView.findViewById(R.id.iv_reward);

        progressBar = mView.findViewById(R.id.pb);
        tv_suipian_num = mView.findViewById(R.id.tv_suipian_num);
        tv_sp_rate = mView.findViewById(R.id.tv_sp_rate);
        tv_dh = mView.findViewById(R.id.tv_dh);

        adv = mView.findViewById(R.id.adv);
        // onCreateView can run again on the same fragment instance after its view is destroyed, so
        // an ad object left from the earlier view is destroyed before it is replaced.
        if (nativeExpressAd != null) {
            nativeExpressAd.destoryAd();
        }
        nativeExpressAd = new NativeExpressAd(getActivity());
        mView.findViewById(R.id.tv_guize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rules dialog: it shows Constants.zhuan_guize left-aligned, and its single button
                // only dismisses it.
                final NiceDialog ansNiceDialog = NiceDialog.init();
                ansNiceDialog.setLayoutId(R.layout.tip_dialog)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                TextView tv_title = holder.getView(R.id.tv_title);
                                TextView tv_tip = holder.getView(R.id.tv_tip);
                                TextView tv_sure = holder.getView(R.id.tv_sure);
                                tv_tip.setText(Constants.zhuan_guize);
                                tv_tip.setGravity(Gravity.LEFT);
                                tv_title.setText("活动规则");

                                tv_sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ansNiceDialog.cancelDialog();
                                    }
                                });
                            }
                        })
                        .setDimAmount(0.6f)
                        .setMargin(ScreenUtils.dip2px(getActivity(), 10))
                        .show(getActivity().getSupportFragmentManager());
            }
        });
        tv_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is shown unless the login check passes.
                if (MyApplication.checkIsLogin(getActivity())) {
                    final NiceDialog ansNiceDialog = NiceDialog.init();
                    ansNiceDialog.setLayoutId(R.layout.duihuan_dialog)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                    TextView tv_tip = holder.getView(R.id.tv_tip);
                                    TextView tv_sure = holder.getView(R.id.tv_sure);
                                    TextView tv_cancel = holder.getView(R.id.tv_cancel);

                                    tv_cancel.setVisibility(View.GONE);
                                    tv_tip.setText("您的碎片还不够哦。获取更多手机碎片方法：\n1、参与抽奖\n2、邀请新用户，新用户下载安装完app后 填写您的邀请码您可获得2个手机碎片");

                                    tv_sure.setText("去邀请新用户");
                                    tv_cancel.setText("忍痛放弃");

                                    tv_sure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ansNiceDialog.cancelDialog();

                                            final NiceDialog ansNiceDialog2 = NiceDialog.init();
                                            ansNiceDialog2.setLayoutId(R.layout.yao_dialog)
                                                    .setConvertListener(new ViewConvertListener() {
                                                        @Override
                                                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                            // With no stored user info this returns early, so
                                                            // ll_sure gets no click listener and the invite code
                                                            // keeps its layout default.
                                                            UserInfoBean userInfoBean = CommonUtils.getUserInfoBean();
                                                            if (userInfoBean == null) {
                                                                return;
                                                            }
                                                            LinearLayout ll_sure = holder.getView(R.id.ll_sure);
                                                            TextView tv_invide_code = holder.getView(R.id.tv_invide_code);
                                                            if (userInfoBean != null) {
                                                                tv_invide_code.setText("我的邀请码：" + userInfoBean.getInvite_code());
                                                                tv_invide_code.setVisibility(View.VISIBLE);
                                                            } else {
                                                                tv_invide_code.setVisibility(View.GONE);
                                                            }
                                                            ll_sure.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    if (userInfoBean != null) {
                                                                        // The invite code and download text are copied to
                                                                        // the clipboard before the other app is launched, so
                                                                        // the user can paste them there.
                                                                        CommonUtils.copyText(getActivity(),
                                                                                "邀请码：" + userInfoBean.getInvite_code() + "\n\n步步：http://download.example",
                                                                                "下载链接复制成功");
                                                                    } else {
                                                                        CommonUtils.copyText(getActivity(),
                                                                                "步步：http://download.example",
                                                                                "下载链接复制成功");
                                                                    }

                                                                    // Open WeChat so the copied invite can be shared
                                                                    Intent intent = new Intent();

                                                                    // Launches that package's launcher activity
                                                                    // explicitly by component in a new task;
                                                                    // startActivityForResult is called with request code
                                                                    // 0.
                                                                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                                                    intent.setAction(Intent.ACTION_MAIN);
                                                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    intent.setComponent(comp);
                                                                    startActivityForResult(intent, 0);
                                                                }
                                                            });
                                                        }
                                                    })
                                                    .setDimAmount(0.6f)
                                                    .setMargin(ScreenUtils.dpToPx(getActivity(), 10))
                                                    .show(getActivity().getSupportFragmentManager());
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
                            .show(getActivity().getSupportFragmentManager());
                }
            }
        });

        // Top banner spans the full screen width at half that height, so a 1080 px wide screen
        // gives 1080 x 540, and the image is decoded at that size.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getActivity());
        params.height = (int) (params.width * 0.5);
        FrescoUtils.showThumb(Uri.parse("res:///" + R.mipmap.zhuan_top_bg), iv_bg, params.width, params.height);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) iv_zhuan_bg.getLayoutParams();
        params1.width = ScreenUtils.getScreenWidth(getActivity());
        // Background height is 1.11 times the width: 1080 px wide gives (int) 1198.8 = 1198 px.
        params1.height = (int) (params1.width * 1.11);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) iv_reward.getLayoutParams();
        // Reward banner is the screen width less 40dp at a third of that height: if dpToPx(40)
        // returns 120 on a 1080 px screen, it is 960 x 316.
        params2.width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(getActivity(), 40);
        params2.height = (int) (params2.width * 0.33);

        rewItemBeanList = new ArrayList<>();
        rcv_rew = mView.findViewById(R.id.rcv_rew);
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) rcv_rew.getLayoutParams();
        // Side margins are 9.8% of the screen width and the top margin is 8.4%, so a 1080 px
        // screen gives 105 px at each side and 90 px on top, which places the grid against the
        // background image scaled above.
        int padding = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.098);
        params3.setMargins(padding, (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.084), padding, 0);
        // Both scroll directions are turned off, so the grid lays out all its rows and the
        // SwipeRefreshLayout owns the scroll gestures.
        rcv_rew.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter keeps a reference to rewItemBeanList, so loadData fills that same list in
        // place rather than replacing it.
        zhuanItemAdapter = new ZhuanItemAdapter(getActivity(), rewItemBeanList, nativeExpressAd);
        rcv_rew.setAdapter(zhuanItemAdapter);

        // Initialised before loadData and loadnum, which both send requests through it.
        okhttpSignUtils = new OkhttpSignUtils();
        okhttpSignUtils.init(getActivity(), false);

        loadData();

        if (MyApplication.checkLoginOnly(getActivity())) {
            initUserInfo();
            loadnum();
        } else {
            // Logged-out defaults: zero plays and a limit of 30, the same values LOGIN_OUT
            // restores.
            zhuanItemAdapter.cnum = 0;
            zhuanItemAdapter.limit = 30;
            zhuanItemAdapter.notifyDataSetChanged();
        }

        // Registration is paired with the unregister in onDestroyView, so each new view registers
        // the fragment afresh without a second registration.
        EventBus.getDefault().register(this);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Fetches the user's play count and play limit with an empty POST body and stores them on the
     * adapter.
     */
    public void loadnum() {
        if (okhttpSignUtils == null) {
            okhttpSignUtils = new OkhttpSignUtils();
            okhttpSignUtils.init(getActivity(), false);
        }
        HashMap<String, String> postBody = new HashMap<>();

        okhttpSignUtils.enqueuePost(Constants.api_luckydraw_query, postBody, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postError(String error) {
                // A failed request is only passed to the base listener; cnum and limit keep their
                // previous values.
                super.postError(error);
            }

            @Override
            public void postSuccessful(String r) {
                super.postSuccessful(r);
                try {
                    BeanServerReturn bsr = JSON.parseObject(r, BeanServerReturn.class);
                    // Any code other than 200 is ignored without a message, and a body that fails
                    // to parse shows the failure toast.
                    if (bsr.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(bsr.getData());

                        // fastjson's getIntValue yields 0 for a missing key, so an absent "play"
                        // or "limit" becomes 0.
                        zhuanItemAdapter.cnum = jsonObject.getIntValue("play");
                        zhuanItemAdapter.limit = jsonObject.getIntValue("limit");
                        zhuanItemAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("获取数据失败");
                }
            }
        });
    }

    ZhuanItemAdapter zhuanItemAdapter;
    List<RewItemBean> rewItemBeanList;

    private void initUserInfo() {
        // With no stored user info the counters and progress bar are left unchanged.
        UserInfoBean userInfoBean = CommonUtils.getUserInfoBean();
        if (userInfoBean != null) {
            tv_sp_rate.setText("/" + userInfoBean.getFragment_rate());
            tv_suipian_num.setText("" + userInfoBean.getFragment());

            // The bar's maximum is the fragment rate and its progress is the fragment count, so a
            // rate of 50 and 12 fragments shows "12" and "/50" with the bar 24% full.
            progressBar.setMax(userInfoBean.getFragment_rate());
            progressBar.setProgress(userInfoBean.getFragment());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, not in onDestroy, stops events from reaching views of a destroyed
        // layout.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad object is freed only when the fragment itself is destroyed, since it survives
        // view recreation.
        if (nativeExpressAd != null) {
            nativeExpressAd.destoryAd();
        }

    }

    /**
     * Delivered on the main thread because every branch touches views or the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMsg msg) {
        // LOGIN_OUT resets to the logged-out state, LOGIN_IN refreshes only the play counts, and
        // RELOAD_USER_INFO reloads both user info and counts.
        if (msg.getType() == EventMsg.LOGIN_OUT) {
            //初始化用户信息
            zhuanItemAdapter.cnum = 0;
            // tv_sp_rate and the progress bar's maximum are left as they were; only the count text
            // and the progress are zeroed.
            zhuanItemAdapter.limit = 30;
            tv_suipian_num.setText("0");
            progressBar.setProgress(0);

            zhuanItemAdapter.notifyDataSetChanged();
        }
        if (msg.getType() == EventMsg.LOGIN_IN) {
            loadnum();
        }
        if (msg.getType() == EventMsg.RELOAD_USER_INFO) {
            //初始化用户信息
            initUserInfo();
            loadnum();
        }
    }

    /**
     * Fetches the reward items with an empty POST body and refills the grid.
     */
    public void loadData() {
        if (okhttpSignUtils == null) {
            okhttpSignUtils = new OkhttpSignUtils();
            okhttpSignUtils.init(getActivity(), false);
        }

        HashMap<String, String> postBody = new HashMap<>();

        okhttpSignUtils.enqueuePost(Constants.rew_getlist, postBody, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postError(String error) {
                super.postError(error);
                // The spinner is stopped on both error and success, so a pull-to-refresh never
                // stays spinning after a reply.
                srl.setRefreshing(false);
                CommonUtils.showToast("获取数据失败，下拉刷新重试");
            }

            @Override
            public void postSuccessful(String r) {
                super.postSuccessful(r);
                srl.setRefreshing(false);
                try {
                    BeanServerReturn bsr = JSON.parseObject(r, BeanServerReturn.class);
                    if (bsr.getCode() == 200) {
                        // The list is cleared and refilled in place, because the adapter holds
                        // this same list object.
                        rewItemBeanList.clear();
                        rewItemBeanList.addAll(JSONObject.parseArray(bsr.getData(), RewItemBean.class));

                        // The adapter receives a second, separately parsed copy of the server list
                        // that does not contain the placeholder added below.
                        zhuanItemAdapter.setRewList(JSONObject.parseArray(bsr.getData(), RewItemBean.class));

                        RewItemBean itemBean = new RewItemBean();
                        // Inserts an empty item at position 4, the centre cell of a three-column,
                        // three-row grid. If the server returns fewer than four items, add throws
                        // IndexOutOfBoundsException, which the catch below turns into the failure
                        // toast after the list has been refilled.
                        rewItemBeanList.add(4, itemBean);

                        zhuanItemAdapter.notifyDataSetChanged();
                    } else {
                        // A non-200 code leaves the just-cleared list untouched, because clearing
                        // happens only inside the 200 branch.
                        CommonUtils.showToast("获取数据失败，下拉刷新重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("获取数据失败，下拉刷新重试");
                }
            }
        });
    }

    /**
     * Waits 1500 ms so ll_content has been laid out before its height is compared with the screen;
     * new Handler() binds to the calling thread's Looper.
     */
    public void loadAd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nativeExpressAd != null) {
                    // The chance branch is taken only when no ads are loaded yet and the content
                    // plus 50dp still fits within the screen height.
                    if (nativeExpressAd.ads.size() == 0 &&
                            ScreenUtils.getScreenHeight(getActivity()) > ll_content.getHeight() + ScreenUtils.dip2px(getActivity(), 50)) {
                        // Content is shorter than the screen: load an ad only by chance
                        int rand = new Random().nextInt(1 + 2);
                        Log.e("admsg", "loadAd  =====zhuan  " + rand);
                        if (rand == 1) {
                            if (CommonUtils.isAdShow()) {
                                nativeExpressAd.loadListAd(AdConstants.ZHUAN_EXPRESS_ADID, adv);
                            }
                        }
                    } else {
                        // In this branch an ad is reloaded only when ads already exist, so an
                        // empty ad list with content taller than the screen loads nothing.
                        if (nativeExpressAd.ads.size() > 0) {
                            if (CommonUtils.isAdShow()) {
                                nativeExpressAd.loadListAd(AdConstants.ZHUAN_EXPRESS_ADID, adv);
                            }
                        }
                    }
                }
            }
        }, 1500);
    }

}
