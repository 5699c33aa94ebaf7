/*
 * Wraps the tixian_mark_item layout, exposing its root LinearLayout and three TextViews:
 * tvAddTime, tvPos and tvUserName. The inflate overloads inflate the layout and forward its root
 * to bind. bind resolves the three ids in that order and builds the object only when all are
 * present; otherwise it reports the first missing id by resource name.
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

public final class TixianMarkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvUserName;

  private TixianMarkItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddTime,
      @NonNull TextView tvPos, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.tvAddTime = tvAddTime;
    this.tvPos = tvPos;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TixianMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TixianMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root rather than parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tixian_mark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TixianMarkItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_add_time;
      // The search covers views below rootView. If tv_add_time and tv_pos exist but tv_user_name
      // does not, the third check breaks with that id.
      TextView tvAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout.
      return new TixianMarkItemBinding((LinearLayout) rootView, tvAddTime, tvPos, tvUserName);
    }
    // getResourceName yields a name like com.draviren.poetry:id/tv_pos for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
