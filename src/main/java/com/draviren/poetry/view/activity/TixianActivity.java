/*
 * Runs a withdrawal screen that turns the user's coins into cash. It fetches the withdrawal config
 * from the server, builds a grid of up to six amount options from it, and shows the coin balance
 * with its yuan value. Two check boxes pick WeChat (payType 1) or Alipay (payType 2) as the payout
 * target. Pressing withdraw checks the balance against the chosen amount times the coin rate and
 * asks for confirmation. If the target account is not yet authorized, it runs WeChat or Alipay
 * authorization and binds the returned code through bindAli; otherwise it sends the withdrawal,
 * and confirming the success popup closes the screen.
 */
package com.draviren.poetry.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.OpenAuthTask;
import com.gyf.immersionbar.ImmersionBar;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.BaseActivity;
import com.draviren.poetry.Constants;
import com.draviren.poetry.MyApplication;
import com.draviren.poetry.R;
import com.draviren.poetry.ads.NativeExpressAd;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.beans.TixianBean;
import com.draviren.poetry.beans.TixianConfig;
import com.draviren.poetry.beans.UserInfoBean;
import com.draviren.poetry.databinding.ActivityTixianBinding;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.ScreenUtils;
import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.view.adapter.TixianListAdapter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TixianListAdapter.TixianSelect so the grid adapter can report a tapped option through
 * selectPos.
 */
public class TixianActivity extends BaseActivity implements TixianListAdapter.TixianSelect {
    /**
     * Created in onCreate before loadConfig runs. Every server call here goes through it: config,
     * withdrawal, third-party binding and the user info reload.
     */
    OkhttpSignUtils okhttpSignUtils;
    TextView title, done, tvJinbi, tvMoney, tvTip, tvNeed, tvTixian;
    RecyclerView rcvTx;
    RelativeLayout rlTitle;
    /**
     * Stays null until loadConfig succeeds. The withdraw click handler, selectPos and initView
     * check it before reading the coins, the rate or the options.
     */
    TixianConfig tixianConfig;
    /**
     * Holds one TixianBean per amount option, in config order, and is filled by initRcv. The
     * adapter's selectPos indexes into this list.
     */
    List<TixianBean> integerList;
    /**
     * Reread from CommonUtils.getUserInfoBean on each withdraw click, and from stored preferences
     * on RELOAD_USER_INFO. Its ali_auth and wx_auth flags decide whether authorization must run
     * before a withdrawal.
     */
    UserInfoBean userInfoBean;
    TixianListAdapter tixianListAdapter;
    CheckBox cbWx, cbZfb;
    private IWXAPI api;
    /**
     * 1 means WeChat and 2 means Alipay. It is sent as "type" in the withdrawal request and picks
     * the wording of the dialogs.
     */
    int payType = 1;
    /**
     * Amount of the last withdraw attempt. The GET_WX_CODE event carries only a code, so the
     * handler takes the amount from here.
     */
    String tMoney;
    /**
     * Created in onCreate and released through destoryAd in onDestroy.
     */
    NativeExpressAd nativeExpressAd;
    ActivityTixianBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before initView, which reads every view from it.
        binding = ActivityTixianBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs while tixianConfig is still null, so it only fetches the views and sets the
        // listeners. loadConfig calls it again once the config arrives, to fill the labels.
        initView();
        //适配全面屏
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        // Adds the status bar height as a top margin so the status bar does not cover the title
        // bar.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        // Must exist before loadConfig, which posts through it.
        okhttpSignUtils = new OkhttpSignUtils();
        okhttpSignUtils.init(this, false);

        title.setText("提现");
        done.setVisibility(View.VISIBLE);
        done.setText("提现记录");
        nativeExpressAd = new NativeExpressAd(this);
        // Handle used in tiXian to send the WeChat authorization request.
        api = WXAPIFactory.createWXAPI(TixianActivity.this, "YOUR_WX_APP_ID", false);
        // Asynchronous: the labels and the option grid appear only after the response.
        loadConfig();
        // Paired with unregister in onDestroy, so events reach this activity only while it exists.
        EventBus.getDefault().register(this);
        payType = 1;
        // The two check boxes act as a radio pair: checking one sets payType and unchecks the
        // other. An uncheck calls the listener with false, which does nothing, so payType changes
        // only on a check. If the user unchecks the checked box directly, neither box is checked
        // and payType keeps its last value.
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 1;
                    cbZfb.setChecked(false);
                }
            }
        });
        cbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 2;
                    cbWx.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering messages to the destroyed activity.
        EventBus.getDefault().unregister(this);
        nativeExpressAd.destoryAd();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMsg msg) {
        // RELOAD_USER_INFO re-reads the stored user info and refreshes the coin and yuan labels.
        // If nothing parseable is stored, the result is null and the labels keep their values.
        if (msg.getType() == EventMsg.RELOAD_USER_INFO) {
            userInfoBean = JSONObject.parseObject(SharedPreUtils.getInstance().getString("user_infomation", ""), UserInfoBean.class);
            if (userInfoBean != null) {
                tvJinbi.setText(String.valueOf(userInfoBean.getCoin()));
                tvMoney.setText(CommonUtils.formatCoin(userInfoBean.getCoin(), userInfoBean.getCoin_rate()) + "元");
            }
        }
        // Reuses tMoney, which was set when withdraw was pressed, because the event carries only
        // the authorization code.
        if (msg.getType() == EventMsg.GET_WX_CODE) {
            bindAli(msg.getCode(), tMoney, "2");
        }
    }

    private void initView() {
        title = binding.title.title;
        done = binding.title.done;
        rlTitle = binding.title.rlTitle;
        tvJinbi = binding.tvJinbi;
        tvMoney = binding.tvMoney;
        rcvTx = binding.rcvTx;
        tvTip = binding.tvTip;
        cbWx = binding.cbWx;
        cbZfb = binding.cbZfb;
        tvNeed = binding.tvNeed;
        tvTixian = binding.tvTixian;
        // initView runs twice, so the listeners are set twice. setOnClickListener keeps only one
        // listener per view, so the second call replaces the first rather than adding to it.
        onClick();
        // Fills the balance, its yuan value and the coins needed for the first option. For
        // example, an option of 0.5 yuan at a rate of 10000 coins per yuan needs 5000 coins.
        if (tixianConfig != null) {
            tvJinbi.setText(String.valueOf(tixianConfig.getCoin()));
            tvMoney.setText(CommonUtils.formatCoin(tixianConfig.getCoin(), tixianConfig.getCoin_rate()) + "元");
            tvNeed.setText("所需金币：" + integerList.get(0).getMoney() * tixianConfig.getCoin_rate());
        }
    }

    private void initRcv() {
        // The list is recreated on each call, so the old options are replaced, not appended.
        integerList = new ArrayList<>();
        // Without a config the list stays empty and no adapter is set on the grid.
        if (tixianConfig == null) {
            return;
        }
        // Copies the options in order and stops at index 6, so at most six amounts are shown
        // (indexes 0 to 5). Each option string is parsed as a double. A non-numeric one throws,
        // and loadConfig's catch turns that into a "请求失败" toast and closes the screen.
        for (int i = 0; i < tixianConfig.getOptions().length; i++) {
            if (i != 6) {
                TixianBean tixianBean = new TixianBean();
                tixianBean.setMoney(Double.parseDouble(tixianConfig.getOptions()[i]));
                integerList.add(tixianBean);
            } else {
                break;
            }
        }
        tixianListAdapter = new TixianListAdapter(this, integerList, this);

        // A three-column grid with scrolling turned off, so six options form two fixed rows inside
        // the page instead of a scrolling list.
        rcvTx.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rcvTx.setAdapter(tixianListAdapter);
    }


    //获取提现信息的配置
    private void loadConfig() {
        // The config request sends no fields of its own.
        Map<String, String> map = new HashMap<>();
        okhttpSignUtils.enqueuePost(Constants.api_withdraw_check, map, true, new OkhttpSignUtils.PostListener() {

            @Override
            public void postError(String msg) {
                super.postError(msg);
                // Nothing on this screen works without the config, so a network error closes the
                // screen.
                finish();
                CommonUtils.showToast("获取信息失败，请重试");
            }

            @Override
            public void postSuccessful(String result) {
                super.postSuccessful(result);
                try {
                    BeanServerReturn beanServerReturn = JSON.parseObject(result, BeanServerReturn.class);
                    // Only code 200 counts as success. Any other code shows the server's message
                    // and closes the screen.
                    if (beanServerReturn.getCode() == 200) {
                        // The order matters. The config is stored first, initRcv then builds
                        // integerList, and only after that does initView run, because its
                        // needed-coins label reads integerList.get(0).
                        tixianConfig = JSONObject.parseObject(beanServerReturn.getData(), TixianConfig.class);
                        tvTip.setText("今日金币兑换汇率为  " + tixianConfig.getCoin_rate() + "金币 = 1元");
                        initRcv();
                        initView();
                    } else {
                        CommonUtils.showToast(beanServerReturn.getMsg());
                        finish();
                    }
                } catch (Exception e) {
                    // A malformed body or missing data lands here and also closes the screen.
                    e.printStackTrace();
                    CommonUtils.showToast("请求失败");
                    finish();
                }

            }
        });
    }


    /**
     * Despite its name it handles no click itself. It only wires the back, record and withdraw
     * listeners.
     */
    public void onClick() {
        binding.title.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the withdrawal record screen only when checkIsLogin returns true.
                if (MyApplication.checkIsLogin(TixianActivity.this))
                    startActivity(new Intent(TixianActivity.this, TixianMarkActivity.class));
            }
        });
        tvTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.checkIsLogin(TixianActivity.this)) {
                    // Refreshes the user info before each attempt so that tiXian's confirm handler
                    // reads current authorization flags.
                    userInfoBean = CommonUtils.getUserInfoBean();
                    if (tixianConfig != null) {
                        // The balance must strictly exceed the cost. At a rate of 10000, a 1.0
                        // option costs 10000, so a balance of exactly 10000 gets the "not enough
                        // coins" toast.
                        if (tixianConfig.getCoin() > integerList.get(tixianListAdapter.selectPos).getMoney() * tixianConfig.getCoin_rate()) {
                            //提现
                            tMoney = String.valueOf(integerList.get(tixianListAdapter.selectPos).getMoney());
                            tiXian(String.valueOf(integerList.get(tixianListAdapter.selectPos).getMoney()));
                        } else {
                            CommonUtils.showToast("金币不够，继续努力哦");
                        }
                    } else {
                        CommonUtils.showToast("用户信息获取异常");
                    }
                }

            }
        });
    }

    @Override
    public void selectPos(int pos) {
        if (tixianConfig != null) {
            tvNeed.setText("所需金币：" + integerList.get(pos).getMoney() * tixianConfig.getCoin_rate());
        }
    }

    private void tiXian(String money) {
        // Amounts under 1 yuan require a balance of at least 3000 coins. For example, "0.3" with
        // 2500 coins opens the explanation popup and sends nothing. A 1.0 amount skips this check
        // entirely.
        if (Double.parseDouble(money) < 1 && tixianConfig.getCoin() < 3000) {
            showCannotTianDialog();
        } else {
            // The withdrawal starts only from this confirmation dialog's button, never directly
            // from the withdraw click.
            NiceDialog ansNiceDialog = NiceDialog.init();
            ansNiceDialog.setLayoutId(R.layout.tip_dialog)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            TextView tvTip = holder.getView(R.id.tv_tip);
                            TextView tvSure = holder.getView(R.id.tv_sure);
                            if (payType == 1) {
                                tvTip.setText("您将提现￥" + money + "元到微信");
                            } else {
                                tvTip.setText("您将提现￥" + money + "元到支付宝");
                            }
                            tvSure.setText("确定");
                            tvSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closes the dialog first, then checks login again before
                                    // doing anything.
                                    ansNiceDialog.cancelDialog();
                                    if (MyApplication.checkIsLogin(TixianActivity.this)) {
                                        // If the chosen target's auth flag is not 1, authorization
                                        // starts instead of the withdrawal and no request is sent.
                                        // After a successful bind, the user must press withdraw
                                        // again.
                                        if (payType == 2 && userInfoBean.getAli_auth() != 1) {
                                            openAuthScheme(money);
                                        } else if (payType == 1 && userInfoBean.getWx_auth() != 1) {
                                            // WeChat OAuth request with the userinfo scope.
                                            // getEventMessage binds the code carried by a later
                                            // GET_WX_CODE message.
                                            SendAuth.Req req = new SendAuth.Req();
                                            req.scope = "snsapi_userinfo";
                                            req.state = "none";
                                            api.sendReq(req);
                                        } else {
                                            // Disabled while the request is in flight so a second
                                            // tap cannot send a duplicate. Both callbacks
                                            // re-enable it.
                                            tvTixian.setEnabled(false);
                                            Map<String, String> map = new HashMap<>();
                                            map.put("amount", money);
                                            map.put("type", String.valueOf(payType));
                                            // Sends the stored OAID as the device number, or an
                                            // empty string if none is stored.
                                            map.put("device_no", SharedPreUtils.getInstance().getString(Constants.device_oaid, ""));
                                            okhttpSignUtils.enqueuePost(Constants.api_withdraw_apply, map, true, new OkhttpSignUtils.PostListener() {

                                                @Override
                                                public void postError(String msg) {
                                                    super.postError(msg);
                                                    tvTixian.setEnabled(true);
                                                    CommonUtils.showToast("提现失败");
                                                }

                                                @Override
                                                public void postSuccessful(String result) {
                                                    super.postSuccessful(result);
                                                    tvTixian.setEnabled(true);
                                                    try {
                                                        BeanServerReturn beanServerReturn = JSON.parseObject(result, BeanServerReturn.class);
                                                        // On 200 the success popup appears, which also
                                                        // triggers a user info reload. Any other code shows
                                                        // the server's message as a toast.
                                                        if (beanServerReturn.getCode() == 200) {
                                                            showTixianSuccessDialog();
                                                        } else {
                                                            CommonUtils.showToast(beanServerReturn.getMsg());
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        CommonUtils.showToast("请求失败");
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    })
                    .setDimAmount(0.6f)
                    .setMargin(ScreenUtils.dpToPx(TixianActivity.this, 10))
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * One-button popup shown when a small withdrawal is blocked by the 3000-coin rule. Its button
     * only closes the popup.
     */
    private void showCannotTianDialog() {
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.tip_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvTip = holder.getView(R.id.tv_tip);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        tvTip.setText("为了防止用户恶意提现，平台规定用户金币满3000方可提现，继续努力哦！可以通过走路换步数以及猜成语跟抽奖都能获得金币。");
                        tvSure.setText("去赚金币");
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ansNiceDialog.cancelDialog();
                            }
                        });
                    }
                })
                .setDimAmount(0.6f)
                .setMargin(ScreenUtils.dpToPx(this, 10))
                .show(getSupportFragmentManager());
    }

    private void showTixianSuccessDialog() {
        // Asks the server for fresh user info before showing the popup, so the stored balance can
        // reflect the withdrawal.
        okhttpSignUtils.loadUserInfo(TixianActivity.this);
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.tip_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvTip = holder.getView(R.id.tv_tip);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        if (payType == 1) {
                            tvTip.setText("提现成功，请到微信确认！");
                        } else {
                            tvTip.setText("提现成功，请到支付宝确认！");
                        }
                        tvSure.setText("好的");
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming closes the withdrawal screen itself, not just the
                                // popup.
                                finish();
                            }
                        });
                    }
                })
                .setDimAmount(0.6f)
                .setMargin(ScreenUtils.dpToPx(TixianActivity.this, 10))
                .show(getSupportFragmentManager());
    }

    /**
     * Starts Alipay account authorization through OpenAuthTask, using the auth URL in bizParams
     * and the app's return scheme from Constants.
     */
    public void openAuthScheme(String money) {
        Map<String, String> bizParams = new HashMap<String, String>();
        bizParams.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");

        String alipay_scheme = Constants.alipay_scheme;

        WeakReference<Context> ctxRef = new WeakReference<>(this);
        new OpenAuthTask(this).execute(
                alipay_scheme, OpenAuthTask.BizType.AccountAuth,
                bizParams, new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int code, String msg, Bundle bundle) {
                        // 监听用户在支付宝内授权或取消的事件
                        Context ctx = ctxRef.get();
                        Log.e("enqueuePost", "auth result: " + code);
                        // 9000 is the only code treated as success. Its auth_code is bound with
                        // type "1". Any other result, including the user cancelling, opens the
                        // dialog for entering an Alipay account by hand.
                        if (code == 9000) {
                            //成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bindAli(bundle.getString("auth_code"), money, "1");
                                }
                            });
                        } else {
                            bindAliFalseTipDialog(money);
                        }
                    }
                },
                false);
    }

    /**
     * Fallback after Alipay authorization fails. The user types an account id and name, and these
     * go straight into a withdrawal request.
     */
    private void bindAliFalseTipDialog(String money) {
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.bingali_fail_tipdialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        EditText accout = holder.getView(R.id.accout);
                        EditText et_id = holder.getView(R.id.et_id);
                        TextView tvClose = holder.getView(R.id.tv_close);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ansNiceDialog.cancelDialog();
                                // Same guard as in tiXian: the withdraw button stays disabled
                                // until this request returns.
                                tvTixian.setEnabled(false);
                                Map<String, String> map = new HashMap<>();
                                map.put("amount", money);
                                // The type is fixed at "2" because this dialog is reached only
                                // from openAuthScheme, which runs only when payType is 2. Unlike
                                // the normal withdrawal, no device number is sent.
                                map.put("type", "2");
                                map.put("account_id", et_id.getText().toString());
                                map.put("account_name", accout.getText().toString());
                                okhttpSignUtils.enqueuePost(Constants.api_withdraw_apply, map, true, new OkhttpSignUtils.PostListener() {

                                    @Override
                                    public void postError(String msg) {
                                        super.postError(msg);
                                        tvTixian.setEnabled(true);
                                        CommonUtils.showToast("提现失败");
                                    }

                                    @Override
                                    public void postSuccessful(String result) {
                                        super.postSuccessful(result);
                                        tvTixian.setEnabled(true);
                                        try {
                                            BeanServerReturn beanServerReturn = JSON.parseObject(result, BeanServerReturn.class);
                                            if (beanServerReturn.getCode() == 200) {
                                                showTixianSuccessDialog();
                                            } else {
                                                // A rejected manual withdrawal shows the server's
                                                // message in a popup rather than a toast, so it
                                                // stays readable until dismissed.
                                                NiceDialog ansNiceDialog = NiceDialog.init();
                                                ansNiceDialog.setLayoutId(R.layout.tip_dialog)
                                                        .setConvertListener(new ViewConvertListener() {
                                                            @Override
                                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                                TextView tvTip = holder.getView(R.id.tv_tip);
                                                                TextView tvSure = holder.getView(R.id.tv_sure);
                                                                tvTip.setText(beanServerReturn.getMsg());
                                                                tvSure.setText("好吧");
                                                                tvSure.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        ansNiceDialog.cancelDialog();
                                                                    }
                                                                });
                                                            }
                                                        })
                                                        .setDimAmount(0.6f)
                                                        .setMargin(ScreenUtils.dpToPx(TixianActivity.this, 10))
                                                        .show(getSupportFragmentManager());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // A parse failure here is reported as a likely input
                                            // problem and asks the user to check the account
                                            // fields.
                                            CommonUtils.showToast("提现失败，请检查信息填写是否正确");
                                        }
                                    }
                                });
                            }
                        });
                        tvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing sends nothing and leaves the withdraw button enabled.
                                ansNiceDialog.cancelDialog();
                            }
                        });
                    }
                })
                .setDimAmount(0.6f)
                .setMargin(ScreenUtils.dpToPx(this, 10))
                .show(getSupportFragmentManager());
    }

    /**
     * type is "1" for the Alipay code and "2" for the WeChat code, as the callers pass them. On
     * 200 the local flag of that type (ali_auth or wx_auth) is set, user info is refetched and the
     * user is asked to try the withdrawal again. Any other code is shown as the account being
     * bound to another platform account.
     */
    private void bindAli(String code, String money, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("code", code);
        okhttpSignUtils.enqueuePost(Constants.api_user_thirdauth, map, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String result) {
                super.postSuccessful(result);
                // A parse failure only shows a toast: no dialog opens and the withdrawal is not
                // retried.
                try {
                    BeanServerReturn beanServerReturn = JSON.parseObject(result, BeanServerReturn.class);
                    if (beanServerReturn.getCode() == 200) {
                        if ("2".equals(type)) {
                            userInfoBean.setWx_auth(1);
                        } else {
                            userInfoBean.setAli_auth(1);
                        }
                        okhttpSignUtils.loadUserInfo(TixianActivity.this);
                        showTixianTipDialog();
                    } else {
                        showShouquanFileDialog(money);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("请求失败");
                }
            }
        });
    }

    /**
     * Shown when the server refuses to bind the authorization code. The message is chosen by the
     * current payType, and the button only closes the popup.
     */
    private void showShouquanFileDialog(String money) {
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.tip_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvTip = holder.getView(R.id.tv_tip);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        if (payType == 1) {
                            tvTip.setText("该微信账号已绑定其它平台账号，您无法提现到该账号上，请更换一个到账的支付宝账号！");
                        } else {
                            tvTip.setText("该支付宝账号已绑定其它平台账号，您无法提现到该账号上，请更换一个到账的支付宝账号！");
                        }
                        tvSure.setText("好吧");
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ansNiceDialog.cancelDialog();
                            }
                        });
                    }
                })
                .setDimAmount(0.6f)
                .setMargin(ScreenUtils.dpToPx(this, 10))
                .show(getSupportFragmentManager());
    }

    /**
     * Shown after a successful bind. It only closes, so the withdrawal must be started again from
     * the withdraw button.
     */
    private void showTixianTipDialog() {
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.tip_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvTip = holder.getView(R.id.tv_tip);
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        tvTip.setText("绑定完成，再去试试提现吧！");
                        tvSure.setText("好的");
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ansNiceDialog.cancelDialog();
                            }
                        });
                    }
                })
                .setDimAmount(0.6f)
                .setMargin(ScreenUtils.dpToPx(this, 10))
                .show(getSupportFragmentManager());
    }

    /**
     * bundle数据转string
     */
    private static String bundleToString(Bundle b) {
        // A null bundle returns the text "null" instead of throwing.
        if (b == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        // Writes one "key=>value" line per key in keySet order. For example, a bundle holding keys
        // a and b gives two lines, each ending in a newline.
        for (String key : b.keySet()) {
            sb.append(key + "=>" + b.get(key) + "\n");
        }
        return sb.toString();
    }
}
