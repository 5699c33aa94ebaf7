// A working replacement for the MultiItem library's BaseViewHolder, written from the app's calls only.
package com.freelib.multiitem.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** Set each time the row is bound. */
    int itemPosition;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Position of the bound data item in the adapter's list. */
    public int getItemPosition() {
        return itemPosition;
    }
}
