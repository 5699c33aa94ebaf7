/*
 * Invite list screen. onCreate shifts the title bar below the status bar, wires the back and
 * invite buttons, and binds an InviteAdapter to inviteBeanList. It then sends one signed POST for
 * the invitation list. On a 200 reply the rows are swapped into that same list object and the
 * adapter is told to redraw. Any other code, or a parse failure, only shows a toast.
 */
package com.draviren.poetry.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.gyf.immersionbar.ImmersionBar;
import com.draviren.poetry.BaseActivity;
import com.draviren.poetry.Constants;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.beans.InviteBean;
import com.draviren.poetry.databinding.ActivityMyInviteBinding;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.view.adapter.InviteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the users the current user has invited; the button below opens InviteActivity.
 */
public class MyInviteActivity extends BaseActivity {
    ActivityMyInviteBinding binding;
    /**
     * The adapter keeps this very list instance, so updates must clear and refill it, never assign
     * a new list.
     */
    List<InviteBean> inviteBeanList;
    InviteAdapter inviteAdapter;
    OkhttpSignUtils okhttpSignUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyInviteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The cast requires the title bar's parent to be a LinearLayout. The status-bar-high top
        // margin keeps the title clear of the status bar under ImmersionBar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.title.rlTitle.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        binding.title.title.setText("我的邀请");
        binding.title.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvToinvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyInviteActivity.this, InviteActivity.class));
            }
        });
        inviteBeanList = new ArrayList<>();
        inviteAdapter = new InviteAdapter(inviteBeanList, this);
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        binding.rcv.setAdapter(inviteAdapter);
        okhttpSignUtils = new OkhttpSignUtils();
        // Set up with this activity before loadData uses it. The meaning of false is not shown
        // here.
        okhttpSignUtils.init(this, false);
        // Loaded once per creation. Coming back from InviteActivity does not reload the list.
        loadData();
    }

    private void loadData() {
        // No filters or paging are sent, so the reply is the whole list.
        Map<String, String> params = new HashMap<>();
        okhttpSignUtils.enqueuePost(Constants.api_invitation_getlist, params, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String responseData) {
                super.postSuccessful(responseData);
                try {
                    BeanServerReturn beanServerReturn = JSON.parseObject(responseData, BeanServerReturn.class);
                    // Only code 200 counts as success. Any other code shows the server's own msg.
                    if (beanServerReturn.getCode() == 200) {
                        // Clearing first means a repeated reply replaces rows instead of appending
                        // duplicates.
                        inviteBeanList.clear();
                        // data is parsed as a JSON array of InviteBean. Any exception from an
                        // unexpected shape falls into the catch below.
                        List<InviteBean> list = JSONArray.parseArray(beanServerReturn.getData(), InviteBean.class);
                        // An empty reply still clears the list and notifies the adapter, so no
                        // stale rows stay, and a hint toast is shown.
                        if (list.size() == 0) {
                            CommonUtils.showToast("暂无邀请记录，快去邀请好友吧");
                        }
                        inviteBeanList.addAll(list);
                        inviteAdapter.notifyDataSetChanged();
                    } else {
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
