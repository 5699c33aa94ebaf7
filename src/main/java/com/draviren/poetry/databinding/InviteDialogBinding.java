/*
 * Binds the invite_dialog layout. inflate builds the tree and hands it to bind, which finds the
 * et_invite EditText and the tv_sure TextView and wraps them with the LinearLayout root. bind
 * throws naming the first missing id, so a binding is only made when both views exist.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class InviteDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etInvite;

    @NonNull
    public final TextView tvSure;

    private InviteDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etInvite,
            @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.etInvite = etInvite;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, so the parent only supplies layout params. addView does
        // the attaching, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.invite_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteDialogBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. If et_invite is absent, the block breaks at once and
        // tv_sure is never searched.
        missingId: {
            id = R.id.et_invite;
            // The generic lookup's cast applies the EditText type, so a plain TextView at
            // et_invite would throw ClassCastException here.
            EditText etInvite = ViewBindings.findChildViewById(rootView, id);
            if (etInvite == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            return new InviteDialogBinding((LinearLayout) rootView, etInvite, tvSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
