/*
 * Binds the home_fragment layout, whose root is a SwipeRefreshLayout, to one public field per view
 * the screen uses. inflate builds the tree and hands it to bind, which looks up each required id
 * in a fixed order, stops at the first one missing and reports it by resource name. The root
 * itself fills both rootView and srl, so the swipe container must be the layout's top element. All
 * fields are final and set once in the private constructor, so a binding either holds every view
 * or is never created.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draviren.poetry.R;
import com.draviren.poetry.widgets.DaoTextView;

public final class HomeFragmentBinding implements ViewBinding {
    /**
     * Exposed through getRoot; it is the same object as the public srl field.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Declared as FrameLayout, so the view at R.id.adv must be a FrameLayout or a subclass of it.
     */
    @NonNull
    public final FrameLayout adv;

    /**
     * Typed as Fresco's SimpleDraweeView, so the layout must declare that class or a subclass at
     * iv_bg.
     */
    @NonNull
    public final SimpleDraweeView ivBg;

    @NonNull
    public final ImageView ivFxj;

    @NonNull
    public final ImageView ivPeople;

    @NonNull
    public final ImageView ivTthb;

    /**
     * jb1 is an ImageView, unlike jb2 to jb4, which are LinearLayouts. Each field type follows its
     * own id's view class, not the shared name pattern.
     */
    @NonNull
    public final ImageView jb1;

    @NonNull
    public final LinearLayout jb2;

    @NonNull
    public final LinearLayout jb3;

    @NonNull
    public final LinearLayout jb4;

    @NonNull
    public final LinearLayout llDongnaoRew;

    @NonNull
    public final LinearLayout llDrinkRew;

    @NonNull
    public final LinearLayout llEatRew;

    @NonNull
    public final LinearLayout llSleepRew;

    @NonNull
    public final LinearLayout llTixian;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlJb1;

    @NonNull
    public final RelativeLayout rlJb2;

    @NonNull
    public final RelativeLayout rlJb3;

    @NonNull
    public final LinearLayout rwdt;

    /**
     * Not looked up by id: bind assigns the root here, so srl and getRoot() refer to one
     * SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout srl;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvDongnaoRewJb;

    @NonNull
    public final TextView tvDrinkRewJb;

    @NonNull
    public final TextView tvDrinkTip;

    @NonNull
    public final TextView tvDrinkTop;

    @NonNull
    public final TextView tvEatRewJb;

    @NonNull
    public final TextView tvEatTip;

    @NonNull
    public final TextView tvEatTop;

    @NonNull
    public final TextView tvJb1;

    @NonNull
    public final TextView tvJb2;

    @NonNull
    public final TextView tvJb3;

    /**
     * The three tvJbTime fields use DaoTextView, so the matching ids must declare that type.
     */
    @NonNull
    public final DaoTextView tvJbTime1;

    @NonNull
    public final DaoTextView tvJbTime2;

    @NonNull
    public final DaoTextView tvJbTime3;

    @NonNull
    public final TextView tvJktip;

    @NonNull
    public final TextView tvSleepRewJb;

    @NonNull
    public final TextView tvSleepTip;

    @NonNull
    public final TextView tvSleepTop;

    @NonNull
    public final TextView tvStep;

    @NonNull
    public final TextView tvStepAll;

    @NonNull
    public final TextView tvToStep;

    /**
     * Kept as a plain View, so any view class at v_top satisfies the binding.
     */
    @NonNull
    public final View vTop;

    /**
     * Private, so instances come only from bind, which passes only non-null views. Many parameters
     * share a type, so a swapped argument order in bind's return statement would still compile;
     * the order there must match this parameter list.
     */
    private HomeFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull FrameLayout adv,
            @NonNull SimpleDraweeView ivBg, @NonNull ImageView ivFxj, @NonNull ImageView ivPeople,
            @NonNull ImageView ivTthb, @NonNull ImageView jb1, @NonNull LinearLayout jb2,
            @NonNull LinearLayout jb3, @NonNull LinearLayout jb4,
            @NonNull LinearLayout llDongnaoRew, @NonNull LinearLayout llDrinkRew,
            @NonNull LinearLayout llEatRew, @NonNull LinearLayout llSleepRew,
            @NonNull LinearLayout llTixian, @NonNull LinearLayout llTop,
            @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlJb1,
            @NonNull RelativeLayout rlJb2, @NonNull RelativeLayout rlJb3, @NonNull LinearLayout rwdt,
            @NonNull SwipeRefreshLayout srl, @NonNull TextView tvCoin,
            @NonNull TextView tvDongnaoRewJb, @NonNull TextView tvDrinkRewJb,
            @NonNull TextView tvDrinkTip, @NonNull TextView tvDrinkTop,
            @NonNull TextView tvEatRewJb, @NonNull TextView tvEatTip, @NonNull TextView tvEatTop,
            @NonNull TextView tvJb1, @NonNull TextView tvJb2, @NonNull TextView tvJb3,
            @NonNull DaoTextView tvJbTime1, @NonNull DaoTextView tvJbTime2,
            @NonNull DaoTextView tvJbTime3, @NonNull TextView tvJktip,
            @NonNull TextView tvSleepRewJb, @NonNull TextView tvSleepTip,
            @NonNull TextView tvSleepTop, @NonNull TextView tvStep, @NonNull TextView tvStepAll,
            @NonNull TextView tvToStep, @NonNull View vTop) {
        // These lines only store references; no view is configured here.
        this.rootView = rootView;
        this.adv = adv;
        this.ivBg = ivBg;
        this.ivFxj = ivFxj;
        this.ivPeople = ivPeople;
        this.ivTthb = ivTthb;
        this.jb1 = jb1;
        this.jb2 = jb2;
        this.jb3 = jb3;
        this.jb4 = jb4;
        this.llDongnaoRew = llDongnaoRew;
        this.llDrinkRew = llDrinkRew;
        this.llEatRew = llEatRew;
        this.llSleepRew = llSleepRew;
        this.llTixian = llTixian;
        this.llTop = llTop;
        this.rlContent = rlContent;
        this.rlJb1 = rlJb1;
        this.rlJb2 = rlJb2;
        this.rlJb3 = rlJb3;
        this.rwdt = rwdt;
        this.srl = srl;
        this.tvCoin = tvCoin;
        this.tvDongnaoRewJb = tvDongnaoRewJb;
        this.tvDrinkRewJb = tvDrinkRewJb;
        this.tvDrinkTip = tvDrinkTip;
        this.tvDrinkTop = tvDrinkTop;
        this.tvEatRewJb = tvEatRewJb;
        this.tvEatTip = tvEatTip;
        this.tvEatTop = tvEatTop;
        this.tvJb1 = tvJb1;
        this.tvJb2 = tvJb2;
        this.tvJb3 = tvJb3;
        this.tvJbTime1 = tvJbTime1;
        this.tvJbTime2 = tvJbTime2;
        this.tvJbTime3 = tvJbTime3;
        this.tvJktip = tvJktip;
        this.tvSleepRewJb = tvSleepRewJb;
        this.tvSleepTip = tvSleepTip;
        this.tvSleepTop = tvSleepTop;
        this.tvStep = tvStep;
        this.tvStepAll = tvStepAll;
        this.tvToStep = tvToStep;
        this.vTop = vTop;
    }

    /**
     * Returns the SwipeRefreshLayout root; the covariant return type spares callers a cast.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. Inflating detached with the parent
        // still lets the parent generate layout params, and the addView below then attaches the
        // view. A true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a failed lookup throws with the view already added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Because it is set before each search, after a
        // break it names the view that was not found.
        int id;
        // The labeled block acts as a forward jump: any break skips the constructor call and lands
        // on the error path below, so each lookup needs only one null check.
        missingId: {
            // First in the fixed lookup order. When several ids are missing, only the earliest in
            // this sequence is reported; with both adv and v_top absent, the message names adv.
            id = R.id.adv;
            // findChildViewById is generic and returns the requested type through an unchecked
            // cast. A view of the wrong class therefore surfaces as a ClassCastException at this
            // assignment, not as a null.
            FrameLayout adv = ViewBindings.findChildViewById(rootView, id);
            if (adv == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            SimpleDraweeView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_fxj;
            ImageView ivFxj = ViewBindings.findChildViewById(rootView, id);
            if (ivFxj == null) {
                break missingId;
            }

            id = R.id.iv_people;
            ImageView ivPeople = ViewBindings.findChildViewById(rootView, id);
            if (ivPeople == null) {
                break missingId;
            }

            id = R.id.iv_tthb;
            ImageView ivTthb = ViewBindings.findChildViewById(rootView, id);
            if (ivTthb == null) {
                break missingId;
            }

            id = R.id.jb1;
            ImageView jb1 = ViewBindings.findChildViewById(rootView, id);
            if (jb1 == null) {
                break missingId;
            }

            id = R.id.jb2;
            LinearLayout jb2 = ViewBindings.findChildViewById(rootView, id);
            if (jb2 == null) {
                break missingId;
            }

            id = R.id.jb3;
            LinearLayout jb3 = ViewBindings.findChildViewById(rootView, id);
            if (jb3 == null) {
                break missingId;
            }

            id = R.id.jb4;
            LinearLayout jb4 = ViewBindings.findChildViewById(rootView, id);
            if (jb4 == null) {
                break missingId;
            }

            id = R.id.ll_dongnao_rew;
            LinearLayout llDongnaoRew = ViewBindings.findChildViewById(rootView, id);
            if (llDongnaoRew == null) {
                break missingId;
            }

            id = R.id.ll_drink_rew;
            LinearLayout llDrinkRew = ViewBindings.findChildViewById(rootView, id);
            if (llDrinkRew == null) {
                break missingId;
            }

            id = R.id.ll_eat_rew;
            LinearLayout llEatRew = ViewBindings.findChildViewById(rootView, id);
            if (llEatRew == null) {
                break missingId;
            }

            id = R.id.ll_sleep_rew;
            LinearLayout llSleepRew = ViewBindings.findChildViewById(rootView, id);
            if (llSleepRew == null) {
                break missingId;
            }

            id = R.id.ll_tixian;
            LinearLayout llTixian = ViewBindings.findChildViewById(rootView, id);
            if (llTixian == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_jb1;
            RelativeLayout rlJb1 = ViewBindings.findChildViewById(rootView, id);
            if (rlJb1 == null) {
                break missingId;
            }

            id = R.id.rl_jb2;
            RelativeLayout rlJb2 = ViewBindings.findChildViewById(rootView, id);
            if (rlJb2 == null) {
                break missingId;
            }

            id = R.id.rl_jb3;
            RelativeLayout rlJb3 = ViewBindings.findChildViewById(rootView, id);
            if (rlJb3 == null) {
                break missingId;
            }

            id = R.id.rwdt;
            LinearLayout rwdt = ViewBindings.findChildViewById(rootView, id);
            if (rwdt == null) {
                break missingId;
            }

            // srl is taken from the root by a cast, not by id. The cast runs after the first
            // twenty lookups, so a root of another class throws ClassCastException here, before
            // any later missing id can be reported.
            SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

            // Lookups resume after the root cast and continue in field declaration order down to
            // v_top.
            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_dongnao_rew_jb;
            TextView tvDongnaoRewJb = ViewBindings.findChildViewById(rootView, id);
            if (tvDongnaoRewJb == null) {
                break missingId;
            }

            id = R.id.tv_drink_rew_jb;
            TextView tvDrinkRewJb = ViewBindings.findChildViewById(rootView, id);
            if (tvDrinkRewJb == null) {
                break missingId;
            }

            id = R.id.tv_drink_tip;
            TextView tvDrinkTip = ViewBindings.findChildViewById(rootView, id);
            if (tvDrinkTip == null) {
                break missingId;
            }

            id = R.id.tv_drink_top;
            TextView tvDrinkTop = ViewBindings.findChildViewById(rootView, id);
            if (tvDrinkTop == null) {
                break missingId;
            }

            id = R.id.tv_eat_rew_jb;
            TextView tvEatRewJb = ViewBindings.findChildViewById(rootView, id);
            if (tvEatRewJb == null) {
                break missingId;
            }

            id = R.id.tv_eat_tip;
            TextView tvEatTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEatTip == null) {
                break missingId;
            }

            id = R.id.tv_eat_top;
            TextView tvEatTop = ViewBindings.findChildViewById(rootView, id);
            if (tvEatTop == null) {
                break missingId;
            }

            id = R.id.tv_jb1;
            TextView tvJb1 = ViewBindings.findChildViewById(rootView, id);
            if (tvJb1 == null) {
                break missingId;
            }

            id = R.id.tv_jb2;
            TextView tvJb2 = ViewBindings.findChildViewById(rootView, id);
            if (tvJb2 == null) {
                break missingId;
            }

            id = R.id.tv_jb3;
            TextView tvJb3 = ViewBindings.findChildViewById(rootView, id);
            if (tvJb3 == null) {
                break missingId;
            }

            // The declared DaoTextView type decides the cast, so a plain TextView at tv_jb_time1
            // fails with ClassCastException rather than taking the break.
            id = R.id.tv_jb_time1;
            DaoTextView tvJbTime1 = ViewBindings.findChildViewById(rootView, id);
            if (tvJbTime1 == null) {
                break missingId;
            }

            id = R.id.tv_jb_time2;
            DaoTextView tvJbTime2 = ViewBindings.findChildViewById(rootView, id);
            if (tvJbTime2 == null) {
                break missingId;
            }

            id = R.id.tv_jb_time3;
            DaoTextView tvJbTime3 = ViewBindings.findChildViewById(rootView, id);
            if (tvJbTime3 == null) {
                break missingId;
            }

            id = R.id.tv_jktip;
            TextView tvJktip = ViewBindings.findChildViewById(rootView, id);
            if (tvJktip == null) {
                break missingId;
            }

            id = R.id.tv_sleep_rew_jb;
            TextView tvSleepRewJb = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepRewJb == null) {
                break missingId;
            }

            id = R.id.tv_sleep_tip;
            TextView tvSleepTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepTip == null) {
                break missingId;
            }

            id = R.id.tv_sleep_top;
            TextView tvSleepTop = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepTop == null) {
                break missingId;
            }

            id = R.id.tv_step;
            TextView tvStep = ViewBindings.findChildViewById(rootView, id);
            if (tvStep == null) {
                break missingId;
            }

            id = R.id.tv_step_all;
            TextView tvStepAll = ViewBindings.findChildViewById(rootView, id);
            if (tvStepAll == null) {
                break missingId;
            }

            id = R.id.tv_to_step;
            TextView tvToStep = ViewBindings.findChildViewById(rootView, id);
            if (tvToStep == null) {
                break missingId;
            }

            // This is the last lookup; once it passes, every field has a non-null view.
            id = R.id.v_top;
            // Because it is declared as View, this lookup can only fail when the view is absent,
            // never because of its type.
            View vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is passed twice, once as rootView
            // and once as srl.
            return new HomeFragmentBinding((SwipeRefreshLayout) rootView, adv, ivBg, ivFxj,
                    ivPeople, ivTthb, jb1, jb2, jb3, jb4, llDongnaoRew, llDrinkRew, llEatRew,
                    llSleepRew, llTixian, llTop, rlContent, rlJb1, rlJb2, rlJb3, rwdt, srl, tvCoin,
                    tvDongnaoRewJb, tvDrinkRewJb, tvDrinkTip, tvDrinkTop, tvEatRewJb, tvEatTip,
                    tvEatTop, tvJb1, tvJb2, tvJb3, tvJbTime1, tvJbTime2, tvJbTime3, tvJktip,
                    tvSleepRewJb, tvSleepTip, tvSleepTop, tvStep, tvStepAll, tvToStep, vTop);
        }
        // getResourceName gives a readable name of the form package:id/entry; a missing tv_step
        // yields a message ending in id/tv_step.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported here, so the failure shows up at bind time instead of when
        // a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
