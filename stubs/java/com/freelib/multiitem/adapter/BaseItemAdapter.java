// A working replacement for the MultiItem library's BaseItemAdapter, on androidx RecyclerView,
// written from the app's calls only.
package com.freelib.multiitem.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.item.LoadMoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of data items, each by the manager registered for its class (one view type per
 * registered class), followed by the load-more footer when one is enabled. The list passed to
 * setDataItems is kept, not copied: callers add pages to it and call notifyDataSetChanged.
 */
public class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE;

    private final List<Class<?>> dataClasses = new ArrayList<>();
    private final List<BaseViewHolderManager> managers = new ArrayList<>();
    private List<?> dataItems = new ArrayList<>();
    private LoadMoreManager loadMoreManager;

    public <T> void register(Class<T> cls, BaseViewHolderManager<T> manager) {
        dataClasses.add(cls);
        managers.add(manager);
    }

    public void enableLoadMore(LoadMoreManager loadMoreManager) {
        this.loadMoreManager = loadMoreManager;
    }

    public void setDataItems(List<?> dataItems) {
        this.dataItems = dataItems;
        notifyDataSetChanged();
    }

    public void setLoadCompleted(boolean isLoadCompleted) {
        if (loadMoreManager != null) {
            loadMoreManager.setLoadCompleted(isLoadCompleted);
        }
    }

    private int dataCount() {
        return dataItems == null ? 0 : dataItems.size();
    }

    @Override
    public int getItemCount() {
        return dataCount() + (loadMoreManager != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == dataCount()) {
            return TYPE_LOAD_MORE;
        }
        Class<?> cls = dataItems.get(position).getClass();
        int type = dataClasses.indexOf(cls);
        if (type < 0) {
            throw new IllegalStateException("no BaseViewHolderManager registered for " + cls.getName());
        }
        return type;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            return new BaseViewHolder(loadMoreManager.createView(parent));
        }
        return managers.get(viewType).createViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (position == dataCount()) {
            loadMoreManager.onFooterShown(dataCount() > 0);
            return;
        }
        managers.get(getItemViewType(position)).bindViewHolder(holder, dataItems.get(position), position);
    }
}
