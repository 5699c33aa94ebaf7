/*
 * Runs the app's main screen: a four-page pager with a custom bottom tab bar, the device step
 * counter, an app update download dialog and several prompt dialogs. onCreate builds views and
 * fragments through init, registers with EventBus, starts an update check and a welfare query,
 * then sets up the step counter listener, asking for activity recognition permission first on API
 * 29 and up. Step readings flow from the sensor listener to HomeFragment on the UI thread.
 * EventBus messages switch tabs, reload the cai page after login, raise a login prompt on expiry
 * and drive the download progress dialog. Every tab change ends in setTabSelect, which loads that
 * page's ad and recolors the bar.
 */
package com.draviren.poetry.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.Constants;
import com.draviren.poetry.R;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.databinding.ActivityMainBinding;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.eventmsg.EventUpdate;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.services.AppUpdateService;
import com.draviren.poetry.utils.AppUpdateManager;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.ScreenUtils;
import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.view.activity.LoginActivity;
import com.draviren.poetry.view.fragment.CaiFragment;
import com.draviren.poetry.view.fragment.HomeFragment;
import com.draviren.poetry.view.fragment.MineFragment;
import com.draviren.poetry.view.fragment.ZhuanFragment;
import com.draviren.poetry.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {


    private String[] titles = new String[]{"步步", "猜成语", "抽奖", "我的"};
    private int[] iconNormal = new int[]{R.mipmap.sport1, R.mipmap.cai1, R.mipmap.zhuan1, R.mipmap.mine1};
    private int[] iconCheck = new int[]{R.mipmap.sport2, R.mipmap.cai2, R.mipmap.zhuan2, R.mipmap.mine2};

    HomeFragment homeFragment;
    CaiFragment caiFragment;
    ZhuanFragment zhuanFragment;
    MineFragment mineFragment;
    ActivityMainBinding binding;

    MainFragmentAdapter mainFragmentAdapter;
    ImageView ivTab1;
    ImageView ivTab2;
    ImageView ivTab3;
    ImageView ivTab4;

    TextView tvTitle1;
    TextView tvTitle2;
    TextView tvTitle3;
    TextView tvTitle4;
    NoScrollViewPager mainVp;

    List<Fragment> fragments;
    private ArrayList<ImageView> mList;
    private ArrayList<TextView> mTextViews;

    private AnimationDrawable animationDrawable;

    SensorManager sensorManager;// 传感器管理器
    Sensor stepCounterSensor;
    /**
     * Loaded from preferences under today's key in onCreate and written back under the same key in
     * onDestroy.
     */
    int todayStep;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        // Starts cleared so the first login-expiry event is allowed to open its dialog.
        isShowLoginTipDialog = false;
        // The request helper must be set up here, before loadHongbao enqueues its post through it.
        okhttpSignUtils = new OkhttpSignUtils();
        okhttpSignUtils.init(MainActivity.this, false);
        // init must run before tvTitle1 is used below, since it assigns the tab views from the
        // binding; it also creates homeFragment, which the sensor listener calls.
        init();
        EventBus.getDefault().register(this);

        // The key is today's date, e.g. "20261216", so a count saved earlier today is read back.
        // A missing key reads as 0.
        todayStep = SharedPreUtils.getInstance().getInt(CommonUtils.getToday(), 0);

        // Starts the update check; the callback passed here ignores its result.
        AppUpdateManager.getInstance().getIsNeedUpdate(this, new AppUpdateManager.OnAppUpdateCallBack() {
            @Override
            public void isNeedUpdate(boolean b) {

            }
        },false,null);
        // The list must exist before the permission check below can add to it.
        permissions = new ArrayList<>();
        CommonUtils.getUserInfoBean();

        // The first tab's label depends on CommonUtils.isAdShow.
        if (CommonUtils.isAdShow()) {
            tvTitle1.setText("健康赚");
        } else {
            tvTitle1.setText("步步走");
        }
        loadHongbao();
        showHongbaoDialog();

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        // Without a step counter the method returns here, so no permission is asked for and no
        // listener is registered; the tabs and requests above are already set up.
        if (stepCounterSensor == null) {
            // 设备不支持步数计传感器
            CommonUtils.showToast("设备不支持计步传感器");
            return;
        }
        // From API 29 ACTIVITY_RECOGNITION is a runtime permission, so only there is it checked
        // and requested; below 29 the listener registers at once.
        if (Build.VERSION.SDK_INT >= 29) {
            if (checkSelfPermission("android.permission.ACTIVITY_RECOGNITION") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.ACTIVITY_RECOGNITION");
            } else {
                registerStepCounterListener();
            }
            // The list can hold only this one permission, so the dialog appears only when it is
            // missing.
            if (permissions.size() > 0) {
                showPromissionDialog();
            }
        } else {
            registerStepCounterListener();

        }

    }

    /**
     * Receives step counter events once registered by registerStepCounterListener; the fragment it
     * updates is created in init.
     */
    SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // A TYPE_STEP_COUNTER event carries the cumulative steps since the last device reboot
            // in values[0] as a float; it is truncated to int and passed on unchanged.
            final int totalSteps = (int) event.values[0];

            // Posts the update to the main thread before touching the fragment's views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    homeFragment.showStepCount(totalSteps);

                }
            });

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // 精度变化时不做处理
        }
    };

    private ArrayList<String> permissions;
    private final int SDK_PERMISSION_REQUEST = 127;

    /**
     * The dialog explains the need first; the system prompt opens only when the user taps the
     * button.
     */
    private void showPromissionDialog() {
        final NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.tip_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTip = holder.getView(R.id.tv_tip);
                        TextView tvSure = holder.getView(R.id.tv_sure);

                        tvTip.setText("为了准确获取您的每日步数，请允许相关应用权限。");
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 1027 is the one onRequestPermissionsResult checks
                                // for.
                                requestPermissions(permissions.toArray(new String[permissions.size()]), 1027);
                                ansNiceDialog.cancelDialog();
                            }
                        });

                    }
                })
                .setDimAmount(0.6f)
                .setMargin(ScreenUtils.dip2px(this, 10))
                .show(getSupportFragmentManager());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, which matches the single permission the list can hold; a
        // refusal shows the denial toast and leaves the listener unregistered.
        if (requestCode == 1027 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            registerStepCounterListener();
        } else {
            CommonUtils.showToast("您已拒绝获取计步相关权限");
        }
    }

    /**
     * Both onCreate and the permission result can call this, so the flag prevents registering the
     * same listener twice; a null sensor is skipped.
     */
    private void registerStepCounterListener() {
        if (!isListenerRegistered) {
            if (stepCounterSensor != null) {
                // SENSOR_DELAY_UI sets the event rate to one suited to updating the screen.
                sensorManager.registerListener(sensorEventListener, stepCounterSensor, SensorManager.SENSOR_DELAY_UI); // 指定所需的传感器事件频率
                isListenerRegistered = true; // 标记为已注册状态
            }
        }
    }

    /**
     * Clearing the flag lets a later call to registerStepCounterListener register again.
     */
    private void unregisterStepCounterListener() {
        if (isListenerRegistered) {
            sensorManager.unregisterListener(sensorEventListener);
            isListenerRegistered = false; // 标记为未注册状态
        }
    }

    /**
     * True only between a successful register and the matching unregister.
     */
    private boolean isListenerRegistered = false; // 用于跟踪监听器的状态

    OkhttpSignUtils okhttpSignUtils;

    /**
     * Posts an empty parameter map; on code 200 the data field is parsed as JSON, and any
     * exception while parsing, such as a malformed body, shows the failure toast.
     */
    private void loadHongbao() {
        HashMap<String, String> parmas = new HashMap<>();
        okhttpSignUtils.enqueuePost(Constants.api_welfare_query, parmas, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String result) {
                super.postSuccessful(result);
                try {
                    BeanServerReturn serverReturn = JSON.parseObject(result, BeanServerReturn.class);
                    if (serverReturn.getCode() == 200) {
                        JSONObject jsonObject = JSONObject.parseObject(serverReturn.getData());
                    }
                } catch (Exception e) {
                    CommonUtils.showToast("请求失败");
                }
            }
        });
    }

    /**
     * Sets up the tab views and pages. The fragments list holds home, cai, zhuan and mine, so it
     * has four pages at positions 0 to 3. Index i of mList and mTextViews lines up with
     * fragments, titles, iconNormal and iconCheck. All of these must keep the same length
     * and order, because setTabSelect indexes the icon arrays by mList position.
     */
    private void init() {
        ivTab1 = binding.ivTab1;
        ivTab2 = binding.ivTab2;
        ivTab3 = binding.ivTab3;
        ivTab4 = binding.ivTab4;

        tvTitle1 = binding.tvTitle1;
        tvTitle2 = binding.tvTitle2;
        tvTitle3 = binding.tvTitle3;
        tvTitle4 = binding.tvTitle4;

        mainVp = binding.mainVp;

        // Each tab click jumps straight to its page with no smooth scroll, passing false.
        binding.llTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainVp.setCurrentItem(0, false);
            }
        });
        binding.llTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainVp.setCurrentItem(1, false);
            }
        });
        binding.llTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainVp.setCurrentItem(2, false);
            }
        });
        binding.llTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainVp.setCurrentItem(3, false);
            }
        });

        fragments = new ArrayList<>();
        homeFragment = HomeFragment.newInstance();
        caiFragment = CaiFragment.newInstance();
        zhuanFragment = ZhuanFragment.newInstance();
        mineFragment = MineFragment.newInstance();

        fragments.add(homeFragment);
        fragments.add(caiFragment);
        fragments.add(zhuanFragment);
        fragments.add(mineFragment);
        mainFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        mList = new ArrayList<>();
        mList.add(ivTab1);
        mList.add(ivTab2);
        mList.add(ivTab3);
        mList.add(ivTab4);
        mTextViews = new ArrayList<>();
        mTextViews.add(tvTitle1);
        mTextViews.add(tvTitle2);
        mTextViews.add(tvTitle3);
        mTextViews.add(tvTitle4);

        mainVp.setAdapter(mainFragmentAdapter);
        // With four pages, a limit of 3 keeps every page instantiated.
        mainVp.setOffscreenPageLimit(3);//预加载的缓存页数
        mainVp.setNoScroll(false);
        // onPageSelected fires on every page change, from a tab click or a swipe, so the bar stays
        // in sync through setTabSelect.
        mainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts on page 0 without firing onPageSelected, so the first tab is selected
        // here by hand.
        setTabSelect(0);
    }

    /**
     * Loads the ad of the page at position, then redraws every tab. For example position 2 calls
     * zhuanFragment.loadAd, gives index 2 iconCheck[2] and text #4b4e4e, and gives the other three
     * iconNormal and #a6a6a6. A position outside 0 to 3 loads no ad and draws all tabs as
     * unselected.
     */
    private void setTabSelect(int position) {

        switch (position) {
            case 0:
                //加载首页广告
                homeFragment.loadAd();
                break;
            case 1:
                //加载猜成语广告
                caiFragment.loadAd();
                break;
            case 2:
                //加载赚广告
                zhuanFragment.loadAd();
                break;
            case 3:
                //加载个人中心广告
                mineFragment.loadAd();
                break;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (position == i) {
                mList.get(i).setBackgroundResource(iconCheck[i]);
                mTextViews.get(i).setTextColor(Color.parseColor("#4b4e4e"));
            } else {
                mList.get(i).setBackgroundResource(iconNormal[i]);
                mTextViews.get(i).setTextColor(Color.parseColor("#a6a6a6"));
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Uses the same date key that onCreate reads, so the next start today reads this value
        // back.
        SharedPreUtils.getInstance().putInt(CommonUtils.getToday(), todayStep);
        // Stops sensor delivery so the listener no longer calls into this activity's fragment.
        unregisterStepCounterListener();

    }

    /**
     * Runs on the main thread, so pager and fragment calls need no posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMsg eventMsg) {
        if (eventMsg.getType() == EventMsg.HOME_SELECT_CAI) {

            mainVp.setCurrentItem(1, false);
            // Called directly so the bar and ad refresh even when the pager is already on this
            // page and onPageSelected does not fire.
            setTabSelect(1);
        }
        if (eventMsg.getType() == EventMsg.HOME_SELECT_ZHUAN) {
            mainVp.setCurrentItem(2, false);
            setTabSelect(2);
        }
        if (eventMsg.getType() == EventMsg.LOGIN_IN) {
            // After a login the cai page reloads its data.
            caiFragment.loadData();
        }
        if (eventMsg.getType() == EventMsg.LOGIN_OVERDUE) {//登录过期
            // The flag keeps repeated expiry events from stacking dialogs while one is open.
            if (!isShowLoginTipDialog) {
                toLoginTipShow();
            }
        }
    }

    /**
     * Both are captured when the download dialog's view is built and stay null until then.
     */
    ProgressBar pbApp;
    TextView tv_cancel;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUpdate msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Progress 0 with no dialog open creates the download dialog; any other update
                // only moves the bar. Events 0, 35, 100 open the dialog, set the bar to 35, set it
                // to 100 and then close the dialog. The dialog cannot be closed by tapping outside
                // it.
                if (msg.getDownProgress() == 0 && !isDialogShow) {
                    isDialogShow = true;
                    appDownDialog = NiceDialog.init();
                    appDownDialog.setLayoutId(R.layout.app_down_diaog)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                    pbApp = holder.getView(R.id.pb);
                                    tv_cancel = holder.getView(R.id.tv_cancel);

                                    // A force upgrade value of 1 disables the cancel button so the
                                    // user must wait; otherwise cancel closes the dialog and
                                    // clears AppUpdateService.isInstall.
                                    if (msg.getForceUpgrade() == 1) {
                                        tv_cancel.setText("一会儿就好");
                                        tv_cancel.setEnabled(false);

                                    } else {
                                        tv_cancel.setText("一会儿就好");
                                        tv_cancel.setEnabled(true);
                                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                isDialogShow = false;
                                                appDownDialog.cancelDialog();
                                                AppUpdateService.isInstall = false;

                                            }
                                        });

                                    }
                                }
                            })
                            .setDimAmount(0.3f)
                            .setShowBottom(false)
                            .setOutCancel(false)
                            .setMargin(ScreenUtils.dpToPx(MainActivity.this, 10))
                            .show(getSupportFragmentManager());
                } else {
                    // Skipped while the dialog's view has not been built yet.
                    if (pbApp != null) {
                        pbApp.setMax(100);
                        pbApp.setProgress(msg.getDownProgress());
                    }
                }
                // Closing at 100 also clears isDialogShow, so a later progress 0 can open a fresh
                // dialog.
                if (msg.getDownProgress() == 100) {
                    isDialogShow = false;
                    appDownDialog.cancelDialog();
                }
            }
        });
    }

    NiceDialog appDownDialog;
    /**
     * True while the download dialog is open; guards against a second dialog from a repeated
     * progress 0.
     */
    boolean isDialogShow = false;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed by returning true, so the activity does not close on its own;
                // only the "忍痛放弃" button calls finish, while "去领金币" just closes the dialog.
                final NiceDialog ansNiceDialog = NiceDialog.init();
                ansNiceDialog.setLayoutId(R.layout.see_ad_tip_dialog)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                TextView tvTip = holder.getView(R.id.tv_tip);
                                TextView tvSure = holder.getView(R.id.tv_sure);
                                TextView tvCancel = holder.getView(R.id.tv_cancel);
                                tvCancel.setVisibility(View.VISIBLE);

                                tvTip.setText("还有金币没有领取，确定要退出吗？");
                                tvSure.setText("去领金币");
                                tvCancel.setText("忍痛放弃");
                                tvSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ansNiceDialog.cancelDialog();
                                    }
                                });
                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                            }
                        })
                        .setDimAmount(0.6f)
                        .setMargin(ScreenUtils.dip2px(this, 10))
                        .show(getSupportFragmentManager());
                return true;
            default:
                break;
        }
        // Keys other than back get the default handling.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * True while the login prompt is open; cleared when its button is tapped.
     */
    boolean isShowLoginTipDialog;

    /**
     * The dialog cannot be closed by tapping outside it, so its button, which opens LoginActivity,
     * is the only way out.
     */
    private void toLoginTipShow() {
        isShowLoginTipDialog = true;
        final NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.show_tip_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvSure = holder.getView(R.id.tv_sure);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                isShowLoginTipDialog = false;

                                ansNiceDialog.cancelDialog();
                            }
                        });

                    }
                })
                .setDimAmount(0.6f)
                .setOutCancel(false)
                .setMargin(ScreenUtils.dip2px(this, 10))
                .show(getSupportFragmentManager());
    }

    /**
     * Serves the four prebuilt fragments from the fragments list to the pager.
     */
    class MainFragmentAdapter extends FragmentPagerAdapter {
        private FragmentManager mFm;

        public MainFragmentAdapter(@NonNull FragmentManager fm) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED;
            // the others stop at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mFm = fm;
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in init rather than new ones, so the activity's
            // fragment fields point to the pages shown.
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each fragment with this id to find it again, so each
            // position keeps one stable id.
            return position;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // titles has four entries, one per page in fragments.
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // On a data change the pager treats every item as moved and instantiates all pages
            // again.
            return POSITION_NONE;
        }
    }


    private void showHongbaoDialog() {
    }
}
