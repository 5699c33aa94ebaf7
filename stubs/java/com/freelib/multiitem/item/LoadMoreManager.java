// A working replacement for the MultiItem library's LoadMoreManager, written from the app's calls only.
package com.freelib.multiitem.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.freelib.multiitem.listener.OnLoadMoreListener;

/**
 * The footer row of a BaseItemAdapter. While loading is not completed, the footer coming into view
 * (auto mode) or a tap on it asks the listener for the next page; setLoadCompleted(true) shows the
 * completed state. The first page is the app's own request, so an empty list asks for nothing.
 */
public abstract class LoadMoreManager {

    protected View loadMoreView;
    private final OnLoadMoreListener onLoadMoreListener;
    private final boolean isAutoLoadMore;
    private boolean isLoadCompleted;

    public LoadMoreManager(OnLoadMoreListener onLoadMoreListener, boolean isAutoLoadMore) {
        this.onLoadMoreListener = onLoadMoreListener;
        this.isAutoLoadMore = isAutoLoadMore;
    }

    protected abstract int getItemLayoutId();

    protected abstract void updateLoadInitView();

    protected abstract void updateLoadingMoreView();

    protected abstract void updateLoadCompletedView(boolean isLoadCompleted);

    /** No caller reports a failed page, so nothing here calls it. */
    protected abstract void updateLoadFailedView();

    /** Called by BaseItemAdapter. */
    public View createView(ViewGroup parent) {
        loadMoreView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        updateLoadInitView();
        if (!isAutoLoadMore) {
            loadMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isLoadCompleted) {
                        loadMore();
                    }
                }
            });
        }
        return loadMoreView;
    }

    /** Called by BaseItemAdapter when the footer is bound, i.e. scrolled into view. */
    public void onFooterShown(boolean hasItems) {
        if (isLoadCompleted) {
            updateLoadCompletedView(true);
        } else if (isAutoLoadMore && hasItems) {
            loadMore();
        }
    }

    public void setLoadCompleted(boolean isLoadCompleted) {
        this.isLoadCompleted = isLoadCompleted;
        updateLoadCompletedView(isLoadCompleted);
    }

    private void loadMore() {
        updateLoadingMoreView();
        onLoadMoreListener.onLoadMore();
    }
}
