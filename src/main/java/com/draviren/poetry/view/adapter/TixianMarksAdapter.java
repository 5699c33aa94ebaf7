/*
 * Binds withdrawal records to numbered rows. Each row shows the payout channel with the amount,
 * the record time and the row's 1-based place in the list. Type 2 is labelled as an Alipay
 * withdrawal and every other type as a WeChat one.
 */
package com.draviren.poetry.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviren.poetry.R;
import com.draviren.poetry.beans.TixianMarkBean;
import com.draviren.poetry.utils.CommonUtils;

import java.util.List;

public class TixianMarksAdapter extends RecyclerView.Adapter<TixianMarksAdapter.TixianMarkHolder> {
    Context context;
    private List<TixianMarkBean> inviteBeanList;

    public TixianMarksAdapter(List<TixianMarkBean> inviteBeanList, Context fragmentActivity) {
        this.context=fragmentActivity;
        this.inviteBeanList=inviteBeanList;
    }

    @Override
    public TixianMarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tixian_mark_item, parent, false);
        return new TixianMarkHolder(view);
    }


    @Override
    public void onBindViewHolder(TixianMarkHolder holder, int position) {
        TixianMarkBean bean=inviteBeanList.get(position);
        if (bean.getType()==2){
            holder.tv_user_name.setText("支付宝提现："+bean.getAmount());
        }else {
            holder.tv_user_name.setText("微信提现："+bean.getAmount());
        }
        // create_time is taken as seconds and multiplied by 1000L, which makes the product a long
        // even if create_time is an int. The milliseconds go to formateTime as a decimal string;
        // for example, 90 becomes "90000".
        holder.tv_add_time.setText(CommonUtils.formateTime(String.valueOf(bean.getCreate_time()*1000L)));
        // Row 0 is shown as 1.
        holder.tv_pos.setText(String.valueOf(position+1));

    }

    @Override
    public int getItemCount() {
        return inviteBeanList.size();
    }

    class    TixianMarkHolder extends RecyclerView.ViewHolder {
        TextView tv_user_name,tv_add_time,tv_pos;

        public TixianMarkHolder(View itemView) {
            super(itemView);
            tv_user_name=itemView.findViewById(R.id.tv_user_name);
            tv_add_time=itemView.findViewById(R.id.tv_add_time);
            tv_pos=itemView.findViewById(R.id.tv_pos);
        }
    }


}
