/*
 * Wraps the view tree of R.layout.invite_item, a LinearLayout holding three TextViews, and exposes
 * those views as final fields. Callers either call inflate, which inflates the layout and passes
 * the new root to bind, or call bind on a root they already have; bind finds each child by ID and
 * either builds the holder or throws, naming the first absent ID.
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

public final class InviteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvUserName;

  private InviteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddTime,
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
  public static InviteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching happens below
    // when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.invite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up last, so a break reports exactly that view; if tv_pos is
    // absent the message names tv_pos even when tv_user_name is also absent.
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

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new InviteItemBinding((LinearLayout) rootView, tvAddTime, tvPos, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
