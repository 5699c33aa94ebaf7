/*
 * Wraps the yao_dialog layout, exposing its root LinearLayout, an inner LinearLayout llSure and
 * two TextViews. Both inflate overloads inflate the layout and pass it to bind. bind resolves
 * ll_sure, tv_invide_code and tv_sure in that order before constructing the object, so every field
 * of a returned binding is non-null. A missing id ends in an exception that names it.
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

public final class YaoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSure;

  @NonNull
  public final TextView tvInvideCode;

  @NonNull
  public final TextView tvSure;

  private YaoDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSure,
      @NonNull TextView tvInvideCode, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.llSure = llSure;
    this.tvInvideCode = tvInvideCode;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YaoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YaoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind. The manual addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.yao_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YaoDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_sure;
      // findChildViewById is generic and takes its result type from the variable, so a view with
      // this id that is not a LinearLayout raises ClassCastException rather than returning null.
      LinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
      if (llSure == null) {
        break missingId;
      }

      id = R.id.tv_invide_code;
      TextView tvInvideCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvideCode == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The top element must be a LinearLayout for this cast to succeed.
      return new YaoDialogBinding((LinearLayout) rootView, llSure, tvInvideCode, tvSure);
    }
    // A missing tv_invide_code, for example, is reported as com.draviren.poetry:id/tv_invide_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
