/*
 * Wraps the ans_rewqrd_dialog layout: a root LinearLayout and seven views found by ID, namely one
 * FrameLayout, one RelativeLayout, one LinearLayout and four TextViews. inflate builds the tree
 * and hands it to bind. bind checks adv, ll_jb, rl_close, tv_get_more, tv_mine_money, tv_reward
 * and tv_type in that order and calls the private constructor only when all are present. Otherwise
 * it throws a NullPointerException naming the first one missing. The result holds the same views
 * for its whole life.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class AnsRewqrdDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A view with this ID that is not a FrameLayout makes bind throw ClassCastException at the
     * assignment rather than the missing-view error.
     */
    @NonNull
    public final FrameLayout adv;

    @NonNull
    public final LinearLayout llJb;

    @NonNull
    public final RelativeLayout rlClose;

    @NonNull
    public final TextView tvGetMore;

    @NonNull
    public final TextView tvMineMoney;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final TextView tvType;

    private AnsRewqrdDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adv,
            @NonNull LinearLayout llJb, @NonNull RelativeLayout rlClose, @NonNull TextView tvGetMore,
            @NonNull TextView tvMineMoney, @NonNull TextView tvReward, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.adv = adv;
        this.llJb = llJb;
        this.rlClose = rlClose;
        this.tvGetMore = tvGetMore;
        this.tvMineMoney = tvMineMoney;
        this.tvReward = tvReward;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnsRewqrdDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnsRewqrdDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so root is this layout's root rather than parent. parent still shapes
        // layout params, and addView attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.ans_rewqrd_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnsRewqrdDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // A break jumps to the error code with id left at the failing ID. For example, if only
        // tv_type is missing, the six earlier lookups succeed and id ends as R.id.tv_type.
        missingId: {
            id = R.id.adv;
            FrameLayout adv = ViewBindings.findChildViewById(rootView, id);
            if (adv == null) {
                break missingId;
            }

            id = R.id.ll_jb;
            LinearLayout llJb = ViewBindings.findChildViewById(rootView, id);
            if (llJb == null) {
                break missingId;
            }

            id = R.id.rl_close;
            RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
            if (rlClose == null) {
                break missingId;
            }

            id = R.id.tv_get_more;
            TextView tvGetMore = ViewBindings.findChildViewById(rootView, id);
            if (tvGetMore == null) {
                break missingId;
            }

            id = R.id.tv_mine_money;
            TextView tvMineMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMineMoney == null) {
                break missingId;
            }

            id = R.id.tv_reward;
            TextView tvReward = ViewBindings.findChildViewById(rootView, id);
            if (tvReward == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; any other root class throws ClassCastException
            // instead of the missing-view error.
            return new AnsRewqrdDialogBinding((LinearLayout) rootView, adv, llJb, rlClose,
                    tvGetMore, tvMineMoney, tvReward, tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
