// A working replacement for the MultiItem library's OnLoadMoreListener, written from the app's calls only.
package com.freelib.multiitem.listener;

public interface OnLoadMoreListener {

    void onLoadMore();
}
