// A working replacement for the MultiItem library's BaseViewHolderManager, written from the app's calls only.
package com.freelib.multiitem.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes and binds the rows for one data class registered with BaseItemAdapter.
 */
public abstract class BaseViewHolderManager<T> {

    protected abstract int getItemLayoutId();

    public abstract void onBindViewHolder(BaseViewHolder holder, T data);

    protected <V extends View> V getView(BaseViewHolder holder, int id) {
        return holder.itemView.findViewById(id);
    }

    /** Called by BaseItemAdapter. */
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false));
    }

    /** Called by BaseItemAdapter. */
    public void bindViewHolder(BaseViewHolder holder, T data, int position) {
        holder.itemPosition = position;
        onBindViewHolder(holder, data);
    }
}
