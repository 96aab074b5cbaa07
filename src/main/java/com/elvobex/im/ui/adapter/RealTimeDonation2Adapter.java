/*
 * Shows Notice items in an endlessly repeating RecyclerView, each row with a title and a time. The
 * adapter starts empty and is filled through setDatas, which replaces the contents and asks for a
 * full rebind. onBindViewHolder reads the live list size, so the wrap-around follows each update.
 */
package com.elvobex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvobex.im.R;
import com.elvobex.im.data.BenefitMainNewBean;

import java.util.ArrayList;
import java.util.List;

public class RealTimeDonation2Adapter extends RecyclerView.Adapter<RealTimeDonation2Adapter.MarqueHolder> {

    private List<BenefitMainNewBean.Notice> mData = new ArrayList<>();
    private Context mContext;

    public RealTimeDonation2Adapter(Context context) {
        mContext = context;
    }

    @Override
    public MarqueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_real_itme_donation2, parent, false);
        return new MarqueHolder(view);
    }

    @Override
    public void onBindViewHolder(MarqueHolder holder, int position) {
        // Before any data arrives nothing is bound; once there are, say, 4 items, position 10
        // shows 10 % 4 = 2, the third.
        if(mData.size() > 0) {
            BenefitMainNewBean.Notice data = mData.get(position % mData.size());
            holder.tvContent.setText(data.getTitle());
            holder.tvTime.setText(data.getCreate_time());
        }
    }

    public void setDatas(List<BenefitMainNewBean.Notice> data) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        // Copies the caller's elements into this adapter's own list, so later changes to the
        // caller's list are not seen here; a null argument throws.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    // Endless scrolling; positions wrap around the data
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    static class MarqueHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvTime;

        public MarqueHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
