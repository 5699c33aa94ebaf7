/*
 * Shows the user's invite code and offers two ways to share it. onCreate inflates the layout,
 * binds the title-bar views through initView, then writes the code from the stored user info onto
 * the copy button. The copy button puts the bare code on the clipboard. The share row opens a
 * dialog whose confirm button copies the code with a download line and then tries to open WeChat's
 * launcher screen so the user can paste it there. With no stored user info the button text is left
 * as it is, the copy button does nothing, and the dialog hides its code line and copies only the
 * download line.
 */
package com.draviren.poetry.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.BaseActivity;
import com.draviren.poetry.R;
import com.draviren.poetry.beans.UserInfoBean;
import com.draviren.poetry.databinding.ActivityInviteBinding;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.ScreenUtils;

public class InviteActivity extends BaseActivity {

    ActivityInviteBinding binding;
    LinearLayout back;
    TextView title;
    TextView done;
    ImageView ivRight;
    RelativeLayout rlTitle;
    Button copy;
    LinearLayout wxInvite;
    UserInfoBean userInfoBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityInviteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        // initView must run first because it assigns rlTitle; in the other order this line would
        // read layout params from a null reference.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        // Pushes the title bar down by the status bar height so it clears the status bar.
        layoutParams.setMargins(0, ImmersionBar.getStatusBarHeight(this),0,0);
        title.setText("邀请好友");
        userInfoBean = CommonUtils.getUserInfoBean();
        if(userInfoBean != null){
            // Html.fromHtml turns the font tag into a colored span, so only the trailing prompt is
            // drawn in red.
            String str = "您的邀请码："+userInfoBean.getInvite_code()+"   <font color='#ff4a3a'>点击复制</font>";
            copy.setText(Html.fromHtml(str));
        }
    }
    private void initView(){
        back = binding.title.back;
        title = binding.title.title;
        done = binding.title.done;
        ivRight = binding.title.ivRight;
        rlTitle = binding.title.rlTitle;
        copy = binding.copy;
        wxInvite = binding.wxInvite;
        binding.title.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The listener reads the userInfoBean field at click time, and onCreate sets that field
        // right after initView returns, so a tap sees the loaded value.
        binding.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(userInfoBean != null){
                    CommonUtils.copyText(InviteActivity.this,userInfoBean.getInvite_code(),"复制成功");
                }
            }
        });
        binding.wxInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // User info is read again into a local that the dialog callbacks capture, so the
                // dialog reflects what is stored when the row is tapped.
                UserInfoBean userInfoBean = CommonUtils.getUserInfoBean();
                NiceDialog.init()
                        .setLayoutId(R.layout.yao_dialog)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                // convertView runs when the dialog builds its view; the code line
                                // is shown only when user info exists.
                                LinearLayout llSure = holder.getView(R.id.ll_sure);
                                TextView tvInviteCode = holder.getView(R.id.tv_invide_code);
                                if(userInfoBean != null){
                                    tvInviteCode.setText("我的邀请码："+userInfoBean.getInvite_code());
                                    tvInviteCode.setVisibility(View.VISIBLE);
                                }else {
                                    tvInviteCode.setVisibility(View.GONE);
                                }
                                llSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(userInfoBean != null){
                                            // The text is copied before the launch, so it is on
                                            // the clipboard even when the launch fails.
                                            CommonUtils.copyText(InviteActivity.this,"邀请码："+userInfoBean.getInvite_code()+"\n\n步步：http://download.example","下载链接复制成功");
                                        }else {
                                            CommonUtils.copyText(InviteActivity.this,"步步：http://download.example","下载链接复制成功");
                                        }
                                        try {
                                            Intent intent = new Intent();
                                            // An explicit component names WeChat's launcher
                                            // activity. If that app is absent, starting it throws,
                                            // and the catch below shows a toast asking the user to
                                            // check that it is installed.
                                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                            intent.setAction(Intent.ACTION_MAIN);
                                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setComponent(cmp);
                                            startActivityForResult(intent, 0);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CommonUtils.showToast("请检查是否已安装微信");
                                        }
                                    }
                                });
                            }
                        })
                        .setDimAmount(0.6f)
                        .setMargin(ScreenUtils.dpToPx(InviteActivity.this,10))
                        .show(InviteActivity.this.getSupportFragmentManager());
            }
        });
    }
}
