/*
 * Signs the user in by one of three routes, SMS code, Alipay authorization or WeChat
 * authorization, and each route ends in loginPhone with its own type. For phone login, getCode
 * asks the server for a code and, once the server accepts, starts a 90-second countdown on the
 * timer label. The label text is also what blocks new code requests until the countdown ends.
 * Alipay login runs the SDK auth task and passes its auth_code on. WeChat login sends an auth
 * request and waits for an EventBus message carrying the code, so the activity stays registered
 * from onCreate to onDestroy. A successful login stores the returned token, reloads user info,
 * broadcasts a login event and closes the screen.
 */
package com.draviren.poetry.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.OpenAuthTask;
import com.gyf.immersionbar.ImmersionBar;
import com.draviren.poetry.BaseActivity;
import com.draviren.poetry.Constants;
import com.draviren.poetry.R;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.databinding.ActivityLoginBinding;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.widgets.MyClickText;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    ActivityLoginBinding binding;
    RelativeLayout back;
    EditText accout;
    EditText code;
    TextView timer;
    TextView tv_content;
    CheckBox cb;
    OkhttpSignUtils okHttpUtils;
    private IWXAPI api;
    /**
     * Created during construction on the main thread, so the countdown runnable posted to it
     * changes views on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    msg.obj.toString();
                    break;
                default:
                    break;
            }
        }
    };

    private void initView() {
        back = binding.back;
        accout = binding.accout;
        code = binding.code;
        timer = binding.timer;
        tv_content = binding.tvContent;
        cb = binding.cb;

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });
        binding.onOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each login button checks the agreement box first; while it is unchecked no
                // request is built.
                if (cb.isChecked()) {
                    loginPhone(1, "");
                } else {
                    CommonUtils.showToast("请先勾选协议");
                }
            }
        });
        binding.llWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb.isChecked()) {
                    // The reply is not handled here; its code arrives later as a GET_WX_CODE
                    // event, which getEventMessage handles.
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "none";
                    api.sendReq(req);
                } else {
                    CommonUtils.showToast("请先勾选协议");
                }
            }
        });
        binding.llZfbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb.isChecked()) {
                    openAuthScheme();
                } else {
                    CommonUtils.showToast("请先勾选协议");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        initView();

        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);

        // back is assigned in initView, so initView must run before this line; the margin moves
        // the back row below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) back.getLayoutParams();
        layoutParams.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        okHttpUtils = new OkhttpSignUtils();
        okHttpUtils.init(this, true);
        // This registration, paired with unregister in onDestroy, is what lets getEventMessage
        // receive the WeChat code.
        EventBus.getDefault().register(this);

        String loginAgree = Constants.login_private_and_service;
        int spanLength = 1 ;
        // The first 《 to the first 》 and the last 《 to the last 》 each become a span, with the +1
        // taking the closing bracket in. For "x《ab》y《cd》" the spans run 1 to 5 and 6 to 10. With a
        // single pair both spans cover the same range, and with no 《 the starts are -1, which
        // setSpan rejects with an exception.
        int spanOne = loginAgree.indexOf("《");
        int spanTwo = loginAgree.indexOf("》") + spanLength;
        int spanthr = loginAgree.lastIndexOf("《");
        int spanfour = loginAgree.lastIndexOf("》") + spanLength;

        tv_content = findViewById(R.id.tv_content);
        SpannableStringBuilder builder = new SpannableStringBuilder(loginAgree);
        builder.setSpan(new MyClickText(this, "1"), spanOne
                , spanTwo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new MyClickText(this, "2"), spanthr
                , spanfour, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(builder);

        //配置clickable和highlightColor
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        //将点击高亮色设为透明
        tv_content.setHighlightColor(Color.TRANSPARENT);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 唤起授权页
     */
    public void openAuthScheme() {
        final Map<String, String> params = new HashMap<>();
        params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=ALIPAY_APP_ID_PLACEHOLDER&scope=auth_user&state=init");
        final String scheme = Constants.alipay_scheme;

        final WeakReference ctxRef = new WeakReference<Context>(this);

        new OpenAuthTask(LoginActivity.this).execute(scheme, OpenAuthTask.BizType.AccountAuth,
                params, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, final String resultStr, final Bundle resultBundle) {
                final Context ctx = (Context) ctxRef.get();
                // Only result code 9000 goes on to login, with auth_code read from the result
                // bundle; any other code ends the flow without a message.
                if (resultCode == 9000) {
                    //授权成功
                    loginPhone(2, resultBundle.getString("auth_code"));
                }
            }
        }, true);
    }

    /**
     * Bundle 转 String
     */
    private static String bundleToString(Bundle bundle) {
        // One key=>value line per entry; a null bundle gives the text null, and an empty one gives
        // an empty string.
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        final String account = accout.getText().toString();
        if (account == null || account.length() == 0) {
            CommonUtils.showToast("请输入手机号");
            return;
        }
        // Any label text other than the idle text, which is the case for the whole countdown,
        // makes a tap do nothing, so a second SMS cannot be requested meanwhile.
        if (!timer.getText().equals("获取验证码")) {
            return;
        }
        String getCodeUrl = Constants.api_sms_send;
        Map<String, String> param = new HashMap<>();
        param.put("mobile", account);
        okHttpUtils.enqueuePost(getCodeUrl, param, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String res) {
                super.postSuccessful(res);
                try {
                    BeanServerReturn beanServerReturn= JSON.parseObject(res,BeanServerReturn.class);
                    // The countdown starts only when the server accepts; otherwise its msg is
                    // shown and the label stays tappable.
                    if (beanServerReturn.getCode()== 200) {
                        CommonUtils.showToast("验证码发送成功，请注意查收");
                        startTimer();
                    } else {
                        CommonUtils.showToast(beanServerReturn.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("获取数据失败");
                }
            }
        });
    }

    /**
     * Seconds left on the countdown, reset to 90 by closeTimer.
     */
    private int runTimer;
    private Runnable runnable;

    /**
     * 开启倒计时
     */
    public void startTimer() {
        // Cancels any countdown still running and resets runTimer to 90, so a restart never leaves
        // two runnables ticking.
        closeTimer();
        runnable = new Runnable() {
            @Override
            public void run() {
                // The next tick is queued before the check; when runTimer reaches 0, closeTimer
                // removes that queued tick, and that is what ends the loop.
                handler.postDelayed(this, 1000);
                runTimer -= 1;
                if (runTimer <= 0) {
                    closeTimer();
                    timer.setText("获取验证码");
                    timer.setTextColor(Color.RED);

                } else {
                    // The first tick, one second after start, shows 89; the 90th tick brings
                    // runTimer to 0 and restores the idle text.
                    timer.setText("倒计时" + String.valueOf(runTimer) + "秒");
                    timer.setTextColor(getResources().getColor(R.color.item_content_font));
                }
            }
        };

        handler.postDelayed(runnable, 1000);
    }

    /**
     * 关闭倒计时
     */
    public void closeTimer() {
        if (null != runnable) {
            handler.removeCallbacks(runnable);
        }
        runTimer = 90;
    }

    /**
     * 登录
     */
    private void loginPhone(int type, String authCode) {
        Map<String, String> param = new HashMap<>();
        // type 1 is SMS, 2 Alipay and 3 WeChat; each adds its own type tag and credential, and any
        // other value sends only device_no.
        if (type == 1) {
            String phone = accout.getText().toString();
            String codes = code.getText().toString();
            // An empty phone number or an empty code stops here with a toast, before any request.
            if (accout.length() == 0) {
                CommonUtils.showToast("手机号不能为空");
                return;
            }
            if (codes.length() == 0) {
                CommonUtils.showToast("请输入验证码");
                return;
            }
            param.put("type", "sms");
            param.put("mobile", phone);
            param.put("verify_code", codes);
        }
        if (type == 2) {
            param.put("type", "ali");
            param.put("code", authCode);
        }
        if (type == 3) {
            param.put("type","wx");
            param.put("code",authCode);
        }

        // Read from shared preferences under device_oaid, falling back to an empty string when
        // nothing is stored.
        param.put("device_no", SharedPreUtils.getInstance().getString(Constants.device_oaid, ""));

        String loginUrl = Constants.LOGIN;

        okHttpUtils.enqueuePost(loginUrl, param, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String res) {
                super.postSuccessful(res);
                try {
                    BeanServerReturn beanServerReturn= JSON.parseObject(res,BeanServerReturn.class);
                    if (beanServerReturn.getCode()== 200) {
                        // The jwt from the data object is saved under user_token before the user
                        // info reload and the LOGIN_IN broadcast. A missing data field throws and
                        // ends in the catch below with the generic failure toast.
                        JSONObject jsonObject=JSONObject.parseObject(beanServerReturn.getData());
                        SharedPreUtils.getInstance().putString("user_token", jsonObject.getString("jwt"));
                        okHttpUtils.loadUserInfo(LoginActivity.this);
                        EventMsg eventMsg = new EventMsg();
                        eventMsg.setType(EventMsg.LOGIN_IN);
                        EventBus.getDefault().post(eventMsg);
                        // finish only schedules the close, so the toast after it still appears.
                        finish();
                        CommonUtils.showToast("登陆成功");
                    } else {
                        CommonUtils.showToast(beanServerReturn.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    CommonUtils.showToast("获取数据失败");
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so EventBus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMsg msg) {
        // Delivered on the main thread; events of other types are ignored, and a GET_WX_CODE
        // event's code goes to loginPhone as a WeChat login.
        if (msg.getType() == EventMsg.GET_WX_CODE) {
            loginPhone(3,msg.getCode());
        }
    }
}
