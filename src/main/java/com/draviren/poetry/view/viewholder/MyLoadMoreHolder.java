/*
 * Sets up the footer item for a paged list, using the loadmore_default_footer layout. Only the
 * completed-state callback changes the view. It switches between a progress row and a "no more"
 * text. The init, loading and failed callbacks leave the footer as the layout first drew it.
 */
package com.draviren.poetry.view.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.freelib.multiitem.item.LoadMoreManager;
import com.freelib.multiitem.listener.OnLoadMoreListener;
import com.draviren.poetry.R;

public class MyLoadMoreHolder extends LoadMoreManager {

    /**
     * The listener and the enable flag go straight to LoadMoreManager, which decides when loading
     * is triggered.
     */
    public MyLoadMoreHolder(OnLoadMoreListener onLoadMoreListener, boolean isEnableLoadMore) {
        super(onLoadMoreListener, isEnableLoadMore);

    }

    @Override
    protected int getItemLayoutId() {

        return R.layout.loadmore_default_footer;
    }

    @Override
    protected void updateLoadInitView() {

    }

    @Override
    protected void updateLoadingMoreView() {

    }

    @Override
    protected void updateLoadCompletedView(boolean isLoadCompleted) {

        // loadMoreView can still be null if the footer has not been created, so nothing is changed
        // then.
        if (null != loadMoreView) {
            LinearLayout ll_load_progress = loadMoreView.findViewById(R.id.ll_footer_load);
            TextView tv_no_more = loadMoreView.findViewById(R.id.tv_no_more);
            // Exactly one of the two children is visible. With true, the progress row is GONE and
            // the no-more text is VISIBLE; with false, it is the other way round.
            if(isLoadCompleted){
                //加载更多完成
                ll_load_progress.setVisibility(View.GONE);
                tv_no_more.setVisibility(View.VISIBLE);
            }else {
                ll_load_progress.setVisibility(View.VISIBLE);
                tv_no_more.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void updateLoadFailedView() {

    }
}
