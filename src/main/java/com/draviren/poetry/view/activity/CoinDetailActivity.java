/*
 * Shows a coin log as a paged list that grows as the user scrolls to the bottom. onCreate prepares
 * the title bar and request helper, initView wires the RecyclerView to a multi-type adapter with a
 * load-more footer, and getCoinList fetches one page of 20 for curPage. The load-more callback
 * raises curPage and calls getCoinList again. The flags isLoading and isLoadOver, shared by that
 * callback and the response handlers, block overlapping requests and stop paging once a short page
 * arrives.
 */
package com.draviren.poetry.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.draviren.poetry.beans.CoinDetailBean;
import com.draviren.poetry.databinding.ActivityCoinDetailBinding;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.view.viewholder.CoinDetailHolder;
import com.draviren.poetry.view.viewholder.MyLoadMoreHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinDetailActivity extends AppCompatActivity {

    private ActivityCoinDetailBinding binding;
    LinearLayout back;
    TextView title;
    TextView done;
    ImageView ivRight;
    RelativeLayout rlTitle;
    RecyclerView rcv;
    private MyLoadMoreHolder loadMoreManager; // load more, 上拉加载
    private BaseItemAdapter adapter;
    /**
     * Set before each request and cleared in both response handlers, so a second scroll to the
     * bottom while a page is in flight is ignored.
     */
    private boolean isLoading; // 防止多次上拉, 多次请求网络.

    List<CoinDetailBean> list;
    /**
     * 1-based number of the page last requested; starts at 1 and rises with load-more.
     */
    int curPage;
    OkhttpSignUtils okhttpSignUtils;
    /**
     * Turns true once a page returns fewer than 20 items, after which onLoadMore returns at once.
     */
    private boolean isLoadOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCoinDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        // The status bar is made transparent above, so the title bar gets a top margin equal to
        // the status bar height to keep it from sitting underneath.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.title.rlTitle.getLayoutParams();
        layoutParams.setMargins(0, ImmersionBar.getStatusBarHeight(this),0,0);
        binding.title.title.setText("我的金币");
        okhttpSignUtils = new OkhttpSignUtils();
        okhttpSignUtils.init(this, false);
        list = new ArrayList<>();
        curPage = 1;

        initView();
        getCoinList();
    }
    private void initView(){
        binding.title.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rcv = binding.rcv;
        loadMoreManager = new MyLoadMoreHolder(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isLoading || isLoadOver) { // 加载过程中,不在进行上拉
                    return;
                }
                // curPage is raised before the request and lowered again on failure, e.g. page 2
                // failing brings it back to 1, so the next scroll asks for page 2 again.
                curPage++;
                getCoinList();
            }
        }, true);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter =  new BaseItemAdapter();
        CoinDetailHolder holder = new CoinDetailHolder(this);
        adapter.register(CoinDetailBean.class, holder);
        adapter.enableLoadMore(loadMoreManager);

        rcv.setAdapter(adapter);
        adapter.setDataItems(list);
    }
    private void getCoinList(){
        isLoading = true;
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(curPage));
        // This page size has to match the 20 compared in postSuccessful, or the end-of-list test
        // would be wrong.
        param.put("limit","20");
        okhttpSignUtils.enqueuePost(Constants.api_coinlog_getlist, param,
                false, new OkhttpSignUtils.PostListener() {
                    @Override
                    public void postError(String errmsg) {
                        super.postError(errmsg);
                        // Clearing the flag on error too lets the next scroll retry.
                        isLoading = false;
                        curPage--;
                    }

                    @Override
                    public void postSuccessful(String res) {
                        super.postSuccessful(res);
                        isLoading = false;
                        try {
                            // A body that fails to parse is only logged; isLoading was already
                            // cleared above, and list stays as it was.
                            BeanServerReturn beanServerReturn= JSON.parseObject(res,BeanServerReturn.class);
                            // Any code other than 200 leaves both list and isLoadOver unchanged, and
                            // steps curPage back so the next load asks for this page again.
                            if(beanServerReturn.getCode()!= 200){
                                curPage--;
                                return ;
                            }
                            List<CoinDetailBean> tempList;
                            tempList = JSONObject.parseArray(beanServerReturn.getData(), CoinDetailBean.class);
                            int count = tempList.size();
                            try {
                                // A short page marks the end: with 45 records, pages 1 and 2
                                // return 20 each and page 3 returns 5, so isLoadOver turns true
                                // and the footer shows no more data. A page of exactly 20 keeps
                                // paging open, so a total that is a multiple of 20 ends only after
                                // an empty page.
                                if (count < 20) {
                                    isLoadOver = true;
                                    adapter.setLoadCompleted(true); // 显示没有更多数据
                                }else {
                                    isLoadOver = false;
                                }
                                // New items go after those already shown, and the adapter is told
                                // the whole set changed so it redraws.
                                CoinDetailActivity.this.list.addAll(tempList);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
