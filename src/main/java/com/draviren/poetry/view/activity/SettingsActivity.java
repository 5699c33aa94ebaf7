/*
 * Settings screen: onCreate inflates the view binding, caches a few views through initView, makes
 * the status bar transparent and shows the change and cancel rows only for a logged-in user. Two
 * rows open WebViewActivity with a title and type extra. The other two open a confirmation dialog.
 * Confirming clears the stored user info and token, posts a LOGIN_OUT event, shows a toast,
 * dismisses the dialog and closes the activity.
 */
package com.draviren.poetry.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.MyApplication;
import com.draviren.poetry.R;
import com.draviren.poetry.databinding.ActivitySettingsBinding;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.ScreenUtils;
import com.draviren.poetry.utils.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends AppCompatActivity {


    /**
     * Assigned in onCreate before initView runs, because initView reads every view from it.
     */
    ActivitySettingsBinding binding;

    /**
     * These four references are null until initView fills them, so onCreate may only use them
     * after that call.
     */
    RelativeLayout rlTitle;
    TextView title;
    RelativeLayout rlChange;
    RelativeLayout rlUserCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow setContentView and precede the lines below, which use title, rlTitle,
        // rlChange and rlUserCancel.
        initView();
        // The status bar is transparent, so content draws beneath it. The next statement pushes
        // the title bar down by the status bar height. That cast assumes rlTitle sits in a
        // LinearLayout.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        ((LinearLayout.LayoutParams) rlTitle.getLayoutParams()).setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        title.setText("设置中心");
        // Login is checked only here, so the rows' visibility is not updated when the user returns
        // to this screen. GONE also frees the rows' space in the layout.
        boolean b = MyApplication.checkLoginOnly(this);
        if (b) {
            rlChange.setVisibility(View.VISIBLE);
            rlUserCancel.setVisibility(View.VISIBLE);
        } else {
            rlChange.setVisibility(View.GONE);
            rlUserCancel.setVisibility(View.GONE);
        }
    }

    private void initView() {
        title = binding.title.title;
        rlTitle = binding.title.rlTitle;
        rlChange = binding.rlChange;
        rlUserCancel = binding.rlUserCancel;
        binding.title.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.rlUserCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelUserDialog();
            }
        });

        binding.rlService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The service and privacy rows start the same activity and differ only in their
                // extras: the type is the string "1" here and "2" below.
                Intent intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        binding.rlPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        binding.rlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipDialog();
            }
        });
    }


    /**
     * 退出登录
     */
    private void showTipDialog() {
        // The dialog is a fragment shown through the support fragment manager. Its layout must
        // contain tv_sure, because convertView looks it up.
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.out_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                        TextView ok = viewHolder.getView(R.id.tv_sure);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Both keys are overwritten with empty strings rather than
                                // removed.
                                SharedPreUtils.getInstance().putString("user_infomation", "");
                                SharedPreUtils.getInstance().putString("user_token", "");
                                EventMsg msg = new EventMsg();
                                msg.setType(EventMsg.LOGIN_OUT);
                                // Sent on the default EventBus, so any registered subscriber can
                                // react to the logout.
                                EventBus.getDefault().post(msg);
                                CommonUtils.showToast("退出成功");
                                // The dialog is dismissed before finish closes the activity that
                                // hosts it.
                                ansNiceDialog.dismiss();
                                finish();
                            }
                        });
                    }
                }).setDimAmount(0.6f)
                .setMargin(ScreenUtils.dpToPx(this, 10))
                .show(getSupportFragmentManager());
    }

    /**
     * 注销
     */
    private void cancelUserDialog() {
        // Built the same way as showTipDialog, with a different layout and a tip text.
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.cancel_user_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                        TextView ok = viewHolder.getView(R.id.tv_sure);
                        TextView tv_tip = viewHolder.getView(R.id.tv_tip);
                        // Set when the dialog binds its views, replacing whatever text the layout
                        // supplies.
                        tv_tip.setText("您的账号将被注销，用户数据将在12小时后完全清除，如想恢复账号请联系开发者QQ：123456789");
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming clears the same keys and posts the same LOGIN_OUT
                                // event as logout. Only the toast text differs.
                                SharedPreUtils.getInstance().putString("user_infomation", "");
                                SharedPreUtils.getInstance().putString("user_token", "");
                                EventMsg msg = new EventMsg();
                                msg.setType(EventMsg.LOGIN_OUT);
                                EventBus.getDefault().post(msg);
                                CommonUtils.showToast("注销成功");
                                ansNiceDialog.dismiss();
                                finish();
                            }
                        });
                    }
                }).setDimAmount(0.6f)
                .setMargin(ScreenUtils.dpToPx(this, 10))
                .show(getSupportFragmentManager());
    }


}
