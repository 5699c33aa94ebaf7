/*
 * Runs a level-based word puzzle screen. loadData posts to the list endpoint and stores every
 * level in listBeans, along with the total and the index of the current level. resetData then
 * fills two four-column grids from the level at cpass. When the answer adapter reports a choice
 * through ansQues, the fragment reloads user info, advances cpass, draws the next level and opens
 * a reward dialog whose buttons unlock after a countdown. The coin balance follows EventBus
 * messages between onCreateView and onDestroyView, and the withdraw and reward rows show only when
 * CommonUtils.isAdShow is true.
 */
package com.draviren.poetry.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.beans.CaiItem;
import com.draviren.poetry.beans.GussListBean;
import com.draviren.poetry.beans.UserInfoBean;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.ScreenUtils;
import com.draviren.poetry.view.activity.TixianActivity;
import com.draviren.poetry.view.adapter.AnsCaiAdapter;
import com.draviren.poetry.view.adapter.CaiAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AnsResult so that AnsCaiAdapter, which receives this fragment in initRcv, can report
 * each chosen answer back through ansQues.
 */
public class CaiFragment extends Fragment implements AnsCaiAdapter.AnsResult {
    private String caiAdListCodeid = "YOUR_AD_CODE_ID";
    RecyclerView cai_rcv;
    List<CaiItem> caiItemList;
    CaiAdapter caiAdapter;
    View mView;
    RecyclerView ans_cai_rcv;
    AnsCaiAdapter ansCaiAdapter;
    List<CaiItem> ansCaiList;
    NiceDialog ansNiceDialog;
    public static String TAG = "CaiFragment";
    TextView tv_guan, tv_jinbi, tv_sheng;
    LinearLayout ll_jl, ll_tixian, ll_top, ll_sheng;
    SwipeRefreshLayout srl;
    View v_top;
    ImageView iv_top, iv_bottom;
    OkhttpSignUtils okHttpUtils;
    EditText post;
    List<GussListBean> listBeans;
    /**
     * cpass is the zero-based index in listBeans of the level on screen. passAll is the level
     * total reported by the server and is used for the remaining count and the adapter limit.
     */
    int cpass, passAll;
    NativeExpressAd nativeExpressAd;
    FrameLayout adv;
    LinearLayout ll_content;
    /**
     * Set to the same value as the top padding given to ll_content.
     */
    int adHeight;

    /**
     * The arguments Bundle is empty, so no state is passed through arguments.
     */
    public static CaiFragment newInstance() {
        Bundle args = new Bundle();
        CaiFragment fragment = new CaiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.cai_fragment, container, false);
        ll_jl = mView.findViewById(R.id.ll_jl);
        srl = mView.findViewById(R.id.srl);
        v_top = mView.findViewById(R.id.v_top);
        ll_top = mView.findViewById(R.id.ll_top);
        // With scale enabled, the refresh spinner travels from 0 to 50dp. A pull-down calls
        // loadData, which replaces the whole level list with the server's copy.
        srl.setProgressViewOffset(true, 0, ScreenUtils.dip2px(getActivity(), 50));
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        adv = mView.findViewById(R.id.adv);
        // onCreateView can run again on the same fragment instance after its view is destroyed, so
        // any ad from the earlier view is destroyed before a new NativeExpressAd replaces it.
        if (nativeExpressAd != null) {
            nativeExpressAd.destoryAd();
        }
        nativeExpressAd = new NativeExpressAd(getActivity());

        ll_tixian = mView.findViewById(R.id.ll_tixian);
        ll_sheng = mView.findViewById(R.id.ll_sheng);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v_top.getLayoutParams();
        // The spacer is as tall as the status bar plus 5dp, so the header content starts below the
        // status bar.
        lp.height = ImmersionBar.getStatusBarHeight(this) + ScreenUtils.dip2px(getActivity(), 5);

        iv_top = mView.findViewById(R.id.iv_top);
        iv_bottom = mView.findViewById(R.id.iv_bottom);

        cai_rcv = mView.findViewById(R.id.cai_rcv);
        tv_guan = mView.findViewById(R.id.tv_guan);
        tv_jinbi = mView.findViewById(R.id.tv_jinbi);
        tv_sheng = mView.findViewById(R.id.tv_sheng);
        ans_cai_rcv = mView.findViewById(R.id.ans_cai_rcv);
        mView.findViewById(R.id.ll_sheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ll_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The withdraw screen opens only when checkIsLogin returns true for the current
                // user.
                if (!MyApplication.checkIsLogin(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), TixianActivity.class));
            }
        });

        // initRcv must run before loadData, because the success callback calls resetData, which
        // writes into the lists and adapters that initRcv creates.
        listBeans = new ArrayList<>();
        cpass = 0;
        initRcv();
        loadData();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_top.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        // The header image keeps a fixed ratio to the screen width: a 1080px screen gives a width
        // of 1080 and a height of 691 (1080 * 0.64 = 691.2, truncated).
        layoutParams.height = (int) (layoutParams.width * 0.64);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) iv_bottom.getLayoutParams();
        layoutParams2.width = ScreenUtils.getScreenWidth(getActivity());
        layoutParams2.height = (int) (layoutParams2.width * 0.78);

        ll_content = mView.findViewById(R.id.ll_content);
        // The content is pushed down by three quarters of the header height minus 10dp, so it
        // overlaps the lower part of the header image. With a 691px header the padding is 518
        // minus 10dp.
        ll_content.setPadding(0, (int) (layoutParams.height * 0.75) - ScreenUtils.dpToPx(getActivity(), 10), 0, 0);

        adHeight = (int) (layoutParams.height * 0.75) - ScreenUtils.dpToPx(getActivity(), 10);


        try {
            // The coin count is filled in only for a logged-in user. Any exception while reading
            // the stored user info is printed, and the text keeps its layout value.
            if (MyApplication.checkLoginOnly(getActivity())) {
                UserInfoBean userInfoBean = CommonUtils.getUserInfoBean();
                tv_jinbi.setText("" + userInfoBean.getCoin());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered once per created view and unregistered in onDestroyView, so the subscription
        // lasts exactly as long as the view.
        EventBus.getDefault().register(this);
        if (CommonUtils.isAdShow()) {
            ll_tixian.setVisibility(View.VISIBLE);
            ll_jl.setVisibility(View.VISIBLE);
        } else {
            ll_tixian.setVisibility(View.GONE);
            ll_jl.setVisibility(View.GONE);
        }
        return mView;
    }


    /**
     * MAIN thread mode delivers events on the UI thread, which the TextView updates below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMsg msg) {
        // LOGIN_OUT zeroes the coin display. RELOAD_USER_INFO reloads it from the stored user info.
        if (msg.getType() == EventMsg.LOGIN_OUT) {
            tv_jinbi.setText("0");
        }
        if (msg.getType() == EventMsg.RELOAD_USER_INFO) {
            UserInfoBean userInfoBean = CommonUtils.getUserInfoBean();
            // Both checks guard against an event that arrives when no user info is stored or no
            // view is set.
            if (tv_jinbi != null && userInfoBean != null)
                tv_jinbi.setText("" + userInfoBean.getCoin());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad also survives view recreation until this point, or until a new onCreateView
        // replaces it.
        if (nativeExpressAd != null) {
            nativeExpressAd.destoryAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    //拉取数据
    public void loadData() {
        // A new OkhttpSignUtils is created on every load. ansQues reuses this field for
        // loadUserInfo, so it depends on loadData having run at least once, which onCreateView
        // ensures.
        okHttpUtils = new OkhttpSignUtils();
        okHttpUtils.init(getActivity(), true);
        HashMap<String, String> hashMap = new HashMap<>();
        okHttpUtils.enqueuePost(Constants.JINBI_GET_LIST, hashMap, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postError(String errorMsg) {
                super.postError(errorMsg);
                // Both the error path and the success path stop the refresh spinner.
                srl.setRefreshing(false);
                CommonUtils.showToast("获取数据失败，下拉刷新重试");

            }

            @Override
            public void postSuccessful(String data) {
                srl.setRefreshing(false);
                try {
                    BeanServerReturn bsr = JSON.parseObject(data, BeanServerReturn.class);
                    // The list is cleared only inside the 200 branch, so a failed or non-200
                    // response leaves the previous levels and the current index in place.
                    if (bsr.getCode() == 200) {
                        listBeans.clear();
                        JSONObject dataJson = JSONObject.parseObject(bsr.getData());
                        passAll = dataJson.getIntValue("total");
                        listBeans.addAll(JSONArray.parseArray(dataJson.getString("list"), GussListBean.class));
                        // passed is used directly as the index of the level to show. For example,
                        // passed = 3 selects listBeans.get(3), which is displayed as level 4.
                        cpass = dataJson.getIntValue("passed");
                        resetData();

                    } else {
                        CommonUtils.showToast("获取数据失败，下拉刷新重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("获取数据失败，下拉刷新重试");
                }

            }
        });
    }

    //更换数据
    private void resetData() {
        //配置汉字
        caiItemList.clear();
        // Requires 0 <= cpass < listBeans.size(). The words grid is rebuilt from scratch each
        // time.
        caiItemList.addAll(listBeans.get(cpass).getWords());
        // The level's overlap value becomes the grid position where the correct option's text is
        // placed below.
        caiAdapter.anspos = listBeans.get(cpass).getOverlap();
        //配置选项
        ansCaiList.clear();
        ansCaiList.addAll(listBeans.get(cpass).getOptions());
        ansCaiAdapter.notifyDataSetChanged();
        //配置已知词语
        for (int i = 0; i < ansCaiList.size(); i++) {
            if (ansCaiList.get(i).getIs_right() == 1) {
                CaiItem item = new CaiItem();
                item.setText(ansCaiList.get(i).getText());
                item.setIs_right(1);
                item.setPos(caiAdapter.anspos);
                caiItemList.add(item);
                caiAdapter.notifyDataSetChanged();
                break;
            }
        }
        // With passAll = 10 and cpass = 3, the labels show level 4 and 6 remaining (10 - 3 - 1).
        tv_guan.setText("第" + (cpass + 1) + "关");
        tv_sheng.setText("剩余关卡" + (passAll - cpass - 1));
        // quePos holds the one-based level number and limit holds the total, for use by the answer
        // adapter.
        ansCaiAdapter.quePos = cpass + 1;
        ansCaiAdapter.limit = passAll;
    }

    private void initRcv() {
        caiItemList = new ArrayList<>();
        ansCaiList = new ArrayList<>();

        caiAdapter = new CaiAdapter(caiItemList, getActivity());
        // Four columns, with scrolling disabled on both axes, so the grid never scrolls itself
        // inside the refresh layout.
        cai_rcv.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        cai_rcv.setAdapter(caiAdapter);

        // This fragment is passed in as the AnsResult callback that receives ansQues.
        ansCaiAdapter = new AnsCaiAdapter(ansCaiList, getActivity(), this);
        ans_cai_rcv.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        ans_cai_rcv.setAdapter(ansCaiAdapter);
    }

    //选择结果
    @Override
    public void ansQues(int isRight, String json) {
        // The next level is drawn before the dialog opens, so it is already in place behind the
        // dialog. isRight == 1 selects the success wording. json must carry reward, balance and
        // rate.
        okHttpUtils.loadUserInfo(getActivity());
        cpass++;
        resetData();

        ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.ans_rewqrd_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tvReward = holder.getView(R.id.tv_reward);
                TextView tvMineMoney = holder.getView(R.id.tv_mine_money);
                TextView tvGetMore = holder.getView(R.id.tv_get_more);
                FrameLayout adFrame = holder.getView(R.id.adv);
                // The dialog's ad frame is loaded through the same shared nativeExpressAd as the
                // page ad.
                nativeExpressAd.loadListAd(AdConstants.CAI_EXPRESS_ADID, adFrame);
                LinearLayout llJb = holder.getView(R.id.ll_jb);
                RelativeLayout rlClose = holder.getView(R.id.rl_close);
                // Close and continue both start disabled. They are unlocked either by the
                // countdown or, when ads are off, right away for the continue button.
                rlClose.setEnabled(false);
                tvGetMore.setEnabled(false);
                // Resets the countdown before resetText starts, so each dialog waits a fresh three
                // seconds.
                adShowTimes = 3;
                tvGetMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ansNiceDialog.dismiss();
                    }
                });
                JSONObject rewardData = JSONObject.parseObject(json);

                if (isRight == 1) {
                    tvReward.setText("恭喜获得" + rewardData.getIntValue("reward") + "金币");
                } else {
                    tvReward.setText("答错奖励" + rewardData.getIntValue("reward") + "金币");
                }
                // The balance is shown together with its money value from formatCoin(balance,
                // rate).
                tvMineMoney.setText(rewardData.getIntValue("balance") + "≈￥" + CommonUtils.formatCoin(rewardData.getIntValue("balance"), rewardData.getIntValue("rate")) + "元");

                if (CommonUtils.isAdShow()) {
                    resetText(rlClose, tvGetMore);
                    llJb.setVisibility(View.VISIBLE);
                } else {
                    tvGetMore.setText("继续坚持");
                    tvGetMore.setEnabled(true);
                    llJb.setVisibility(View.GONE);
                }
                // The close area dismisses the dialog but has no effect until resetText enables
                // it.
                holder.getView(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ansNiceDialog.dismiss();
                    }
                });
            }
        }).setDimAmount(0.6f).show(getActivity().getSupportFragmentManager());
    }

    /**
     * Seconds left in the dialog countdown, shared by ansQues and resetText.
     */
    int adShowTimes;

    private void resetText(RelativeLayout rl, TextView tvmore) {
        // Each call posts a single tick one second later and reposts itself while time remains.
        // Starting from 3, the label shows the 2 and 1 countdown texts, and at 0 both views are
        // enabled with the final text, three seconds after the dialog opened.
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

    /**
     * After 1.5 seconds, an empty ad list together with more than 50dp of screen left below the
     * content's height leads to a load only when nextInt(3) returns 1, a one-in-three chance. In
     * every other case the ad loads whenever isAdShow is true.
     */
    public void loadAd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips everything if no NativeExpressAd has been created yet.
                if (nativeExpressAd != null) {
                    if (nativeExpressAd.ads.size() == 0
                            && ScreenUtils.getScreenHeight(getActivity()) > ll_content.getHeight() + ScreenUtils.dip2px(getActivity(), 50)) {
                        int isshow = new Random().nextInt(3);
                        Log.e("admsg", "loadAd  =====cai  " + isshow);
                        if (isshow == 1) {
                            if (CommonUtils.isAdShow()) {
                                nativeExpressAd.loadListAd(AdConstants.CAI_EXPRESS_ADID, adv);
                            }
                            return;
                        }
                    } else {
                        if (CommonUtils.isAdShow()) {
                            nativeExpressAd.loadListAd(AdConstants.CAI_EXPRESS_ADID, adv);
                        }
                    }
                }
            }
        }, 1500);
    }
}
