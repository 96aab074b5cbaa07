package com.zenrovo.mt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.zenrovo.mt.R;
import com.zenrovo.mt.model.MtSharedPrefKey;
import com.zenrovo.mt.model.RxBusAction;
import com.zenrovo.mt.model.MtFilter;

import java.util.List;

/**
 *  美颜滤镜的adapter
 */

public class MtFilterAdapter extends RecyclerView.Adapter<MtDesViewHolder> {

    private List<MtFilter> list;
    /**
     * Starts from the static field MtSharedPrefKey.selectedPositionFilter, which every tap
     * updates.
     */
    private int selectedPosition = MtSharedPrefKey.selectedPositionFilter;

    public MtFilterAdapter(List<MtFilter> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MtDesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_mt_filter, parent, false);
        return new MtDesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MtDesViewHolder holder, final int position) {

        // Only the first row gets a 24dp left margin, rounded to whole pixels (density 2.75 gives
        // (int)66.5 = 66px). The else branch clears margins a recycled holder may still carry.
        if(position == 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.setMargins((int)(24*holder.itemView.getContext().getResources().getDisplayMetrics().density+0.5f),0,0,0);
            holder.itemView.requestLayout();
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(0,0,0,0);
            holder.itemView.requestLayout();
        }

        holder.textTV.setText(list.get(position).getString(holder.itemView.getContext()));
        holder.imageIV.setImageDrawable(list.get(position).getImageDrawable(holder.itemView.getContext()));
        if (selectedPosition == position) {
            holder.textTV.setSelected(true);
            holder.imageIV.setSelected(true);
            holder.coverIV.setVisibility(View.VISIBLE);
        } else {
            holder.textTV.setSelected(false);
            holder.imageIV.setSelected(false);
            holder.coverIV.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a row that is being removed or not yet laid out would otherwise index
                // the list with -1.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                int oldPosition = selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                MtSharedPrefKey.selectedPositionFilter = holder.getAdapterPosition();
                RxBus.get().post(RxBusAction.ACTION_FILTER, list.get(holder.getAdapterPosition()));
                // Rebinds the old row, then the new one, so exactly one row shows the cover.
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
