/*
 * Wraps the zhuan_fragment layout, whose root is a SwipeRefreshLayout, and exposes twelve views as
 * final fields. Both inflate overloads inflate the layout and hand its root to bind. bind finds
 * eleven of the views by id below the root, in field order, and takes srl from the root itself.
 * The object is built only when every lookup succeeds. The first missing id ends the search and is
 * reported by resource name, and a root of the wrong type fails with a ClassCastException.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draviren.poetry.R;

public final class ZhuanFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout adv;

  /**
   * ivBg is typed as SimpleDraweeView, not ImageView, so the layout element with iv_bg must be of
   * that type or bind fails its assignment.
   */
  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivZhuanBg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rcvRew;

  /**
   * srl is the same object as rootView; both fields point at the layout's root.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvDh;

  @NonNull
  public final TextView tvGuize;

  @NonNull
  public final TextView tvSpRate;

  @NonNull
  public final TextView tvSuipianNum;

  private ZhuanFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull FrameLayout adv,
      @NonNull SimpleDraweeView ivBg, @NonNull ImageView ivReward, @NonNull ImageView ivZhuanBg,
      @NonNull LinearLayout llContent, @NonNull ProgressBar pb, @NonNull RecyclerView rcvRew,
      @NonNull SwipeRefreshLayout srl, @NonNull TextView tvDh, @NonNull TextView tvGuize,
      @NonNull TextView tvSpRate, @NonNull TextView tvSuipianNum) {
    this.rootView = rootView;
    this.adv = adv;
    this.ivBg = ivBg;
    this.ivReward = ivReward;
    this.ivZhuanBg = ivZhuanBg;
    this.llContent = llContent;
    this.pb = pb;
    this.rcvRew = rcvRew;
    this.srl = srl;
    this.tvDh = tvDh;
    this.tvGuize = tvGuize;
    this.tvSpRate = tvSpRate;
    this.tvSuipianNum = tvSuipianNum;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhuanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhuanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must not attach here, or it would return parent instead of the
    // SwipeRefreshLayout root that bind casts. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zhuan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhuanFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.adv;
      // Each lookup searches views below rootView. Checks run adv, iv_bg, iv_reward, iv_zhuan_bg,
      // ll_content, pb, rcv_rew, then the four TextViews, and the first miss decides which id is
      // named.
      FrameLayout adv = ViewBindings.findChildViewById(rootView, id);
      if (adv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // The returned view is assigned straight to SimpleDraweeView, so a plain view with this id
      // throws ClassCastException rather than producing null.
      SimpleDraweeView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.iv_zhuan_bg;
      ImageView ivZhuanBg = ViewBindings.findChildViewById(rootView, id);
      if (ivZhuanBg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rcv_rew;
      RecyclerView rcvRew = ViewBindings.findChildViewById(rootView, id);
      if (rcvRew == null) {
        break missingId;
      }

      // The root is never returned by findChildViewById, so srl comes from a cast instead of a
      // lookup. A root of another type fails here, after the first seven lookups have already
      // succeeded.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      id = R.id.tv_dh;
      TextView tvDh = ViewBindings.findChildViewById(rootView, id);
      if (tvDh == null) {
        break missingId;
      }

      id = R.id.tv_guize;
      TextView tvGuize = ViewBindings.findChildViewById(rootView, id);
      if (tvGuize == null) {
        break missingId;
      }

      id = R.id.tv_sp_rate;
      TextView tvSpRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSpRate == null) {
        break missingId;
      }

      id = R.id.tv_suipian_num;
      TextView tvSuipianNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSuipianNum == null) {
        break missingId;
      }

      // rootView and srl are passed as the same object for the root and srl parameters.
      return new ZhuanFragmentBinding((SwipeRefreshLayout) rootView, adv, ivBg, ivReward, ivZhuanBg,
          llContent, pb, rcvRew, srl, tvDh, tvGuize, tvSpRate, tvSuipianNum);
    }
    // A missing tv_sp_rate, for example, produces the message suffix
    // com.draviren.poetry:id/tv_sp_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
