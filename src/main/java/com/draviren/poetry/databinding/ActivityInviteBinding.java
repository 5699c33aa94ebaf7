/*
 * Gives the invite screen typed access to its copy button, included title bar and invite row.
 * inflate builds the view tree and hands it to bind; bind checks the three ids in order, wraps the
 * title view with CommonTitleBinding.bind, and throws naming the first absent id instead of
 * returning a partial binding.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

/**
 * Typed references for R.layout.activity_invite, the invite screen: an included title bar, the
 * copy button and the WeChat invite row, under a LinearLayout root. Instances come only from bind.
 */
public final class ActivityInviteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button copy;

    /**
     * A nested binding rather than a View; its own fields give access to the views inside the
     * included layout.
     */
    @NonNull
    public final CommonTitleBinding title;

    @NonNull
    public final LinearLayout wxInvite;

    private ActivityInviteBinding(@NonNull LinearLayout rootView, @NonNull Button copy,
            @NonNull CommonTitleBinding title, @NonNull LinearLayout wxInvite) {
        this.rootView = rootView;
        this.copy = copy;
        this.title = title;
        this.wxInvite = wxInvite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; attaching afterwards keeps the return value the inflated
        // root rather than parent.
        View root = inflater.inflate(R.layout.activity_invite, parent, false);
        if (attachToParent) {
            // parent must not be null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            id = R.id.copy;
            Button copy = ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Binding the title happens before wx_invite is looked up, so any failure inside it
            // surfaces first.
            CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

            id = R.id.wx_invite;
            LinearLayout wxInvite = ViewBindings.findChildViewById(rootView, id);
            if (wxInvite == null) {
                break missingId;
            }

            // The root is cast, not looked up; a layout root other than LinearLayout gives
            // ClassCastException.
            return new ActivityInviteBinding((LinearLayout) rootView, copy, binding_title,
                    wxInvite);
        }
        // id still holds the last id tried, which is the first one not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
