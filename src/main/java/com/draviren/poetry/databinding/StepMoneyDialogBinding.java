/*
 * Wraps the step_money_dialog layout in an object that exposes its root LinearLayout and six child
 * views as final fields. Both inflate overloads end in bind, and callers can also pass an already
 * inflated root to bind directly. bind looks up every child by id before it builds the object, so
 * any instance it returns has all six views filled in. The first id that cannot be found stops the
 * lookup with an exception that names it.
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

public final class StepMoneyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStepAlready;

  @NonNull
  public final TextView tvStepEx;

  /**
   * The constructor is private, so instances only come from bind, after each view has been checked
   * for null.
   */
  private StepMoneyDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull TextView tvCharge, @NonNull TextView tvStep,
      @NonNull TextView tvStepAlready, @NonNull TextView tvStepEx) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvCharge = tvCharge;
    this.tvStep = tvStep;
    this.tvStepAlready = tvStepAlready;
    this.tvStepEx = tvStepEx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepMoneyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepMoneyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent,
    // not the layout's own root, which bind needs. A non-null parent still supplies layout params,
    // and attachToParent true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.step_money_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepMoneyDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById searches below rootView. Lookups run in field order and stop at the
      // first miss: if the layout lacks tv_charge, iv_bg and iv_close match first, and the method
      // breaks with id set to R.id.tv_charge.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_step_already;
      TextView tvStepAlready = ViewBindings.findChildViewById(rootView, id);
      if (tvStepAlready == null) {
        break missingId;
      }

      id = R.id.tv_step_ex;
      TextView tvStepEx = ViewBindings.findChildViewById(rootView, id);
      if (tvStepEx == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type gives a
      // ClassCastException instead of the missing-view error.
      return new StepMoneyDialogBinding((LinearLayout) rootView, ivBg, ivClose, tvCharge, tvStep,
          tvStepAlready, tvStepEx);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, for example com.draviren.poetry:id/tv_charge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
