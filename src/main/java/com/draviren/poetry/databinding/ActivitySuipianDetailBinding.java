/*
 * Binds the layout with a RecyclerView, two TextViews and an included title block to public final
 * fields under a LinearLayout root. inflate inflates R.layout.activity_suipian_detail and calls
 * bind. bind finds each id in order, wraps the title view in a CommonTitleBinding, and returns the
 * binding or throws a NullPointerException naming the first missing id.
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

public final class ActivitySuipianDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  /**
   * A nested binding, built in bind from the view with id title, rather than the view itself.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvNeed;

  @NonNull
  public final TextView tvTixian;

  private ActivitySuipianDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcv, @NonNull CommonTitleBinding title, @NonNull TextView tvNeed,
      @NonNull TextView tvTixian) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.title = title;
    this.tvNeed = tvNeed;
    this.tvTixian = tvTixian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuipianDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuipianDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_suipian_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuipianDetailBinding bind(@NonNull View rootView) {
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
      // The nested binding is made as soon as the title view is found, so it is already complete
      // when tv_need and tv_tixian are checked.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_need;
      TextView tvNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNeed == null) {
        break missingId;
      }

      id = R.id.tv_tixian;
      TextView tvTixian = ViewBindings.findChildViewById(rootView, id);
      if (tvTixian == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after
      // every child lookup has succeeded.
      return new ActivitySuipianDetailBinding((LinearLayout) rootView, rcv, binding_title, tvNeed,
          tvTixian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
