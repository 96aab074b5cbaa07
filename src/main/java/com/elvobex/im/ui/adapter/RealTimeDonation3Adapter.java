/*
 * Drives an endless RecyclerView of donation entries, each row showing a nickname and an amount
 * wrapped in fixed text. Data comes in through setDatas, which empties the owned list, refills it
 * and triggers notifyDataSetChanged. onBindViewHolder then picks the entry at the position modulo
 * the current count.
 */
package com.elvobex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvobex.im.R;
import com.elvobex.im.data.BenefitProjectDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class RealTimeDonation3Adapter extends RecyclerView.Adapter<RealTimeDonation3Adapter.MarqueHolder> {

    private List<BenefitProjectDetailsBean.JuankuanLunbo> mData = new ArrayList<>();
    private Context mContext;

    public RealTimeDonation3Adapter(Context context) {
        mContext = context;
    }

    @Override
    public MarqueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_real_itme_donation3, parent, false);
        return new MarqueHolder(view);
    }

    @Override
    public void onBindViewHolder(MarqueHolder holder, int position) {
        // An empty list leaves rows unbound, so recycled rows keep earlier text; with 5 entries,
        // position 12 maps to 12 % 5 = 2.
        if(mData.size() > 0) {
            BenefitProjectDetailsBean.JuankuanLunbo data = mData.get(position % mData.size());
            holder.tvName.setText(data.getUser_nickname());
            holder.tvMoney.setText("捐助" + data.getMoney() + "元");
        }
    }

    public void setDatas(List<BenefitProjectDetailsBean.JuankuanLunbo> data) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(data);
        // Without this call, rows already on screen would keep showing the old entries until they
        // are recycled.
        notifyDataSetChanged();
    }

    // Endless scrolling; positions wrap around the data
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    static class MarqueHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMoney;

        public MarqueHolder(View itemView) {
            // Views are looked up once per holder so binding does not search the layout again; the
            // row layout must hold both ids.
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
