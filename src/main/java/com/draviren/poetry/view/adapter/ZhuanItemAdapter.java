/*
 * Runs a nine-cell draw grid. The centre cell is the start button, and the eight cells around it
 * show coin or phone-fragment prizes. A centre tap, or an ad callback, sets isRun, starts toReward
 * stepping a highlight round the ring and calls getRew for the server's result. getRew stores the
 * winning ring place in rewPos, and toReward then slows, stops on that place and opens the prize
 * dialog, which reads balance data kept in jsonObject. cnum is checked against limit, and an ad
 * break is offered every fifth draw.
 */
package com.draviren.poetry.view.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.draviren.poetry.Constants;
import com.draviren.poetry.MyApplication;
import com.draviren.poetry.R;
import com.draviren.poetry.ads.AdConstants;
import com.draviren.poetry.ads.NativeExpressAd;
import com.draviren.poetry.ads.NewInsertAdView;
import com.draviren.poetry.ads.RewardVideo;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.beans.RewItemBean;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ZhuanItemAdapter extends RecyclerView.Adapter<ZhuanItemAdapter.ZhuanItemHolder> implements RewardVideo.RewardAdVideoFun, NewInsertAdView.NewInsertAdFuc {

    FragmentActivity context;
    List<RewItemBean> rewItemBeanList;
    /**
     * Prizes in ring order. toReward opens the dialog for entry posNum - 1, so this list must be
     * set through setRewList before a draw ends; otherwise the dialog is skipped and only a stack
     * trace is printed.
     */
    List<RewItemBean> onlyRewList;
    RewardVideo rewardVideo;
    NewInsertAdView newInsertAdView;
    NativeExpressAd nativeExpressAd;

    /**
     * True while a draw runs. It blocks new centre taps, keeps the centre's pulse from restarting
     * on rebind, and ends toReward's loop when cleared.
     */
    boolean isRun = false;
    AnimationSet animationSet;
    int aniTime = 150;
    /**
     * Winning ring place, 1 to 8, as sent by the server. It is -1 while the result is unknown and
     * is set back to -1 when the lights stop.
     */
    int rewPos = -1;
    /**
     * Grid cell now highlighted, or -1 before the first step. It is not reset after a draw, so the
     * next draw continues from where the last one stopped.
     */
    int curPos = -1;
    /**
     * cnum counts draws and grows by one for each draw the server accepts; limit is the cap. Both
     * are shown on the centre cell as cnum/limit.
     */
    public int limit, cnum;

    OkhttpSignUtils okhttpSignUtils;
    /**
     * Data of the latest accepted draw, holding pos, balance and rate.
     */
    JSONObject jsonObject;
    /**
     * Seconds left before the result dialog's buttons are enabled; showDialog sets it to 3.
     */
    int adShowTimes;

    public ZhuanItemAdapter(FragmentActivity context, List<RewItemBean> rewItemBeanList, NativeExpressAd nativeExpressAd) {
        this.context = context;
        this.rewItemBeanList = rewItemBeanList;
        rewardVideo = new RewardVideo(context, this);
        newInsertAdView = new NewInsertAdView(context, this);
        this.nativeExpressAd = nativeExpressAd;
        okhttpSignUtils = new OkhttpSignUtils();
        okhttpSignUtils.init(context, false);
    }

    public void setRewList(List<RewItemBean> onlyRewList) {
        this.onlyRewList = onlyRewList;
    }

    @Override
    public ZhuanItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zhuan_item, parent, false);
        return new ZhuanItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ZhuanItemHolder holder, final int position) {
        // Cell size follows the screen width. For example, at 1000 px wide with 16 dp as 48 px, a
        // cell is (675 - 48) / 3 = 209 px high and (803 - 48) / 3 = 251 px wide.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ll_content.getLayoutParams();
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth(context) * 0.675 - ScreenUtils.dip2px(context, 16)) / 3);
        layoutParams.width = (int) ((ScreenUtils.getScreenWidth(context) * 0.803  - ScreenUtils.dip2px(context, 16)) / 3);

        // Width of one column slot. The cast applies before the division, so 1000 px gives 803 / 3
        // = 267. Column 1 is centred in its slot with (267 - 251) / 2 = 8 px; column 2's margin is
        // 4 dp minus that 8 px, which is 4 px if 4 dp is 12 px.
        int itemWidth = (int) (ScreenUtils.getScreenWidth(context) * 0.803)/3;
        switch (position%3) {
            case 0:
                layoutParams.leftMargin = ScreenUtils.dip2px(context, 4);
                break;
            case 1:
                layoutParams.leftMargin = (itemWidth - layoutParams.width)/2;
                break;
            case 2:

                layoutParams.leftMargin = ScreenUtils.dip2px(context, 4)-(itemWidth- layoutParams.width)/2;
                break;

        }

        // Grid positions run clockwise around the centre cell, so map each cell to its reward
        RewItemBean bean = rewItemBeanList.get(position);
        // The switch reads index 8 for cell 3, so the list needs at least nine items. Positions
        // beyond 8 keep the bean at their own index.
        switch (position) {
            case 0:
                bean = rewItemBeanList.get(0);
                break;
            case 1:
                bean = rewItemBeanList.get(1);
                break;
            case 2:
                bean = rewItemBeanList.get(2);
                break;
            case 3:
                bean = rewItemBeanList.get(8);
                break;
            case 4:
                bean = rewItemBeanList.get(4);
                break;
            case 5:
                bean = rewItemBeanList.get(3);
                break;
            case 6:
                bean = rewItemBeanList.get(7);
                break;
            case 7:
                bean = rewItemBeanList.get(6);
                break;
            case 8:
                bean = rewItemBeanList.get(5);
                break;


        }
        // The centre cell is the start button. It shows cnum/limit instead of a prize and returns
        // before the prize binding below.
        if (position == 4) {
            holder.iv_rew.setImageResource(R.mipmap.ljcj);
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_tip.setVisibility(View.GONE);
            holder.ll_content.setBackgroundResource(R.drawable.ljcj_shape);
            holder.tv_num.setText(cnum + "/" + limit + "次");
            // The pulse starts only while no draw runs; every step of a draw rebinds the grid, and
            // this check keeps the pulse from restarting then. REVERSE mode makes the cell grow to
            // 1.1 and shrink back.
            if (!isRun) {
                animationSet = new AnimationSet(true);
                ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(1300);
                animationSet.addAnimation(scaleAnimation);
                animationSet.setFillAfter(false);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(100000000);
                holder.itemView.startAnimation(animationSet);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MyApplication.checkIsLogin(context)) {
                        return;
                    }
                    if (isRun) {
                        return;
                    }
                    // Every fifth draw, unless cnum equals limit, an ad break is offered when ads
                    // are on; with limit 20, cnum 5, 10 and 15 open it. cnum only changes when a
                    // draw is accepted, so another centre tap opens the dialog again.
                    if (cnum != 0 && cnum % 5 == 0 && cnum != limit) {
                        if (CommonUtils.isAdShow()) {
                            showToAdDialog();
                            return;
                        }
                    }
                    // Once the cap is reached, only the no-times dialog opens.
                    if (cnum >= limit) {
                        showNoTimeDialog();
                        return;
                    }

                    // The pulse stops, and the lights start before the request so that they run
                    // while the server answers.
                    holder.itemView.clearAnimation();
                    isRun = true;
                    toReward();
                    getRew();
                }
            });
            return;
        } else if(curPos == position) {
            holder.ll_content.setBackgroundResource(R.drawable.rew_item_sel_shape);
        } else {
            holder.ll_content.setBackgroundResource(R.drawable.rew_item_nor_shape);
        }
        holder.tv_tip.setVisibility(View.VISIBLE);
        holder.tv_num.setVisibility(View.GONE);
        // Type 0 is coins and type 1 is phone fragments. Other values set no icon or text, so a
        // recycled view keeps its previous ones.
        switch (bean.getType()) {
            case 0:
                holder.iv_rew.setImageResource(R.mipmap.jinbi_pao);
                holder.tv_tip.setText("金币" + bean.getCount());
                break;

            case 1:
                holder.iv_rew.setImageResource(R.mipmap.sjsp);
                holder.tv_tip.setText("手机碎片x\ufe0f" + bean.getCount());
                break;
        }
    }


    /**
     * 去看广告
     */
    private void showToAdDialog() {

        final NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.see_ad_tip_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvTip = holder.getView(R.id.tv_tip);
                final TextView tv_sure = holder.getView(R.id.tv_sure);
                final TextView tv_cancel = holder.getView(R.id.tv_cancel);
                tvTip.setText("不要太劳累了，看看有趣的小视频放松放松吧。");

                tv_sure.setText("中场休息");

                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Random random = new Random();
                        int n = random.nextInt(5);
                        // The dialog is passed to loadAd with the ad id. Both buttons stay
                        // disabled afterwards, so the dialog takes no second tap. Of this
                        // adapter's NewInsertAdFuc callbacks, newCaiContinue is the one that
                        // starts a draw.
                        newInsertAdView.loadAd(AdConstants.NEW_INSERT_ADID, 1, NewInsertAdView.TYPE_CAI, ansNiceDialog);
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
        }).setDimAmount(0.6f).setMargin(ScreenUtils.dip2px(context, 10)).setOutCancel(false).show(context.getSupportFragmentManager());
    }

    /**
     * 没有次数提示
     */
    private void showNoTimeDialog() {

        final NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.tip_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvTip = holder.getView(R.id.tv_tip);
                final TextView tvSure = holder.getView(R.id.tv_sure);
                tvTip.setText("免费次数用完了，明天再来试试运气吧！");
                tvSure.setText("好的");
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ansNiceDialog.cancelDialog();
                    }
                });
            }
        }).setDimAmount(0.6f).setMargin(ScreenUtils.dpToPx(context, 10)).show(context.getSupportFragmentManager());
    }

    private void getRew() {
        HashMap<String, String> param = new HashMap<>();
        // On code 200 this counts the draw and keeps the reply in jsonObject, which the result
        // dialog reads for balance and rate. Any other answer ends the run: isRun false stops the
        // lights in toReward.
        okhttpSignUtils.enqueuePost(Constants.get_reward, param, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String res) {
                super.postSuccessful(res);
                try {
                    BeanServerReturn beanServerReturn = null;
                    // A reply that fails to parse, or parses to null, lands in the catch and ends
                    // the run as a failed draw does.
                    beanServerReturn = JSON.parseObject(res, BeanServerReturn.class);
                    if (beanServerReturn.getCode() == 200) {
                        // cnum is raised only here, when the server accepts, so a failed draw does
                        // not use up a try.
                        cnum++;
                        okhttpSignUtils.loadUserInfo(context);
                        jsonObject = JSON.parseObject(beanServerReturn.getData());
                        // pos is applied 1500 ms later, so the lights run at the 100 ms pace for
                        // at least that long before toReward begins its slow approach to the
                        // result.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rewPos = jsonObject.getIntValue("pos");
                            }
                        }, 1500);
                    } else {
                        isRun = false;
                        CommonUtils.showToast(beanServerReturn.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    isRun = false;
                    CommonUtils.showToast("获取数据失败");
                }

            }

            @Override
            public void postError(String error) {
                super.postError(error);
                isRun = false;
            }
        });
    }

    /**
     * Moves the highlight one cell clockwise and gives it a ring place, posNum, from 1 to 8. Cells
     * 0, 1, 2, 5, 8, 7, 6 and 3 get places 1 to 8 in that order, and centre cell 4 is never lit.
     * The method then reschedules itself until the lit place equals rewPos. For example, from
     * curPos 2 the next cell is 5 with posNum 4; if the server sent pos 4, the lights stop there
     * and the dialog shows onlyRewList entry 3.
     */
    private void toReward() {
        int posNum = 0;
        switch (curPos) {
            case -1:
                curPos = 0;
                posNum = 1;
                break;
            case 0:
                curPos = 1;
                posNum = 2;
                break;
            case 1:
                curPos = 2;
                posNum = 3;
                break;
            case 2:
                curPos = 5;
                posNum = 4;
                break;
            // Cell 3 is place 8, so the ring wraps back to cell 0.
            case 3:
                curPos = 0;
                posNum = 1;
                break;
            case 5:
                curPos = 8;
                posNum = 5;
                break;
            case 6:
                curPos = 3;
                posNum = 8;
                break;
            case 7:
                curPos = 6;
                posNum = 7;
                break;
            case 8:
                curPos = 7;
                posNum = 6;
                break;

        }
        // Rebinding shows the newly lit cell, including on the step where the loop ends below.
        notifyDataSetChanged();
        // Until the result arrives, cells step every 100 ms; after that, every 300 ms until the
        // match. A failed draw clears isRun and the lights stop where they are.
        if (rewPos == -1) {
            if (!isRun) {
                return;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toReward();
                }
            }, 100);
            return;
        }
        // isRun and rewPos are cleared before the dialog, so the next centre tap can start a fresh
        // draw.
        if (posNum == rewPos) {
            isRun = false;
            rewPos = -1;
            try {
                showDialog(onlyRewList.get(posNum - 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toReward();
                }
            }, 300);
        }

    }

    /**
     * Shows the prize of the cell where the lights stopped, together with the balance from the
     * last accepted draw and an ad loaded into the adv frame.
     */
    private void showDialog(final RewItemBean rewItemBean) {
        okhttpSignUtils.loadUserInfo(context);
        final NiceDialog ansNiceDialog = NiceDialog.init();
        ansNiceDialog.setLayoutId(R.layout.ans_rewqrd_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvReward = holder.getView(R.id.tv_reward);
                TextView tvMineMoney = holder.getView(R.id.tv_mine_money);
                TextView tvType = holder.getView(R.id.tv_type);
                final TextView tvGetMore = holder.getView(R.id.tv_get_more);
                FrameLayout frameLayout = holder.getView(R.id.adv);
                LinearLayout ll_jb = holder.getView(R.id.ll_jb);
                nativeExpressAd.loadListAd(AdConstants.ZHUAN_EXPRESS_ADID, frameLayout);
                final RelativeLayout rl_close = holder.getView(R.id.rl_close);
                // Both buttons start disabled. With ads on, resetText enables them after the
                // countdown; without ads, the branch below enables only the more button, at once.
                rl_close.setEnabled(false);
                tvGetMore.setEnabled(false);
                adShowTimes = 3;
                tvGetMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ansNiceDialog.dismiss();
                    }
                });

                String tipTx = "";
                if (rewItemBean.getType() == 0) {
                    tvType.setText("我的金币：");
                    tvGetMore.setText("去赚更多金币");


                    // Coins show the balance and its money value from formatCoin with the rate;
                    // fragments show balance/rate. Before any accepted draw jsonObject is null,
                    // and the line keeps its layout text.
                    if (jsonObject != null)
                        tvMineMoney.setText(jsonObject.getIntValue("balance") + "≈￥" + CommonUtils.formatCoin(jsonObject.getIntValue("balance"), jsonObject.getIntValue("rate")) + "元");
                    tipTx = "金币";
                } else {
                    tvType.setText("我的手机碎片：");
                    tvGetMore.setText("去赚更多碎片");

                    if (jsonObject != null)
                        tvMineMoney.setText(jsonObject.getIntValue("balance") + "/" + jsonObject.getIntValue("rate"));

                    tipTx = "手机碎片";
                }

                tvReward.setText("恭喜获得" + rewItemBean.getCount() + tipTx);


                if (CommonUtils.isAdShow()) {
                    // The label is read after the type branch above set it, so the countdown
                    // repeats the prize type's own text.
                    resetText(rl_close, tvGetMore, tvGetMore.getText().toString());
                    ll_jb.setVisibility(View.VISIBLE);
                } else {
                    tvGetMore.setText("继续坚持");
                    tvGetMore.setEnabled(true);
                    ll_jb.setVisibility(View.GONE);
                }

                holder.getView(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ansNiceDialog.dismiss();
                    }
                });

            }
        }).setDimAmount(0.6f).show(context.getSupportFragmentManager());

    }


    /**
     * Starting from 3, this shows "2s", then "1s", and enables both buttons about 3 s after the
     * dialog opens. more is the button's label for the prize's type.
     */
    private void resetText(final RelativeLayout rl, final TextView tvmore, final String more) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // adShowTimes is the field that showDialog sets to 3, so each step lowers that
                // shared count.
                adShowTimes--;
                tvmore.setText(adShowTimes + "s后" + more);
                if (adShowTimes > 0) {
                    resetText(rl, tvmore, more);
                } else {
                    rl.setEnabled(true);
                    tvmore.setEnabled(true);
                    tvmore.setText(more);
                }
            }
        }, 1000);
    }


    @Override
    public int getItemCount() {
        return rewItemBeanList.size();
    }

    /**
     * RewardVideo callback. It starts a draw like the centre tap but without the login, running
     * and count checks; num is not used.
     */
    @Override
    public void pickCoin(int num) {
        notifyDataSetChanged();
        isRun = true;
        toReward();
        getRew();
    }

    /**
     * Starts a draw in the same way as pickCoin.
     */
    @Override
    public void caiContinue() {
        notifyDataSetChanged();
        isRun = true;
        toReward();
        getRew();
    }

    @Override
    public void adError() {
        CommonUtils.showToast("广告请求失败请重试");
    }

    /**
     * This callback does nothing here.
     */
    @Override
    public void newHomePicContinue(int num) {

    }

    /**
     * NewInsertAdView callback. It starts the same draw as pickCoin, which is the draw that the ad
     * break in showToAdDialog held back.
     */
    @Override
    public void newCaiContinue() {
        notifyDataSetChanged();
        isRun = true;
        toReward();
        getRew();
    }

    @Override
    public void newInsertAdError() {
        CommonUtils.showToast("广告请求失败,禁止模拟器刷广告");
    }

    /**
     * Views of one cell. onBindViewHolder sizes ll_content and sets its background on every bind.
     */
    class ZhuanItemHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_content;
        TextView tv_tip, tv_num;
        ImageView iv_rew;

        public ZhuanItemHolder(View itemView) {
            super(itemView);
            ll_content = itemView.findViewById(R.id.ll_content);
            tv_tip = itemView.findViewById(R.id.tv_tip);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_rew = itemView.findViewById(R.id.iv_rew);
        }
    }
}
