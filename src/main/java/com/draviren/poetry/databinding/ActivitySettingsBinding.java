/*
 * Binds the activity_settings layout under a LinearLayout root: a LinearLayout ll_close, five
 * RelativeLayouts, a title section held as a nested CommonTitleBinding, and a TextView
 * tv_time_close. Both inflate overloads end in bind, which can also take a root that is already
 * inflated. bind finds each child in a fixed order and returns a binding only when all eight are
 * present; otherwise it throws NullPointerException naming the first one absent.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the layout, private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final RelativeLayout rlChange;

  @NonNull
  public final RelativeLayout rlPrivate;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlTextSet;

  @NonNull
  public final RelativeLayout rlUserCancel;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvTimeClose;

  /**
   * Private so instances come only from bind, after every argument has been checked against null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClose,
      @NonNull RelativeLayout rlChange, @NonNull RelativeLayout rlPrivate,
      @NonNull RelativeLayout rlService, @NonNull RelativeLayout rlTextSet,
      @NonNull RelativeLayout rlUserCancel, @NonNull CommonTitleBinding title,
      @NonNull TextView tvTimeClose) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.rlChange = rlChange;
    this.rlPrivate = rlPrivate;
    this.rlService = rlService;
    this.rlTextSet = rlTextSet;
    this.rlUserCancel = rlUserCancel;
    this.title = title;
    this.tvTimeClose = tvTimeClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the root is added with addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception after the block can name it; the order is
    // ll_close, rl_change, rl_private, rl_service, rl_text_set, rl_user_cancel, title,
    // tv_time_close.
    int id;
    missingId: {
      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.rl_change;
      RelativeLayout rlChange = ViewBindings.findChildViewById(rootView, id);
      if (rlChange == null) {
        break missingId;
      }

      id = R.id.rl_private;
      RelativeLayout rlPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivate == null) {
        break missingId;
      }

      id = R.id.rl_service;
      RelativeLayout rlService = ViewBindings.findChildViewById(rootView, id);
      if (rlService == null) {
        break missingId;
      }

      id = R.id.rl_text_set;
      RelativeLayout rlTextSet = ViewBindings.findChildViewById(rootView, id);
      if (rlTextSet == null) {
        break missingId;
      }

      id = R.id.rl_user_cancel;
      RelativeLayout rlUserCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlUserCancel == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title child is found as a plain View and then wrapped by CommonTitleBinding.bind, so
      // the title field holds that nested binding; tv_time_close is looked up only after this call
      // returns.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_time_close;
      TextView tvTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeClose == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, llClose, rlChange, rlPrivate,
          rlService, rlTextSet, rlUserCancel, binding_title, tvTimeClose);
    }
    // Reached only by a break, so id names the first absent child, for example
    // com.draviren.poetry:id/rl_service if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
