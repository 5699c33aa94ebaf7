/*
 * Shows a daily task screen. Each time it resumes, it asks the server for the task list and the
 * reward state. It shows a row for each known task type with its finished state and progress, and
 * decides whether the cash-reward button can be pressed. Pressing that button either opens a
 * confirmation dialog that leads to a claim request, or starts a WeChat authorization whose code
 * comes back as an EventBus message and is sent to the server before the same dialog appears. The
 * five isOver flags and the onOk button are shared by the task-list callback and the claim flow.
 */
package com.draviren.poetry.view.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.gyf.immersionbar.ImmersionBar;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.Constants;
import com.draviren.poetry.MyApplication;
import com.draviren.poetry.R;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.beans.TaskBean;
import com.draviren.poetry.beans.TaskCanRew;
import com.draviren.poetry.beans.UserInfoBean;
import com.draviren.poetry.databinding.ActivityTaskBinding;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.ScreenUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Each task row pairs a container (ll...) that is hidden or shown with a "go" text view (tvGo...)
 * that shows the finished state; three rows also have a progress text view (tv...Pro).
 */
public class TaskActivity extends AppCompatActivity {

    RelativeLayout rlTitle;
    TextView tvAllMoney;
    TextView tvGoSign;
    LinearLayout llSign;
    TextView tvGoVideoSign;
    LinearLayout llVideoSign;
    TextView tvGoChengyu;
    LinearLayout llChengyu;
    TextView tvGoZhuan;
    LinearLayout llZhaun;
    TextView tvGoYao;
    LinearLayout llYaoqing;
    Button onOk;
    TextView tvChengyuPro;
    TextView tvZhuanPro;
    TextView tvYaoPro;
    ActivityTaskBinding binding;

    /**
     * WeChat API handle created in onCreate; onOk uses it to send the authorization request when
     * the user has no linked account.
     */
    private IWXAPI api;

    /**
     * Copies the binding's views into fields so the network callbacks can update them; it must run
     * after the binding is inflated.
     */
    private void initView() {
        rlTitle = binding.rlTitle;
        tvAllMoney = binding.tvAllMoney;
        tvGoSign = binding.tvGoSign;
        llSign = binding.llSign;
        tvGoVideoSign = binding.tvGoVideoSign;
        llVideoSign = binding.llVideoSign;
        tvGoChengyu = binding.tvGoChengyu;
        llChengyu = binding.llChengyu;
        tvGoZhuan = binding.tvGoZhuan;
        llZhaun = binding.llZhaun;
        tvGoYao = binding.tvGoYao;
        llYaoqing = binding.llYaoqing;
        onOk = binding.onOk;
        tvChengyuPro = binding.tvChengyuPro;
        tvZhuanPro = binding.tvZhuanPro;
        tvYaoPro = binding.tvYaoPro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before initView and onClick, because
        // both read its views.
        binding = ActivityTaskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        onClick();
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        // The status bar is made transparent, so the layout draws under it; the next two lines
        // push the title bar down by the status bar height to keep it visible.
        mImmersionBar.transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        layoutParams.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);

        // The okhttpSignUtils field made here is the one used later by bindAli and toGetRew.
        okhttpSignUtils = new OkhttpSignUtils();
        okhttpSignUtils.init(this, false);
        // Registration is needed for getEventMessage to receive the WeChat code; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // All flags start as finished, so a task type that the server never lists does not block
        // the reward button.
        isOver1 = true;
        isOver2 = true;
        isOver3 = true;
        isOver4 = true;
        isOver5 = true;

        AssetManager mgr = getAssets();//得到AssetManager
        Typeface tf = Typeface.createFromAsset(mgr, "DINPro_Medium.ttf");//根据路径得到Typeface
        Typeface tf2 = Typeface.createFromAsset(mgr, "DIN1451.ttf");//根据路径得到Typeface
        tvAllMoney.setTypeface(tf);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the rows and the button after the user returns from
        // the sign-in or invite screens.
        loadConfig();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Hides every task row, then posts the task query and only shows the rows whose type appears
     * in the returned tasklist. It sets each matching isOver flag and finally chooses the onOk
     * text and enabled state. When the code is not 200, or parsing throws, the rows stay hidden
     * and the button is left as it was.
     */
    private void loadConfig() {
        llChengyu.setVisibility(View.GONE);
        llSign.setVisibility(View.GONE);
        llVideoSign.setVisibility(View.GONE);
        llYaoqing.setVisibility(View.GONE);
        llZhaun.setVisibility(View.GONE);

        OkhttpSignUtils okhttpSignUtils = new OkhttpSignUtils();
        okhttpSignUtils.init(this, false);
        Map<String, String> map = new HashMap<>();
        okhttpSignUtils.enqueuePost(Constants.api_task_query, map, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        return;
                    }
                    // The data object carries two parts: "repay", parsed as TaskCanRew for the
                    // reward checks, and "tasklist", parsed as a list of TaskBean for the rows.
                    com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("data"));
                    TaskCanRew taskCanRew = com.alibaba.fastjson.JSONObject.parseObject(data.getString("repay"), TaskCanRew.class);
                    List<TaskBean> list = JSONArray.parseArray(data.getString("tasklist"), TaskBean.class);
                    for (int i = 0; i < list.size(); i++) {
                        TaskBean taskBean = list.get(i);
                        // Types are matched by exact string. A type that matches none of the five
                        // checks is ignored, and the flags are not reset between loads, so a type
                        // missing from a later response keeps its earlier value.
                        if (taskBean.getType().equals("signin")) {
                            llSign.setVisibility(View.VISIBLE);
                            isOver1 = taskBean.isFinish();
                            if (taskBean.isFinish()) {//已经完成
                                tvGoSign.setText("已完成");
                                tvGoSign.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                            } else {
                                tvGoSign.setText("去完成");
                                tvGoSign.setBackground(getResources().getDrawable(R.drawable.bg_sign_button));
                            }
                        }
                        if (taskBean.getType().equals("video")) {
                            llVideoSign.setVisibility(View.VISIBLE);
                            isOver2 = taskBean.isFinish();
                            if (taskBean.isFinish()) {//已经完成
                                tvGoVideoSign.setText("已完成");
                                tvGoVideoSign.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                            } else {
                                tvGoVideoSign.setText("去完成");
                                tvGoVideoSign.setBackground(getResources().getDrawable(R.drawable.bg_sign_button));
                            }
                        }
                        // Built for every task but only used by the idiom, luck_draw and
                        // invitation rows. For example, finish_times 2 and require_times 5 shows
                        // "(2/5)" with the 2 in bold red.
                        String progress = "(<title><b><font color='#ff4a3a'>" + taskBean.getFinish_times() + "</font></title>/" + taskBean.getRequire_times() + ")";
                        if (taskBean.getType().equals("idiom")) {
                            isOver3 = taskBean.isFinish();
                            llChengyu.setVisibility(View.VISIBLE);
                            tvChengyuPro.setText(Html.fromHtml(progress));
                            if (taskBean.isFinish()) {//已经完成
                                tvGoChengyu.setText("已完成");
                                tvGoChengyu.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                            } else {
                                tvGoChengyu.setText("去完成");
                                tvGoChengyu.setBackground(getResources().getDrawable(R.drawable.bg_sign_button));
                            }
                        }
                        if (taskBean.getType().equals("luck_draw")) {
                            isOver4 = taskBean.isFinish();
                            llZhaun.setVisibility(View.VISIBLE);
                            tvZhuanPro.setText(Html.fromHtml(progress));
                            if (taskBean.isFinish()) {//已经完成
                                tvGoZhuan.setText("已完成");
                                tvGoZhuan.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                            } else {
                                tvGoZhuan.setText("去完成");
                                tvGoZhuan.setBackground(getResources().getDrawable(R.drawable.bg_sign_button));
                            }
                        }
                        if (taskBean.getType().equals("invitation")) {
                            isOver5 = taskBean.isFinish();
                            llYaoqing.setVisibility(View.VISIBLE);
                            tvYaoPro.setText(Html.fromHtml(progress));
                            if (taskBean.isFinish()) {//已经完成
                                tvGoYao.setText("已完成");
                                tvGoYao.setBackground(getResources().getDrawable(R.drawable.home_gray_round_bg));
                            } else {
                                tvGoYao.setText("去完成");
                                tvGoYao.setBackground(getResources().getDrawable(R.drawable.bg_sign_button));
                            }
                        }
                    }
                    // Any unfinished listed task leaves the button showing the normal label but
                    // disabled. Only when all five flags are true are the reward checks below
                    // applied, in order.
                    if (!isOver1 || !isOver2 || !isOver3 || !isOver4 || !isOver5) {
                        onOk.setText("分现金直接到账");
                        onOk.setEnabled(false);
                    } else {
                        // enable must be exactly 1; any other value means there is nothing to
                        // share.
                        if (taskCanRew.getEnable() != 1) {
                            onOk.setText("暂无奖励可分");
                            onOk.setEnabled(false);
                            return;
                        }
                        try {
                            // A pool of 0.1 or less counts as used up. For example, 0.05 stops
                            // here, and 5.0 moves on to the gain check.
                            if (!(taskCanRew.getReward_pool() > 0.1)) {
                                onOk.setText("今日奖金已分完，明天再来！");
                                onOk.setEnabled(false);
                                return;
                            }
                            // A gain above 0.1 means today's share was already taken. For example,
                            // "0.5" disables the button, while "0" leaves it enabled. A gain that
                            // cannot be parsed as a number falls to the catch below and shows the
                            // no-reward label.
                            if (Double.parseDouble(taskCanRew.getGain()) > 0.1) {//已经领取
                                onOk.setText("今日已领取，明天再来哦");
                                onOk.setEnabled(false);
                                return;
                            }
                            onOk.setText("分现金直接到账");
                            onOk.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onOk.setText("暂无奖励可分");
                            onOk.setEnabled(false);
                            return;
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finished state of the signin, video, idiom, luck_draw and invitation tasks, in that order.
     * They are written by the loadConfig callback and read when choosing the button state.
     */
    boolean isOver1, isOver2, isOver3, isOver4, isOver5;

    OkhttpSignUtils okhttpSignUtils;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the default EventBus would keep a reference to the destroyed activity and
        // keep delivering WeChat codes to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handling ends in dialogs and view updates. Only
     * GET_WX_CODE messages are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMsg eventMessage) {
        if (eventMessage.getType() == EventMsg.GET_WX_CODE) {
            // Passes the authorization code from the WeChat reply on to the server with type "2".
            bindAli(eventMessage.getCode(), "2");
        }
    }

    /**
     * Posts the type and code to the third-party auth endpoint. On code 200 it reloads the user
     * info and offers the claim dialog. On any other code it shows the dialog asking for a
     * different WeChat account. A response that cannot be parsed shows a failure toast instead.
     */
    private void bindAli(String code, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("code", code);
        okhttpSignUtils.enqueuePost(Constants.api_user_thirdauth, map, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(final String result) {
                super.postSuccessful(result);
                try {
                    BeanServerReturn bsr = JSON.parseObject(result, BeanServerReturn.class);
                    if (bsr.getCode() == 200) {
                        // Reloading the user info lets a later tap on onOk see the new
                        // authorization and skip the WeChat request.
                        okhttpSignUtils.loadUserInfo(TaskActivity.this);
                        showTixianTipDialog();
                    } else {
                        showShouquanFileDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("请求失败");
                }
            }
        });
    }

    //提示去提现
    private void showTixianTipDialog() {
        // The instance is kept final so the click listener inside convertView can close this same
        // dialog before starting the claim.
        final NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.tip_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tv_tip = holder.getView(R.id.tv_tip);
                TextView tv_sure = holder.getView(R.id.tv_sure);
                tv_tip.setText("去领奖励金！");
                tv_sure.setText("好的");
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ansNiceDialog.cancelDialog();
                        //去领取
                        toGetRew();
                    }
                });
            }
        })
                .setDimAmount(0.6f)
                .setMargin(ScreenUtils.dpToPx(TaskActivity.this, 10))
                .show(getSupportFragmentManager());
    }

    /**
     * Posts an empty map to the reward endpoint. On code 200 the button is disabled and shows the
     * amount from the response data. On a failure code or a parse error the button is re-enabled
     * so the user can try again.
     */
    private void toGetRew() {
        HashMap<String, String> map = new HashMap<>();
        okhttpSignUtils.enqueuePost(Constants.api_task_getrepay, map, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String result) {
                super.postSuccessful(result);
                try {
                    BeanServerReturn bsr = JSON.parseObject(result, BeanServerReturn.class);
                    if (bsr.getCode() == 200) {
                        onOk.setEnabled(false);
                        // The label embeds whatever the server returns as data, for example
                        // "已领取0.3￥奖励" when data is 0.3.
                        onOk.setText("已领取" + bsr.getData() + "￥奖励");
                        CommonUtils.showToast("领取成功，请注意查收");
                    } else {
                        CommonUtils.showToast("领取失败:" + bsr.getMsg());
                        onOk.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("请求失败");
                    onOk.setEnabled(true);
                }
            }
        });
    }


    //提示更换微信账号
    private void showShouquanFileDialog() {
        // Reuses the same tip layout as the claim dialog, but its button only closes the dialog,
        // so no claim is started from here.
        final NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.tip_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tv_tip = holder.getView(R.id.tv_tip);
                TextView tv_sure = holder.getView(R.id.tv_sure);
                tv_tip.setText("该微信账号已注册，您无法提现到该微信上，请更换一个微信账号！");
                tv_sure.setText("好的");
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ansNiceDialog.cancelDialog();
                    }
                });
            }
        })
                .setDimAmount(0.6f)
                .setMargin(ScreenUtils.dpToPx(TaskActivity.this, 10))
                .show(getSupportFragmentManager());
    }

    /**
     * Wires every row button, the back button and onOk. Sign-in and video both open
     * SigninActivity, and invitation opens InviteActivity. Idiom and luck_draw post an event and
     * close this screen instead of opening one.
     */
    public void onClick(){
        binding.tvGoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TaskActivity.this, SigninActivity.class));
            }
        });
        binding.tvGoVideoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TaskActivity.this, SigninActivity.class));
            }
        });
        binding.tvGoChengyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts HOME_SELECT_CAI on the default EventBus and then finishes, so the user
                // goes back to the previous screen.
                EventMsg eventMsg = new EventMsg();
                eventMsg.setType(EventMsg.HOME_SELECT_CAI);
                EventBus.getDefault().post(eventMsg);
                finish();
            }
        });
        binding.tvGoZhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the idiom row, but posts HOME_SELECT_ZHUAN.
                EventMsg eventMsg = new EventMsg();
                eventMsg.setType(EventMsg.HOME_SELECT_ZHUAN);
                EventBus.getDefault().post(eventMsg);
                finish();
            }
        });
        binding.tvGoYao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TaskActivity.this, InviteActivity.class));
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.onOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the login check passes. A user with either Ali or WeChat
                // auth equal to 1 goes straight to the claim dialog. Any other user is sent
                // through WeChat authorization first.
                if (MyApplication.checkIsLogin(TaskActivity.this)) {
                    UserInfoBean userInfoBean = CommonUtils.getUserInfoBean();
                    if (userInfoBean.getAli_auth() == 1 || userInfoBean.getWx_auth() == 1) {
                        //去领取
                        showTixianTipDialog();
                    } else {
                        // The WeChat reply is not handled here; its code arrives later as a
                        // GET_WX_CODE event in getEventMessage, which continues with bindAli.
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "none";
                        api.sendReq(req);
                    }
                }
            }
        });
    }

}
