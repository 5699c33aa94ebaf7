/*
 * Wraps the ans_cai_item layout, a RelativeLayout root holding an ImageView, a TextView and a
 * plain View found by ID. Either inflate overload builds the tree and passes it to bind. bind
 * looks up iv_bg, tv_content and v_bg in that order and builds the binding only if all three
 * exist.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class AnsCaiItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tvContent;

    /**
     * Typed as plain View, so bind accepts a view of any class under this ID.
     */
    @NonNull
    public final View vBg;

    private AnsCaiItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
            @NonNull TextView tvContent, @NonNull View vBg) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvContent = tvContent;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnsCaiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnsCaiItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets parent supply layout params without attaching and keeps
        // root as this layout's root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ans_cai_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnsCaiItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. For example, a missing tv_content
            // leaves id at R.id.tv_content and v_bg is never looked up. The cast here needs a
            // RelativeLayout root.
            return new AnsCaiItemBinding((RelativeLayout) rootView, ivBg, tvContent, vBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
