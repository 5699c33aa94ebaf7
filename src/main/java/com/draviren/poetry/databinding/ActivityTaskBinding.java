/*
 * Turns the activity_task layout into one object holding typed, non-null references to its root
 * RelativeLayout and to 21 views found under it by ID. Either inflate overload builds the view
 * tree and hands it to bind. bind looks each ID up in a fixed order and calls the private
 * constructor only after every lookup has succeeded. Callers may also call bind on a tree they
 * inflated themselves. The views are exposed as public final fields and the root through getRoot,
 * so a screen can show getRoot and then use the fields without further lookups.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

/**
 * Every field is final and set once by the private constructor, so a binding stays tied to the one
 * view tree it was made from; inflating again gives a new binding.
 */
public final class ActivityTaskBinding implements ViewBinding {
    /**
     * Kept private and typed as the layout's root class; getRoot returns it with that narrower
     * type while still meeting the ViewBinding interface.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final TextView done;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final LinearLayout llChengyu;

    @NonNull
    public final LinearLayout llSign;

    @NonNull
    public final LinearLayout llVideoSign;

    @NonNull
    public final LinearLayout llYaoqing;

    @NonNull
    public final LinearLayout llZhaun;

    @NonNull
    public final Button onOk;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvAllMoney;

    @NonNull
    public final TextView tvChengyuPro;

    @NonNull
    public final TextView tvGoChengyu;

    @NonNull
    public final TextView tvGoSign;

    @NonNull
    public final TextView tvGoVideoSign;

    @NonNull
    public final TextView tvGoYao;

    @NonNull
    public final TextView tvGoZhuan;

    @NonNull
    public final TextView tvYaoPro;

    @NonNull
    public final TextView tvZhuanPro;

    private ActivityTaskBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
            @NonNull TextView done, @NonNull ImageView ivBg, @NonNull ImageView ivRight,
            @NonNull LinearLayout llChengyu, @NonNull LinearLayout llSign,
            @NonNull LinearLayout llVideoSign, @NonNull LinearLayout llYaoqing,
            @NonNull LinearLayout llZhaun, @NonNull Button onOk, @NonNull RelativeLayout rlTitle,
            @NonNull TextView title, @NonNull TextView tvAllMoney, @NonNull TextView tvChengyuPro,
            @NonNull TextView tvGoChengyu, @NonNull TextView tvGoSign, @NonNull TextView tvGoVideoSign,
            @NonNull TextView tvGoYao, @NonNull TextView tvGoZhuan, @NonNull TextView tvYaoPro,
            @NonNull TextView tvZhuanPro) {
        this.rootView = rootView;
        this.back = back;
        this.done = done;
        this.ivBg = ivBg;
        this.ivRight = ivRight;
        this.llChengyu = llChengyu;
        this.llSign = llSign;
        this.llVideoSign = llVideoSign;
        this.llYaoqing = llYaoqing;
        this.llZhaun = llZhaun;
        this.onOk = onOk;
        this.rlTitle = rlTitle;
        this.title = title;
        this.tvAllMoney = tvAllMoney;
        this.tvChengyuPro = tvChengyuPro;
        this.tvGoChengyu = tvGoChengyu;
        this.tvGoSign = tvGoSign;
        this.tvGoVideoSign = tvGoVideoSign;
        this.tvGoYao = tvGoYao;
        this.tvGoZhuan = tvGoZhuan;
        this.tvYaoPro = tvYaoPro;
        this.tvZhuanPro = tvZhuanPro;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not
        // attached; the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, even when attachToParent is true. A given parent still
        // supplies layout params for the root, and attaching by hand afterwards keeps root as the
        // layout's own root, because LayoutInflater returns the parent instead when it attaches.
        View root = inflater.inflate(R.layout.activity_task, parent, false);
        // attachToParent true with a null parent fails here with a NullPointerException, so a
        // caller asking for attachment must pass a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTaskBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The labeled block lets any failed lookup jump past the constructor straight to the error
        // code below. id is reassigned before each lookup, so after a break it holds exactly the
        // ID that failed. For example, if back through ll_chengyu exist but ll_sign does not, id
        // ends as R.id.ll_sign and no later view is looked up.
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

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.ll_chengyu;
            LinearLayout llChengyu = ViewBindings.findChildViewById(rootView, id);
            if (llChengyu == null) {
                break missingId;
            }

            id = R.id.ll_sign;
            LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
            if (llSign == null) {
                break missingId;
            }

            id = R.id.ll_video_sign;
            LinearLayout llVideoSign = ViewBindings.findChildViewById(rootView, id);
            if (llVideoSign == null) {
                break missingId;
            }

            id = R.id.ll_yaoqing;
            LinearLayout llYaoqing = ViewBindings.findChildViewById(rootView, id);
            if (llYaoqing == null) {
                break missingId;
            }

            id = R.id.ll_zhaun;
            LinearLayout llZhaun = ViewBindings.findChildViewById(rootView, id);
            if (llZhaun == null) {
                break missingId;
            }

            id = R.id.onOk;
            Button onOk = ViewBindings.findChildViewById(rootView, id);
            if (onOk == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_all_money;
            TextView tvAllMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvAllMoney == null) {
                break missingId;
            }

            id = R.id.tv_chengyu_pro;
            TextView tvChengyuPro = ViewBindings.findChildViewById(rootView, id);
            if (tvChengyuPro == null) {
                break missingId;
            }

            id = R.id.tv_go_chengyu;
            TextView tvGoChengyu = ViewBindings.findChildViewById(rootView, id);
            if (tvGoChengyu == null) {
                break missingId;
            }

            id = R.id.tv_go_sign;
            TextView tvGoSign = ViewBindings.findChildViewById(rootView, id);
            if (tvGoSign == null) {
                break missingId;
            }

            id = R.id.tv_go_video_sign;
            TextView tvGoVideoSign = ViewBindings.findChildViewById(rootView, id);
            if (tvGoVideoSign == null) {
                break missingId;
            }

            id = R.id.tv_go_yao;
            TextView tvGoYao = ViewBindings.findChildViewById(rootView, id);
            if (tvGoYao == null) {
                break missingId;
            }

            id = R.id.tv_go_zhuan;
            TextView tvGoZhuan = ViewBindings.findChildViewById(rootView, id);
            if (tvGoZhuan == null) {
                break missingId;
            }

            id = R.id.tv_yao_pro;
            TextView tvYaoPro = ViewBindings.findChildViewById(rootView, id);
            if (tvYaoPro == null) {
                break missingId;
            }

            id = R.id.tv_zhuan_pro;
            TextView tvZhuanPro = ViewBindings.findChildViewById(rootView, id);
            if (tvZhuanPro == null) {
                break missingId;
            }

            // The cast requires the tree's root to be a RelativeLayout; a root of another class
            // gets past all lookups and throws ClassCastException here instead of the missing-view
            // error.
            return new ActivityTaskBinding((RelativeLayout) rootView, back, done, ivBg, ivRight,
                    llChengyu, llSign, llVideoSign, llYaoqing, llZhaun, onOk, rlTitle, title,
                    tvAllMoney, tvChengyuPro, tvGoChengyu, tvGoSign, tvGoVideoSign, tvGoYao,
                    tvGoZhuan, tvYaoPro, tvZhuanPro);
        }
        // Reached only through a break. getResourceName gives the package:type/entry form, so the
        // example above yields a message ending in id/ll_sign. The local may share the label's
        // name because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
