/*
 * Shows withdrawal amounts as single-choice buttons, each labelled with ￥ and the bean's money
 * value. selectPos holds the chosen row and starts at 0, so the first row is selected before any
 * tap. A tap reports the row to the TixianSelect callback, stores it and rebinds every row, so
 * only that one keeps the selected state.
 */
package com.draviren.poetry.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.poetry.R;
import com.draviren.poetry.beans.TixianBean;

import java.util.List;

public class TixianListAdapter extends RecyclerView.Adapter<TixianListAdapter.TixianHolder> {
    FragmentActivity fragmentActivity;
    List<TixianBean> tixianBeans;
    TixianSelect tixianSelect;
    /**
     * Index into tixianBeans of the row whose tv_item is set selected on bind. It is public, so it
     * can be read from outside.
     */
    public int  selectPos;
    public TixianListAdapter(FragmentActivity fragmentActivity, List<TixianBean>tixianBeans, TixianSelect tixianSelect) {
        this.fragmentActivity=fragmentActivity;
        this.tixianBeans=tixianBeans;
        this.tixianSelect=tixianSelect;
        selectPos=0;
    }


    @Override
    public TixianHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragmentActivity).inflate(R.layout.tixian_item, parent, false);
        return new TixianHolder(view);
    }

    @Override
    public void onBindViewHolder(final TixianHolder holder, final int position) {
        final TixianBean bean=tixianBeans.get(position);
        holder.tv_item.setText("￥"+bean.getMoney());
        if (position==selectPos){
            holder.tv_item.setSelected(true);
        }else {
            holder.tv_item.setSelected(false);
        }
        holder.tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before selectPos changes, so inside it selectPos still holds
                // the previously chosen row.
                tixianSelect.selectPos(position);
                selectPos=position;
                // Rebinding every row clears the selected state of the row chosen before.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tixianBeans.size();
    }


    class TixianHolder extends RecyclerView.ViewHolder {
        TextView tv_item;
        public TixianHolder(View itemView) {
            super(itemView);
            tv_item=itemView.findViewById(R.id.tv_item);
        }
    }


    public interface TixianSelect{
        public void selectPos(int pos);
    }
}
