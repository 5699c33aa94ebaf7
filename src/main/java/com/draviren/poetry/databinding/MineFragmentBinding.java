/*
 * Binds R.layout.mine_fragment, a RelativeLayout root with twenty-one required child views:
 * LinearLayouts, RelativeLayouts, TextViews, an ImageView, a SimpleDraweeView, a
 * SwipeRefreshLayout and a FrameLayout. inflate creates the tree and hands its root to bind, which
 * looks each child up by ID in a fixed sequence, stops at the first one absent, and otherwise
 * passes them all to the private constructor that stores them as public final fields. Callers read
 * the views straight from those fields, and getRoot returns the root typed as RelativeLayout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draviren.poetry.R;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adv;

  /**
   * bind assigns the iv_user lookup to this type, so the layout must declare iv_user as a
   * SimpleDraweeView or a subclass of it.
   */
  @NonNull
  public final SimpleDraweeView ivUser;

  @NonNull
  public final ImageView ivYao;

  @NonNull
  public final LinearLayout linearHeart;

  @NonNull
  public final LinearLayout llEdit;

  /**
   * Typed RelativeLayout while the neighbouring ll fields are LinearLayouts; bind requires the
   * view at ll_fedback to be a RelativeLayout or it fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llFedback;

  @NonNull
  public final LinearLayout llJbsp;

  @NonNull
  public final LinearLayout llSuipian;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView mJinbi;

  @NonNull
  public final TextView mSuipian;

  @NonNull
  public final RelativeLayout rlAboutus;

  @NonNull
  public final RelativeLayout rlBibleCalendar;

  @NonNull
  public final RelativeLayout rlBiji;

  @NonNull
  public final RelativeLayout rlSetting;

  /**
   * Declared as LinearLayout, so bind requires the view with ID rl_update to be a LinearLayout,
   * unlike the RelativeLayout fields around it.
   */
  @NonNull
  public final LinearLayout rlUpdate;

  /**
   * The androidx SwipeRefreshLayout; bind requires the view at srl to be that class or a subclass.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSingin;

  @NonNull
  public final TextView tvVersion;

  /**
   * Arguments are positional and many share a type, so swapping two TextViews such as mJinbi and
   * mSuipian would compile yet store each view in the other's field; this order must match the
   * call in bind.
   */
  private MineFragmentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adv,
      @NonNull SimpleDraweeView ivUser, @NonNull ImageView ivYao,
      @NonNull LinearLayout linearHeart, @NonNull LinearLayout llEdit,
      @NonNull RelativeLayout llFedback, @NonNull LinearLayout llJbsp,
      @NonNull LinearLayout llSuipian, @NonNull LinearLayout llUser, @NonNull TextView mJinbi,
      @NonNull TextView mSuipian, @NonNull RelativeLayout rlAboutus,
      @NonNull RelativeLayout rlBibleCalendar, @NonNull RelativeLayout rlBiji,
      @NonNull RelativeLayout rlSetting, @NonNull LinearLayout rlUpdate,
      @NonNull SwipeRefreshLayout srl, @NonNull TextView tvInviteCode, @NonNull TextView tvName,
      @NonNull TextView tvSingin, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.adv = adv;
    this.ivUser = ivUser;
    this.ivYao = ivYao;
    this.linearHeart = linearHeart;
    this.llEdit = llEdit;
    this.llFedback = llFedback;
    this.llJbsp = llJbsp;
    this.llSuipian = llSuipian;
    this.llUser = llUser;
    this.mJinbi = mJinbi;
    this.mSuipian = mSuipian;
    this.rlAboutus = rlAboutus;
    this.rlBibleCalendar = rlBibleCalendar;
    this.rlBiji = rlBiji;
    this.rlSetting = rlSetting;
    this.rlUpdate = rlUpdate;
    this.srl = srl;
    this.tvInviteCode = tvInviteCode;
    this.tvName = tvName;
    this.tvSingin = tvSingin;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached by hand below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup and read after the block, so the first null lookup
    // breaks out with id naming exactly that view, and later lookups are skipped.
    missingId: {
      id = R.id.adv;
      // findChildViewById is generic, so its result is cast to FrameLayout at this assignment; a
      // view of another class under adv raises ClassCastException rather than the missing-ID
      // error.
      FrameLayout adv = ViewBindings.findChildViewById(rootView, id);
      if (adv == null) {
        break missingId;
      }

      id = R.id.iv_user;
      SimpleDraweeView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_yao;
      ImageView ivYao = ViewBindings.findChildViewById(rootView, id);
      if (ivYao == null) {
        break missingId;
      }

      id = R.id.linear_heart;
      LinearLayout linearHeart = ViewBindings.findChildViewById(rootView, id);
      if (linearHeart == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_fedback;
      RelativeLayout llFedback = ViewBindings.findChildViewById(rootView, id);
      if (llFedback == null) {
        break missingId;
      }

      id = R.id.ll_jbsp;
      LinearLayout llJbsp = ViewBindings.findChildViewById(rootView, id);
      if (llJbsp == null) {
        break missingId;
      }

      id = R.id.ll_suipian;
      LinearLayout llSuipian = ViewBindings.findChildViewById(rootView, id);
      if (llSuipian == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.m_jinbi;
      TextView mJinbi = ViewBindings.findChildViewById(rootView, id);
      if (mJinbi == null) {
        break missingId;
      }

      id = R.id.m_suipian;
      TextView mSuipian = ViewBindings.findChildViewById(rootView, id);
      if (mSuipian == null) {
        break missingId;
      }

      id = R.id.rl_aboutus;
      RelativeLayout rlAboutus = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutus == null) {
        break missingId;
      }

      id = R.id.rl_bible_calendar;
      RelativeLayout rlBibleCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rlBibleCalendar == null) {
        break missingId;
      }

      id = R.id.rl_biji;
      RelativeLayout rlBiji = ViewBindings.findChildViewById(rootView, id);
      if (rlBiji == null) {
        break missingId;
      }

      // The ID constant is R.id.rlSetting, spelled unlike the snake_case IDs around it, so it must
      // stay in step with that exact ID in the layout.
      id = R.id.rlSetting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_update;
      LinearLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_singin;
      TextView tvSingin = ViewBindings.findChildViewById(rootView, id);
      if (tvSingin == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root cast requires the layout's
      // top element to be a RelativeLayout.
      return new MineFragmentBinding((RelativeLayout) rootView, adv, ivUser, ivYao, linearHeart,
          llEdit, llFedback, llJbsp, llSuipian, llUser, mJinbi, mSuipian, rlAboutus, rlBibleCalendar,
          rlBiji, rlSetting, rlUpdate, srl, tvInviteCode, tvName, tvSingin, tvVersion);
    }
    // Reached only by break; getResourceName turns the int in id into its full package:type/name
    // form, so a missing tv_version yields a message ending in id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
