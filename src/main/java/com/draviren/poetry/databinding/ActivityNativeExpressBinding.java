/*
 * Binds the activity_native_express layout, whose root is a RelativeLayout holding two Buttons, a
 * FrameLayout, and two EditText fields that each have a LinearLayout with its own id. Callers use
 * either inflate overload, both of which end in bind, or call bind on a root that is already
 * inflated. bind finds each child in a fixed order and builds the binding only if all seven are
 * present. Otherwise it throws naming the first one absent, so no field of a returned binding is
 * null.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class ActivityNativeExpressBinding implements ViewBinding {
  /**
   * Unlike the other fields this is private and reached through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExpressLoad;

  @NonNull
  public final Button btnExpressLoadVideo;

  @NonNull
  public final FrameLayout expressContainer;

  @NonNull
  public final EditText expressHeight;

  @NonNull
  public final LinearLayout expressHeightLayout;

  @NonNull
  public final EditText expressWidth;

  @NonNull
  public final LinearLayout expressWidthLayout;

  private ActivityNativeExpressBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnExpressLoad, @NonNull Button btnExpressLoadVideo,
      @NonNull FrameLayout expressContainer, @NonNull EditText expressHeight,
      @NonNull LinearLayout expressHeightLayout, @NonNull EditText expressWidth,
      @NonNull LinearLayout expressWidthLayout) {
    this.rootView = rootView;
    this.btnExpressLoad = btnExpressLoad;
    this.btnExpressLoadVideo = btnExpressLoadVideo;
    this.expressContainer = expressContainer;
    this.expressHeight = expressHeight;
    this.expressHeightLayout = expressHeightLayout;
    this.expressWidth = expressWidth;
    this.expressWidthLayout = expressWidthLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeExpressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, is done separately with
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_native_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeExpressBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the error names that child. If
    // express_height and express_width are both absent, express_height is reported because it is
    // looked up first.
    int id;
    missingId: {
      id = R.id.btn_express_load;
      Button btnExpressLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressLoad == null) {
        break missingId;
      }

      id = R.id.btn_express_load_video;
      Button btnExpressLoadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnExpressLoadVideo == null) {
        break missingId;
      }

      id = R.id.express_container;
      FrameLayout expressContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressContainer == null) {
        break missingId;
      }

      id = R.id.express_height;
      EditText expressHeight = ViewBindings.findChildViewById(rootView, id);
      if (expressHeight == null) {
        break missingId;
      }

      id = R.id.express_height_layout;
      LinearLayout expressHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressHeightLayout == null) {
        break missingId;
      }

      id = R.id.express_width;
      EditText expressWidth = ViewBindings.findChildViewById(rootView, id);
      if (expressWidth == null) {
        break missingId;
      }

      id = R.id.express_width_layout;
      LinearLayout expressWidthLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressWidthLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another layout type throws
      // ClassCastException.
      return new ActivityNativeExpressBinding((RelativeLayout) rootView, btnExpressLoad,
          btnExpressLoadVideo, expressContainer, expressHeight, expressHeightLayout, expressWidth,
          expressWidthLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
