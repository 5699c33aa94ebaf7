/*
 * Wraps the activity_web_view layout: the root LinearLayout plus seven views found by ID, among
 * them a WebView and a Button. inflate builds the tree and passes it to bind. bind checks back,
 * done, line, rl_title, startBtn, title and webView in that order and builds the binding only when
 * all are present. Otherwise it throws, naming the first absent one.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class ActivityWebViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final TextView done;

    @NonNull
    public final TextView line;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final Button startBtn;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView webView;

    /**
     * Private so that instances come only from bind, after all seven lookups returned non-null.
     */
    private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull TextView done, @NonNull TextView line, @NonNull RelativeLayout rlTitle,
            @NonNull Button startBtn, @NonNull TextView title, @NonNull WebView webView) {
        this.rootView = rootView;
        this.back = back;
        this.done = done;
        this.line = line;
        this.rlTitle = rlTitle;
        this.startBtn = startBtn;
        this.title = title;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false during inflation so root is the layout's own root; a given parent still
        // sets its layout params, and addView below needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id is set before each lookup, so after a break it names the failing view. For example,
        // with back, done and line present but rl_title absent, id ends as R.id.rl_title and
        // startBtn, title and webView are never looked up.
        missingId: {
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

            id = R.id.line;
            TextView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.startBtn;
            Button startBtn = ViewBindings.findChildViewById(rootView, id);
            if (startBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; any other root class throws ClassCastException
            // instead of the missing-view error.
            return new ActivityWebViewBinding((LinearLayout) rootView, back, done, line, rlTitle,
                    startBtn, title, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
