/*
 * Wraps the activity_tixian layout: its root LinearLayout, 12 views found by ID and one included
 * title layout exposed as a nested CommonTitleBinding. The inflate overloads build the tree and
 * pass it to bind. bind looks up each ID in order, wraps the title root, and creates the binding
 * only when every lookup succeeded. Callers read the public final fields after placing getRoot;
 * the nested title binding is built from a view inside this same tree.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class ActivityTixianBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adv;

    @NonNull
    public final CheckBox cbWx;

    @NonNull
    public final CheckBox cbZfb;

    @NonNull
    public final LinearLayout linearHeart;

    @NonNull
    public final TextView mSuipian;

    @NonNull
    public final RecyclerView rcvTx;

    /**
     * Typed as a nested binding rather than a view, so callers reach the included layout's views
     * through title instead of through fields on this class.
     */
    @NonNull
    public final CommonTitleBinding title;

    @NonNull
    public final TextView tvJinbi;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvNeed;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTixian;

    /**
     * Reached only from bind, after all thirteen lookups succeeded; binding_title fills the slot
     * of the title field.
     */
    private ActivityTixianBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adv,
            @NonNull CheckBox cbWx, @NonNull CheckBox cbZfb, @NonNull LinearLayout linearHeart,
            @NonNull TextView mSuipian, @NonNull RecyclerView rcvTx, @NonNull CommonTitleBinding title,
            @NonNull TextView tvJinbi, @NonNull TextView tvMoney, @NonNull TextView tvNeed,
            @NonNull TextView tvSure, @NonNull TextView tvTip, @NonNull TextView tvTixian) {
        this.rootView = rootView;
        this.adv = adv;
        this.cbWx = cbWx;
        this.cbZfb = cbZfb;
        this.linearHeart = linearHeart;
        this.mSuipian = mSuipian;
        this.rcvTx = rcvTx;
        this.title = title;
        this.tvJinbi = tvJinbi;
        this.tvMoney = tvMoney;
        this.tvNeed = tvNeed;
        this.tvSure = tvSure;
        this.tvTip = tvTip;
        this.tvTixian = tvTixian;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTixianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTixianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation so the returned view is this layout's root and not
        // parent. parent still provides layout params, and addView then attaches when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_tixian, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTixianBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each step sets id first, so a break leaves the failing ID for the message below. With
        // adv, cb_wx and cb_zfb present and linear_heart absent, id ends as R.id.linear_heart and
        // none of the later lookups run.
        missingId: {
            id = R.id.adv;
            FrameLayout adv = ViewBindings.findChildViewById(rootView, id);
            if (adv == null) {
                break missingId;
            }

            id = R.id.cb_wx;
            CheckBox cbWx = ViewBindings.findChildViewById(rootView, id);
            if (cbWx == null) {
                break missingId;
            }

            id = R.id.cb_zfb;
            CheckBox cbZfb = ViewBindings.findChildViewById(rootView, id);
            if (cbZfb == null) {
                break missingId;
            }

            id = R.id.linear_heart;
            LinearLayout linearHeart = ViewBindings.findChildViewById(rootView, id);
            if (linearHeart == null) {
                break missingId;
            }

            id = R.id.m_suipian;
            TextView mSuipian = ViewBindings.findChildViewById(rootView, id);
            if (mSuipian == null) {
                break missingId;
            }

            id = R.id.rcv_tx;
            RecyclerView rcvTx = ViewBindings.findChildViewById(rootView, id);
            if (rcvTx == null) {
                break missingId;
            }

            id = R.id.title;
            // Fetched as a plain View; the views inside the included layout are resolved by
            // CommonTitleBinding.bind rather than here.
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any exception raised while binding the
            // included layout surfaces before tv_jinbi and the rest are checked.
            CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

            id = R.id.tv_jinbi;
            TextView tvJinbi = ViewBindings.findChildViewById(rootView, id);
            if (tvJinbi == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_need;
            TextView tvNeed = ViewBindings.findChildViewById(rootView, id);
            if (tvNeed == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_tixian;
            TextView tvTixian = ViewBindings.findChildViewById(rootView, id);
            if (tvTixian == null) {
                break missingId;
            }

            // Casting to LinearLayout requires the tree's root to be one; another root class
            // throws ClassCastException here.
            return new ActivityTixianBinding((LinearLayout) rootView, adv, cbWx, cbZfb,
                    linearHeart, mSuipian, rcvTx, binding_title, tvJinbi, tvMoney, tvNeed, tvSure,
                    tvTip, tvTixian);
        }
        // Turns the failing integer ID into its package:id/entry name, e.g. ending in
        // id/linear_heart for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
