/*
 * Shows a fixed eight-cup daily water schedule, clocks in the current cup with the server and
 * rewards it with a coin dialog. onCreate builds the views and fills the progress bar and slot
 * text from HealthConfig, then starts a query whose result fills an eight-column grid. If the
 * current slot's cup is not yet clocked, the query result calls drinkWater. drinkWater posts the
 * clock-in, shows the reward dialog, broadcasts an EventBus message and queries again. drinkBeans
 * is the single list that both the query result and the grid adapter work from. When ads are
 * shown, the reward dialog keeps its buttons disabled during a three-second countdown driven by a
 * Handler.
 */
package com.draviren.poetry.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.Constants;
import com.draviren.poetry.R;
import com.draviren.poetry.ads.AdConstants;
import com.draviren.poetry.ads.NativeExpressAd;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.beans.EatTimeBean;
import com.draviren.poetry.databinding.ActivityDrinkWaterBinding;
import com.draviren.poetry.eventmsg.EventMsg;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.HealthConfig;
import com.draviren.poetry.view.adapter.DrinkAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements DrinkAdapter.ClickWater so that initAdapter can pass this activity to the adapter as
 * its callback.
 */
public class DrinkWaterActivity extends AppCompatActivity implements DrinkAdapter.ClickWater {


    /**
     * These view references are copied out of the binding by initView, and most of the code below
     * uses them rather than the binding.
     */
    LinearLayout back;
    TextView title;
    TextView done;
    ImageView ivRight;
    RelativeLayout rlTitle;
    ProgressBar pb;
    RecyclerView rcvDrink;
    TextView tvDrinkTime;
    TextView tvTip;
    TextView tvDrinkTip;

    /**
     * Created and initialised in onCreate before loadDrinkInfo, which needs it. Both server
     * requests and the user-info reload go through this one instance.
     */
    OkhttpSignUtils okhttpSignUtils;
    /**
     * Backing list for the cup grid. reSetDrinkView refills this same object, and cup n sits at
     * index n-1.
     */
    List<EatTimeBean> drinkBeans;
    DrinkAdapter drinkAdapter;
    /**
     * Seconds left in the reward dialog's countdown. It is set to 3 each time a dialog is built
     * and decremented by resetText's runnables. Because it is a single field, every running
     * countdown chain shares it.
     */
    int adShowTimes;
    /**
     * Created in onCreate after the query has already been started. The reward dialog loads its
     * express ad through it into the dialog's ad frame.
     */
    NativeExpressAd nativeExpressAd;
    ActivityDrinkWaterBinding binding;

    /**
     * Must run right after setContentView, because everything later in onCreate reads these
     * fields.
     */
    private void initView() {
        back = binding.back;
        title = binding.title;
        done = binding.done;
        ivRight = binding.ivRight;
        rlTitle = binding.rlTitle;
        pb = binding.pb;
        rcvDrink = binding.rcvDrink;
        tvDrinkTime = binding.tvDrinkTime;
        tvTip = binding.tvTip;
        tvDrinkTip = binding.tvDrinkTip;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDrinkWaterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        // Only the back button gets a listener here, and it finishes the activity.
        onViewClicked();
        okhttpSignUtils = new OkhttpSignUtils();
        okhttpSignUtils.init(this, false);
        // Two ImmersionBar setups run back to back. They differ only in navigation bar colour
        // (white versus drink_bottom) and in whether the navigation icons are dark.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.drink_bottom)
                .navigationBarDarkIcon(false)
                .init();
        // The status bar is transparent, so the title bar is pushed down by the status bar height
        // to keep it clear. The cast assumes rlTitle sits in a LinearLayout; any other parent type
        // would throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);

        // Each cup adds 14.3 and the result is truncated to int. For example, getDrinkElseInfo 1
        // gives 0, 3 gives 28.6 which becomes 28, and 8 gives 100.1 which becomes 100.
        pb.setProgress((int) ((float) (HealthConfig.getDrinkElseInfo() - 1) * 14.3));
        // The list and adapter must exist before the query starts, because its callback refills
        // drinkBeans and notifies drinkAdapter.
        initAdapter();
        loadDrinkInfo();
        nativeExpressAd = new NativeExpressAd(this);

        // A getDrinkInfo value of 1 to 8 names the cup whose time slot is current, and only its
        // time range and advice are shown. Any other value falls to default, which reveals
        // tvDrinkTip and describes the cup named by getDrinkElseInfo, together with its start
        // time. getDrinkElseInfo is the same value that set the progress bar.
        switch (HealthConfig.getDrinkInfo()) {
            case 1:
                tvDrinkTime.setText("第1杯水 08：00-08：45");
                tvTip.setText("清理肠胃。经过一晚的消耗，起床时身体正处于缺水状态，这时也是肾脏解毒的时间段，喝杯水有利于清理肠胃、排除身体毒素，促进身体恢复正常的新陈代谢。");
                break;
            case 2:
                tvDrinkTime.setText("第2杯水 09：00-11：15 ");
                tvTip.setText("提高活力。刚开始一天的工作，喝一杯水有利于让人充满活力，提高工作效率。同时这时是肠胃排毒的时间段，可以帮助排除体内毒素。");
                break;
            case 3:
                tvDrinkTime.setText("第3杯水 11：30-13：15");
                tvTip.setText("增加饱腹。经过一上午的工作，在午餐之前可以喝一杯水，增加饱腹感，避免吃中餐时进食太多，同时这时也是心脏排毒的时间段，可以帮助排除体内毒素。");
                break;
            case 4:
                tvDrinkTime.setText("第4杯水 13：30-14：45");
                tvTip.setText("促进消化。午餐很重要，但是也要适量的吃到八分饱，如果吃的太饱会给肠胃造成负担，所以要记得在饭后20分钟喝杯水，促进消化。");
                break;
            case 5:
                tvDrinkTime.setText("第5杯水 15：00-17：15");
                tvTip.setText("振奋精神。下午茶时间记得喝杯咖啡或者喝杯温水，振奋精神哦，这时也是小肠排毒的时间段，刚好补充第五杯水，帮你排除体内毒素。");
                break;
            case 6:
                tvDrinkTime.setText("第6杯水 17：30-18：45");
                tvTip.setText("减轻疲劳饥饿。一天的工作结束了，身体比较疲惫劳累，下班之前记得喝杯温开水，缓解因为工作带来的疲劳哦。");
                break;
            case 7:
                tvDrinkTime.setText("第7杯水 19：00-20：15");
                tvTip.setText("促进血液循环和排毒。这时正是身体新陈代谢最旺盛的时间段，可以通过补充水分来促进血液循环和身体排毒。");
                break;
            case 8:
                tvDrinkTime.setText("第8杯水 20：30-21：15");
                tvTip.setText("调节血液浓度。睡前两个时间之内喝杯水,可以调节，血液浓度，防止血液粘稠，补充睡眠时因出汗而失去的水分，另外，建议大家睡前几分钟内不要喝水，避免第二天水肿。");
                break;
            // If getDrinkElseInfo is also outside 1 to 8, the hint view becomes visible but none
            // of the three texts is changed.
            default:
                tvDrinkTip.setVisibility(View.VISIBLE);
                switch (HealthConfig.getDrinkElseInfo()) {
                    case 1:
                        tvDrinkTime.setText("第1杯水 08：00-08：45");
                        tvTip.setText("清理肠胃。经过一晚的消耗，起床时身体正处于缺水状态，这时也是肾脏解毒的时间段，喝杯水有利于清理肠胃、排除身体毒素，促进身体恢复正常的新陈代谢。");
                        tvDrinkTip.setText("08：00开始");
                        break;
                    case 2:
                        tvDrinkTime.setText("第2杯水 09：00-11：15 ");
                        tvTip.setText("提高活力。刚开始一天的工作，喝一杯水有利于让人充满活力，提高工作效率。同时这时是肠胃排毒的时间段，可以帮助排除体内毒素。");
                        tvDrinkTip.setText("09：00开始");
                        break;
                    case 3:
                        tvDrinkTime.setText("第3杯水 11：30-13：15");
                        tvTip.setText("增加饱腹。经过一上午的工作，在午餐之前可以喝一杯水，增加饱腹感，避免吃中餐时进食太多，同时这时也是心脏排毒的时间段，可以帮助排除体内毒素。");
                        tvDrinkTip.setText("11：30开始");
                        break;
                    case 4:
                        tvDrinkTime.setText("第4杯水 13：30-14：45");
                        tvTip.setText("促进消化。午餐很重要，但是也要适量的吃到八分饱，如果吃的太饱会给肠胃造成负担，所以要记得在饭后20分钟喝杯水，促进消化。");
                        tvDrinkTip.setText("13：30开始");
                        break;
                    case 5:
                        tvDrinkTime.setText("第5杯水 15：00-17：15");
                        tvTip.setText("振奋精神。下午茶时间记得喝杯咖啡或者喝杯温水，振奋精神哦，这时也是小肠排毒的时间段，刚好补充第五杯水，帮你排除体内毒素。");
                        tvDrinkTip.setText("15：00开始");
                        break;
                    case 6:
                        tvDrinkTime.setText("第6杯水 17：30-18：45");
                        tvTip.setText("减轻疲劳饥饿。一天的工作结束了，身体比较疲惫劳累，下班之前记得喝杯温开水，缓解因为工作带来的疲劳哦。");
                        tvDrinkTip.setText("17：30开始");
                        break;
                    case 7:
                        tvDrinkTime.setText("第7杯水 19：00-20：15");
                        tvTip.setText("促进血液循环和排毒。这时正是身体新陈代谢最旺盛的时间段，可以通过补充水分来促进血液循环和身体排毒。");
                        tvDrinkTip.setText("19：00开始");
                        break;
                    case 8:
                        tvDrinkTime.setText("第8杯水 20：30-21：15");
                        tvTip.setText("调节血液浓度。睡前两个时间之内喝杯水,可以调节，血液浓度，防止血液粘稠，补充睡眠时因出汗而失去的水分，另外，建议大家睡前几分钟内不要喝水，避免第二天水肿。");
                        tvDrinkTip.setText("20：30开始");
                        break;

                }
                break;
        }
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
     * Eight spans per row, so a list of eight cups fills exactly one row.
     */
    private void initAdapter() {
        drinkBeans = new ArrayList<>();
        drinkAdapter = new DrinkAdapter(this, drinkBeans, this);
        rcvDrink.setLayoutManager(new GridLayoutManager(this, 8));
        rcvDrink.setAdapter(drinkAdapter);
    }

    /**
     * Posts an empty parameter map. On success, the response's data string is parsed again as
     * JSON, and its drink_more_water object is passed to resetDrinkInfo. This runs from onCreate
     * and again after each successful clock-in.
     */
    private void loadDrinkInfo() {
        HashMap<String, String> maps = new HashMap<>();
        okhttpSignUtils.enqueuePost(Constants.api_healthylife_query, maps, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String response) {
                super.postSuccessful(response);
                // Any exception is swallowed here, including a malformed body, a missing key or a
                // list shorter than eight in resetDrinkInfo. The grid then keeps whatever it last
                // held, and nothing is shown to the user.
                try {
                    BeanServerReturn beanServerReturn = JSON.parseObject(response, BeanServerReturn.class);
                    JSONObject jsonObject = JSONObject.parseObject(beanServerReturn.getData());
                    jsonObject = JSONObject.parseObject(jsonObject.getString("drink_more_water"));
                    resetDrinkInfo(jsonObject);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Clocks in the current cup, again with an empty parameter map. Only code 200 counts; other
     * codes and parse failures end silently with no dialog and no refresh.
     */
    private void drinkWater() {
        HashMap<String, String> maps = new HashMap<>();
        okhttpSignUtils.enqueuePost(Constants.api_healthylife_drinkmorewater, maps, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String response) {
                super.postSuccessful(response);
                try {
                    BeanServerReturn beanServerReturn = JSON.parseObject(response, BeanServerReturn.class);
                    if (beanServerReturn.getCode() == 200) {
                        // User info is reloaded before the dialog opens. The dialog receives the
                        // reward as an int plus the whole data string, from which it reads balance
                        // and rate itself.
                        okhttpSignUtils.loadUserInfo(DrinkWaterActivity.this);
                        JSONObject jsonObject = JSONObject.parseObject(beanServerReturn.getData());
                        showChargeSuccDialg(jsonObject.getIntValue("reward"), beanServerReturn.getData());
                        // Subscribers on the default EventBus learn of the clock-in through a
                        // message of type DRINK_WATER.
                        EventMsg eventMsg = new EventMsg();
                        eventMsg.setType(EventMsg.DRINK_WATER);
                        EventBus.getDefault().post(eventMsg);
                        // The second query sees the cup as clocked and goes to the else branch,
                        // which says which cup is done.
                        loadDrinkInfo();
                    }
                } catch (Exception e) {
                }

            }
        });
    }


    public void onViewClicked() {

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * step is the number of coins awarded. json is the clock-in response's data string, whose
     * balance and rate fields fill the balance line.
     */
    private void showChargeSuccDialg(int step, String json) {
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.ans_rewqrd_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvReward = holder.getView(R.id.tv_reward);
                        TextView tvMineMoney = holder.getView(R.id.tv_mine_money);
                        TextView tvGetMore = holder.getView(R.id.tv_get_more);
                        LinearLayout llJb= holder.getView(R.id.ll_jb);
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        tvReward.setText("恭喜获得" + step + "金币");
                        // The ad is requested into the dialog's frame each time the dialog view is
                        // built.
                        FrameLayout adView = holder.getView(R.id.adv);
                        nativeExpressAd.loadListAd(AdConstants.MINE_EXPRESS_ADID,adView);
                        // The balance line shows the raw coin balance, then its yuan value as
                        // formatted by CommonUtils.formatCoin from balance and rate.
                        tvMineMoney.setText(jsonObject.getIntValue("balance") + "≈￥" +
                                CommonUtils.formatCoin(jsonObject.getIntValue("balance"), jsonObject.getIntValue("rate")) + "元");
                        RelativeLayout rlClose = holder.getView(R.id.rl_close);
                        // Both buttons start disabled. They are enabled either at once when no ad
                        // is shown, or when resetText's countdown reaches zero.
                        rlClose.setEnabled(false);
                        tvGetMore.setEnabled(false);
                        // The countdown is reset here, so a dialog built while an earlier chain is
                        // still posting runnables shares the counter with it.
                        adShowTimes = 3;
                        if (CommonUtils.isAdShow()) {
                            resetText(rlClose, tvGetMore);
                            llJb.setVisibility(View.VISIBLE);
                        } else {
                            // With no ad shown there is nothing to wait for, so the buttons work
                            // immediately, "get more" with different text.
                            tvGetMore.setText("继续坚持");
                            tvGetMore.setEnabled(true);
                            rlClose.setEnabled(true);
                            llJb.setVisibility(View.GONE);
                        }
                        // Once enabled, both buttons only cancel the dialog.
                        rlClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ansNiceDialog.cancelDialog();
                            }
                        });
                        holder.getView(R.id.tv_get_more).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               ansNiceDialog.cancelDialog();

                            }
                        });
                    }
                }).setDimAmount(0.6f)
                .show(getSupportFragmentManager());
    }

    /**
     * Counts down one second per step. Each posted runnable decrements the counter and, if time
     * remains, calls resetText again, which posts the next runnable. Starting from 3, the text
     * reads 2s after one second and 1s after two seconds. After three seconds the counter reaches
     * 0, the 0s text is at once replaced by the final label, and both views are enabled.
     */
    private void resetText(RelativeLayout rl, TextView tvmore) {
        // A new Handler is made on every step. It uses the calling thread's Looper, which here is
        // the main thread, so the runnable can update the views directly.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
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
        };
        handler.postDelayed(runnable, 1000);

    }

    /**
     * Cup n is list entry n-1, so the list needs at least eight entries. The grid is filled from
     * the server's state first, so it shows even when a clock-in fails. is_clock == 0 means not
     * yet clocked, which triggers an automatic clock-in. Otherwise the grid is filled and the tip
     * view says which cup is done. Outside a slot, the grid is only filled.
     */
    private void resetDrinkInfo(JSONObject jsonObject) {
        // If list has fewer than eight entries, reaching a slot whose index is missing throws. The
        // loadDrinkInfo callback swallows that exception after the grid has already been refilled.
        List<EatTimeBean> infos = JSONArray.parseArray(jsonObject.getString("list"), EatTimeBean.class);
        reSetDrinkView(infos);
        // The slot is chosen by the same getDrinkInfo value that picked the text in onCreate.
        // After a successful drinkWater, the follow-up query lands here again.
        switch (HealthConfig.getDrinkInfo()) {
            case 1:
                if (infos.get(0).getIs_clock() == 0) {
                    drinkWater();
                } else {
                    reSetDrinkView(infos);
                    tvDrinkTip.setText("已打卡第一杯");
                    tvDrinkTip.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (infos.get(1).getIs_clock() == 0) {
                    drinkWater();
                } else {
                    reSetDrinkView(infos);
                    tvDrinkTip.setText("已打卡第二杯");
                    tvDrinkTip.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (infos.get(2).getIs_clock() == 0) {
                    drinkWater();
                } else {
                    reSetDrinkView(infos);
                    tvDrinkTip.setText("已打卡第三杯");
                    tvDrinkTip.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (infos.get(3).getIs_clock() == 0) {
                    drinkWater();
                } else {
                    reSetDrinkView(infos);
                    tvDrinkTip.setText("已打卡第四杯");
                    tvDrinkTip.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (infos.get(4).getIs_clock() == 0) {
                    drinkWater();
                } else {
                    reSetDrinkView(infos);
                    tvDrinkTip.setText("已打卡第五杯");
                    tvDrinkTip.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                if (infos.get(5).getIs_clock() == 0) {
                    drinkWater();
                } else {
                    reSetDrinkView(infos);
                    tvDrinkTip.setText("已打卡第六杯");
                    tvDrinkTip.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                if (infos.get(6).getIs_clock() == 0) {
                    drinkWater();
                } else {
                    reSetDrinkView(infos);
                    tvDrinkTip.setText("已打卡第七杯");
                    tvDrinkTip.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                if (infos.get(7).getIs_clock() == 0) {
                    drinkWater();
                } else {
                    reSetDrinkView(infos);
                    tvDrinkTip.setText("已打卡第八杯");
                    tvDrinkTip.setVisibility(View.VISIBLE);
                }
                break;
            default:
                reSetDrinkView(infos);
                break;
        }

    }

    /**
     * The list is cleared and refilled rather than reassigned, so the object handed to
     * DrinkAdapter in initAdapter stays the same. The adapter is then told that every row changed.
     */
    private void reSetDrinkView(List<EatTimeBean> drinkInfos) {
        drinkBeans.clear();
        drinkBeans.addAll(drinkInfos);
        drinkAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickWater(int count) {

    }
}
