/*
 * Inflates or wraps the coin_detail_holder layout and exposes its LinearLayout root with three
 * TextViews as final fields. Both inflate overloads end in bind, which finds each TextView by id
 * in a fixed order and either builds the holder or throws for the first id missing.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class CoinDetailHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all three TextViews already found and
   * non-null.
   */
  private CoinDetailHolderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddTime,
      @NonNull TextView tvPos, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAddTime = tvAddTime;
    this.tvPos = tvPos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinDetailHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinDetailHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only. The addView below attaches on request and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.coin_detail_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinDetailHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A miss breaks out with id still set to that lookup, so the exception below names
    // tv_add_time, tv_pos or tv_title, whichever failed first in this order.
    missingId: {
      id = R.id.tv_add_time;
      TextView tvAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CoinDetailHolderBinding((LinearLayout) rootView, tvAddTime, tvPos, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
