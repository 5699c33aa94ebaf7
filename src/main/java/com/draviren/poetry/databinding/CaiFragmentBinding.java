/*
 * Inflates or wraps the cai_fragment layout and keeps sixteen of its descendants as final fields
 * beside the RelativeLayout root. These range from a FrameLayout and two RecyclerViews to a
 * SwipeRefreshLayout and several LinearLayouts, TextViews and ImageViews. Both inflate overloads
 * end in bind, which resolves every child by id and either returns a fully populated holder or
 * throws for the first id it could not find. Callers then use the public fields directly, and
 * nothing here changes them after construction.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class CaiFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adv;

  @NonNull
  public final RecyclerView ansCaiRcv;

  @NonNull
  public final RecyclerView caiRcv;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llJl;

  @NonNull
  public final LinearLayout llSheng;

  @NonNull
  public final LinearLayout llTixian;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvGuan;

  @NonNull
  public final TextView tvJinbi;

  @NonNull
  public final TextView tvSheng;

  @NonNull
  public final TextView tvTixian;

  @NonNull
  public final View vTop;

  /**
   * Private and reached only from bind after all sixteen lookups have succeeded, so every field is
   * non-null for the holder's lifetime.
   */
  private CaiFragmentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adv,
      @NonNull RecyclerView ansCaiRcv, @NonNull RecyclerView caiRcv, @NonNull ImageView ivBottom,
      @NonNull ImageView ivTop, @NonNull LinearLayout llContent, @NonNull LinearLayout llJl,
      @NonNull LinearLayout llSheng, @NonNull LinearLayout llTixian, @NonNull LinearLayout llTop,
      @NonNull SwipeRefreshLayout srl, @NonNull TextView tvGuan, @NonNull TextView tvJinbi,
      @NonNull TextView tvSheng, @NonNull TextView tvTixian, @NonNull View vTop) {
    this.rootView = rootView;
    this.adv = adv;
    this.ansCaiRcv = ansCaiRcv;
    this.caiRcv = caiRcv;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.llContent = llContent;
    this.llJl = llJl;
    this.llSheng = llSheng;
    this.llTixian = llTixian;
    this.llTop = llTop;
    this.srl = srl;
    this.tvGuan = tvGuan;
    this.tvJinbi = tvJinbi;
    this.tvSheng = tvSheng;
    this.tvTixian = tvTixian;
    this.vTop = vTop;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers can use layout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so no parent is available to turn the root's own
   * layout_ attributes into layout parameters.
   */
  @NonNull
  public static CaiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout parameters, while false keeps the inflater from attaching.
    // The addView below does that only on request, and it throws if attachToParent is true with a
    // null parent.
    View root = inflater.inflate(R.layout.cai_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaiFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for a chain of nested checks: each step assigns id, searches,
    // and on a miss breaks out with id still naming that view. The order here, adv first and v_top
    // last, decides which id is reported when several are missing.
    missingId: {
      id = R.id.adv;
      FrameLayout adv = ViewBindings.findChildViewById(rootView, id);
      if (adv == null) {
        break missingId;
      }

      id = R.id.ans_cai_rcv;
      RecyclerView ansCaiRcv = ViewBindings.findChildViewById(rootView, id);
      if (ansCaiRcv == null) {
        break missingId;
      }

      id = R.id.cai_rcv;
      RecyclerView caiRcv = ViewBindings.findChildViewById(rootView, id);
      if (caiRcv == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_jl;
      LinearLayout llJl = ViewBindings.findChildViewById(rootView, id);
      if (llJl == null) {
        break missingId;
      }

      id = R.id.ll_sheng;
      LinearLayout llSheng = ViewBindings.findChildViewById(rootView, id);
      if (llSheng == null) {
        break missingId;
      }

      id = R.id.ll_tixian;
      LinearLayout llTixian = ViewBindings.findChildViewById(rootView, id);
      if (llTixian == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_guan;
      TextView tvGuan = ViewBindings.findChildViewById(rootView, id);
      if (tvGuan == null) {
        break missingId;
      }

      id = R.id.tv_jinbi;
      TextView tvJinbi = ViewBindings.findChildViewById(rootView, id);
      if (tvJinbi == null) {
        break missingId;
      }

      id = R.id.tv_sheng;
      TextView tvSheng = ViewBindings.findChildViewById(rootView, id);
      if (tvSheng == null) {
        break missingId;
      }

      id = R.id.tv_tixian;
      TextView tvTixian = ViewBindings.findChildViewById(rootView, id);
      if (tvTixian == null) {
        break missingId;
      }

      id = R.id.v_top;
      // vTop is kept as a plain View, so any view type with id v_top satisfies this lookup. The
      // typed assignments above would instead throw ClassCastException if the found view had
      // another type.
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. The argument order must match the
      // constructor's parameter order, because several arguments share a type and a swap would
      // still compile.
      return new CaiFragmentBinding((RelativeLayout) rootView, adv, ansCaiRcv, caiRcv, ivBottom,
          ivTop, llContent, llJl, llSheng, llTixian, llTop, srl, tvGuan, tvJinbi, tvSheng, tvTixian,
          vTop);
    }
    // getResourceName turns the stored int id back into a name such as
    // com.draviren.poetry:id/ll_jl, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
