/*
 * A feedback screen: the user picks one of three feedback types, types a message and an optional
 * contact, and posts them to the feedback endpoint. onCreate binds the views and wires every
 * listener through initView, then creates the signed HTTP helper that submit uses. The three type
 * buttons write 1, 2 or 3 into mCheck and recolor themselves. submit sends that value as "type"
 * along with the message, the contact and the app's version name. A text watcher keeps a length
 * counter and enables the submit button only while the message is non-empty, and a header action
 * opens a dialog with a support note.
 */
package com.draviren.poetry.view.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.BaseActivity;
import com.draviren.poetry.Constants;
import com.draviren.poetry.R;
import com.draviren.poetry.databinding.ActivitySuggestBinding;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestActivity extends BaseActivity {
    private RadioGroup main_radiogroup;
    private EditText mSuggestEditText;
    private EditText mContacEditText;
    private final String TAG = "SuggestActivity";
    /**
     * Feedback type code sent as "type". It is set to 1, 2 or 3 by the matching option button and
     * starts at 1, so an untouched form reports the first type.
     */
    private int mCheck = 1;
    private String[] mCheckStrings = {"产品建议", "程序错误", "缺少内容"};
    private RadioGroup mRadioGroup;

    ActivitySuggestBinding binding;
    TextView title;
    TextView done;
    TextView tvNum;
    RelativeLayout rlTitle;
    RadioButton first;
    RadioButton second;
    RadioButton third;
    Button ok;
    /**
     * Built in onCreate. It is the client submit posts through.
     */
    OkhttpSignUtils okHttpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reads every view field from it.
        binding = ActivitySuggestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        // Pushes the title bar down by the status bar height so it sits below the status bar.
        // rlTitle is assigned in initView, which is why initView runs before this.
        LinearLayout.LayoutParams mOrder_lp = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        mOrder_lp.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        initView();

        okHttpUtils = new OkhttpSignUtils();
        okHttpUtils.init(this, false);
    }

    /**
     * Fills the view fields from the binding and a few findViewById lookups, sets the header
     * texts, and attaches the click and text listeners. The header action starts hidden with one
     * label and ends visible with its final label once the listeners are attached.
     */
    private void initView() {
        title = binding.title.title;
        done = binding.title.done;
        tvNum = binding.tvNum;
        rlTitle = binding.title.rlTitle;
        first = binding.suggestFirst;
        second = binding.suggestSecond;
        third = binding.suggestThird;
        ok = binding.onOk;

        title.setText("意见反馈");
        done.setText("提交记录");
        done.setVisibility(View.INVISIBLE);

        mSuggestEditText = findViewById(R.id.suggest);
        mContacEditText = findViewById(R.id.contact);
        mRadioGroup = findViewById(R.id.main_radiogroup);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each option handler stores its type code and paints only its own label in the highlight
        // color, with the other two in the plain color. For example, tapping the second option
        // sets mCheck to 2 and colors only that label.
        findViewById(R.id.suggest_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheck = 1;
                first.setTextColor(Color.parseColor("#E81B1B"));
                second.setTextColor(Color.parseColor("#303030"));
                third.setTextColor(Color.parseColor("#303030"));
            }
        });

        findViewById(R.id.suggest_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheck = 2;
                first.setTextColor(Color.parseColor("#303030"));
                second.setTextColor(Color.parseColor("#E81B1B"));
                third.setTextColor(Color.parseColor("#303030"));
            }
        });

        findViewById(R.id.suggest_third).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheck = 3;
                first.setTextColor(Color.parseColor("#303030"));
                second.setTextColor(Color.parseColor("#303030"));
                third.setTextColor(Color.parseColor("#E81B1B"));
            }
        });

        // Shows a dimmed dialog inflated from cancel_user_dialog with a support note. Its tv_sure
        // view only dismisses the dialog. setMargin converts 10 dp to pixels for the current
        // screen density.
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NiceDialog ansNiceDialog = NiceDialog.init();

                ansNiceDialog.setLayoutId(R.layout.cancel_user_dialog)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                TextView cancel = holder.getView(R.id.tv_sure);
                                TextView tip = holder.getView(R.id.tv_tip);
                                tip.setText("如有问题请联系客服 QQ：123456789");
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ansNiceDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setDimAmount(0.6f)
                        .setMargin(ScreenUtils.dpToPx(SuggestActivity.this, 10))
                        .show(getSupportFragmentManager());
            }
        });

        findViewById(R.id.onOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Submit is disabled whenever the text after the change is empty. Its length, the old
        // length less the i1 replaced characters plus the i2 new ones, fills the counter, for
        // example "(12/1000)".
        mSuggestEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tvNum.setText("(" + (charSequence.length() - i1 + i2) + "/1000)");
                if (charSequence.length() - i1 + i2 == 0) {
                    ok.setEnabled(false);
                } else {
                    ok.setEnabled(true);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Reveals the header action, whose click handler above opens the support dialog, under its
        // final label.
        done.setVisibility(View.VISIBLE);
        done.setText("联系客服");

    }


    /**
     * Reads both fields and stops with a toast if the message is empty. Otherwise it posts a
     * four-field form asynchronously and handles the reply in postSuccessful.
     */
    private void submit() {

        // validate
        String suggestString = mSuggestEditText.getText().toString();
        // The contact is not checked and is sent as typed, even when empty.
        String contac = mContacEditText.getText().toString();
        if (TextUtils.isEmpty(suggestString)) {
            CommonUtils.showToast(this, "请您填写建议内容");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(mCheck));
        map.put("content", suggestString);
        map.put("contact", contac);
        // Version string from getVersionCode, or "0" when the package lookup fails.
        map.put("version", getVersionCode(this));

        // Only postSuccessful is overridden here, so success toasts, server messages and parse
        // failures are all decided inside it.
        okHttpUtils.enqueuePost(Constants.api_feedback_add, map, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String s) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    // Only code "200" counts as success and closes the screen. Any other code
                    // shows the server's "msg" and leaves the form filled for another try. A body
                    // that is not JSON, or lacks "code" or "msg", throws JSONException, which is
                    // logged and reported as a failed request.
                    if (jsonObject.getString("code").equals("200")) {
                        CommonUtils.showToast(SuggestActivity.this, "您的反馈已经收到,感谢您的使用");
                        finish();
                    } else {
                        CommonUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.showToast("请求失败");
                }
            }
        });




    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks PackageManager for this app's own PackageInfo and returns its versionName. If the
     * lookup throws NameNotFoundException, the trace is printed and the initial "0" is returned.
     */
    public static String getVersionCode(Context ctx) {
        // 获取packagemanager的实例
        String versionCode = "0";
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }


}
