/*
 * Feeds a RecyclerView an endless, repeating list of donation records, showing each record's
 * nickname, amount and time in one row layout. The list and its length are captured in the
 * constructor. onCreateViewHolder inflates a row and MarqueHolder looks up its three text views.
 * onBindViewHolder maps any adapter position back onto the list by remainder, so the rows cycle
 * through the records again and again.
 */
package com.elvobex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvobex.im.R;
import com.elvobex.im.data.DonationDetailsBean;

import java.util.List;

public class DonationDetailsPagerAdapter extends RecyclerView.Adapter<DonationDetailsPagerAdapter.MarqueHolder> {

    private List<DonationDetailsBean.JuankuanLunbo> mData;
    private int size;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public DonationDetailsPagerAdapter(List<DonationDetailsBean.JuankuanLunbo> data, Context context) {
        this.mData = data;
        // The length is read once here and used for all later wrap-around; a null list throws at
        // this call.
        size = data.size();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DonationDetailsPagerAdapter.MarqueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_real_itme_donation1, parent, false);
        return new DonationDetailsPagerAdapter.MarqueHolder(view);
    }

    @Override
    public void onBindViewHolder(DonationDetailsPagerAdapter.MarqueHolder holder, int position) {
        if (size > 0) {
            // With 3 records, position 7 reads 7 % 3 = 1, the second record; with no records
            // nothing is set, so a recycled row keeps its earlier text.
            DonationDetailsBean.JuankuanLunbo data = mData.get(position % size);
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
