/*
 * Binds the activity_my_invite layout: a RecyclerView, a title section held as its own
 * CommonTitleBinding, and a TextView, all under a LinearLayout root. inflate leads to bind, which
 * finds each child in the order rcv, title, tv_toinvite and throws naming the first one absent, so
 * a returned binding has no null fields.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class ActivityMyInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvToinvite;

  private ActivityMyInviteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
      @NonNull CommonTitleBinding title, @NonNull TextView tvToinvite) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.title = title;
    this.tvToinvite = tvToinvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title child is found as a plain View and wrapped by CommonTitleBinding.bind, so the
      // title field exposes that nested binding rather than the view itself.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_toinvite;
      TextView tvToinvite = ViewBindings.findChildViewById(rootView, id);
      if (tvToinvite == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ActivityMyInviteBinding((LinearLayout) rootView, rcv, binding_title, tvToinvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
