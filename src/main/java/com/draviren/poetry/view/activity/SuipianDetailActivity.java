/*
 * Shows a paged list of SuipianBean records from the prize-log endpoint, plus the user's fragment
 * count against the rate taken from cached user info. getCoinList posts curPage with a limit of
 * 20. When the adapter asks for more, the load-more holder raises curPage and calls getCoinList
 * again, unless a load is running or the last page has arrived. isLoading prevents overlapping
 * requests. curPage is stepped back on an error or a non-200 reply so the same page is requested
 * next time. A reply with fewer than 20 items marks the end and tells the adapter that loading is
 * complete.
 */
package com.draviren.poetry.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.draviren.poetry.Constants;
import com.draviren.poetry.R;
import com.draviren.poetry.beans.BeanServerReturn;
import com.draviren.poetry.beans.SuipianBean;
import com.draviren.poetry.beans.UserInfoBean;
import com.draviren.poetry.databinding.ActivitySuipianDetailBinding;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.view.viewholder.MyLoadMoreHolder;
import com.draviren.poetry.view.viewholder.SuipianHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuipianDetailActivity extends AppCompatActivity {

    ActivitySuipianDetailBinding binding;
    TextView tvNeed;
    TextView title;
    RecyclerView rcv;
    RelativeLayout rlTitle;
    OkhttpSignUtils okhttpSignUtils;
    /**
     * Accumulates every loaded page. It is handed to the adapter in initView and grown with addAll
     * before notifyDataSetChanged.
     */
    List<SuipianBean> list;
    /**
     * True from the start of a request until either callback runs; onLoadMore does nothing while
     * it is set.
     */
    private boolean isLoading;
    /**
     * Set once a page returns fewer than 20 items, after which onLoadMore stops fetching.
     */
    private boolean isLoadOver;
    private BaseItemAdapter adapter;
    private MyLoadMoreHolder loadMoreManager;
    /**
     * One-based page number sent as "page".
     */
    int curPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySuipianDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs first because rlTitle and title are used right after it.
        initView();
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.white) //导航栏颜色，不写默认黑色
                .navigationBarDarkIcon(true) //导航栏图标是深色，不写默认为亮色
                .init();

        LinearLayout.LayoutParams mOrder_lp = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        mOrder_lp.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        title.setText("手机碎片");

        okhttpSignUtils = new OkhttpSignUtils();
        okhttpSignUtils.init(this, false);

        // The list and page must be set before the first getCoinList, which appends to the list
        // and sends curPage.
        list = new ArrayList<>();
        curPage = 1;

        initView();
        getCoinList();
    }

    private void initView() {
        title = binding.title.title;
        rlTitle = binding.title.rlTitle;
        rcv = binding.rcv;
        tvNeed = binding.tvNeed;

        binding.title.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showToast("碎片不足");
            }
        });



        // Load-more callback. It skips while a request is in flight or after the last page;
        // otherwise it advances curPage, for example from 1 to 2, and fetches.
        loadMoreManager = new MyLoadMoreHolder(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isLoading && !isLoadOver) {
                    curPage++;
                    getCoinList();
                }
            }
        }, true);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseItemAdapter();
        SuipianHolder holder = new SuipianHolder(this);
        adapter.register(SuipianBean.class, holder);
        adapter.enableLoadMore(loadMoreManager);
        rcv.setAdapter(adapter);
        adapter.setDataItems(list);

        // Cached user info may be absent, in which case the label keeps its layout text. When
        // present, the label reads fragment/fragment_rate, for example 3/10.
        UserInfoBean userInfoBean=CommonUtils.getUserInfoBean();
        if (userInfoBean!=null){
            tvNeed.setText("华为P40碎片："+userInfoBean.getFragment()+"/"+userInfoBean.getFragment_rate());
        }
    }


    /**
     * Sets isLoading before posting, so onLoadMore ignores calls until one of the callbacks clears
     * it.
     */
    private void getCoinList() {
        isLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(curPage));
        map.put("limit", "20");
        okhttpSignUtils.enqueuePost(Constants.api_prizelog_getlist, map, true, new OkhttpSignUtils.PostListener() {
            @Override
            public void postError(String e) {
                super.postError(e);
                isLoading = false;
                // Undoes the increment from onLoadMore so a retry asks for the same page. A failed
                // first load leaves curPage at 0, and the next load-more raises it back to 1.
                curPage--;
            }

            @Override
            public void postSuccessful(String s) {
                super.postSuccessful(s);
                isLoading = false;
                try {
                    BeanServerReturn bsr = JSON.parseObject(s, BeanServerReturn.class);
                    // A parse error leaves the list and paging flags unchanged and is only logged.
                    // A non-200 code also steps curPage back, so the next load asks for this page.
                    if (bsr.getCode() == 200) {
                        List<SuipianBean> tmpList = JSONObject.parseArray(bsr.getData(), SuipianBean.class);
                        int size = tmpList.size();

                        try {
                            // The threshold 20 matches the limit sent. A short page, such as 7
                            // items, ends paging, while exactly 20 items keeps paging on even if
                            // the next page turns out empty.
                            if (size < 20) {
                                isLoadOver = true;
                                adapter.setLoadCompleted(true);
                            } else {
                                isLoadOver = false;
                            }

                            list.addAll(tmpList);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        curPage--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }
}
