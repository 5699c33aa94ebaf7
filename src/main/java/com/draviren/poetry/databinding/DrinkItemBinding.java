/*
 * Binds the drink_item layout to typed fields. inflate builds the view tree and hands it to bind,
 * which looks up iv_drink and iv_state and stores them with the RelativeLayout root in an
 * immutable holder. bind also works on a tree inflated elsewhere, as long as it has this shape.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class DrinkItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDrink;

    @NonNull
    public final ImageView ivState;

    private DrinkItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDrink,
            @NonNull ImageView ivState) {
        this.rootView = rootView;
        this.ivDrink = ivDrink;
        this.ivState = ivState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrinkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrinkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, so the parent only supplies layout params and addView
        // does the attaching. That means attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.drink_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrinkItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it at the first absent view. With only
        // iv_state missing, id is R.id.iv_state and the message names iv_state.
        missingId: {
            id = R.id.iv_drink;
            ImageView ivDrink = ViewBindings.findChildViewById(rootView, id);
            if (ivDrink == null) {
                break missingId;
            }

            id = R.id.iv_state;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            // The cast requires drink_item's top element to be a RelativeLayout.
            return new DrinkItemBinding((RelativeLayout) rootView, ivDrink, ivState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
