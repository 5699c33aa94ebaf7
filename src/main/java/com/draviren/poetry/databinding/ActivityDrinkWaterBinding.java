/*
 * Gives the water screen typed access to its ten required views: back, title, done and the right
 * icon, a progress bar, a cup list and tip texts. inflate always inflates without attaching, then
 * attaches by hand if asked, and both overloads end in bind. bind looks each id up under the given
 * root in a fixed order and builds the binding only when all are found; otherwise it throws,
 * naming the first id not found.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

/**
 * Typed references for R.layout.activity_drink_water, the water screen: a flat title bar, the
 * day's progress and the grid of eight cups, under a LinearLayout root. Instances come only from
 * bind.
 */
public final class ActivityDrinkWaterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout: if the layout declares back as another view class, the generic lookup
     * in bind fails with ClassCastException at the assignment.
     */
    @NonNull
    public final LinearLayout back;

    @NonNull
    public final TextView done;

    @NonNull
    public final ImageView ivRight;

    /**
     * Its range and progress are set by the screen, not here.
     */
    @NonNull
    public final ProgressBar pb;

    /**
     * No adapter or layout manager is attached here; the screen must supply both before items
     * show.
     */
    @NonNull
    public final RecyclerView rcvDrink;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvDrinkTime;

    @NonNull
    public final TextView tvDrinkTip;

    @NonNull
    public final TextView tvTip;

    private ActivityDrinkWaterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull TextView done, @NonNull ImageView ivRight, @NonNull ProgressBar pb,
            @NonNull RecyclerView rcvDrink, @NonNull RelativeLayout rlTitle,
            @NonNull TextView title, @NonNull TextView tvDrinkTime, @NonNull TextView tvDrinkTip,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.back = back;
        this.done = done;
        this.ivRight = ivRight;
        this.pb = pb;
        this.rcvDrink = rcvDrink;
        this.rlTitle = rlTitle;
        this.title = title;
        this.tvDrinkTime = tvDrinkTime;
        this.tvDrinkTip = tvDrinkTip;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDrinkWaterBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the result is attached nowhere, and no parent layout params are
        // applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrinkWaterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent even when not attaching lets the inflater build the root's layout params
        // from it.
        View root = inflater.inflate(R.layout.activity_drink_water, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrinkWaterBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            // Lookup order sets which id the error names when several are absent: back is checked
            // first.
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.done;
            TextView done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.rcv_drink;
            RecyclerView rcvDrink = ViewBindings.findChildViewById(rootView, id);
            if (rcvDrink == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            // Here title must be a TextView; in the coin log and invite bindings the same id names
            // an included layout.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_drink_time;
            TextView tvDrinkTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDrinkTime == null) {
                break missingId;
            }

            id = R.id.tv_drink_tip;
            TextView tvDrinkTip = ViewBindings.findChildViewById(rootView, id);
            if (tvDrinkTip == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root itself is not looked up; it is cast to LinearLayout, throwing
            // ClassCastException if the layout root is another type.
            return new ActivityDrinkWaterBinding((LinearLayout) rootView, back, done, ivRight, pb,
                    rcvDrink, rlTitle, title, tvDrinkTime, tvDrinkTip, tvTip);
        }
        // Reached only by a break; getResourceName turns the id into a package:type/name string,
        // and throws itself if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
