/*
 * Displays a fixed list of strings in an endlessly scrolling RecyclerView, one string per row. The
 * constructor keeps the list and its length and builds the inflater once. onBindViewHolder wraps
 * each position by remainder onto the list.
 */
package com.elvobex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvobex.im.R;

import java.util.List;

public class RealTimeDonationAdapter extends RecyclerView.Adapter<RealTimeDonationAdapter.MarqueHolder> {

    private List<String> mData;
    private int size;
    private LayoutInflater mLayoutInflater;

    public RealTimeDonationAdapter(List<String> data, Context context) {
        this.mData = data;
        size = data.size();
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MarqueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_real_itme_donation, parent, false);

        return new MarqueHolder(view);
    }

    @Override
    public void onBindViewHolder(MarqueHolder holder, int position) {
        if (size > 0) {
            // With 2 strings, positions 0, 1, 2, 3 show items 0, 1, 0, 1.
            String data = mData.get(position % size);
            holder.tvTxt.setText(data);
        }
    }

    // Endless scrolling; positions wrap around the data
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    static class MarqueHolder extends RecyclerView.ViewHolder {
        TextView tvTxt;

        public MarqueHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so each bind only sets text; the layout must
            // contain this id or setText fails.
            tvTxt = (TextView) itemView.findViewById(R.id.tvTxt);
        }
    }
}
