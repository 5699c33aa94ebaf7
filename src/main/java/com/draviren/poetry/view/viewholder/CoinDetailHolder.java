/*
 * Binds one coin record to a row of the shared coin_detail_holder layout. onBindViewHolder fills
 * three text views from the bean and the holder's list position; the Activity passed in is only
 * stored.
 */
package com.draviren.poetry.view.viewholder;

import android.app.Activity;
import android.widget.TextView;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.draviren.poetry.R;
import com.draviren.poetry.beans.CoinDetailBean;
import com.draviren.poetry.utils.CommonUtils;

/**
 * Row binder for any CoinDetailBean subtype; the list adapter calls onBindViewHolder once per
 * visible item.
 */
public class CoinDetailHolder<T extends CoinDetailBean> extends BaseViewHolderManager<T> {

    Activity context;

    public CoinDetailHolder(Activity context) {
        this.context=context;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.coin_detail_holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, T disPlaybean) {

        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_add_time = getView(holder, R.id.tv_add_time);
        TextView tv_pos = getView(holder, R.id.tv_pos);

        // The title is the coin amount, the literal "金币", two spaces and the note, in that order.
        tv_title.setText(disPlaybean.getCoin()+"金币"+"  "+disPlaybean.getNote());
        // The stored time is scaled by 1000L, so the product is a long, and passed to formateTime
        // as a decimal string. For example, 5 becomes "5000".
        tv_add_time.setText(CommonUtils.formateTime(String.valueOf(disPlaybean.getCreate_time()*1000L)));
        // Item positions start at 0, so the first row shows "1".
        tv_pos.setText(String.valueOf(holder.getItemPosition()+1));

    }
}
