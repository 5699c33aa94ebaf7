/*
 * Wraps the sign-in layout in one object whose public final fields hold its child views, so each
 * is found once instead of on every use. Callers either call inflate, which inflates
 * R.layout.activity_signin and hands the root to bind, or call bind on a view tree they already
 * have. bind looks up all 29 child ids under the root in a fixed order. It either returns a
 * binding with every field filled or throws on the first id it cannot find, so a returned binding
 * never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;
import com.draviren.poetry.widgets.DaoTextView;
import com.draviren.poetry.widgets.ObservableScrollView;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * every field is assigned exactly once there.
 */
public final class ActivitySigninBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class; it is kept private and reached
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adv;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView done;

  @NonNull
  public final DaoTextView dtTime;

  /**
   * iv1 to iv7 and tv1 to tv7 are separate fields, each bound to its own id (iv_1 to iv_7, tv_1 to
   * tv_7); nothing here groups them into an array, so code that walks them must name each one.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llQiandao;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Declared as ObservableScrollView, so the layout's view with id scroll must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ObservableScrollView scroll;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMySingin;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSigninDays;

  /**
   * Only stores views that bind has already found; it does no lookups or null checks of its own,
   * and relies on bind having rejected nulls before the call.
   */
  private ActivitySigninBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adv,
      @NonNull LinearLayout back, @NonNull TextView done, @NonNull DaoTextView dtTime,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull ImageView iv5, @NonNull ImageView iv6,
      @NonNull ImageView iv7, @NonNull ImageView ivRight, @NonNull LinearLayout llQiandao,
      @NonNull RelativeLayout rlTitle, @NonNull ObservableScrollView scroll,
      @NonNull TextView title, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tvCredit, @NonNull TextView tvDetail,
      @NonNull TextView tvMySingin, @NonNull TextView tvRank, @NonNull TextView tvSign,
      @NonNull TextView tvSigninDays) {
    this.rootView = rootView;
    this.adv = adv;
    this.back = back;
    this.done = done;
    this.dtTime = dtTime;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.ivRight = ivRight;
    this.llQiandao = llQiandao;
    this.rlTitle = rlTitle;
    this.scroll = scroll;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tvCredit = tvCredit;
    this.tvDetail = tvDetail;
    this.tvMySingin = tvMySingin;
    this.tvRank = tvRank;
    this.tvSign = tvSign;
    this.tvSigninDays = tvSigninDays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance given to the constructor, narrowed from ViewBinding's View return
    // type so callers get a RelativeLayout without casting.
    return rootView;
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams that fit parent, while
    // leaving the attach to the next step; if attachToParent is true and parent is null,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind then throws for a missing id, the
      // half-bound view stays inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the code below the block turns into a message.
    int id;
    // The labeled block gives all failures a single exit: each null result breaks to the throw,
    // and success returns from inside, so the code after the block runs only when a view is
    // missing.
    missingId: {
      // Lookups run in this order, so if both adv and back were absent, the exception would name
      // adv, the first one checked.
      id = R.id.adv;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but of another class fails with ClassCastException and never reaches the
      // null check.
      FrameLayout adv = ViewBindings.findChildViewById(rootView, id);
      if (adv == null) {
        break missingId;
      }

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

      id = R.id.dt_time;
      DaoTextView dtTime = ViewBindings.findChildViewById(rootView, id);
      if (dtTime == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_qiandao;
      LinearLayout llQiandao = ViewBindings.findChildViewById(rootView, id);
      if (llQiandao == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.scroll;
      ObservableScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_my_singin;
      TextView tvMySingin = ViewBindings.findChildViewById(rootView, id);
      if (tvMySingin == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_signin_days;
      TextView tvSigninDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninDays == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a layout whose root is not a
      // RelativeLayout throws ClassCastException here even with all children present.
      return new ActivitySigninBinding((RelativeLayout) rootView, adv, back, done, dtTime, iv1, iv2,
          iv3, iv4, iv5, iv6, iv7, ivRight, llQiandao, rlTitle, scroll, title, tv1, tv2, tv3, tv4,
          tv5, tv6, tv7, tvCredit, tvDetail, tvMySingin, tvRank, tvSign, tvSigninDays);
    }
    // Turns the numeric id into its resource name, for example "com.draviren.poetry:id/tv_rank", so
    // the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and a caller that wants
    // to recover must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
