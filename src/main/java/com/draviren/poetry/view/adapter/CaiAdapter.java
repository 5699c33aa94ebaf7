/*
 * Draws sixteen square cells. Each cell whose 1-based position matches a CaiItem's pos shows that
 * item's text, and the rest are empty backgrounds. The public anspos marks one cell, which shows
 * the cai_wen image with its text cleared instead of the item's text.
 */
package com.draviren.poetry.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.poetry.R;
import com.draviren.poetry.beans.CaiItem;
import com.draviren.poetry.utils.ScreenUtils;

import java.util.List;

public class CaiAdapter extends RecyclerView.Adapter<CaiAdapter.CaiHolder>{
    List<CaiItem> caiItemList;
    Context context;
    /**
     * 1-based index of the marked cell; 0 or any value above 16 marks no cell.
     */
    public int anspos;
    public CaiAdapter(List<CaiItem> caiItemList, Context context) {
        this.caiItemList=caiItemList;
        this.context=context;
    }

    @Override
    public CaiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.cai_item,parent,false);
        return new CaiHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull CaiHolder holder, int position) {
        // Cells are squares of 14% of the screen width; on a 1080-pixel screen that is (int)151.2
        // = 151 pixels.
        int width=(int)(ScreenUtils.getScreenWidth(context)*0.14);
        RelativeLayout.LayoutParams layoutParams1=(RelativeLayout.LayoutParams)holder.iv_bg.getLayoutParams();
        layoutParams1.height=width;
        layoutParams1.width=width;
        RelativeLayout.LayoutParams layoutParams2=(RelativeLayout.LayoutParams)holder.v_bg.getLayoutParams();
        layoutParams2.height=width;
        layoutParams2.width=width;
        // Linear scan for the item whose pos equals position + 1; the first match wins, so if two
        // items share a pos only the earlier one is shown.
        for (int i = 0; i< caiItemList.size(); i++) {
            if(caiItemList.get(i).getPos()==position+1){
                holder.tv_content.setText(caiItemList.get(i).getText());
                holder.iv_bg.setVisibility(View.VISIBLE);
                // Example: anspos 3 matches position 2, the third cell, which gets cai_wen and
                // empty text; every other filled cell gets cai_kuai.
                if (anspos-1!=position){
                    holder.iv_bg.setImageResource(R.mipmap.cai_kuai);
                }else {
                    holder.iv_bg.setImageResource(R.mipmap.cai_wen);
                    holder.tv_content.setText("");
                }
                holder.v_bg.setVisibility(View.GONE);
                return;
            }
        }
        // No item claims this cell, so every view is reset; holders are recycled and could still
        // show an earlier cell's text and image.
        holder.tv_content.setText("");
        holder.iv_bg.setVisibility(View.GONE);
        holder.v_bg.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        // Always sixteen cells whatever the list size; items whose pos is outside 1 to 16 never
        // appear.
        return 16;
    }

    class CaiHolder extends RecyclerView.ViewHolder{
        TextView tv_content;
        ImageView iv_bg;
        View v_bg;
        public CaiHolder(@NonNull View itemView) {
            super(itemView);
            iv_bg=itemView.findViewById(R.id.iv_bg);
            tv_content=itemView.findViewById(R.id.tv_content);
            v_bg=itemView.findViewById(R.id.v_bg);
        }
    }

}
