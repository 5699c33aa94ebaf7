/*
 * Binds one fragment-prize record to a row. It reuses the coin_detail_holder layout and its three
 * text views, which are filled the same way as coin rows but from the prize field.
 */
package com.draviren.poetry.view.viewholder;

import android.app.Activity;
import android.widget.TextView;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.draviren.poetry.R;
import com.draviren.poetry.beans.SuipianBean;
import com.draviren.poetry.utils.CommonUtils;

public class SuipianHolder<T extends SuipianBean> extends BaseViewHolderManager<T> {

    Activity context;

    public SuipianHolder(Activity context) {
        this.context=context;
    }

    @Override
    protected int getItemLayoutId() {
        // This layout is shared with the coin rows, so both lists need the same view ids.
        return R.layout.coin_detail_holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, T disPlaybean) {

        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_add_time = getView(holder, R.id.tv_add_time);
        TextView tv_pos = getView(holder, R.id.tv_pos);
        // The title is the prize value, the literal "碎片", two spaces and the note.
        tv_title.setText(disPlaybean.getPrize()+"碎片"+"  "+disPlaybean.getNote());
        // The time is multiplied by 1000L and passed as a string. For example, 7 becomes "7000".
        tv_add_time.setText(CommonUtils.formateTime(String.valueOf(disPlaybean.getCreate_time()*1000L)));
        tv_pos.setText(String.valueOf(holder.getItemPosition()+1));

    }
}
