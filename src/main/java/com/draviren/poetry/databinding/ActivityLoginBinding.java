/*
 * Gives the login screen typed access to nine required views: two EditTexts, a back layout, a
 * checkbox, two login rows, a button and two texts. Both inflate overloads end in bind, which
 * finds each id under the root in fixed order and throws on the first one absent, so a layout
 * change that drops or renames any of them fails at bind time rather than later.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

/**
 * Typed references for R.layout.activity_login, the login screen: phone and code fields, the
 * agreement box and the three login buttons, under a LinearLayout root. Instances come only from
 * bind.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Its name follows the layout id exactly; renaming the id renames this field and breaks
     * callers.
     */
    @NonNull
    public final EditText accout;

    /**
     * RelativeLayout here, while the water binding's back is a LinearLayout; each matches its own
     * layout.
     */
    @NonNull
    public final RelativeLayout back;

    /**
     * Its checked state is only read by callers; nothing here sets or checks it.
     */
    @NonNull
    public final CheckBox cb;

    @NonNull
    public final EditText code;

    @NonNull
    public final LinearLayout llWxLogin;

    @NonNull
    public final LinearLayout llZfbLogin;

    @NonNull
    public final Button onOk;

    /**
     * A TextView, not a timer object; any counting is done by whoever updates its text.
     */
    @NonNull
    public final TextView timer;

    @NonNull
    public final TextView tvContent;

    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText accout,
            @NonNull RelativeLayout back, @NonNull CheckBox cb, @NonNull EditText code,
            @NonNull LinearLayout llWxLogin, @NonNull LinearLayout llZfbLogin, @NonNull Button onOk,
            @NonNull TextView timer, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.accout = accout;
        this.back = back;
        this.cb = cb;
        this.code = code;
        this.llWxLogin = llWxLogin;
        this.llZfbLogin = llZfbLogin;
        this.onOk = onOk;
        this.timer = timer;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return is the inflated root, not the parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            // Checked first, so when several views are absent the error names accout.
            id = R.id.accout;
            EditText accout = ViewBindings.findChildViewById(rootView, id);
            if (accout == null) {
                break missingId;
            }

            id = R.id.back;
            RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.cb;
            CheckBox cb = ViewBindings.findChildViewById(rootView, id);
            if (cb == null) {
                break missingId;
            }

            id = R.id.code;
            EditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.ll_wx_login;
            LinearLayout llWxLogin = ViewBindings.findChildViewById(rootView, id);
            if (llWxLogin == null) {
                break missingId;
            }

            id = R.id.ll_zfb_login;
            LinearLayout llZfbLogin = ViewBindings.findChildViewById(rootView, id);
            if (llZfbLogin == null) {
                break missingId;
            }

            id = R.id.onOk;
            Button onOk = ViewBindings.findChildViewById(rootView, id);
            if (onOk == null) {
                break missingId;
            }

            id = R.id.timer;
            TextView timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            // Last check; reaching the constructor means all nine were found.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root is cast rather than found; a non-LinearLayout root throws
            // ClassCastException here.
            return new ActivityLoginBinding((LinearLayout) rootView, accout, back, cb, code,
                    llWxLogin, llZfbLogin, onOk, timer, tvContent);
        }
        // Runs only after a break, with id holding the absent view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
