/*
 * Displays one of two fixed web pages under a title bar whose text comes from the launching
 * intent's "title" extra. The "type" extra picks the page: "1" loads the service terms page and
 * any other value loads the privacy page.
 */
package com.draviren.poetry.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.draviren.poetry.R;

public class WebViewActivity extends AppCompatActivity {
    TextView title;
    RelativeLayout rlTitle;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)//导航栏图标是深色，不写默认为亮色
                .init();  //必须调用方可应用以上所配置的参数
        title=findViewById(R.id.title);
        rlTitle=findViewById(R.id.rl_title);
        webView=findViewById(R.id.webView);
        View back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The status bar is made transparent above, so content would draw beneath it; a top margin
        // of the status-bar height moves the title bar clear of it.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)rlTitle.getLayoutParams();
        layoutParams.setMargins(0, ImmersionBar.getStatusBarHeight(this),0,0);
        title.setText(getIntent().getStringExtra("title"));
        // Example: type "1" loads the service page; "2" or any other string loads the privacy
        // page.
        if (getIntent().getStringExtra("type").equals("1")){
            webView.loadUrl("http://pages.example/service.html");
        }else {
            webView.loadUrl("http://pages.example/private.html");
        }

    }
}
