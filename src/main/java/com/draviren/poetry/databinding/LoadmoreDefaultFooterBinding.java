/*
 * Binds the footer layout R.layout.loadmore_default_footer: a RelativeLayout root with an
 * ImageView, a LinearLayout, a ProgressBar and two TextViews, all exposed as final fields. inflate
 * creates the tree and passes it to bind, which resolves the children in a fixed order and throws
 * a NullPointerException naming the first absent ID. The root is exposed twice, as rootView for
 * getRoot and as the public field rlFooter.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class LoadmoreDefaultFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFooterLoadError;

  @NonNull
  public final LinearLayout llFooterLoad;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNoMore;

  private LoadmoreDefaultFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFooterLoadError, @NonNull LinearLayout llFooterLoad,
      @NonNull ProgressBar loadProgress, @NonNull RelativeLayout rlFooter,
      @NonNull TextView tvLoading, @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.ivFooterLoadError = ivFooterLoadError;
    this.llFooterLoad = llFooterLoad;
    this.loadProgress = loadProgress;
    this.rlFooter = rlFooter;
    this.tvLoading = tvLoading;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadmoreDefaultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadmoreDefaultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the inflater's layout-param logic sees parent here; when attachToParent is true the
    // view is added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.loadmore_default_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadmoreDefaultFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is reassigned before each, so the error reports the
    // earliest missing view; if ll_footer_load and tv_no_more were both missing, only
    // ll_footer_load is named.
    missingId: {
      id = R.id.iv_footer_load_error;
      ImageView ivFooterLoadError = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterLoadError == null) {
        break missingId;
      }

      id = R.id.ll_footer_load;
      LinearLayout llFooterLoad = ViewBindings.findChildViewById(rootView, id);
      if (llFooterLoad == null) {
        break missingId;
      }

      id = R.id.load_progress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      // rlFooter is the root itself, taken by cast instead of a lookup, so rlFooter and getRoot()
      // return the same object and no ID check is made for it.
      RelativeLayout rlFooter = (RelativeLayout) rootView;

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts require the layout's root to be a
      // RelativeLayout.
      return new LoadmoreDefaultFooterBinding((RelativeLayout) rootView, ivFooterLoadError,
          llFooterLoad, loadProgress, rlFooter, tvLoading, tvNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
