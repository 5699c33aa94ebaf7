/*
 * Shows a row of drink-time slots, each marked as current, upcoming or past, with past slots split
 * into clocked and not clocked. Taps are reported to the host through ClickWater. The current slot
 * is read once from HealthConfig in the constructor: getDrinkInfo when it is non-zero, otherwise
 * getDrinkElseInfo.
 */
package com.draviren.poetry.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.poetry.R;
import com.draviren.poetry.beans.EatTimeBean;
import com.draviren.poetry.utils.HealthConfig;

import java.util.List;

public class DrinkAdapter extends RecyclerView.Adapter<DrinkAdapter.DrinkHolder> {
    Context context;
    List<EatTimeBean> drinkBeans;
    /**
     * 1-based index of the current slot; the item at list index drinkPos - 1 is drawn as current.
     */
    int drinkPos;
    int clickPos;
    ClickWater clickWater;
    public DrinkAdapter(Context context, List<EatTimeBean> drinkBeans, ClickWater clickWater) {
        this.context = context;
        this.drinkBeans = drinkBeans;
        // Example: if getDrinkInfo returns 3, that value is used; if it returns 0, the value from
        // getDrinkElseInfo is used instead.
        if (HealthConfig.getDrinkInfo()!=0){
            drinkPos = HealthConfig.getDrinkInfo();
        }else {
            drinkPos = HealthConfig.getDrinkElseInfo();
        }
        this.clickWater = clickWater;
    }

    @Override
    public DrinkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.drink_item, parent, false);
        return new DrinkHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DrinkHolder holder, int position) {
        EatTimeBean eatTimeBean = drinkBeans.get(position);
        // Example with drinkPos 3: index 2 shows the drink icon, and indices 3 onward show
        // drink_wjs. Indices 0 and 1 show hgs when is_clock is 1, and drink_yh otherwise. With
        // drinkPos 0 every row takes the upcoming branch.
        if (position == drinkPos-1) {
            holder.iv_drink.setVisibility(View.VISIBLE);
            holder.iv_state.setVisibility(View.GONE);
        }else if (position > drinkPos-1){
            holder.iv_drink.setVisibility(View.GONE);
            holder.iv_state.setVisibility(View.VISIBLE);
            holder.iv_state.setImageResource(R.mipmap.drink_wjs);
        }else {
            if (eatTimeBean.getIs_clock() == 1) {
                holder.iv_state.setImageResource(R.mipmap.hgs);
            } else {
                holder.iv_state.setImageResource(R.mipmap.drink_yh);
            }
            holder.iv_drink.setVisibility(View.GONE);
            holder.iv_state.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row, whether past, current or upcoming, reports its own 0-based position;
                // clickPos keeps the last one tapped.
                clickPos = position;
                clickWater.clickWater(clickPos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return drinkBeans.size();
    }

    class DrinkHolder extends RecyclerView.ViewHolder {
        ImageView iv_state;
        ImageView iv_drink;

        public DrinkHolder(@NonNull View itemView) {
            super(itemView);
            iv_state = itemView.findViewById(R.id.iv_state);
            iv_drink = itemView.findViewById(R.id.iv_drink);
        }
    }

    public interface ClickWater {
        void clickWater(int pos);
    }
}
