/*
 * Holds the four child views of the step test layout, a Button and three TextViews, under a
 * RelativeLayout root. inflate builds the layout and calls bind, which finds each id in order and
 * returns the binding or throws a NullPointerException that names the first missing id.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class ActivityStepTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed Button, so the view with id stepArrayButton must be a Button or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button stepArrayButton;

  @NonNull
  public final TextView stepArrayTextView;

  @NonNull
  public final TextView stepTextView;

  @NonNull
  public final TextView timeTextView;

  private ActivityStepTestBinding(@NonNull RelativeLayout rootView, @NonNull Button stepArrayButton,
      @NonNull TextView stepArrayTextView, @NonNull TextView stepTextView,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.stepArrayButton = stepArrayButton;
    this.stepArrayTextView = stepArrayTextView;
    this.stepTextView = stepTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent before bind runs, so a later failure in
    // bind leaves it attached.
    View root = inflater.inflate(R.layout.activity_step_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepTestBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set and breaks out to the throw below; only a run where all
    // four views are found returns a binding.
    missingId: {
      id = R.id.stepArrayButton;
      Button stepArrayButton = ViewBindings.findChildViewById(rootView, id);
      if (stepArrayButton == null) {
        break missingId;
      }

      id = R.id.stepArrayTextView;
      TextView stepArrayTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepArrayTextView == null) {
        break missingId;
      }

      id = R.id.stepTextView;
      TextView stepTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Casting the root happens last, so a layout whose root is not a RelativeLayout fails here
      // with ClassCastException.
      return new ActivityStepTestBinding((RelativeLayout) rootView, stepArrayButton,
          stepArrayTextView, stepTextView, timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
