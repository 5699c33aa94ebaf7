/*
 * Lists invited users in the order of the given list. Each row shows a 1-based rank, the user name
 * and the bind time passed through CommonUtils.formateTime. Rows are read from the list passed to
 * the constructor each time a row is bound.
 */
package com.draviren.poetry.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.poetry.R;
import com.draviren.poetry.beans.InviteBean;
import com.draviren.poetry.utils.CommonUtils;

import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.InviteHolder> {
    private List<InviteBean> inviteBeanList ;
    Context context;
    public InviteAdapter( List<InviteBean> inviteBeanList,Context context) {
        this.context=context;
        this.inviteBeanList = inviteBeanList;
    }

    @Override
    public InviteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.invite_item,parent,false);
        return new InviteHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InviteHolder holder, int position) {
        InviteBean inviteBean=inviteBeanList.get(position);
        // The bind time is scaled by 1000 before formatting, so the value from getBind_time is
        // treated as seconds and handed on as a millisecond count in string form.
        holder.tv_add_time.setText(CommonUtils.formateTime(String.valueOf(inviteBean.getBind_time()*1000)));
        holder.tv_user_name.setText(inviteBean.getUsername());
        // The rank is the adapter position plus one, so the first row reads 1; it follows list
        // order, not any field of the bean.
        holder.tv_pos.setText(String.valueOf(position+1));
    }

    @Override
    public int getItemCount() {
        return inviteBeanList.size();
    }

    class InviteHolder extends RecyclerView.ViewHolder{
        TextView tv_user_name,tv_add_time,tv_pos;

        public InviteHolder(@NonNull View itemView) {
            super(itemView);
            tv_user_name=itemView.findViewById(R.id.tv_user_name);
            tv_add_time=itemView.findViewById(R.id.tv_add_time);
            tv_pos=itemView.findViewById(R.id.tv_pos);
        }
    }


}
