/*
 * Turns a text range into a link that opens WebViewActivity. It passes "title" and "type" extras
 * chosen from the type string, and can call back just before launching.
 */
package com.draviren.poetry.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.draviren.poetry.R;
import com.draviren.poetry.view.activity.WebViewActivity;

/**
 * Link span drawn in the primary colour without underline. type picks the page: "1" service
 * agreement, "2" privacy policy, anything else does nothing; a null type throws on click.
 */
public class MyClickText extends ClickableSpan {

  /**
   * Used both for reading the link colour and for starting the activity.
   */
  private Context context;

  String type;

  public MyClickText(Context context, String type) {
    this.context = context;
    this.type=type;
  }
  /**
   * Optional, and null with the two-argument constructor.
   */
  SetClickBoolean setClickBoolean;
  public MyClickText(Context context, String type, SetClickBoolean setClickBoolean) {
    this.context = context;
    this.type=type;
    this.setClickBoolean=setClickBoolean;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    // Runs after super, so this colour and the removed underline replace the default link styling.
    ds.setColor(context.getResources().getColor(R.color.colorPrimary));
    ds.setUnderlineText(false);
  }

  @Override
  public void onClick(View widget) {
    // The two checks are independent, and at most one can match. When one matches, the callback
    // fires first and then the page opens with matching extras.
    if (type.equals("1")){
      if (setClickBoolean!=null) {
        setClickBoolean.setClickBoolean();
      }
      Intent intent = new Intent(context, WebViewActivity.class);
      intent.putExtra("title","服务协议");
      intent.putExtra("type","1");
      context.startActivity(intent);
    }
    if(type.equals("2")){

        if (setClickBoolean!=null) {
          setClickBoolean.setClickBoolean();
        }
        Intent intent = new Intent(context, WebViewActivity.class);
      intent.putExtra("title","隐私政策");
        intent.putExtra("type","2");
        context.startActivity(intent);

    }

  }

  /**
   * Called right before the agreement or policy page is launched.
   */
  public interface SetClickBoolean{
    void setClickBoolean();
  }
}
