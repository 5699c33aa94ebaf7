/*
 * Inflates or wraps the common_title layout, exposing its RelativeLayout root together with a
 * LinearLayout, two TextViews, an ImageView and the root again as rlTitle. bind resolves the
 * children by id and throws for the first one missing. rlTitle needs no search because it is the
 * root itself.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView title;

  /**
   * rootView and rlTitle are the same object once built by bind, so a change made through either
   * one affects the same view.
   */
  private CommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull TextView done, @NonNull ImageView ivRight, @NonNull RelativeLayout rlTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.done = done;
    this.ivRight = ivRight;
    this.rlTitle = rlTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater leaves attaching to the addView below, which runs only when
    // asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // rlTitle is the root view itself, so it is taken by a cast instead of a search. It can
      // never be reported missing, and a root that is not a RelativeLayout throws
      // ClassCastException here, before the title lookup.
      RelativeLayout rlTitle = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommonTitleBinding((RelativeLayout) rootView, back, done, ivRight, rlTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
