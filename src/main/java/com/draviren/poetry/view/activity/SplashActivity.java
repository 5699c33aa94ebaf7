/*
 * Launch screen. onCreate checks the stored consent value. If it is empty, it shows a consent
 * dialog that cannot be dismissed by tapping outside. Otherwise it goes straight to MainActivity.
 * Accepting stores the value and, when ads are on, starts the ad SDK before leaving. Declining
 * closes the screen without storing anything, so the dialog returns on the next launch.
 */
package com.draviren.poetry.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.BaseActivity;
import com.draviren.poetry.Constants;
import com.draviren.poetry.R;
import com.draviren.poetry.databinding.ActivitySplashActiityBinding;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.ScreenUtils;
import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.utils.TTAdManagerHolder;
import com.draviren.poetry.view.MainActivity;

/**
 * Launcher. Asks once for consent to the privacy terms; a stored value under is_show_private
 * means consent was given, and the app goes straight to MainActivity.
 */
public class SplashActivity extends BaseActivity {
    ActivitySplashActiityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashActiityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Any non-empty value counts as consent. Only the "1" written on accept is ever stored
        // here.
        if (TextUtils.isEmpty(SharedPreUtils.getInstance().getString(Constants.is_show_private, ""))) {
            showPrivateDialog();
        } else {
            toMain();
        }
    }

    private void showPrivateDialog() {
        // setOutCancel(false) leaves the two buttons as the only ways out. The dialog is dimmed at
        // 0.6 with a 10 dp margin.
        NiceDialog.init().setLayoutId(R.layout.private_show_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvContent = holder.getView(R.id.tv_content);
                        tvContent.setText(Constants.private_and_service);
                        holder.getView(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stored before the SDK start and the navigation, so the next
                                // launch skips the dialog even if leaving fails.
                                SharedPreUtils.getInstance().putString(Constants.is_show_private, "1");
                                /**穿山甲广告初始化*/
                                if (CommonUtils.isAdShow()) {
                                    TTAdManagerHolder.init(getApplicationContext());
                                }
                                toMain();
                            }
                        });
                        holder.getView(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Nothing is saved on decline, so the check in onCreate shows the
                                // dialog again next time.
                                finish();
                            }
                        });
                    }
                })
                .setDimAmount(0.6f)
                .setOutCancel(false)
                .setMargin(ScreenUtils.dip2px(this, 10))
                .show(getSupportFragmentManager());
    }

    private void toMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
