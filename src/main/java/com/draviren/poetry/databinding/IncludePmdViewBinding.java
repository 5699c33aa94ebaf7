/*
 * Binds the include_pmd_view layout, whose root is itself a TextView, so getRoot and tvSign return
 * the same object. bind does no id lookup and only casts the root, so any other view class fails
 * with ClassCastException.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draviren.poetry.R;

public final class IncludePmdViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvSign;

    private IncludePmdViewBinding(@NonNull TextView rootView, @NonNull TextView tvSign) {
        this.rootView = rootView;
        this.tvSign = tvSign;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePmdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePmdViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_pmd_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludePmdViewBinding bind(@NonNull View rootView) {
        // An explicit check is needed because casting null does not throw and no lookup
        // dereferences rootView; the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvSign is the root itself, not a child found by id.
        TextView tvSign = (TextView) rootView;

        return new IncludePmdViewBinding((TextView) rootView, tvSign);
    }
}
