/*
 * Builds the profile screen: it inflates the layout, wires taps that open the coin, fragment,
 * feedback, invite, withdrawal and settings screens (most behind a login check), and asks
 * OkhttpSignUtils for user info when already logged in. The fragment registers with EventBus while
 * its view exists. A RELOAD_USER_INFO event parses the cached user JSON from SharedPreUtils into
 * userInfoBean and fills the views through initUserInfo, and LOGIN_OUT resets them to guest
 * values. CommonUtils.isAdShow decides which widgets appear and whether the balance reads as money
 * or as coins, and the public loadAd may fill the adv container with a native list ad.
 */
package com.draviren.poetry.view.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.draviren.poetry.beans.UserInfoBean;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.AppUpdateManager;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.ScreenUtils;
import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.view.activity.CoinDetailActivity;
import com.draviren.poetry.view.activity.InviteActivity;
import com.draviren.poetry.view.activity.MyInviteActivity;
import com.draviren.poetry.view.activity.SettingsActivity;
import com.draviren.poetry.view.activity.SuggestActivity;
import com.draviren.poetry.view.activity.SuipianDetailActivity;
import com.draviren.poetry.view.activity.TixianActivity;
import com.draviren.poetry.widgets.Loading;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends Fragment {

  // 我的要显示的广告位
  private String minAdListCodeid = "946424745";
  ImageView iv_yao;
  View mView;
  TextView m_jinbi;
  TextView m_suipian;
  LinearLayout ll_jbsp;
  OkhttpSignUtils okHttpUtils;
  /**
   * Stays null until a RELOAD_USER_INFO event arrives, so handlers that read it must check for
   * null first.
   */
  UserInfoBean userInfoBean;
  FrameLayout adv;
  /**
   * Rebuilt each time the view is created; the previous instance is destroyed first, and the last
   * one is destroyed in onDestroy.
   */
  NativeExpressAd nativeExpressAd;
  SwipeRefreshLayout srl;
  TextView tv_singin;
  TextView tv_name;
  TextView tv_invite_code;
  TextView tv_version;
  RelativeLayout rl_aboutus;

  /**
   * The argument bundle is empty and nothing in this class reads it.
   */
  public static MineFragment newInstance() {
    Bundle args = new Bundle();
    MineFragment fragment = new MineFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.mine_fragment, container, false);
    srl = mView.findViewById(R.id.srl);
    ll_jbsp = mView.findViewById(R.id.ll_jbsp);
    iv_yao = mView.findViewById(R.id.iv_yao);
    // Lets the spinner scale in and come to rest 50dp below the top, converted to pixels for the
    // device density.
    srl.setProgressViewOffset(true, 0, ScreenUtils.dip2px(getActivity(), 50));
    srl.setColorSchemeResources(R.color.colorPrimary);
    srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Reloads only for a logged-in user, but the spinner below is always stopped after 2
        // seconds, whether or not the request has finished.
        if (MyApplication.checkLoginOnly(getActivity())) {
          okHttpUtils.loadUserInfo(getActivity());
        }
        // onRefresh runs on the UI thread, so the no-argument Handler posts back to the main
        // looper where setRefreshing may touch the view.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            srl.setRefreshing(false);
          }
        }, 2000);
      }
    });
    adv = mView.findViewById(R.id.adv);
    // If the view is recreated while this fragment instance survives, the old ad is released
    // before a new one replaces it.
    if (nativeExpressAd != null) {
      nativeExpressAd.destoryAd();
    }
    nativeExpressAd = new NativeExpressAd(getActivity());
    m_jinbi = mView.findViewById(R.id.m_jinbi);
    m_suipian = mView.findViewById(R.id.m_suipian);
    tv_singin = mView.findViewById(R.id.tv_singin);
    tv_name = mView.findViewById(R.id.tv_name);
    tv_invite_code = mView.findViewById(R.id.tv_invite_code);
    rl_aboutus = mView.findViewById(R.id.rl_aboutus);

    tv_version = mView.findViewById(R.id.tv_version);
    tv_version.setText(CommonUtils.getAppVersionName(getContext()));

    // createFromAsset throws a RuntimeException if the font file is missing from assets.
    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "DIN1451.ttf");
    m_jinbi.setTypeface(typeface);
    m_suipian.setTypeface(typeface);

    // Created after the refresh listener is attached; this works because the listener only
    // dereferences okHttpUtils when a refresh actually happens.
    okHttpUtils = new OkhttpSignUtils();
    okHttpUtils.init(getActivity(), true);

    mView.findViewById(R.id.linear_heart).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (MyApplication.checkIsLogin(getActivity())) {
          startActivity(new Intent(getActivity(), CoinDetailActivity.class));
        }
      }
    });

    mView.findViewById(R.id.ll_suipian).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (MyApplication.checkIsLogin(getActivity())) {
          startActivity(new Intent(getActivity(), SuipianDetailActivity.class));
        }
      }
    });

    mView.findViewById(R.id.ll_fedback).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(getActivity(), SuggestActivity.class));
      }
    });

    // Runs the login check only for its side effect; the returned boolean is ignored.
    mView.findViewById(R.id.iv_user).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MyApplication.checkIsLogin(getActivity());
      }
    });

    mView.findViewById(R.id.rl_biji).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (MyApplication.checkIsLogin(getActivity())) {
          startActivity(new Intent(getActivity(), MyInviteActivity.class));
        }
      }
    });

    mView.findViewById(R.id.iv_yao).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(getActivity(), InviteActivity.class));
      }
    });

    mView.findViewById(R.id.tv_singin).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (MyApplication.checkIsLogin(getActivity())) {
          startActivity(new Intent(getActivity(), TixianActivity.class));
        }
      }
    });

    // Despite the view id, this entry opens the bind-inviter dialog; initUserInfo shows it only
    // while bind_inviter is 0.
    mView.findViewById(R.id.rl_aboutus).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (MyApplication.checkIsLogin(getActivity())) {
          final NiceDialog ansNiceDialog = NiceDialog.init();
          ansNiceDialog.setLayoutId(R.layout.invite_dialog)
              .setConvertListener(new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                  TextView tv_sure = holder.getView(R.id.tv_sure);
                  final EditText et_invite = holder.getView(R.id.et_invite);
                  TextView tv_get_more = holder.getView(R.id.tv_get_more);
                  tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // Empty input keeps the dialog open with a toast; otherwise the dialog is
                      // dismissed before the request is sent, so the outcome is reported only by
                      // toast.
                      if (TextUtils.isEmpty(et_invite.getText().toString())) {
                        CommonUtils.showToast("邀请码不能为空");
                      } else {
                        ansNiceDialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("invite_code", et_invite.getText().toString());
                        okHttpUtils
                            .enqueuePost(Constants.api_user_bindinviter, map, true,
                                new OkhttpSignUtils.PostListener() {
                                  @Override
                                  public void postSuccessful(String response) {
                                    super.postSuccessful(response);
                                    // A code of 200 reloads user info so the bind state and
                                    // balances refresh; the server message is shown on every
                                    // parsed reply, and any exception while parsing or reading the
                                    // reply shows a generic failure toast instead.
                                    try {
                                      BeanServerReturn bsr = JSON
                                          .parseObject(response, BeanServerReturn.class);
                                      if (bsr.getCode() == 200) {
                                        okHttpUtils.loadUserInfo(getActivity());
                                      }
                                      CommonUtils.showToast(bsr.getMsg());
                                    } catch (Exception e) {
                                      e.printStackTrace();
                                      CommonUtils.showToast("请求失败");
                                    }
                                  }
                                });
                      }
                    }
                  });
                }
              })
              .setDimAmount(0.6f)
              .setMargin(ScreenUtils.dpToPx(getActivity(), 10))
              .show(getActivity().getSupportFragmentManager());
        }
      }
    });

    // Guarded because user data may not have loaded yet; initUserInfo later replaces this listener
    // with one that skips the check.
    tv_invite_code.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (userInfoBean != null) {
          CommonUtils.copyText(getActivity(), userInfoBean.getInvite_code());
        }
      }
    });

    // Initial fetch for a user who is already logged in; a guest keeps the layout defaults.
    if (MyApplication.checkLoginOnly(getActivity())) {
      okHttpUtils.loadUserInfo(getActivity());
    }

    // One loading dialog per view, handed to AppUpdateManager; the callback dismisses it whether
    // or not an update is needed.
    final Loading loading = new Loading(getActivity(), R.style.dialog);
    mView.findViewById(R.id.rl_update).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppUpdateManager.getInstance().getIsNeedUpdate(getActivity(), new AppUpdateManager.OnAppUpdateCallBack() {
          @Override
          public void isNeedUpdate(boolean is) {
            if (!is) {
              Toast.makeText(getActivity(), "您已经是最新版本", Toast.LENGTH_SHORT).show();
            }
            loading.dismiss();
          }
        }, true, loading);
      }
    });

    mView.findViewById(R.id.rlSetting).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(getActivity(), SettingsActivity.class));
      }
    });

    // Paired with the unregister in onDestroyView, so events that write to the views arrive only
    // while those views exist.
    EventBus.getDefault().register(this);

    // With ads off, the coin and fragment row and the invite banner are hidden and the withdrawal
    // button is disabled.
    if (CommonUtils.isAdShow()) {
      ll_jbsp.setVisibility(View.VISIBLE);
      tv_singin.setEnabled(true);
      iv_yao.setVisibility(View.VISIBLE);
    } else {
      ll_jbsp.setVisibility(View.GONE);
      tv_singin.setEnabled(false);
      iv_yao.setVisibility(View.GONE);
    }

    return mView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the ad held by this fragment when the fragment itself is destroyed, which can be
    // later than its view.
    if (nativeExpressAd != null) {
      nativeExpressAd.destoryAd();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getEventMessage(EventMsg msg) {
    // Resets the visible values to guest defaults; the withdrawal text keeps the same money or
    // coin format that initUserInfo uses.
    if (msg.getType() == EventMsg.LOGIN_OUT) {
      tv_name.setText("游客");
      tv_invite_code.setText("");
      m_jinbi.setText("0");
      m_suipian.setText("0");
      if (CommonUtils.isAdShow()) {
        tv_singin.setText("￥0.00 提现");
      } else {
        tv_singin.setText("0个金币");
      }
    }
    if (msg.getType() == EventMsg.RELOAD_USER_INFO) {
      // Reads the cached user JSON, defaulting to an empty string when nothing is stored.
      String userinfo = SharedPreUtils.getInstance().getString("user_infomation", "");
      userInfoBean = JSONObject.parseObject(userinfo, UserInfoBean.class);
      initUserInfo();
    }
  }


  private void initUserInfo() {
    // Returns early only when no user data was parsed and all three checked views exist.
    if (userInfoBean == null && tv_name != null && tv_singin != null && m_suipian != null) {
      return;
    }
    tv_name.setText(userInfoBean.getUsername());
    if (CommonUtils.isAdShow()) {
      // When ads are on, the balance is shown as money computed by formatCoin from coin and
      // coin_rate; otherwise the raw coin count is shown.
      tv_singin.setText("￥" + CommonUtils
          .formatCoin(userInfoBean.getCoin(), userInfoBean.getCoin_rate()) + " 提现");
    } else {
      tv_singin.setText(userInfoBean.getCoin() + "个金币");
    }
    tv_invite_code.setText("邀请码：" + userInfoBean.getInvite_code());
    // Safe without a null check here because userInfoBean was already dereferenced above.
    tv_invite_code.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CommonUtils.copyText(getActivity(), userInfoBean.getInvite_code());
      }
    });
    m_jinbi.setText(userInfoBean.getCoin() + "");
    m_suipian.setText(userInfoBean.getFragment() + "");

    // A value of 0 means no inviter is bound yet, so the bind entry stays visible; any other value
    // hides it.
    if (userInfoBean.getBind_inviter() == 0) {
      rl_aboutus.setVisibility(View.VISIBLE);
    } else {
      rl_aboutus.setVisibility(View.GONE);
    }
  }

  /**
   * After a 1.5-second delay, loads only when the ad object exists, the cached user has at least
   * 3000 coins and ads are on. nextInt(5) returns 0 to 4 and only 1 passes, so a load happens one
   * time in five, or always while no ads are held yet. The no-argument Handler needs a looper on
   * the calling thread.
   */
  public void loadAd() {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (nativeExpressAd != null
            && CommonUtils.getUserInfoBean() != null
            && CommonUtils.getUserInfoBean().getCoin() >= 3000 && CommonUtils.isAdShow()) {
          //每次进来百分之20概率
          if (new Random().nextInt(5) == 1 || nativeExpressAd.ads.size() == 0) {
            nativeExpressAd.loadListAd(AdConstants.MINE_EXPRESS_ADID, adv);
          }
        }
      }
    }, 1500);
  }
}
