/*
 * Shows the user's withdrawal history as a vertical list fetched from the server when the screen
 * is created. onCreate binds the layout and pushes the title bar below the status bar. It then
 * builds the signed HTTP helper and the backing list, wires the views and the adapter, and finally
 * has loadData post the request. The adapter holds tixianMarkBeanList itself, so the response
 * handler refills that same list in place and notifies the adapter rather than handing it a new
 * list.
 */
package com.draviren.poetry.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.gyf.immersionbar.ImmersionBar;
import com.draviren.poetry.BaseActivity;
import com.draviren.poetry.Constants;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.beans.TixianMarkBean;
import com.draviren.poetry.databinding.ActivityTixianMarkBinding;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.view.adapter.TixianMarksAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TixianMarkActivity extends BaseActivity {
    ActivityTixianMarkBinding binding;
    TextView title;
    RelativeLayout rlTitle;
    RecyclerView rcv;
    /**
     * Backing list shared with the adapter; the response handler clears and refills it but never
     * replaces it.
     */
    List<TixianMarkBean>tixianMarkBeanList;
    TixianMarksAdapter tixianMarksAdapter;
    OkhttpSignUtils okhttpSignUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTixianMarkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        // The cast requires the title bar's parent to be a LinearLayout; a top margin equal to the
        // status-bar height keeps the bar from being drawn under the status bar.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)rlTitle.getLayoutParams();
        layoutParams.topMargin= ImmersionBar.getStatusBarHeight(this);
        okhttpSignUtils=new OkhttpSignUtils();
        okhttpSignUtils.init(this,false);
        tixianMarkBeanList=new ArrayList<>();
        title.setText("提现记录");
        // initView first runs before the margin change so rlTitle is set; this second run comes
        // after tixianMarkBeanList exists, so the adapter is rebuilt with the non-null list.
        initView();
        loadData();
    }

    private void initView() {
        title = binding.title.title;
        rlTitle=binding.title.rlTitle;
        rcv=binding.rcv;
        binding.title.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tixianMarksAdapter=new TixianMarksAdapter(tixianMarkBeanList,this);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(tixianMarksAdapter);
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // The request carries no parameters, and only postSuccessful is overridden, so other
        // outcomes fall to whatever the base PostListener does.
        okhttpSignUtils.enqueuePost(Constants.api_withdraw_history, params, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String responseData) {
                super.postSuccessful(responseData);
                try {
                    BeanServerReturn beanServerReturn = JSON.parseObject(responseData, BeanServerReturn.class);
                    if (beanServerReturn.getCode()==200){
                        // The list is cleared only when the code is 200, so any other reply keeps
                        // the rows already shown and just toasts the server message.
                        tixianMarkBeanList.clear();
                        List<TixianMarkBean>tixianMarkBeanList1=JSONArray.parseArray(beanServerReturn.getData(),TixianMarkBean.class);
                        // An empty array still goes through addAll and notifyDataSetChanged, so
                        // after the toast the list is shown empty.
                        if (tixianMarkBeanList1.size()==0){
                            CommonUtils.showToast("暂无提现记录，继续努力哦");
                        }
                        tixianMarkBeanList.addAll(tixianMarkBeanList1);
                        tixianMarksAdapter.notifyDataSetChanged();
                    }else {
                        CommonUtils.showToast(beanServerReturn.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.showToast("请求失败");
                }
            }

        });
    }
}
