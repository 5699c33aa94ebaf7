/*
 * Inflates or wraps the bingali_fail_tipdialog layout, keeping its LinearLayout root, two EditText
 * fields and three TextViews in final fields. Both inflate overloads end in bind, which resolves
 * each child by id in a fixed order and either builds the holder or throws for the first one
 * absent.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class BingaliFailTipdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accout;

  @NonNull
  public final EditText etId;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind after all five children have been found; none of the
   * fields is ever null.
   */
  private BingaliFailTipdialogBinding(@NonNull LinearLayout rootView, @NonNull EditText accout,
      @NonNull EditText etId, @NonNull TextView tvClose, @NonNull TextView tvSure,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.accout = accout;
    this.etId = etId;
    this.tvClose = tvClose;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingaliFailTipdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingaliFailTipdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps parent only as the source of layout parameters. The
    // explicit addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bingali_fail_tipdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingaliFailTipdialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, and a miss jumps out of this block with that id
    // still set. If several views are absent, only the first in the order accout, et_id, tv_close,
    // tv_sure, tv_tip is reported.
    missingId: {
      id = R.id.accout;
      EditText accout = ViewBindings.findChildViewById(rootView, id);
      if (accout == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new BingaliFailTipdialogBinding((LinearLayout) rootView, accout, etId, tvClose, tvSure,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
