package com.draviren.poetry.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.draviren.poetry.R;
import com.draviren.poetry.view.activity.WebViewActivity;

/**
 * Link span drawn in the primary colour without underline. toast picks the page: "1" service
 * agreement, "2" privacy policy, anything else does nothing; a null toast throws on click.
 */
public class MyClickText extends ClickableSpan {

  private Context context;

  String toast;

  public MyClickText(Context context, String toast) {
    this.context = context;
    this.toast=toast;
  }
  SetClickBoolean setClickBoolean;
  public MyClickText(Context context, String toast, com.draviren.poetry.widgets.MyClickText.SetClickBoolean setClickBoolean) {
    this.context = context;
    this.toast=toast;
    this.setClickBoolean=setClickBoolean;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    ds.setColor(context.getResources().getColor(R.color.colorPrimary));
    ds.setUnderlineText(false);
  }

  @Override
  public void onClick(View widget) {
    // The callback runs before the page opens. context needs to be an Activity, as no new-task
    // flag is set.
    if (toast.equals("1")){
      if (setClickBoolean!=null) {
        setClickBoolean.setClickBoolean();
      }
      Intent intent = new Intent(context, WebViewActivity.class);
      intent.putExtra("title","服务协议");
      intent.putExtra("type","1");
      context.startActivity(intent);
    }
    if(toast.equals("2")){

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
   * Notified when either link is clicked.
   */
  public interface SetClickBoolean{
    void setClickBoolean();
  }
}
