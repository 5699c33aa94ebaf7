/*
 * Lists the answer choices of a guessing question and submits the tapped choice's correctness flag
 * to the server, placing some taps behind an interstitial ad. Each tap by a logged-in user stores
 * the item position in caipos. It then uses quePos and limit to offer the ad dialog, say the day's
 * quota is used up, or call toAns directly. When the ad path completes, pickCoin and
 * newCaiContinue read caipos to submit that same choice. A successful submission reaches the host
 * through AnsResult.ansQues with the flag and the server's data string.
 */
package com.draviren.poetry.view.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.Constants;
import com.draviren.poetry.MyApplication;
import com.draviren.poetry.R;
import com.draviren.poetry.ads.AdConstants;
import com.draviren.poetry.ads.NewInsertAdView;
import com.draviren.poetry.ads.RewardVideo;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.beans.CaiItem;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AnsCaiAdapter extends RecyclerView.Adapter<AnsCaiAdapter.AnsCaiHolder> implements RewardVideo.RewardAdVideoFun, NewInsertAdView.NewInsertAdFuc {
    List<CaiItem> caiItemList;
    FragmentActivity context;
    AnsResult ansResult;
    OkhttpSignUtils okHttpUtils;
    /**
     * quePos and limit are public and set from outside; the adapter only reads them to choose
     * between the ad dialog, the no-quota dialog and submitting.
     */
    public int quePos;
    public int limit;
    RewardVideo rewardVideo;
    NewInsertAdView newInsertAdView;
    /**
     * Position of the last tapped choice, kept so the ad callbacks can submit it later; every tap
     * overwrites it.
     */
    int caipos;
    public AnsCaiAdapter(List<CaiItem> caiItemList, FragmentActivity context, AnsResult ansResult) {
        this.caiItemList = caiItemList;
        this.context = context;
        okHttpUtils = new OkhttpSignUtils();
        okHttpUtils.init(context, true);
        this.ansResult = ansResult;
        rewardVideo = new RewardVideo(context, this);
        newInsertAdView = new NewInsertAdView(context,this);
    }

    @Override
    public AnsCaiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ans_cai_item, parent, false);
        return new AnsCaiHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull AnsCaiHolder holder, int position) {

        // Tiles are square with a side of 16.6% of the screen width. On a 1080-pixel screen that
        // is (int)179.28 = 179 pixels, applied to both the image and the background view.
        int width = (int) (ScreenUtils.getScreenWidth(context) * 0.166);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.iv_bg.getLayoutParams();
        layoutParams1.height = width;
        layoutParams1.width = width;
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.v_bg.getLayoutParams();
        layoutParams2.height = width;
        layoutParams2.width = width;
        CaiItem caiItem = caiItemList.get(position);
        holder.tv_content.setText(caiItem.getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing further happens on the tap unless checkIsLogin returns true.
                if (MyApplication.checkIsLogin(context)) {
                    caipos=position;
                    // The ad break is considered only on multiples of five, never at quePos 0 or
                    // when quePos equals limit. Example with limit 20: quePos 5, 10 or 15 may show
                    // the ad dialog; quePos 20 skips this branch and then gets the no-quota
                    // dialog; quePos 7 goes straight to the quota check.
                    if (quePos != 0 && quePos % 5 == 0 && quePos != limit) {
                        // When ads are not shown, a fifth-question tap falls back to the same
                        // quota check as any other question.
                        if (CommonUtils.isAdShow()) {
                            showToAdDialog();
                        }else {
                            if (quePos >=limit){
                                showNoTimeDialog();
                            }else {
                                toAns(caiItem.getIs_right());
                            }
                        }
                    }else {
                        if (quePos >=limit){
                            showNoTimeDialog();
                        }else {
                            toAns(caiItem.getIs_right());
                        }
                    }
                }
            }
        });
    }

    /**
     * Tells the user the day's questions are finished; its only button closes the dialog, and no
     * answer is submitted.
     */
    private void showNoTimeDialog() {
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.tip_dialog)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView view = holder.getView(R.id.tv_tip);
                        TextView tv_sure = holder.getView(R.id.tv_sure);
                        view.setText("太棒了，今天的题都答完了呢，明天再来吧。");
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
                .setMargin(ScreenUtils.dpToPx(context, 10))
                .show(context.getSupportFragmentManager());
    }

    /**
     * Offers an ad break before the answer is sent. Outside taps do not close it, so the user must
     * pick a button, and cancelling closes it without submitting anything.
     */
    private void showToAdDialog() {
        NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.see_ad_tip_dialog)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView view = holder.getView(R.id.tv_tip);
                        TextView tv_sure = holder.getView(R.id.tv_sure);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        view.setText("不要太劳累了，看看有趣的小视频放松放松吧。");
                        tv_sure.setText("中场休息");
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Random random = new Random();
                                int i = random.nextInt(5);
                                // The dialog is passed to loadAd with the ad id and TYPE_CAI, and
                                // both buttons are then disabled so further taps cannot start
                                // another load.
                                newInsertAdView.loadAd(AdConstants.NEW_INSERT_ADID, 1, NewInsertAdView.TYPE_CAI,ansNiceDialog);
                                tv_sure.setText("小视频加载中...");
                                tv_sure.setEnabled(false);
                                tv_cancel.setEnabled(false);
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ansNiceDialog.cancelDialog();
                            }
                        });
                    }
                })
                .setDimAmount(0.6f)
                .setMargin(ScreenUtils.dip2px(context, 10))
                .setOutCancel(false)
                .show(context.getSupportFragmentManager());
    }

    /**
     * Sends the choice's is_right flag as a string form field. Only a code-200 reply is forwarded
     * to the host; other codes are dropped silently, and parse errors show a failure toast.
     */
    private void toAns(int isRight) {
        Map<String, String> params = new HashMap<>();
        params.put("is_right", String.valueOf(isRight));
        okHttpUtils.enqueuePost(Constants.guess_idiom, params, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String responseData) {
                super.postSuccessful(responseData);
                try {
                    BeanServerReturn beanServerReturn = JSON.parseObject(responseData, BeanServerReturn.class);
                    if (beanServerReturn.getCode() == 200) {
                        // Passes the correctness flag as the first argument and the reply's data
                        // string as the second.
                        ansResult.ansQues(isRight, beanServerReturn.getData());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("提交答案失败");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return caiItemList.size();
    }

    class AnsCaiHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        ImageView iv_bg;
        View v_bg;

        public AnsCaiHolder(@NonNull View itemView) {
            super(itemView);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_content = itemView.findViewById(R.id.tv_content);
            v_bg = itemView.findViewById(R.id.v_bg);
        }
    }

    /**
     * Implemented by the hosting screen to react to a submitted answer.
     */
    public interface AnsResult {
        void ansQues(int pos, String caiName);
    }

    /**
     * Left empty, so this callback submits nothing here.
     */
    @Override
    public void caiContinue() {
    }

    /**
     * Submits the choice saved in caipos; the coin count is not used.
     */
    @Override
    public void pickCoin(int coins) {
        toAns(caiItemList.get(caipos).getIs_right());

    }

    @Override
    public void adError() {
        CommonUtils.showToast("广告请求失败请重试");
    }

    /**
     * Submits the choice saved in caipos, completing the tap that opened the ad dialog.
     */
    @Override
    public void newCaiContinue() {
        toAns(caiItemList.get(caipos).getIs_right());
    }

    @Override
    public void newHomePicContinue(int pisn) {

    }

    /**
     * Only shows a toast; no answer is submitted on this path.
     */
    @Override
    public void newInsertAdError() {
        CommonUtils.showToast("广告请求失败,禁止模拟器刷广告");
    }
}
