/*
 * A RecyclerView adapter that shows one row per funny-filter entry, marks the selected row, and
 * tells MtSDK which filter to use when a row is tapped. The selection starts from the static
 * MtSharedPrefKey.selectedPositionFunnyFilter, and each tap writes back to it, so a newly built
 * adapter shows the last choice. A tap refreshes only the old and new rows.
 */
package com.zenrovo.mt.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrovo.mt.R;
import com.zenrovo.mt.model.MtFunnyFilterEnum;
import com.zenrovo.mt.model.MtSharedPrefKey;
import com.zenrovo.sdk.MtSDK;

import java.util.List;

public class MtFunnyFilterAdapter extends RecyclerView.Adapter<MtDesViewHolder> {

    private List<MtFunnyFilterEnum> list;
    /**
     * Copied once at construction; if it matches no position, no row is highlighted.
     */
    private int selectedPosition = MtSharedPrefKey.selectedPositionFunnyFilter;
    private MtSDK mtSDK;

    public MtFunnyFilterAdapter(List<MtFunnyFilterEnum> list, MtSDK mtSDK) {
        this.list = list;
        this.mtSDK = mtSDK;
    }

    @NonNull
    @Override
    public MtDesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mt_filter, parent, false);
        return new MtDesViewHolder(inflate);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull final MtDesViewHolder holder, final int position) {
        //因为第一个item距离两边的边距不一样，所以需要处理页面布局
        if (position==0){
            ViewGroup.MarginLayoutParams exchangeLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            float density = holder.itemView.getContext().getResources().getDisplayMetrics().density;
            // Converts 24dp to pixels with rounding; at density 2.0 this is 48px on the left only.
            exchangeLayoutParams.setMargins((int)(24 * density + 0.5f),0,0,0);
            holder.itemView.requestLayout();
        } else {
            // Holders are recycled, so a holder that last showed the first row would keep its 24dp
            // margin without this reset.
            ViewGroup.MarginLayoutParams exchangeLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            exchangeLayoutParams.setMargins(0,0,0,0);
            holder.itemView.requestLayout();
        }
        holder.textTV.setText(list.get(position).getString(holder.itemView.getContext()));
        holder.imageIV.setImageDrawable(list.get(position).getImageDrawable(holder.itemView.getContext()));
        // The selected flag on textTV and imageIV drives their selected-state drawables, and
        // coverIV is shown only on the selected row.
        if (selectedPosition==position){
            holder.textTV.setSelected(true);
            holder.imageIV.setSelected(true);
            holder.coverIV.setVisibility(View.VISIBLE);
        }else {
            holder.textTV.setSelected(false);
            holder.imageIV.setSelected(false);
            holder.coverIV.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // The old position is kept so its row can be redrawn unselected.
                int lastSelectedPos = selectedPosition;
                // Reads the holder's current position instead of the captured one, which can be
                // stale after items move.
                selectedPosition = holder.getAdapterPosition();
                MtSharedPrefKey.selectedPositionFunnyFilter = holder.getAdapterPosition();
                notifyItemChanged(lastSelectedPos);
                notifyItemChanged(selectedPosition);
                mtSDK.setFunnyFilterType(list.get(selectedPosition).getFunnyFilter());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return list == null?0:list.size();
    }
}
