/*
 * Binds an endless, repeating list of donation records to a RecyclerView, one row per record with
 * nickname, amount and time. The constructor stores the list and caches its length. Each bind
 * takes the position modulo that length, so the same records come round again as the user scrolls.
 */
package com.elvobex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvobex.im.R;
import com.elvobex.im.data.StuDonationDetailsBean;

import java.util.List;

public class RealTimeDonation1Adapter extends RecyclerView.Adapter<RealTimeDonation1Adapter.MarqueHolder> {

    private List<StuDonationDetailsBean.Juankuan> mData;
    private int size;
    private Context mContext;

    public RealTimeDonation1Adapter(List<StuDonationDetailsBean.Juankuan> data, Context context) {
        this.mData = data;
        // Binding divides by this cached length rather than the live list size, so the list should
        // not change length after construction.
        size = data.size();
        mContext = context;
    }

    @Override
    public MarqueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row the parent's layout params, while
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_real_itme_donation1, parent, false);
        return new MarqueHolder(view);
    }

    @Override
    public void onBindViewHolder(MarqueHolder holder, int position) {
        if (size > 0) {
            StuDonationDetailsBean.Juankuan data = mData.get(position % size);
            holder.tvName.setText(data.getUser_nickname());
            holder.tvMoney.setText("捐赠" + data.getMoney() + "元");
            holder.tvTime.setText(data.getCreate_time());
        }
    }

    // Endless scrolling; positions wrap around the data
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    static class MarqueHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMoney;
        TextView tvTime;

        public MarqueHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
