/*
 * Holds typed references to the coin log layout's list and title bar so the screen need not look
 * them up. Both inflate overloads funnel into bind, which checks each required view in turn and
 * either returns a binding or throws; the title view is wrapped by CommonTitleBinding.bind, so the
 * views that binding needs must be present too.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

/**
 * Typed references for R.layout.activity_coin_detail, the coin log: a list and an included title
 * bar, under a LinearLayout root. Instances come only from bind.
 */
public final class ActivityCoinDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rcv;

    @NonNull
    public final CommonTitleBinding title;

    private ActivityCoinDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
            @NonNull CommonTitleBinding title) {
        this.rootView = rootView;
        this.rcv = rcv;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the return is the inflated view itself, not the
        // parent; attaching happens afterwards, by hand.
        View root = inflater.inflate(R.layout.activity_coin_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCoinDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each break leaves id set to the id just looked up, which the code after the block turns
        // into a name.
        missingId: {
            id = R.id.rcv;
            RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
            if (rcv == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another type.
            return new ActivityCoinDetailBinding((LinearLayout) rootView, rcv, binding_title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
