/*
 * Wraps the zhuan_item layout, exposing its root LinearLayout, an ImageView, an inner LinearLayout
 * and two TextViews. The inflate overloads inflate the layout and pass it to bind. bind resolves
 * iv_rew, ll_content, tv_num and tv_tip in that order and returns a fully populated object.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class ZhuanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRew;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTip;

  private ZhuanItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRew,
      @NonNull LinearLayout llContent, @NonNull TextView tvNum, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivRew = ivRew;
    this.llContent = llContent;
    this.tvNum = tvNum;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhuanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhuanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view as the layout's own root. The manual addView that
    // follows requires a non-null parent.
    View root = inflater.inflate(R.layout.zhuan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhuanItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_rew;
      // Each search is limited to views below this rootView, so ids such as ll_content that also
      // appear in the zhuan_fragment layout cannot match a view outside this item.
      ImageView ivRew = ViewBindings.findChildViewById(rootView, id);
      if (ivRew == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The view found for ll_content must be a LinearLayout; another type fails this assignment
      // with ClassCastException.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the item's top element.
      return new ZhuanItemBinding((LinearLayout) rootView, ivRew, llContent, tvNum, tvTip);
    }
    // If only tv_tip is missing, all earlier lookups pass and the message ends in
    // com.draviren.poetry:id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
