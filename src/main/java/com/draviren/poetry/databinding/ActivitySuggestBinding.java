/*
 * Binds the suggest layout, two EditTexts, a RadioGroup with three RadioButtons, a Button, a
 * TextView and an included title block, to public final fields. inflate inflates
 * R.layout.activity_suggest and hands the root to bind. bind looks up each id in order, turns the
 * title view into a nested CommonTitleBinding, and either returns a full binding or throws on the
 * first missing id. The root must be a LinearLayout.
 */
package com.draviren.poetry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviren.poetry.R;

public final class ActivitySuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contact;

  @NonNull
  public final RadioGroup mainRadiogroup;

  @NonNull
  public final Button onOk;

  @NonNull
  public final EditText suggest;

  @NonNull
  public final RadioButton suggestFirst;

  @NonNull
  public final RadioButton suggestSecond;

  @NonNull
  public final RadioButton suggestThird;

  /**
   * Holds a nested binding rather than a View; the title view itself is reached through that
   * binding, not through a field here.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvNum;

  private ActivitySuggestBinding(@NonNull LinearLayout rootView, @NonNull EditText contact,
      @NonNull RadioGroup mainRadiogroup, @NonNull Button onOk, @NonNull EditText suggest,
      @NonNull RadioButton suggestFirst, @NonNull RadioButton suggestSecond,
      @NonNull RadioButton suggestThird, @NonNull CommonTitleBinding title,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.contact = contact;
    this.mainRadiogroup = mainRadiogroup;
    this.onOk = onOk;
    this.suggest = suggest;
    this.suggestFirst = suggestFirst;
    this.suggestSecond = suggestSecond;
    this.suggestThird = suggestThird;
    this.title = title;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation; attaching happens below, so passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks out with id still naming the failed lookup, and the code after the
    // block throws using it.
    missingId: {
      id = R.id.contact;
      EditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.main_radiogroup;
      RadioGroup mainRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (mainRadiogroup == null) {
        break missingId;
      }

      id = R.id.onOk;
      Button onOk = ViewBindings.findChildViewById(rootView, id);
      if (onOk == null) {
        break missingId;
      }

      id = R.id.suggest;
      EditText suggest = ViewBindings.findChildViewById(rootView, id);
      if (suggest == null) {
        break missingId;
      }

      id = R.id.suggest_first;
      RadioButton suggestFirst = ViewBindings.findChildViewById(rootView, id);
      if (suggestFirst == null) {
        break missingId;
      }

      id = R.id.suggest_second;
      RadioButton suggestSecond = ViewBindings.findChildViewById(rootView, id);
      if (suggestSecond == null) {
        break missingId;
      }

      id = R.id.suggest_third;
      RadioButton suggestThird = ViewBindings.findChildViewById(rootView, id);
      if (suggestThird == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because the field stores the binding made from it, not the view,
      // so no cast to a layout class is needed here.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs before tv_num is looked up, so any failure inside
      // CommonTitleBinding.bind surfaces before a missing tv_num would be reported.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The three RadioButtons are stored separately from mainRadiogroup; nothing here checks that
      // they sit inside that group.
      return new ActivitySuggestBinding((LinearLayout) rootView, contact, mainRadiogroup, onOk,
          suggest, suggestFirst, suggestSecond, suggestThird, binding_title, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a caller of bind or inflate sees this only at runtime, with the resource name
    // of the missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
