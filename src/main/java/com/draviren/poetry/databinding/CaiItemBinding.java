/*
 * Inflates or wraps the cai_item layout and holds its LinearLayout root with an ImageView, a
 * RelativeLayout, a TextView and a plain View as final fields. Both inflate overloads end in bind,
 * which finds each by id and builds the holder only when all four are present, otherwise throwing
 * for the first one missing.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class CaiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vBg;

  private CaiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull RelativeLayout rlBg, @NonNull TextView tvContent, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.rlBg = rlBg;
    this.tvContent = tvContent;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater means parent only lends layout parameters. Attaching happens
    // below on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.cai_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaiItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run iv_bg, rl_bg, tv_content, v_bg, and a miss breaks out with id left on that view.
    // So a layout lacking both rl_bg and v_bg reports rl_bg.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // vBg is typed as View, so whatever view carries v_bg is accepted here without a type check.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new CaiItemBinding((LinearLayout) rootView, ivBg, rlBg, tvContent, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
